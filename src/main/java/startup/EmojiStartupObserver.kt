package startup

import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.os.HandlerCompat
import androidx.emoji2.text.EmojiCompatInitializer
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import tasks.InitRunnable

class EmojiStartupObserver(
    initializer: EmojiCompatInitializer,
    val lifecycle: Lifecycle
) : DefaultLifecycleObserver {

    /**
     * Runs InitRunnable(1) on the main looper 500 ms later; API 28 and up build the handler
     * through HandlerCompat.createAsync.
     */
    override fun onResume(owner: LifecycleOwner) {
        // Post the delayed task once, then stop observing the lifecycle.
        (if (Build.VERSION.SDK_INT >= 28) HandlerCompat.createAsync(Looper.getMainLooper()) else Handler(Looper.getMainLooper())).postDelayed(InitRunnable(1), 500)
        lifecycle.removeObserver(this)
    }

}
