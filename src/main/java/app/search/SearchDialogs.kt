/*
 * Builds the input/search dialog and drives its search flow. createInputDialog inflates the
 * binding and fills three suggestion buttons. It wires an editor listener and three
 * SuggestionClickListener instances that share one results reference; the other two builders just
 * supply defaults. In search mode, those listeners call submitQuery, which runs a MovieSearchTask.
 * Its SearchResultCallback stores results in the reference and relabels the buttons through
 * formatQuery. A later press hands the chosen item to addToHistory, which dismisses the dialog and
 * posts a bus event. Speech input is wired only with a locale and a physical device that has a
 * voice key or microphone.
 */
package app.search

import android.app.AlertDialog
import android.content.Context
import android.os.Build
import android.speech.SpeechRecognizer
import android.view.InputDevice
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import app.bus.Bus
import app.bus.SearchTvEvent
import app.bus.SearchVodEvent
import app.callbacks.DismissListener
import app.compat.ReflectionCompat
import app.data.ChannelEpg
import app.data.TitledItem
import app.data.VodItem
import app.repository.*
import app.ui3.SpeechBarBinding
import app.vod.MovieSearchTask
import com.stick.plugin.R
import compose.state.ActionDispatcher
import core.AdsHolder
import strings.StringFormatter
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import java.util.Locale
import kotlin.jvm.internal.Ref

object SearchDialogs {

    @JvmStatic
    fun createInputDialog(
        context: Context,
        title: String?,
        suggestions: List<String>,
        hint: String?,
        thirdText: String?,
        enableSpeech: Boolean,
        editable: Boolean,
        speechLocale: Locale?,
        onResult: (String) -> Unit
    ): AlertDialog {
        val builder = AlertDialog.Builder(context)
        val layoutInflater = LayoutInflater.from(builder.context)
        // The layout's binding must be SpeechBarBinding, or this cast throws.
        val binding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_input, null, false) as SpeechBarBinding
        // Holds recognized speech text; VoiceClickListener resets it to empty before each listen.
        val speechState = ObservableField("")
        binding.setModel(speechState)
        val speechButton = binding.btnSpeech
        binding.setEnabled(enableSpeech)
        // The editable flag doubles as the search-mode flag given to every listener below;
        // SearchEditorActionListener sets it again after submitting.
        binding.setListener(ObservableBoolean(editable))
        val editText: EditText = binding.text
        if (!title.isNullOrEmpty()) {
            builder.setTitle(title)
        }
        builder.setView(binding.root)
        if (hint != null) {
            editText.setHint(hint)
        }
        editText.setSingleLine()
        // Focusing the field alone does not pop up the on-screen keyboard.
        editText.setShowSoftInputOnFocus(false)
        binding.setTertiaryText(thirdText)
        // Up to three suggestions go to placeholder, primary and secondary text in that order;
        // missing ones leave those fields unset.
        val first = suggestions.getOrNull(0)
        if (first != null) {
            binding.setPlaceholder(first)
        }
        val second = suggestions.getOrNull(1)
        if (second != null) {
            binding.setPrimaryText(second)
        }
        val third = suggestions.getOrNull(2)
        if (third != null) {
            binding.setSecondaryText(third)
        }
        builder.setCancelable(true)
        // Shared by the editor and button listeners and SearchResultCallback. It starts empty, so
        // in search mode a press submits its label as a query until results arrive.
        val resultsRef = Ref.ObjectRef<List<TitledItem>>()
        resultsRef.element = emptyList()
        // Created before the listeners because they dismiss it.
        val dialog = builder.create()
        // DONE is one of the three actions SearchEditorActionListener accepts.
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE)
        editText.setOnEditorActionListener(
            SearchEditorActionListener(editText, editable, binding, dialog, onResult, context, resultsRef)
        )
        binding.buttonFirst.setOnClickListener(
            SuggestionClickListener(editable, resultsRef, dialog, onResult, context, editText, binding, 0)
        )
        binding.buttonSecond.setOnClickListener(
            SuggestionClickListener(editable, resultsRef, dialog, onResult, context, editText, binding, 1)
        )
        binding.buttonThird.setOnClickListener(
            SuggestionClickListener(editable, resultsRef, dialog, onResult, context, editText, binding, 2)
        )
        val speechRecognizerRef = Ref.ObjectRef<SpeechRecognizer>()
        // Stays true, hiding the speech button, unless a locale is given, a device qualifies, and
        // recognition is available or forced by settings.
        var skipSpeechHandling = true
        if (speechLocale != null) {
            val systemAppCache = AppUtils.systemAppCache
            // a real input device with a voice-assist key (231) or a microphone
            val isRemoteActive = InputDevice.getDeviceIds().any { id ->
                val inputDevice = InputDevice.getDevice(id)
                // hasKeys returns one flag per queried key code, so [0] is the voice-assist key's;
                // hasMicrophone needs API 23, hence the version check.
                inputDevice != null &&
                        !inputDevice.isVirtual &&
                        (inputDevice.hasKeys(KeyEvent.KEYCODE_VOICE_ASSIST)[0] ||
                                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && inputDevice.hasMicrophone()))
            }
            if (isRemoteActive && (SpeechRecognizer.isRecognitionAvailable(context) || AdsHolder.api.settings.forceSpeech)) {
                skipSpeechHandling = false
            }
        }
        ReflectionCompat.logMessages(true, "SpeechRecognizer not supported")
        if (skipSpeechHandling) {
            speechButton.visibility = View.GONE
        } else {
            val api = AdsHolder.api
            val config = api.settings
            // With speech disabled in settings, the button stays visible but gets no click
            // listener here.
            if (config.speechEnabled) {
                val recognizer = SpeechRecognizer.createSpeechRecognizer(context)
                val listener = SpeechRecognitionListener(binding, speechState)
                recognizer.setRecognitionListener(listener)
                // Kept in a reference so the click and dismiss listeners reach the same
                // recognizer.
                speechRecognizerRef.element = recognizer
                speechButton.setOnClickListener(VoiceClickListener(0, speechRecognizerRef, context, speechState, speechLocale))
                dialog.setOnDismissListener(DismissListener(2, speechRecognizerRef))
            }
        }
        return dialog
    }

    @JvmStatic
    fun createDialogWithTitleRes(
        context: Context,
        titleRes: Int,
        onResult: (String) -> Unit
    ): AlertDialog {
        // A titleRes of 0 or less means no title. The null locale always hides the speech button,
        // and editable false makes any entry go to onResult.
        val title = if (titleRes > 0) context.getString(titleRes) else null
        return createInputDialog(context, title, emptyList(), null, null, false, false, null, onResult)
    }

    @JvmStatic
    fun createDialogWithDefaults(
        context: Context,
        title: String?,
        suggestions: List<String>,
        hint: String?,
        enableSpeech: Boolean,
        speechLocale: Locale?,
        onResult: (String) -> Unit,
        editable: Boolean = false
    ): AlertDialog {
        // With editable left false, presses and Enter return text through onResult instead of
        // searching.
        return createInputDialog(context, title, suggestions, hint, null, enableSpeech, editable, speechLocale, onResult)
    }

    @JvmStatic
    fun submitQuery(
        context: Context,
        editText: EditText,
        binding: SpeechBarBinding,
        resultsRef: Ref.ObjectRef<List<TitledItem>>,
        query: String
    ) {
        val config = AdsHolder.config
        config.addSearch(query)
        val api = AdsHolder.api
        api.onSearch(query)
        // Handed to both the result callback, which hides it, and the error handler.
        val progressDialog = createProgressDialog(context)
        progressDialog.show()
        editText.setText(query)
        binding.setTertiaryText(context.getString(R.string.searchResult))
        // Clears the old button labels while the search runs; SearchResultCallback refills them
        // from the results.
        binding.setPlaceholder(null)
        binding.setPrimaryText(null)
        binding.setSecondaryText(null)
        val searchTask = MovieSearchTask(query, 1)
        val callback = SearchResultCallback(progressDialog, resultsRef, binding)
        val errorHandler = ActionDispatcher(7, progressDialog)
        ReflectionCompat.runAsyncTask(searchTask, callback, errorHandler)
    }

    @JvmStatic
    fun formatQuery(item: TitledItem): String {
        // For a VodItem, the prefix is the key of the first channelsByGroup group holding its
        // vodId plus a 1-based position, e.g. group A at index 2 gives "A 3 ", or empty if no
        // group has it.
        val entry: String = when (item) {
            is VodItem -> {
                val vodId = item.vodId
                var entryKey: String? = null
                val api = AdsHolder.api
                for (entry in api.settings.channelsByGroup.entries) {
                    // Each group value must be a List, or the cast throws.
                    val existingList = entry.value as List<*>
                    val idx = existingList.indexOf(vodId)
                    if (idx >= 0) {
                        entryKey = "${entry.key} ${idx + 1} "
                        break
                    }
                }
                entryKey ?: ""
            }
            is ChannelEpg -> {
                val channel = item.channel
                val number = channel.number
                val title = channel.title
                "$number $title "
            }
            else -> throw NoWhenBranchMatchedException()
        }
        val itemTitle = item.title
        // Titles without a double quote get wrapped, e.g. Matrix in the case above yields A 3
        // "Matrix".
        val titleSuffix = if (!itemTitle.contains('"')) {
            StringFormatter.concat3("\"", itemTitle, "\"")
        } else {
            itemTitle
        }
        return StringFormatter.concat(entry, titleSuffix)
    }

    @JvmStatic
    fun addToHistory(
        dialog: AlertDialog,
        item: TitledItem
    ) {
        // Dismissed first, then the chosen item goes out as a type-specific bus event.
        dialog.dismiss()
        when (item) {
            is VodItem -> {
                Bus.send(SearchVodEvent(item))
            }
            is ChannelEpg -> {
                Bus.send(SearchTvEvent(item))
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    @JvmStatic
    fun createProgressDialog(context: Context): AlertDialog {
        val builder = AlertDialog.Builder(context, R.style.ProgressDialog)
        val view = LayoutInflater.from(context).inflate(R.layout.view_progress, null, false)
        val messageView = view.findViewById<TextView>(R.id.progressMessage)
        // Throws if the layout lacks progressMessage; the message is hidden, so no text shows.
        messageView!!.visibility = View.GONE
        builder.setView(view)
        return builder.create()
    }
}
