// Stands in for compose-ui's AndroidContentCaptureManager (compose, not served) as the R8-merged
// TaskRunnable reaches it: the ids of the last snapshot (an int set laid out like androidx.collection's
// ScatterSet: metadata words of eight control bytes, a byte below 128 marking a full slot), the current
// nodes, the events waiting to be sent and the channel that wakes their sender.
package app.capture

import kotlinx.coroutines.channels.Channel

enum class CaptureEventType { VIEW_APPEAR, VIEW_DISAPPEAR }

class CaptureEvent(val id: Int, val timestamp: Long, val type: CaptureEventType, val structure: Any?)

/** Ids in ScatterSet layout. */
class IdSet(ids: Collection<Int>) {
    val elements: IntArray
    val metadata: LongArray

    init {
        val groups = ids.size / 8 + 1
        elements = IntArray(groups * 8)
        // Every control byte empty (0x80), then the full ones cleared to 0.
        metadata = LongArray(groups + 1) { -0x7f7f7f7f7f7f7f80L }
        ids.forEachIndexed { slot, id ->
            elements[slot] = id
            metadata[slot / 8] = metadata[slot / 8] and (0xffL shl ((slot % 8) * 8)).inv()
        }
    }
}

class SemanticsRoot(val ids: Set<Int>)

class SemanticsOwner(var root: SemanticsRoot) {
    fun rootNode(): SemanticsRoot = root
}

class CaptureView(private val owner: SemanticsOwner) : app.platform.MeasuredView() {
    fun getSemanticsOwner(): SemanticsOwner = owner
}

class ContentCaptureSession(val view: CaptureView, var enabled: Boolean = true) {
    var previousIds = IdSet(emptySet())
    var previousRoot: SemanticsRoot? = null
    var eventTime = 0L
    var checkPending = true
    val pendingEvents = ArrayList<CaptureEvent>()
    val sentEvents = ArrayList<CaptureEvent>()
    val eventChannel = Channel<Unit>(Channel.CONFLATED)

    fun isContentCaptureEnabled(): Boolean = enabled

    fun currentNodes(): Set<Int> = view.getSemanticsOwner().rootNode().ids

    fun sendAppearEvents(root: SemanticsRoot, previous: SemanticsRoot?) {
        for (id in root.ids) if (previous == null || id !in previous.ids) pendingEvents.add(CaptureEvent(id, eventTime, CaptureEventType.VIEW_APPEAR, null))
    }

    fun updateSnapshot(nodes: Set<Int>) {
        previousIds = IdSet(nodes)
        previousRoot = view.getSemanticsOwner().rootNode()
    }

    fun flushPending() {
        sentEvents.addAll(pendingEvents)
        pendingEvents.clear()
    }
}
