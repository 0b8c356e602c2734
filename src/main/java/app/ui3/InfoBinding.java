/*
 * Sets the play and trailer button labels from the englishEnabled variable, and exposes the other
 * views through InfoBase. In dirtyFlags, bit value 1 means the variable changed and value 2 is set
 * by the constructor. e() snapshots and clears the flags; if either bit is present, it loads both
 * labels from resources and sets them. Variable id 7, through q() or the setter, is the only way
 * to change the labels.
 */
package app.ui3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class InfoBinding extends InfoBase {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags = -1L;

    public InfoBinding(View view) {
        // 13 is one past the highest mapped index (12). Indices 1 and 2 are not in viewIdMap and
        // become trailerButton and playButton. Index 3 (R.id.title) is passed as titleText, and
        // index 10 (R.id.info) as infoText.
        this(view, n3.y_2.j(view, 13, viewIdMap));
    }

    private InfoBinding(View view, Object[] objects) {
        // Per viewIdMap, 9 is description, 4 is icon and 11 is list.
        super(view, (TextView) objects[9], (ImageView) objects[4], (TextView) objects[10], (ListView) objects[11],
                (Button) objects[2], (TextView) objects[3], (Button) objects[1]);
        // the casts only check the view types; these views are not kept
        Barrier barrier = (Barrier) objects[12];
        TextView country = (TextView) objects[5];
        TextView duration = (TextView) objects[7];
        TextView genre = (TextView) objects[8];
        TextView year = (TextView) objects[6];
        ((FrameLayout) objects[0]).setTag(null);
        playButton.setTag(null);
        trailerButton.setTag(null);
        p(view);
        synchronized (this) {
            // Value 2 makes the first e() set both labels even if englishEnabled was never set.
            this.dirtyFlags = 2L;
        }
        m();
    }

    @Override
    public final void e() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean englishEnabled2 = englishEnabled;
        // 3 covers bit values 1 (variable changed) and 2 (initial pass).
        long flag0 = dirtyFlags & 3L;
        java.lang.String trailerButtonString = null;
        java.lang.String playButtonString = null;
        boolean englishEnabled2_false = false;

        if (flag0 != 0) {
            englishEnabled2_false = n3.y_2.n(englishEnabled2);
            if (flag0 != 0) {
                if (englishEnabled2_false) {
                    // 5L << 3 is 40 (bit values 8 and 32) and 5L << 2 is 20 (values 4 and 16).
                    // They go only into the local copy, and the test below masks with 3, so they
                    // do not change which views update.
                    dirtyFlags |= 5L << 3;
                } else {
                    dirtyFlags |= 5L << 2;
                }
            }
            // When n3.y_2.n returns true, the _en strings are used, otherwise the default trailer
            // and play strings; each is read from its own button's Resources.
            if (englishEnabled2_false) {
                trailerButtonString = trailerButton.getResources().getString(com.stick.plugin.R.string.trailer_en);
            } else {
                trailerButtonString = trailerButton.getResources().getString(com.stick.plugin.R.string.trailer);
            }
            if (englishEnabled2_false) {
                playButtonString = playButton.getResources().getString(com.stick.plugin.R.string.play_en);
            } else {
                playButtonString = playButton.getResources().getString(com.stick.plugin.R.string.play);
            }
        }
        // Both strings are assigned under the same mask, so neither is null when setText runs.
        if ((dirtyFlags & 3L) != 0) {
            TextViewBindingAdapter.setText(this.playButton, playButtonString);
            TextViewBindingAdapter.setText(this.trailerButton, trailerButtonString);
        }
    }

    @Override
    public final boolean g() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    static {
            viewIdMap.put(com.stick.plugin.R.id.title, 3);
        viewIdMap.put(com.stick.plugin.R.id.icon, 4);
        viewIdMap.put(com.stick.plugin.R.id.country, 5);
        viewIdMap.put(com.stick.plugin.R.id.year, 6);
        viewIdMap.put(com.stick.plugin.R.id.duration, 7);
        viewIdMap.put(com.stick.plugin.R.id.genre, 8);
        viewIdMap.put(com.stick.plugin.R.id.description, 9);
        viewIdMap.put(com.stick.plugin.R.id.info, 10);
        viewIdMap.put(com.stick.plugin.R.id.list, 11);
        viewIdMap.put(com.stick.plugin.R.id.barrier, 12);
    }

    @Override
    public final boolean q(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 7 is accepted; any other returns false with no flag change.
        if (7 == variableId) {

            setEnglishEnabled((java.lang.Boolean) variable);
        } else variableSet = false;

        return variableSet;
    }

    @Override
    public final void setEnglishEnabled(Boolean englishEnabled) {
        // Example: setEnglishEnabled(TRUE) sets value 1, so the next e() resolves both labels
        // again.
        this.englishEnabled = englishEnabled;
        synchronized (this) {
            this.dirtyFlags |= 1L << 0;
        }
        d(7);
        super.m();
    }

    @Override
    public final boolean k(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
