package app.callbacks

import android.content.DialogInterface
import app.data.Category
import by.renvitro.iptv.ui.main.MainActivity

/** Shows or hides a category of the channel list: the hidden ones are kept in the settings. */
class CategoryChoiceListener(private val activity: MainActivity, private val categories: List<Category>) :
    DialogInterface.OnMultiChoiceClickListener {
    override fun onClick(dialog: DialogInterface, which: Int, isChecked: Boolean) {
        val disabled = activity.preferences.getDisabledCategories().toMutableSet()
        val id = categories[which].id
        if (isChecked) disabled.remove(id) else disabled.add(id)
        activity.preferences.saveDisabledCategories(disabled)
    }
}
