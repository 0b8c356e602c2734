// androidx.sqlite's SupportSQLiteDatabase (served) under the name the Room code gives it.
package app.database

typealias Database = androidx.sqlite.db.SupportSQLiteDatabase
