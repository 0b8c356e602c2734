// appcompat, coordinatorlayout, core and Room (served) under the names the R8-merged SwitchDelegate calls
// them by: the menu callbacks and menus, a submenu's root and item, the private state of ActionMenuView
// (its menu-builder callback P and item-click listener U), of a menu presenter (its menu) and of
// CoordinatorLayout (its last insets I and whether it draws the status bar background J), read where the
// library keeps them; the insets' top; and Room's readers of a table's foreign-key column pairs (a_2.m)
// and of one index (a_2.n), which Room keeps private.
package app.movie

import android.database.Cursor
import app.support.libraryField
import app.support.setLibraryField
import android.support.v4.media.session.a_2
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.view.menu.BaseMenuPresenter
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.appcompat.view.menu.SubMenuBuilder
import androidx.appcompat.widget.ActionMenuView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowInsetsCompat
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import app.schema.SchemaKeyMapping

typealias MenuPresenterCallback = MenuPresenter.Callback

typealias MenuCallback = MenuBuilder.Callback

typealias MenuModel = MenuBuilder

typealias SubMenuModel = SubMenuBuilder

fun Menu.rootMenu(): MenuBuilder = (this as MenuBuilder).rootMenu

val SubMenuBuilder.menuItem: MenuItem? get() = item

val ActionMenuView.P: MenuBuilder.Callback? get() = libraryField(ActionMenuView::class.java, "mMenuBuilderCallback")

val ActionMenuView.U: ActionMenuView.OnMenuItemClickListener? get() = libraryField(ActionMenuView::class.java, "mOnMenuItemClickListener")

val BaseMenuPresenter.menu: MenuBuilder? get() = libraryField(BaseMenuPresenter::class.java, "mMenu")

var CoordinatorLayout.I: WindowInsetsCompat?
    get() = libraryField(CoordinatorLayout::class.java, "mLastInsets")
    set(value) = setLibraryField(CoordinatorLayout::class.java, "mLastInsets", value)

var CoordinatorLayout.J: Boolean
    get() = libraryField(CoordinatorLayout::class.java, "mDrawStatusBarBackground")
    set(value) = setLibraryField(CoordinatorLayout::class.java, "mDrawStatusBarBackground", value)

/** The insets themselves, whose consumed state is their implementation's. */
val WindowInsetsCompat.impl: WindowInsetsCompat get() = this

fun WindowInsetsCompat.topInset(): Int = systemWindowInsetTop

/** The column pairs of the foreign keys in a `PRAGMA foreign_key_list` cursor, by key id and sequence. */
fun a_2.m(cursor: Cursor): List<SchemaKeyMapping> {
    val idIndex = cursor.getColumnIndex("id")
    val seqIndex = cursor.getColumnIndex("seq")
    val fromIndex = cursor.getColumnIndex("from")
    val toIndex = cursor.getColumnIndex("to")
    val mappings = ArrayList<SchemaKeyMapping>()
    while (cursor.moveToNext()) {
        mappings.add(SchemaKeyMapping(cursor.getInt(idIndex), cursor.getInt(seqIndex), cursor.getString(fromIndex), cursor.getString(toIndex)))
    }
    return mappings.sorted()
}

/** The index [name] as `PRAGMA index_xinfo` describes it, or null when its columns can't be read. */
fun a_2.n(database: SupportSQLiteDatabase, name: String, unique: Boolean): TableInfo.Index? =
    database.query("PRAGMA index_xinfo(`$name`)").use { cursor ->
        val seqnoIndex = cursor.getColumnIndex("seqno")
        val cidIndex = cursor.getColumnIndex("cid")
        val nameIndex = cursor.getColumnIndex("name")
        val descIndex = cursor.getColumnIndex("desc")
        if (seqnoIndex == -1 || cidIndex == -1 || nameIndex == -1 || descIndex == -1) return@use null
        val columns = java.util.TreeMap<Int, String>()
        val orders = java.util.TreeMap<Int, String>()
        while (cursor.moveToNext()) {
            // A cid below 0 is the rowid of the row, not a column of the index.
            if (cursor.getInt(cidIndex) < 0) continue
            val seqno = cursor.getInt(seqnoIndex)
            columns[seqno] = cursor.getString(nameIndex)
            orders[seqno] = if (cursor.getInt(descIndex) > 0) "DESC" else "ASC"
        }
        TableInfo.Index(name, unique, columns.values.toList(), orders.values.toList())
    }
