// Stands in for androidx.compose.ui.text.font.FontFamily and its resolver (compose-ui-text is not
// served): the family only as a type that TypefaceRequest carries and compares.
package font

open class FontFamily

/** compose-ui-text's font family resolver: the typeface of a request, as a state (not served). */
class FontResolver(private val resolveTypeface: (font.TypefaceRequest) -> Any?) {
    fun resolve(request: font.TypefaceRequest): compose.state.ValueHolder {
        val typeface = resolveTypeface(request)
        return object : compose.state.ValueHolder {
            override val value: Any? = typeface
        }
    }
}
