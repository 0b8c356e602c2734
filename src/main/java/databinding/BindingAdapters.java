package databinding;

import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.stick.plugin.R;

import app.search.KeyboardSearchListener;
import app.state.LoadState;

/**
 * The app's binding adapters.
 */
public final class BindingAdapters {
    /** Hides the view (GONE) when gone is true and shows it otherwise. */
    public static void setGone(View view, boolean gone) {
        view.setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    /** Loads the image at url into a logo view; no url clears it. */
    public static void loadLogo(ImageView view, String url) {
        if (TextUtils.isEmpty(url)) {
            Glide.with(view).clear(view);
            view.setImageDrawable(null);
        } else {
            Glide.with(view).load(url).into(view);
        }
    }

    /**
     * Loads a list row's icon: an address, or a name that is no address (a special group's "fav") as the drawable of
     * that name; a row without one, or whose icon fails, shows the placeholder.
     */
    public static void loadIcon(ImageView view, String url) {
        int art = url != null && url.matches("\\w+")
                ? view.getResources().getIdentifier(url, "drawable", view.getContext().getPackageName()) : 0;
        Glide.with(view).load(art != 0 ? (Object) art : TextUtils.isEmpty(url) ? null : url)
                .placeholder(R.drawable.ic_placeholder)
                .error(R.drawable.ic_placeholder)
                .into(view);
    }

    /** A progress view: shown only while state is LOADING. The last argument is not used. */
    public static void showWhileLoading(View view, LoadState state, Object unused) {
        view.setVisibility(state == LoadState.LOADING ? View.VISIBLE : View.GONE);
    }

    /** A content view: hidden while state is LOADING. The last argument is not used. */
    public static void hideWhileLoading(View view, LoadState state, Object unused) {
        view.setVisibility(state == LoadState.LOADING ? View.GONE : View.VISIBLE);
    }

    /** An input field bound to model: it takes input only when editable, with the cursor after the text. */
    public static void setEditable(EditText view, ObservableField model, boolean editable) {
        view.setEnabled(editable);
        view.setFocusable(editable);
        view.setFocusableInTouchMode(editable);
        if (model != null && model.get() != null && view.length() > 0) {
            view.setSelection(view.length());
        }
    }

    /**
     * The search and voice input field: Centre on it opens the on-screen keyboard, or, over typed
     * text while showOnFilled is off, runs the field's action (unless skipEditorAction). With
     * autoShowKeyboard it takes the focus, cursor after the text. The last flag is not used.
     */
    @SuppressWarnings("unchecked")
    public static void bindSearchInput(EditText view, ObservableField model, ObservableBoolean showOnFilled, boolean skipEditorAction,
                                       boolean autoShowKeyboard, boolean unused2) {
        Context context = view.getContext();
        while (!(context instanceof FragmentActivity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof FragmentActivity) {
            view.setOnKeyListener(new KeyboardSearchListener(view, showOnFilled == null ? new ObservableBoolean() : showOnFilled,
                    ((FragmentActivity) context).getSupportFragmentManager(), (ObservableField<String>) model, skipEditorAction));
        }
        if (autoShowKeyboard) {
            view.requestFocus();
            view.setSelection(view.length());
        }
    }

    /** A toggle button's on/off look (activated). */
    public static void setActivated(View view, boolean on) {
        view.setActivated(on);
    }
}
