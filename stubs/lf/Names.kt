// bindingcollectionadapter2's ItemBinding and OnItemBind (served) under the names R8 gave them, with
// onItemBind written d.
package lf

import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.OnItemBind

typealias h_2 = ItemBinding<*>

interface i : OnItemBind<Any?> {
    fun d(itemBinding: ItemBinding<*>, p2: Int, p3: Any?)

    override fun onItemBind(itemBinding: ItemBinding<*>, position: Int, item: Any?) = d(itemBinding, position, item)
}
