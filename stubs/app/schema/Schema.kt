// Room's TableInfo with its Column, ForeignKey and Index (served) under the names the Room code
// gives them, made with the arguments in the order it passes them: a column as (name, primary-key
// position, created-from, type, not-null, default); a table without its name, which R8 dropped: the only
// table checked this way is MovieEntity. SchemaKeyMapping stands in for Room's internal
// ForeignKeyWithSequence: one column pair of a foreign key.
package app.schema

import androidx.room.util.TableInfo

typealias SchemaColumn = TableInfo.Column

typealias SchemaForeignKey = TableInfo.ForeignKey

typealias SchemaIndex = TableInfo.Index

typealias SchemaTable = TableInfo

fun SchemaColumn(name: String, primaryKeyPosition: Int, createdFrom: Int, type: String, notNull: Boolean, defaultValue: String?): TableInfo.Column =
    TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom)

fun SchemaTable(columns: Map<String, TableInfo.Column>, foreignKeys: Set<TableInfo.ForeignKey>, indices: Set<TableInfo.Index>?): TableInfo =
    TableInfo("MovieEntity", columns, foreignKeys, indices)

data class SchemaKeyMapping(val id: Int, val sequence: Int, val fromColumn: String, val toColumn: String) : Comparable<SchemaKeyMapping> {
    override fun compareTo(other: SchemaKeyMapping): Int = if (id != other.id) id - other.id else sequence - other.sequence
}
