package recycler

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** RecyclerView.Adapter under the method names the genre column's adapter is written with. */
abstract class ItemAdapter : RecyclerView.Adapter<ItemHolder>() {
    abstract fun bindHolder(holder: ItemHolder, position: Int)

    abstract fun createHolder(viewGroup: ViewGroup, viewType: Int): ItemHolder

    override fun onBindViewHolder(holder: ItemHolder, position: Int) = bindHolder(holder, position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = createHolder(parent, viewType)

    fun notifyChanged() = notifyDataSetChanged()
}
