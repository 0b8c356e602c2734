/*
 * A trampoline that forwards any launch to StartActivity and closes itself at once.
 */
package by.renvitro.iptv.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle

class WebSearchActivity : Activity() {
    override fun onCreate(icicle: Bundle?) {
        super.onCreate(icicle)
        startActivity(Intent(this, StartActivity::class.java))
        finish()
    }
}
