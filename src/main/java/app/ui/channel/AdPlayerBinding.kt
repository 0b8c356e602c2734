/*
 * Binds an AdViewModel's ad data to a title, an image and a video player, and leaves each type's
 * view un-hidden only for that type. A model set through setAd, setViewModel or q with id 24 is
 * stored, marks bit 0x1 and calls d(24) and m(). e takes and clears the flags under the object
 * lock. When bit 0x1 or the first-pass bit 0x2 is set, it pushes text, visibility and any image
 * into the views. g reports whether a flag is still pending.
 */
package app.ui.channel

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.adapters.TextViewBindingAdapter
import com.google.android.exoplayer2.ui.StyledPlayerView as PlayerView
import app.ads.AdViewModel
import app.data.AdType
import app.data.Ads
import databinding.BindingAdapters
import n3.y_2

class AdPlayerBinding private constructor(root: View, view: Array<Any?>) :
    y_2(null, root, 0) {
    @JvmField
    var mAd: AdViewModel? = null

    // views
    @JvmField
    val videoView: PlayerView = view[3] as PlayerView

    @JvmField
    var dirtyFlags: Long = -1

    @JvmField
    val titleView: TextView

    @JvmField
    val imageView: ImageView

    constructor(root: View) : this(root, y_2.j(root, 4, null))

    init {
        (view[0] as FrameLayout).tag = null
        titleView = view[1] as TextView
        titleView.tag = null
        imageView = view[2] as ImageView
        imageView.tag = null
        videoView.tag = null
        p(root)
        synchronized(this) {
            dirtyFlags = 0x2L
        }
        m()
    }

    /** The video view, as AdFragment calls it. */
    val playerView: PlayerView
        get() = videoView

    fun setViewModel(viewModel: AdViewModel?) = setAd(viewModel)

    fun setAd(ad: AdViewModel?) {
        mAd = ad
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        d(24)
        m()
    }

    override fun e() {
        val mDirtyFlags: Long
        synchronized(this) {
            mDirtyFlags = dirtyFlags
            dirtyFlags = 0
        }

        val viewModel = mAd
        var adData: Ads? = null
        var strategyAdText: String? = null
        var adType: AdType? = null
        var valueTextEmpty = false
        var valueTextImage = false
        var valuePlayer = false

        val dirtyFlagsMasked = mDirtyFlags and 0x3L
        if (dirtyFlagsMasked != 0L) {
            adData = viewModel?.adData
            if (adData != null) {
                strategyAdText = adData.content
                adType = adData.type
            }
            // Each flag is true for every type but one, and also when there is no ad data; for an
            // IMAGE ad valuePlayer and valueTextEmpty are true and valueTextImage false, so only
            // the image view is given false by setGone.
            valuePlayer = adType != AdType.VIDEO
            valueTextEmpty = adType != AdType.TEXT
            valueTextImage = adType != AdType.IMAGE
        }

        if (dirtyFlagsMasked != 0L) {
            BindingAdapters.setGone(titleView, valueTextEmpty)
            TextViewBindingAdapter.setText(titleView, strategyAdText)

            // only image ads with some content load a picture
            if (adData != null && adData.type == AdType.IMAGE && !adData.content.isBlank()) {
                // content serves both as the title text and as the Glide model; when the check
                // fails nothing is loaded or cleared, so the image view keeps what it already
                // held.
                com.bumptech.glide.Glide.with(imageView).load(adData.content).into(imageView)
            }
            BindingAdapters.setGone(imageView, valueTextImage)
            BindingAdapters.setGone(videoView, valuePlayer)
        }
    }

    override fun g(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }

        return false
    }

    /**
     * No observable fields are tracked, so field-change callbacks never set a flag.
     */
    override fun k(localFieldId: Int, fieldId: Int, obj: Any?): Boolean = false

    override fun q(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            24 -> {
                setAd(variable as AdViewModel?)
                return true
            }

            else -> return false
        }
    }

    companion object {
        @JvmField
        val ADS_INDEX = 0
    }
}
