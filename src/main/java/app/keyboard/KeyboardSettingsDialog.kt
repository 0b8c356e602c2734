package app.keyboard

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.compose.ComposableBlock
import compose.view.ComposeHostView
import factory.InstanceFactory
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class KeyboardSettingsDialog(
    val text: ObservableField<String> = ObservableField(""),
    val onResult: ((String) -> Unit)? = null,
) : BottomSheetDialogFragment() {

    /**
     * The English-layout flag is created on first access. onAttach and onDetach both read it and cast it to ObservableBoolean.
     */
    val englishLayoutLazy = lazy(InstanceFactory(3))

    val englishListener = EnglishKeyboardListener()

    /**
     * Registration here is paired with removal in onDetach(). Both use the same englishListener instance,
     * so removal finds it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (englishLayoutLazy.value as ObservableBoolean).addOnPropertyChangedCallback(englishListener)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        // getBehavior creates the behavior when the dialog has none yet.
        dialog.behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        dialog.setOnKeyListener(DialogKeyListener(this))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val ctx = requireContext()
        return ComposeHostView(ctx).apply {
            setContent(ComposableBlock(-1707091493, DialogContent(this@KeyboardSettingsDialog, 0), true))
        }
    }

    override fun onStart() {
        super.onStart()
        // Drop the dimmed background behind the sheet
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    override fun onDetach() {
        super.onDetach()
        // Without this removal, the shared registry keeps calling a listener whose dialog is
        // already gone.
        (englishLayoutLazy.value as ObservableBoolean).removeOnPropertyChangedCallback(englishListener)
    }

}
