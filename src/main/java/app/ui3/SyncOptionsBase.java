/*
 * Abstract base for the sync-settings dialog binding. It holds favorites, search and VOD buttons,
 * read through getters, and a static inflate that builds the dialog_sync_settings layout.
 */
package app.ui3;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

public abstract class SyncOptionsBase extends n3.y_2 {

    public static final int DEFAULT_FLAGS = 0;

    public final Button favoritesButton;
    public final Button searchButton;
    public final Button vodButton;

    public SyncOptionsBase(View root, Button favoritesButton, Button searchButton, Button vodButton) {
        super(null, root, 0);
        this.favoritesButton = favoritesButton;
        this.searchButton = searchButton;
        this.vodButton = vodButton;
    }

    public static SyncOptionsBase inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching. The generic result is cast to
        // SyncOptionsBase, so a layout whose binding is of another type throws ClassCastException
        // here.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.stick.plugin.R.layout.dialog_sync_settings, null, false);
    }

    public final Button getBtnSyncFavorites() {
        return favoritesButton;
    }

    public final Button getBtnSyncSearch() {
        return searchButton;
    }

    public final Button getBtnSyncVod() {
        return vodButton;
    }
}
