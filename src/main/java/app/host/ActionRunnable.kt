package app.host

import by.renvitro.iptv.ui.main.MainActivity

/** The player screen's clock tick: brings the time and the programme on screen up to date. */
class ActionRunnable(private val action: Int, private val target: Any) : Runnable {
    override fun run() {
        (target as MainActivity).updateProgramme()
    }
}
