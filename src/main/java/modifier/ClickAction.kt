package modifier

import me.tatarka.bindingcollectionadapter2.ItemBinding
import servers.ServerAdapter

/** How dialog_servers binds its rows. */
fun ClickAction(adapter: ServerAdapter): ItemBinding<String> = ItemBinding.of(adapter)
