/*
 * Builds the media menu binding from an inflated root. The public constructor gets an array from
 * n3.y_2.j keyed by VIEW_IDS, and the private constructor casts nine slots into the base class's
 * Button fields. The overrides keep only a dirty-flag word, which is set to 0x1 at construction,
 * cleared by e() and tested by g().
 */
package app.ui3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class MediaMenuBindingImpl extends MediaMenuBinding {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(com.stick.plugin.R.id.btnTv, 1);
        VIEW_IDS.put(com.stick.plugin.R.id.btnVod, 2);
        VIEW_IDS.put(com.stick.plugin.R.id.btnContinue, 3);
        VIEW_IDS.put(com.stick.plugin.R.id.btnYouTube, 4);
        VIEW_IDS.put(com.stick.plugin.R.id.btnNetflix, 5);
        VIEW_IDS.put(com.stick.plugin.R.id.btnAudio, 6);
        VIEW_IDS.put(com.stick.plugin.R.id.btnSort, 7);
        VIEW_IDS.put(com.stick.plugin.R.id.btnFavorite, 8);
        VIEW_IDS.put(com.stick.plugin.R.id.btnSettings, 9);
        VIEW_IDS.put(com.stick.plugin.R.id.btnInfo, 10);
    }

    public MediaMenuBindingImpl(View root) {
        this(root, n3.y_2.j(root, 11, VIEW_IDS));
    }
    private MediaMenuBindingImpl(View root, Object[] bindings) {
        // By the pairings in VIEW_IDS, the fields take these slots: buttonSix btnTv (1),
        // buttonThree btnVod (2), buttonFive btnContinue (3), buttonTwo btnYouTube (4),
        // buttonEight btnAudio (6), buttonSeven btnSort (7), buttonFour btnFavorite (8), buttonOne
        // btnSettings (9), buttonNine btnInfo (10).
        super(root
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[4]
            );
        Button netflixButton = (Button) bindings[5];
        ((ConstraintLayout) bindings[0]).setTag(null);
        p(root);
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        m();
    }

    @Override
    public final void e() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean g() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean k(int localFieldId, int fieldId, Object object) {
        return false;
    }

    /**
     * Reports every variable id as set while storing nothing.
     */
    @Override
    public final boolean q(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
