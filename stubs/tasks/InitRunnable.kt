// Stands in for emoji2's package-private EmojiCompatInitializer.LoadEmojiCompatRunnable (kind 1 of an
// R8-merged runnable): loads the EmojiCompat font once EmojiCompat has been configured.
package tasks

import androidx.emoji2.text.EmojiCompat

class InitRunnable(val kind: Int) : Runnable {
    override fun run() {
        if (EmojiCompat.isConfigured()) EmojiCompat.get().load()
    }
}
