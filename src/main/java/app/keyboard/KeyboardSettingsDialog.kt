package app.keyboard

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.compose.ComposableBlock
import compose.view.ComposeHostView
import factory.InstanceFactory
import observable.ClickEvent
import observable.LoadStateHolder
import sheet.SheetDialog
import sheet.SheetFragment

class KeyboardSettingsDialog(
    val initialState: LoadStateHolder = LoadStateHolder(""),
    val onResult: ((LoadStateHolder) -> Unit)? = null,
) : SheetFragment() {

    /**
     * The registry is created on first access. A() and F() both read it and cast it to ClickEvent.
     */
    val registryLazy = lazy(InstanceFactory(3))

    val englishListener = EnglishKeyboardListener()

    /**
     * Registration here is paired with removal in F(). Both use the same englishListener instance,
     * so removal finds it.
     */
    override fun A(context: Context) {
        super.A(context)
        (registryLazy.value as ClickEvent).register(englishListener)
    }

    override fun V(): Dialog {
        val dialog = SheetDialog(requireContext(), theme)
        val behavior = dialog.behavior
        // If the dialog behavior hasn't been created yet, trigger its creation
        if (behavior == null) {
            dialog.ensureBehavior()
        }
        // setState needs the behavior, which ensureBehavior above creates when it is null.
        dialog.behavior.setState(3)
        dialog.setOnKeyListener(DialogKeyListener(this))
        return dialog
    }

    override fun C(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View {
        val ctx = requireContext()
        return ComposeHostView(ctx).apply {
            setContent(ComposableBlock(-1707091493, DialogContent(this@KeyboardSettingsDialog, 0), true))
        }
    }

    override fun J() {
        super.J()
        // Drop the dimmed background behind the sheet
        dialog?.window?.clearFlags(2)
    }

    override fun F() {
        super.F()
        val value = registryLazy.value as ClickEvent
        // Read the callback registry under the notifier's lock; without one there is nothing to remove
        val callbacks = synchronized(value) { value.callbacks } ?: return
        // Without this removal, the shared registry keeps calling a listener whose dialog is
        // already gone.
        callbacks.unregister(englishListener)
    }

}
