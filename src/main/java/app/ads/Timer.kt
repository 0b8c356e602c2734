package app.ads

import android.os.CountDownTimer

/**
 * Closes the ad when its show time is over; an image or text ad without a show time stays
 * [DEFAULT_MILLIS].
 */
class Timer(private val viewModel: AdViewModel, millis: Long = DEFAULT_MILLIS) : CountDownTimer(millis, millis) {
    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        viewModel.closeAd()
    }

    companion object {
        const val DEFAULT_MILLIS = 10_000L
    }
}
