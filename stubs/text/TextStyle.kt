// Stands in for androidx.compose.ui.text.TextStyle (not served): only carried to the text renderer.
package text

class TextStyle
