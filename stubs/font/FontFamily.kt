// Stands in for androidx.compose.ui.text.font.FontFamily (compose-ui-text is not served): only a type that
// TypefaceRequest carries and compares.
package font

open class FontFamily
