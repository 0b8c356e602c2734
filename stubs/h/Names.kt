// Stands in for appcompat's AlertDialog and AlertDialog.Builder under the names R8 gave them where
// the code uses them: they are the served appcompat classes.
package h

typealias j_2 = androidx.appcompat.app.AlertDialog.Builder
typealias k_2 = androidx.appcompat.app.AlertDialog
