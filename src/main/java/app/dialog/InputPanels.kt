package app.dialog

/** The speech bar's binding, as the R8-merged TaggedDispatcher (kind 7) names it. */
typealias InputPanel = app.ui3.SpeechBarBinding

typealias TextInputPanel = app.ui3.SpeechBarBindingImpl
