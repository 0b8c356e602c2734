// Stands in for androidx.compose.ui.Modifier (not served), written as app.ui.modifier.Modifier2.
package modifier

typealias Modifier = app.ui.modifier.Modifier2
