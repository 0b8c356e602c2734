// appcompat's BaseMenuPresenter (served; ActionMenuPresenter itself is package-private) under the name the
// R8-merged SwitchDelegate gives it; stand-ins for a Toolbar's menu callback with its menu host
// (MenuHostHelper comes with newer appcompat and core than the served ones); and the AudioSink listener
// (PageListener) the R8-merged SwitchDelegate is for media3's renderers (not served).
package app.widget

import app.core.MenuProviderEntry
import audio.AudioSinkListener
import java.util.concurrent.CopyOnWriteArrayList

typealias OverflowMenuPresenter = androidx.appcompat.view.menu.BaseMenuPresenter

class MenuHostState {
    val menuProviders = CopyOnWriteArrayList<MenuProviderEntry>()
}

class ToolbarHost(val e0: MenuHostState = MenuHostState())

class ToolbarMenuCallback(val toolbar: ToolbarHost)

interface PageListener : AudioSinkListener {
    fun setSinkFlag(flag: Int)

    fun onDetachedHook(flag: Int)

    fun onViewportHook(position: Int, offset: Float)
}
