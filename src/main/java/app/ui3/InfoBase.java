/*
 * Abstract base that keeps title, description and info texts, an icon, an episode list, and play
 * and trailer buttons. It also holds the englishEnabled variable, which the concrete binding reads
 * to choose the button labels.
 */
package app.ui3;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

public abstract class InfoBase extends n3.y_2 {

    public static final int DEFAULT_FLAGS = 0;

    public final TextView descriptionText;
    public final ImageView iconImage;
    public final TextView infoText;
    public final ListView episodeList;
    public final Button playButton;
    public final TextView titleText;
    public final Button trailerButton;

    /**
     * Set only through setEnglishEnabled; it is boxed, so it may be null.
     */
    public Boolean englishEnabled;

    public InfoBase(View root, TextView descriptionText, ImageView iconImage, TextView infoText, ListView episodeList, Button playButton, TextView titleText, Button trailerButton) {
        super(null, root, 0);
        this.descriptionText = descriptionText;
        this.iconImage = iconImage;
        this.infoText = infoText;
        this.episodeList = episodeList;
        this.playButton = playButton;
        this.titleText = titleText;
        this.trailerButton = trailerButton;
    }

    public abstract void setEnglishEnabled(Boolean value);
}
