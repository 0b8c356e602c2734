// Stand-in: com.bumptech.glide.d_2 is not Glide. R8 merged into this name the data-binding text
// adapters (androidx.databinding.adapters.TextViewBindingAdapter) and AppCompatResources.getDrawable,
// which the decompiled bindings call as A, B and o.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class d_2 {
    public static void A(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }

    public static void B(TextView view, InverseBindingListener textAttrChanged) {
        TextViewBindingAdapter.setTextWatcher(view, null, null, null, textAttrChanged);
    }

    public static Drawable o(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }
}
