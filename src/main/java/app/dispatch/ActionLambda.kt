/*
 * Runs one of several unrelated actions against a single stored receiver, picked by the integer
 * kind, as a zero-argument function. invoke branches on kind, casts receiver to the type that
 * branch expects and does one thing: it looks up a service, builds an input connection or SQLite
 * helper, invalidates node state, validates a preferences file path, reads paging state or lazily
 * creates a layer holder. It then returns that result, true or Unit. Kind and receiver must agree,
 * or the cast throws ClassCastException, and any kind above 17 falls through to the TargetNode
 * refresh branch.
 */
package app.dispatch

import android.database.sqlite.SQLiteOpenHelper
import android.os.Trace
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager

import graphics.GraphicsContext
import graphics.LayerScope

import holder.LayerHolder

import host.HostNode
import host.HostRegistration
import host.HostState
import host.HostView

import interaction.ClickableNode
import interaction.TargetOwnerNode

import java.io.File

import kotlin.jvm.internal.Lambda

import layer.LayerOwnerNode

import app.ui.modifier.ModifierElement

import node.ElementNode
import node.LayoutDelegate
import node.LayoutNode
import node.LookaheadDelegate
import node.NodeCoordinator
import node.NodeInvalidation
import node.NodeUtils

import paging.EventHistory
import paging.LoadStateEvent
import paging.LoadType
import paging.PageEvent
import paging.PagerSession
import paging.PagingTrigger

import path.PathConstants
import path.PathFactory

import platform.InputViewHolder
import platform.LazyValueSource

import positioning.PositionedDispatcher

import scroll.ScrollNode

import sqlite.DatabaseConfig
import sqlite.DatabaseHolder
import sqlite.OpenHelper

import state.ValueBox

import target.TargetNode

import textfield.TextFieldNode

public class ActionLambda(
    public val kind: Int,
    public val receiver: Any?,
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Fixes kind 14, whose branch calls the function, checks the produced file's extension and
     * converts it to a path.
     */
    public constructor(produceFile: Function0<File>) : this(14, produceFile)

    /**
     * Only the registration is kept as receiver; node is accepted but not stored, and kind 9
     * merely casts the registration and returns Unit.
     */
    public constructor(registration: HostRegistration, node: HostNode) : this(9, registration)

    operator override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val androidView: View = (receiver as InputViewHolder).view as View
                // The manager is fetched through the holder view's context, so the view must
                // already be attached to a context when this runs.
                return androidView.context.getSystemService("input_method") as InputMethodManager
            }
            1 -> {
                val basicTextInputSession: InputSession = receiver as InputSession
                // The false argument creates the connection as a non-full-editor
                // BaseInputConnection on the session's view.
                return BaseInputConnection(basicTextInputSession.view, false)
            }
            2 -> {
                val platformInputService: TextFieldNode = receiver as TextFieldNode
                // The cached state is dropped before invalidating layout, placement and draw, so
                // all three rebuild from fresh data; true reports the action as handled.
                platformInputService.cachedState = null
                NodeInvalidation.invalidateLayout(platformInputService)
                NodeInvalidation.invalidatePlacement(platformInputService)
                NodeInvalidation.invalidateDraw(platformInputService)
                return true
            }
            3 -> {
                val intrinsicSize: LazyValueSource = receiver as LazyValueSource
                // Returns whatever compute yields, unchanged.
                return intrinsicSize.compute()
            }
            4 -> {
                NodeInvalidation.invalidateDraw(receiver as ScrollNode)
                return Unit
            }
            5 -> {
                val dBCreator: DatabaseConfig = receiver as DatabaseConfig
                val holder: DatabaseHolder = DatabaseHolder()
                holder.database = null
                // The holder starts with no database and is handed to OpenHelper together with the
                // config's context, name and callback.
                val openHelper: SQLiteOpenHelper = OpenHelper(dBCreator.context, dBCreator.name, holder, dBCreator.callback)
                // The write-ahead flag is set before the helper is returned, so it is in place
                // before any caller opens a database through it.
                openHelper.setWriteAheadLoggingEnabled(dBCreator.writeAheadLoggingEnabled)
                return openHelper
            }
            6 -> {
                val elementNode: ElementNode = receiver as ElementNode
                val element: ModifierElement? = elementNode.element
                // The element can never be a ModifierLocalConsumer here, so the cast always fails.
                if (element == null) {
                    throw NullPointerException("null cannot be cast to non-null type androidx.compose.ui.modifier.ModifierLocalConsumer")
                }
                throw ClassCastException()
            }
            7 -> {
                val layoutNode: LayoutNode = receiver as LayoutNode
                val delegate: LayoutDelegate = layoutNode.layoutDelegate
                // The main pass is always flagged; the lookahead pass is flagged only when the
                // node has one.
                delegate.mainPass.childrenDirty = true
                val lookahead: LookaheadDelegate? = delegate.lookaheadPass
                if (lookahead != null) lookahead.childrenDirty = true
                return Unit
            }
            8 -> {
                @Suppress("UNCHECKED_CAST")
                val block: Function1<LayerScope, Any?> = receiver as Function1<LayerScope, Any?>
                val scope: LayerScope = NodeCoordinator.sharedLayerScope
                // The block edits the shared scope first, and the outline is rebuilt afterwards
                // from the scope's shape, size, layout direction and density, so it reflects those
                // edits.
                block.invoke(scope)
                scope.outline = scope.shape.createOutline(scope.size, scope.layoutDirection, scope.density)
                return Unit
            }
            9 -> {
                // Kinds 9 and 10 do nothing beyond checking the receiver's type.
                receiver as HostRegistration
                return Unit
            }
            10 -> {
                receiver as HostState
                return Unit
            }
            11 -> {
                val canScrollVertically: ClickableNode = receiver as ClickableNode
                // Runs the node's click handler and reports the click as handled with true.
                canScrollVertically.onClick.invoke()
                return true
            }
            12 -> {
                val beforeDrawNode: TargetOwnerNode = receiver as TargetOwnerNode
                val onBeforeDraw: TargetNode = beforeDrawNode.target as TargetNode
                // The node's target must be a TargetNode; the result of performAction is returned
                // as is.
                return onBeforeDraw.performAction(7)
            }
            13 -> {
                val onPositionedArea: PositionedDispatcher = receiver as PositionedDispatcher
                // The pending callback is cleared before dispatch starts, and the trace section is
                // closed in finally even if dispatch throws.
                onPositionedArea.pendingCallback = null
                Trace.beginSection("OnPositionedDispatch")
                try {
                    onPositionedArea.dispatch()
                } finally {
                    Trace.endSection()
                }
                return Unit
            }
            14 -> {
                val produceFile: Function0<*> = receiver as Function0<*>
                val resultFile: File = produceFile.invoke() as File
                // Only names ending in .preferences_pb pass: settings.preferences_pb is accepted,
                // settings.pb throws IllegalStateException naming the file.
                if (resultFile.extension != "preferences_pb") {
                    throw IllegalStateException(
                        "File extension for file: " + resultFile +
                            " does not match required extension for Preferences file: preferences_pb"
                    )
                }
                val separator: String = PathConstants.separator
                // Uses the absolute file, so a relative path is resolved against the working
                // directory first.
                return PathFactory.fromFile(resultFile.absoluteFile)
            }
            15 -> {
                val refreshLoadStates: PagerSession = receiver as PagerSession
                val lastHint: EventHistory = (refreshLoadStates.state.current as ValueBox).value as EventHistory
                // Only the first event of the current history is inspected; it is returned when it
                // is a REFRESH LoadStateEvent, otherwise null, including when the history is
                // empty.
                val firstOrNull: PageEvent? = lastHint.events().firstOrNull() as PageEvent?
                return if (firstOrNull is LoadStateEvent && firstOrNull.loadType == LoadType.REFRESH) firstOrNull else null
            }
            16 -> {
                val succeeded: PagingTrigger = receiver as PagingTrigger
                // Emits a bare Unit signal to whatever collects the trigger's signals.
                succeeded.signals.emit(Unit)
                return Unit
            }
            17 -> {
                val delegatable: LayerOwnerNode = receiver as LayerOwnerNode
                var layerHolder: LayerHolder? = delegatable.layerHolder
                if (layerHolder == null) {
                    // The holder is created once per node and stored on it, so later calls reuse
                    // the same instance.
                    layerHolder = LayerHolder(19, false)
                    delegatable.layerHolder = layerHolder
                }
                // A holder without a graphics context is reset and then bound to the owner's
                // context; the owner must be a HostView or the cast throws.
                if (layerHolder.context == null) {
                    val graphicsContext: GraphicsContext = (NodeUtils.requireOwner(delegatable) as HostView).getGraphicsContext()
                    layerHolder.reset()
                    layerHolder.context = graphicsContext
                }
                return layerHolder
            }
            else -> {
                // Default branch for every kind not matched above.
                val node: TargetNode = receiver as TargetNode
                node.refresh()
                return Unit
            }
        }
    }
}
