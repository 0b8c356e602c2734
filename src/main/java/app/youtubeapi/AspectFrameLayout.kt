/*
 * Forces a 16:9 shape on a frame layout whose height is wrap-content by replacing the height spec
 * with an exact one worked out from the width.
 */
package app.youtubeapi

import android.content.Context
import android.util.AttributeSet
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.getSize
import android.view.View.MeasureSpec.makeMeasureSpec
import android.view.ViewGroup
import android.widget.FrameLayout

abstract class AspectFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    // A wrap-content height is derived from the width at a 16:9 ratio.
    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT)
            // Integer math truncates: a 1000-pixel width gives 9000 / 16 = 562 pixels of exact
            // height, not 562.5.
            super.onMeasure(widthMeasureSpec, makeMeasureSpec(getSize(widthMeasureSpec) * 9 / 16, EXACTLY))
        else
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
