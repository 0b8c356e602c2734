package servers

import com.stick.plugin.R
import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.OnItemBind

/**
 * The rows of the VOD source chooser (item_server): row i shows names[i] and publishes its source id;
 * the row at [selected] is the current source.
 */
class ServerAdapter(val names: List<String>, val selected: Int, val dialog: ServerDialog) : OnItemBind<String> {
    override fun onItemBind(itemBinding: ItemBinding<*>, position: Int, item: String) {
        // Variables of DialogButtonBinding: 9 title (the id published), 22 text, 1 dialog, 15 selected.
        itemBinding.set(9, R.layout.item_server).bindExtra(22, names[position]).bindExtra(1, dialog).bindExtra(15, position == selected)
    }
}
