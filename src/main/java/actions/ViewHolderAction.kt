package actions

import android.view.View
import app.ui3.InfoBase

/** Kind 6: the info dialog's "select episode" button shows the season list and moves the focus there. */
class ViewHolderAction(val kind: Int, val binding: InfoBase) : View.OnClickListener {
    override fun onClick(view: View?) {
        binding.episodeList.visibility = View.VISIBLE
        binding.episodeList.requestFocus()
    }
}
