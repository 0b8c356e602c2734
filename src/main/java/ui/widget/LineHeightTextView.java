/*
 * Text view that, after applying a text appearance, also sets the line height from that appearance
 * when the theme attribute textAppearanceLineHeightEnabled resolves to true or is absent.
 * resolveFirstDimension reads the first usable dimension from a list of styleable indices and
 * follows theme references.
 */
package ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.stick.plugin.R;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.resources.MaterialAttributes;

public final class LineHeightTextView extends AppCompatTextView {
    public LineHeightTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public static int resolveFirstDimension(Context context, TypedArray typedArray, int... attrs) {
        // -1 means not found; the loop stops at the first index that yields a non-negative size,
        // and returns -1 if none does.
        int dimensionPixelSize = -1;
        for (int i = 0; i < attrs.length && dimensionPixelSize < 0; i++) {
            int attr = attrs[i];
            TypedValue typedValue = new TypedValue();
            // A value of type 2 is a theme attribute reference that has to be resolved first.
            if (typedArray.getValue(attr, typedValue) && typedValue.type == TypedValue.TYPE_ATTRIBUTE) {
                // The referenced attribute is resolved against the current theme in a one-entry
                // array, read at index 0 and then recycled.
                TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(new int[]{typedValue.data});
                dimensionPixelSize = obtainStyledAttributes.getDimensionPixelSize(0, -1);
                obtainStyledAttributes.recycle();
            } else {
                dimensionPixelSize = typedArray.getDimensionPixelSize(attr, -1);
            }
        }
        return dimensionPixelSize;
    }

    @Override
    public final void setTextAppearance(Context context, int i) {
        super.setTextAppearance(context, i);
        if (MaterialAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true)) {
            TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(i, R.styleable.MaterialTextAppearance);
            // Indices 1 and 2 of MaterialTextAppearance are tried in that order; a negative result
            // leaves the line height set by super unchanged.
            int resolveFirstDimension = resolveFirstDimension(getContext(), obtainStyledAttributes, 1, 2);
            obtainStyledAttributes.recycle();
            if (resolveFirstDimension >= 0) {
                setLineHeight(resolveFirstDimension);
            }
        }
    }
}
