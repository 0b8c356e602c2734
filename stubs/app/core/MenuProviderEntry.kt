// Stands in for a menu provider entry of a menu host (androidx.core MenuHostHelper, newer than the served
// core): a provider that may handle the selected item.
package app.core

fun interface MenuItemHandler {
    fun handleMenuItem(): Boolean
}

class MenuProviderEntry(val provider: MenuItemHandler)
