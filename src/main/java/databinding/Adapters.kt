package databinding

import androidx.recyclerview.widget.RecyclerView
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters
import me.tatarka.bindingcollectionadapter2.ItemBinding

/** The list adapter the player screen's binding uses: the rows of items, laid out by itemBinding. */
@Suppress("UNCHECKED_CAST")
fun setAdapter(recyclerView: RecyclerView, itemBinding: ItemBinding<*>?, items: List<*>?) {
    BindingRecyclerViewAdapters.setAdapter(recyclerView, itemBinding as ItemBinding<Any?>?, items as List<Any?>?, null, null, null, null)
}
