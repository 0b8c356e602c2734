package servers

import androidx.appcompat.app.AlertDialog

/** The VOD source chooser's dialog, which a chosen row closes. */
class ServerDialog(@JvmField val dialog: AlertDialog)
