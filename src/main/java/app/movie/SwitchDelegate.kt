package app.movie

import android.graphics.Region
import android.os.Build
import android.support.v4.media.session.a_2
import android.view.MenuItem
import android.view.View
import android.view.autofill.AutofillManager
import androidx.appcompat.widget.ActionMenuView
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.media3.decoder.ffmpeg.b_2
import app.anim.FloatHolder
import app.anim.FloatSource
import app.anim.MotionVector
import app.anim.VectorSpec
import app.audio.ErrorTask
import app.audio.Renderer
import app.check.Checks
import app.click.ClickableNode
import app.click.PressHandler
import app.collection.GrowableLongList
import app.collection.LongListBase
import app.coordinator.ChildLayoutParams
import app.core.MenuProviderEntry
import app.core.SpecAdapter
import app.coroutines.Scopes
import app.data.TableCheck
import app.database.Database
import app.dispatch.HandlerDispatcher
import app.errors.IndexErrors
import app.flow.DataCollector
import app.flow.DataFlow
import app.flow.SharedDataFlow
import app.flowops.CollectorBridge
import app.func.SwitchAction
import app.gesture.TapGestureBlock
import app.core.AppGlobals
import app.repository.currentServer
import app.graph.Node
import app.graph.NodeEmpty
import app.graph.NodeSet
import app.insets.Insets
import app.insets.InsetsListener
import app.log.Log
import app.observers.IndexedObserver
import app.press.PressScope
import app.registry.ObserverHost
import app.schema.SchemaColumn
import app.schema.SchemaForeignKey
import app.schema.SchemaIndex
import app.schema.SchemaKeyMapping
import app.schema.SchemaTable
import app.tasks.PositionTask
import app.widget.OverflowMenuPresenter
import app.widget.PageListener
import app.widget.ToolbarMenuCallback
import audio.PlaybackCallback
import by.renvitro.iptv.App
import by.renvitro.parser.SettingsRepository
import java.io.FileInputStream
import java.io.InputStreamReader
import java.util.Arrays
import java.util.Objects
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlin.text.Charsets

/** Shared delegate whose behaviour is selected by [kind]; [target] holds the wrapped object. */
open class SwitchDelegate : MenuPresenterCallback, MenuCallback, PageListener, DataFlow, SettingsRepository,
    VectorSpec, InsetsListener, PointerInputEventHandler {
    val kind: Int
    /**
     * The (kind, flag) constructor leaves this null, and methods that cast it to a non-null type
     * then throw.
     */
    var target: Any? = null

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kinds 8, 16 and 23 get a counter at 0, a FloatHolder at 0.01f and an empty Region; any
        // other kind gets a NodeSet seeded with NodeEmpty, which toString prints for kind 1.
        this.target = when (kind) {
            8 -> AtomicInteger(0)
            16 -> FloatHolder(0.01f)
            23 -> Region()
            else -> NodeSet(NodeEmpty)
        }
    }

    constructor(app: App) {
        this.kind = 10
        this.target = app
    }

    constructor(host: ObserverHost, dispatcher: HandlerDispatcher) {
        this.kind = 6
        this.target = dispatcher
        // Both fields are set before the observer is registered with host, so it never holds this
        // delegate with an unset target.
        host.addObserver(IndexedObserver(1, this))
    }

    /**
     * Builds kind 7 around a GrowableLongList holding values in their order, or around an empty
     * one of capacity 16 when values is null.
     */
    constructor(values: LongArray?) {
        this.kind = 7
        val list: LongListBase
        if (values != null) {
            val elements = Arrays.copyOf(values, values.size)
            list = GrowableLongList(elements.size)
            // Appends all elements at the end of the list
            val index = list.size
            // Inserting at the current size is an append; the two bounds checks reject any index
            // outside 0..size.
            if (index < 0) {
                IndexErrors.throwIndexOutOfBounds("")
            }
            val currentSize = list.size
            if (index > currentSize) {
                IndexErrors.throwIndexOutOfBounds("")
            }
            if (elements.size != 0) {
                val required = currentSize + elements.size
                val content = list.content
                // Capacity grows to at least 1.5 times the old one: with 5 slots required and 4
                // held, the new capacity is max(5, 6) = 6.
                if (content.size < required) {
                    list.content = Arrays.copyOf(content, Math.max(required, content.size * 3 / 2))
                }
                val grown = list.content
                val size = list.size
                // Inserting before the end moves the tail [index, size) right by elements.size to
                // open a gap.
                if (index != size) {
                    grown.copyInto(grown, elements.size + index, index, size)
                }
                elements.copyInto(grown, index)
                // The size grows only after the copy, so the shift above works with the old size.
                list.size += elements.size
            }
        } else {
            list = GrowableLongList(16)
        }
        this.target = list
    }

    /**
     * Kind 18 wraps a nested delegate in a SpecAdapter: a kind 15 delegate with one holder per
     * vector component, or a kind 16 delegate with a single 0.01f holder when vector is null.
     */
    constructor(vector: MotionVector?, kind: Int) {
        this.kind = kind
        when (kind) {
            18 -> {
                val delegate = if (vector != null) SwitchDelegate(vector, 15) else SwitchDelegate(16)
                this.target = SpecAdapter(delegate)
            }
            else -> {
                // Here the vector must not be null, or the !! throws NullPointerException; a
                // vector of size 3 yields three holders seeded with its components, which
                // getRenderer reads back for kind 15.
                val size = vector!!.size()
                val holders = Array(size) { index -> FloatHolder(vector.get(index)) }
                this.target = holders
            }
        }
    }

    /**
     * Kind 25 takes the dispatcher from b_2's N and every other kind from
     * Renderer.eventDispatcher, the same split the sink methods below use; with no handler the
     * position is dropped.
     */
    fun postPosition(position: Long) {
        if (this.kind != 25) {
            val dispatcher = (this.target as Renderer).eventDispatcher
            val handler = dispatcher.handler
            if (handler != null) {
                handler.post(PositionTask(dispatcher, position))
            }
        } else {
            val dispatcher = (this.target as b_2).N
            val handler = dispatcher.handler
            if (handler != null) {
                handler.post(PositionTask(dispatcher, position))
            }
        }
    }

    companion object {
        /** Compares the stored MovieEntity table with the expected schema. */
        @JvmStatic
        fun validateMovieTable(database: Database): TableCheck {
            // Expected schema: id is the one-column primary key (pk 1) and link is not part of it
            // (pk 0); both are TEXT and not null, with no foreign keys or indices.
            val columns = HashMap<String, SchemaColumn>(2)
            columns["id"] = SchemaColumn("id", 1, 1, "TEXT", true, null)
            columns["link"] = SchemaColumn("link", 0, 1, "TEXT", true, null)
            val expectedForeignKeys = HashSet<SchemaForeignKey>(0)
            val expectedIndices = HashSet<SchemaIndex>(0)
            val expected = SchemaTable(columns, expectedForeignKeys, expectedIndices)

            // table_info yields one row per column with its name, declared type, notnull flag,
            // primary-key position and default; a cursor with no columns gives an empty map.
            val foundColumns: Map<String, SchemaColumn> =
                database.query("PRAGMA table_info(`MovieEntity`)").use { cursor ->
                    if (cursor.columnCount <= 0) {
                        emptyMap()
                    } else {
                        val nameIndex = cursor.getColumnIndex("name")
                        val typeIndex = cursor.getColumnIndex("type")
                        val notNullIndex = cursor.getColumnIndex("notnull")
                        val primaryKeyIndex = cursor.getColumnIndex("pk")
                        val defaultValueIndex = cursor.getColumnIndex("dflt_value")
                        buildMap {
                            while (cursor.moveToNext()) {
                                val name = cursor.getString(nameIndex)
                                val type = cursor.getString(typeIndex)
                                val notNull = cursor.getInt(notNullIndex) != 0
                                val primaryKeyPosition = cursor.getInt(primaryKeyIndex)
                                val defaultValue = cursor.getString(defaultValueIndex)
                                put(name, SchemaColumn(name, primaryKeyPosition, 2, type, notNull, defaultValue))
                            }
                        }
                    }
                }

            // foreign_key_list yields one row per column of each key; all rows of a key share its
            // id and are numbered by seq.
            val foundForeignKeys: Set<SchemaForeignKey> =
                database.query("PRAGMA foreign_key_list(`MovieEntity`)").use { cursor ->
                    val idIndex = cursor.getColumnIndex("id")
                    val seqIndex = cursor.getColumnIndex("seq")
                    val tableIndex = cursor.getColumnIndex("table")
                    val onDeleteIndex = cursor.getColumnIndex("on_delete")
                    val onUpdateIndex = cursor.getColumnIndex("on_update")
                    val mappings = a_2.m(cursor)
                    // Rewinds to before the first row, so the loop starts at row 0 wherever the
                    // cursor was left.
                    cursor.moveToPosition(-1)
                    buildSet {
                        while (cursor.moveToNext()) {
                            // Only the seq 0 row is kept, so each key is added once; its column
                            // pairs come from the mappings entries with the same id. A two-column
                            // key with id 0 has rows seq 0 and 1 and becomes one SchemaForeignKey
                            // with two from and two to columns.
                            if (cursor.getInt(seqIndex) != 0) {
                                continue
                            }
                            val id = cursor.getInt(idIndex)
                            val fromColumns = ArrayList<String>()
                            val toColumns = ArrayList<String>()
                            val matching = ArrayList<SchemaKeyMapping>()
                            for (item in mappings) {
                                if ((item as SchemaKeyMapping).id == id) {
                                    matching.add(item)
                                }
                            }
                            for (mapping in matching) {
                                fromColumns.add(mapping.fromColumn)
                                toColumns.add(mapping.toColumn)
                            }
                            val table = cursor.getString(tableIndex)
                            val onDelete = cursor.getString(onDeleteIndex)
                            val onUpdate = cursor.getString(onUpdateIndex)
                            add(SchemaForeignKey(table, onDelete, onUpdate, fromColumns, toColumns))
                        }
                    }
                }

            // index_list reports every index on the table; if any of the three needed columns is
            // missing, the found indices are null.
            val foundIndices: Set<SchemaIndex>? =
                database.query("PRAGMA index_list(`MovieEntity`)").use { cursor ->
                    val nameIndex = cursor.getColumnIndex("name")
                    val originIndex = cursor.getColumnIndex("origin")
                    val uniqueIndex = cursor.getColumnIndex("unique")
                    if (nameIndex == -1 || originIndex == -1 || uniqueIndex == -1) {
                        return@use null
                    }
                    buildSet<SchemaIndex> {
                        while (cursor.moveToNext()) {
                            // Only rows with origin c, meaning indices made by CREATE INDEX, are
                            // compared; the ones SQLite creates for UNIQUE or PRIMARY KEY
                            // constraints are skipped.
                            if ("c" != cursor.getString(originIndex)) {
                                continue
                            }
                            val name = cursor.getString(nameIndex)
                            val unique = cursor.getInt(uniqueIndex) == 1
                            // A null from a_2.n for any index makes the whole found set null
                            // instead of a partial set.
                            val index = a_2.n(database, name, unique) ?: return@use null
                            add(index)
                        }
                    }
                }

            val found = SchemaTable(foundColumns, foundForeignKeys, foundIndices)
            // Any difference in columns, foreign keys or indices fails the check with a message
            // showing both schemas; a match passes with no message.
            if (expected != found) {
                val message = "MovieEntity(by.renvitro.iptv.vod.impl.database.MovieEntity).\n Expected:\n" + expected +
                    "\n Found:\n" + found
                return TableCheck(message, false)
            }
            return TableCheck(null, true)
        }
    }

    /**
     * Both removeNode and addNode require an attached node and report an illegal state otherwise
     * before touching the NodeSet.
     */
    fun removeNode(node: Node): Boolean {
        if (!node.isAttached()) {
            Checks.reportIllegalState("DepthSortedSet.remove called on an unattached node")
        }
        return (this.target as NodeSet).remove(node)
    }

    fun addNode(node: Node) {
        if (!node.isAttached()) {
            Checks.reportIllegalState("DepthSortedSet.add called on an unattached node")
        }
        (this.target as NodeSet).add(node)
    }

    /**
     * Kind 15 returns the array holder at index, kind 16 returns its single holder whatever the
     * index, and any other kind returns target itself as a FloatSource.
     */
    fun getRenderer(index: Int): FloatSource? {
        return when (this.kind) {
            15 -> (this.target as Array<FloatHolder>)[index]
            16 -> this.target as FloatHolder?
            else -> this.target as FloatSource?
        }
    }

    fun notifyVisibility(view: View, index: Int, flag: Boolean) {
        // notifyViewVisibilityChanged with a virtual child index exists from API 27 on, so on
        // older versions this does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            (this.target as AutofillManager).notifyViewVisibilityChanged(view, index, flag)
        }
    }

    private fun notifyDecoderCapabilities() {
        val renderer = this.target as b_2
        // The listener is read under the renderer's lock but called after the lock is released, so
        // the callback never runs while the lock is held.
        val listener = synchronized(renderer.lock) { renderer.capabilitiesListener }
        if (listener != null) {
            listener.onCapabilitiesChanged()
        }
    }

    private fun emptyHookY() {}

    private fun emptyHookZ() {}

    /**
     * Kinds other than 25 apply the same read-under-lock, call-outside pattern to a Renderer; kind
     * 25 goes through notifyDecoderCapabilities.
     */
    fun flushSink() {
        if (this.kind != 25) {
            val renderer = this.target as Renderer
            val listener = synchronized(renderer.lock) { renderer.capabilitiesListener }
            if (listener != null) {
                listener.onCapabilitiesChanged()
            }
        } else {
            notifyDecoderCapabilities()
        }
    }

    /**
     * Logs under a tag naming the renderer type, then posts the exception with code 1 to the event
     * handler; with no handler only the log entry remains.
     */
    fun reportSinkError(e: Exception) {
        if (this.kind != 25) {
            Log.error("MediaCodecAudioRenderer", "Audio sink error", e)
            val dispatcher = (this.target as Renderer).eventDispatcher
            val handler = dispatcher.handler
            if (handler != null) {
                handler.post(ErrorTask(dispatcher, e, 1))
            }
        } else {
            Log.error("DecoderAudioRenderer", "Audio sink error", e)
            val dispatcher = (this.target as b_2).N
            val handler = dispatcher.handler
            if (handler != null) {
                handler.post(ErrorTask(dispatcher, e, 1))
            }
        }
    }

    override fun setSinkFlag(flag: Int) {}

    override fun onAudioTrackReleased(config: PlaybackCallback?) {
        // Posted like the other sink events; kind 25 wraps a b_2 and every other kind a Renderer.
        val dispatcher = if (this.kind != 25) (this.target as Renderer).eventDispatcher else (this.target as b_2).N
        val handler = dispatcher.handler
        if (handler != null) {
            handler.post(ErrorTask(dispatcher, config, 2))
        }
    }

    fun releaseCodec() {
        // Only kinds other than 25 wake the Renderer's sinkProvider, and only when one is set.
        if (this.kind != 25) {
            (this.target as Renderer).sinkProvider?.wake()
        }
    }

    override fun onDetachedHook(flag: Int) {}

    override fun toString(): String {
        // Kind 1 prints its NodeSet; every other kind uses the default object text.
        return if (this.kind == 1) {
            (this.target as NodeSet).toString()
        } else {
            super.toString()
        }
    }

    override fun onViewportHook(position: Int, offset: Float) {}

    /**
     * Closing a submenu first closes its whole root menu; then the presenter's callback, if set,
     * hears of the close.
     */
    override fun onCloseMenu(menu: MenuModel, allMenusAreClosing: Boolean) {
        if (menu is SubMenuModel) {
            menu.parentMenu.rootMenu().close(false)
        }
        val callback = (this.target as OverflowMenuPresenter).callback
        if (callback != null) {
            callback.onCloseMenu(menu, allMenusAreClosing)
        }
    }

    override fun onOpenSubMenu(menu: MenuModel): Boolean {
        val presenter = this.target as OverflowMenuPresenter
        // The presenter's own menu is not treated as a submenu, so false is returned without
        // asking the callback.
        if (menu === presenter.menu) {
            return false
        }
        (menu as SubMenuModel).menuItem!!
        // Any other menu must be a SubMenuModel with a non-null menuItem, or the line above
        // throws; the callback's answer is returned, or false when none is set.
        val callback = presenter.callback
        if (callback != null) {
            return callback.onOpenSubMenu(menu)
        }
        return false
    }

    override fun onMenuModeChange(menu: MenuModel) {
        // Mode changes go to the listener held in the ActionMenuView's P field, only when one is
        // set.
        val callback = (this.target as ActionMenuView).P
        if (callback != null) {
            callback.onMenuModeChange(menu)
        }
    }

    override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        val listener = (this.target as ActionMenuView).U
        if (listener != null) {
            // Providers are asked in list order, and the first that handles the item ends the
            // search with true; iterating a CopyOnWriteArrayList uses a snapshot, so changes made
            // during the loop do not throw.
            val providers = (listener as ToolbarMenuCallback).toolbar.e0.menuProviders as CopyOnWriteArrayList<MenuProviderEntry>
            for (entry in providers) {
                if (entry.provider.handleMenuItem()) {
                    return true
                }
            }
        }
        // With no listener, or no provider handling the item, the result is false.
        return false
    }

    /**
     * All four animation-spec methods forward unchanged to a SpecAdapter, the target that the kind
     * 18 vector constructor sets.
     */
    override fun durationNanos(initialValue: MotionVector, targetValue: MotionVector, initialVelocity: MotionVector): Long {
        return (this.target as SpecAdapter).durationNanos(initialValue, targetValue, initialVelocity)
    }

    override fun valueFromNanos(
        playTimeNanos: Long,
        initialValue: MotionVector,
        targetValue: MotionVector,
        initialVelocity: MotionVector
    ): MotionVector {
        return (this.target as SpecAdapter).valueFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    override fun velocityFromNanos(
        playTimeNanos: Long,
        initialValue: MotionVector,
        targetValue: MotionVector,
        initialVelocity: MotionVector
    ): MotionVector {
        return (this.target as SpecAdapter).velocityFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    override fun endVelocity(initialValue: MotionVector, targetValue: MotionVector, initialVelocity: MotionVector): MotionVector {
        return (this.target as SpecAdapter).endVelocity(initialValue, targetValue, initialVelocity)
    }

    /**
     * Only checks that target is a SpecAdapter; any other type throws ClassCastException.
     */
    override fun prepare() {
        this.target as SpecAdapter
    }

    override suspend fun PointerInputScope.invoke() {
        // The clickable node comes from target; a press handler, a SwitchAction for the node and a
        // press scope over this pointer scope are combined into a tap-gesture block that runs
        // inside Scopes.runScoped.
        val node = this@SwitchDelegate.target as ClickableNode
        val pressHandler = PressHandler(node, null)
        val tapAction = SwitchAction(16, node)
        val pressScope = PressScope(this)
        Scopes.runScoped(TapGestureBlock(this, pressHandler, tapAction, pressScope, null))
    }

    /**
     * Each collector is wrapped in a CollectorBridge before it collects from the shared flow held
     * in target.
     */
    override suspend fun collect(collector: DataCollector) {
        (this.target as SharedDataFlow).collect(CollectorBridge(collector, 2))
    }

    override fun applyInsets(view: View, insets: Insets): Insets {
        val impl = insets.impl
        var result = insets
        val coordinator = this.target as CoordinatorLayout
        // Work happens only when the insets differ from those last stored in I; equal insets are
        // returned untouched and trigger no layout.
        if (!Objects.equals(coordinator.I, insets)) {
            coordinator.I = insets
            val topSafe = insets.topInset()
            // With a top inset of 24, J becomes true and the layout must draw; with 0 and no
            // background, it may skip drawing.
            val hasTopSafe = topSafe > 0
            coordinator.J = hasTopSafe
            coordinator.setWillNotDraw(!hasTopSafe && coordinator.background == null)
            // Consumed insets are not offered to any child.
            if (!impl.isConsumed()) {
                val childCount = coordinator.childCount
                for (index in 0 until childCount) {
                    val child = coordinator.getChildAt(index)
                    val behavior = (child.layoutParams as ChildLayoutParams).behavior
                    // A fitting child's behavior takes the insets first; once they are consumed, the
                    // rest get none.
                    if (child.fitsSystemWindows && behavior != null) {
                        result = behavior.onApplyWindowInsets(coordinator, child, result)
                        if (result.isConsumed) break
                    }
                }
            }
            // Layout is requested after every change, even when no child consumed the insets.
            coordinator.requestLayout()
        }
        // Returns what the children left of the insets, or the input unchanged when nothing
        // changed.
        return result
    }

    override fun getAppSettings(key: String?): String {
        // Looks up key among all stored preferences; a missing key yields the text null, since
        // toString on a null value gives it.
        return AppGlobals.config.prefs.getAll()[key].toString()
    }

    override fun getModuleSettings(key: String?): String? {
        // Reads from the current server's module settings; a missing key gives null and a
        // non-string value throws ClassCastException.
        return AppGlobals.api.currentServer().moduleSettings[key] as String?
    }

    override fun getServerSettings(key: String?): String {
        // Returns the current server's own text, whatever the key.
        return AppGlobals.api.currentServer().toString()
    }

    override fun getUserSettings(key: String?): String? {
        return try {
            // Reads the whole private app file named by key as UTF-8; use closes the reader and
            // the stream beneath it.
            val value: FileInputStream = (this.target as App).openFileInput(key)
            InputStreamReader(value, Charsets.UTF_8).use { reader ->
                reader.readText()
            }
        } catch (e: Throwable) {
            // Any failure, such as a missing file or a target that is not an App, returns null.
            null
        }
    }
}
