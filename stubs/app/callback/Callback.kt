// androidx.sqlite's SupportSQLiteOpenHelper.Callback (served), the callback type of the R8-merged
// AppSettingsProvider's (context, name, callback) constructor (guess).
package app.callback

typealias Callback = androidx.sqlite.db.SupportSQLiteOpenHelper.Callback
