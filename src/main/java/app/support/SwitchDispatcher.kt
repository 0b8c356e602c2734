/*
 * Gathers many unrelated callbacks behind one class whose kind code picks the branch in each
 * switching interface method: executor shutdown, session-event and message encoding to UTF-8
 * bytes, transport-context loading from SQLite, subtitle-cue conversion to and from a Bundle, time
 * extraction, component registration and config-fetch logging. The methods share no state beyond
 * kind. Each instance has to be built with the kind that its caller's interface method switches
 * on. Cue branches 26 and 25 form a pair: 26 writes every CueData field under CueData.FIELD_*
 * keys, and 25 reads them back, filling in sentinel defaults for missing keys.
 */
package app.support

import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.util.Base64
import android.util.Log
import app.cache.CacheRecord
import app.component.ComponentHolder
import app.compat.ProtoMessage
import app.compat.ReflectionCompat
import app.coroutines.SessionEventData
import app.coroutines.SessionEventEncoders
import app.coroutines.SessionEventSource
import app.dispatch2.ComponentContainer
import app.encoding.EncoderHolder
import app.events.Listener
import app.functional.Consumer
import app.functional.Supplier
import app.holder.ValueHolder
import app.json.JsonEncoder
import app.observe.Observer
import app.priority.PriorityMapper
import app.records.EventRecord
import app.registry.Cleanable
import app.service.ServiceHolder
import app.sync2.BitmapUtils
import app.sync2.Marker
import app.tasks.CompletionListener
import app.tasks.ConfigFetchTask
import app.text.AnnotationSpan
import app.text.CombineSpan
import app.text.CueData
import app.text.RubySpan
import app.text.SpanBundleHelper
import app.text.TextEmphasisSpan
import app.timing.TimeRecord
import app.transport.TransportContextFactory
import by.renvitro.iptv.ui.StartActivity
import com.google.android.exoplayer2.C
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import java.io.ByteArrayOutputStream
import java.nio.charset.Charset
import java.util.Objects
import java.util.concurrent.ExecutorService
import kotlin.text.Charsets

/**
 * accept, apply, get and buildComponents switch on kind; matchesFrame and onConfigFetched ignore
 * it.
 */
class SwitchDispatcher(val kind: Int) : Dispatchable, Consumer, Marker, Observer,
    CompletionListener, Listener, Cleanable, Supplier {

    /**
     * Building from a session event source fixes kind at 12, so apply encodes session events; the
     * source itself is not kept.
     */
    constructor(source: SessionEventSource) : this(12)

    override fun accept(t: Any?) {
        when (kind) {
            // Every kind other than 8 treats t as an ExecutorService, and shutdown lets tasks
            // already submitted finish but rejects new ones.
            8 -> (t as ServiceHolder).service.javaClass
            else -> (t as ExecutorService).shutdown()
        }
    }

    override fun apply(t: Any?): Any? {
        // Unlisted kinds fall through to the time branch at the end, so a kind paired with the
        // wrong argument type surfaces as a ClassCastException.
        when (kind) {
            16 -> return (t as TimeRecord).timeUs

            12 -> {
                val eventData = t as SessionEventData
                // The encoder produces a JSON string that is returned as UTF-8 bytes; the log line
                // is a fixed string whatever the event holds.
                val jsonData = SessionEventEncoders.SESSION_EVENT_ENCODER.encode(eventData)
                Log.d("EventGDTLogger", "Session Event Type: SESSION_START")
                return jsonData.toByteArray(Charsets.UTF_8)
            }

            7 -> return (t as ComponentHolder).getComponent().javaClass.getSimpleName()

            17 -> return (t as TimeRecord).value
            18 -> return t as EventRecord

            9 -> return (t as ValueHolder).value
            19 -> {
                val db = t as SQLiteDatabase
                // The join keeps only contexts that have at least one event, and DISTINCT folds
                // the duplicate rows that several events of one context would produce, so three
                // events for context 4 yield one row.
                val cursor = db.rawQuery(
                    "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM "
                            + "transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                    arrayOf()
                )
                val results: MutableList<Any?> = ArrayList()
                try {
                    while (cursor.moveToNext()) {
                        val builder: CacheRecord = TransportContextFactory.builder()
                        // Columns are read by position in the SELECT list: 1 is backend_name, 2 is
                        // priority, 3 is extras.
                        builder.setBackendName(cursor.getString(1))
                        builder.priority = PriorityMapper.fromValue(cursor.getInt(2))
                        val extras = cursor.getString(3)
                        // Extras are stored as Base64 text, and a NULL column gives null extras
                        // rather than an empty array.
                        builder.extras =
                            if (extras == null) null else Base64.decode(
                                extras,
                                Base64.DEFAULT
                            )
                        results.add(builder.build())
                    }
                } finally {
                    // finally closes the cursor even when decoding or building throws, and the
                    // list is returned only after a complete pass.
                    cursor.close()
                }
                return results
            }

            21 -> {
                val message = t as ProtoMessage
                EncoderHolder.instance.javaClass
                // The message is encoded to JSON text and returned as UTF-8 bytes.
                return JsonEncoder.ENCODER.encode(message)
                    .toByteArray(Charset.forName("UTF-8"))
            }

            26 -> {
                val cueData = t as CueData
                // The bitmap is read up front, while the text and its spans are written only when
                // text is non-null.
                val bitmap: Bitmap? = cueData.bitmap
                val bundle = Bundle()
                if (cueData.text != null) {
                    bundle.putCharSequence(CueData.FIELD_TEXT, cueData.text)
                    // Custom spans are kept only for Spanned text, and each span type is tagged
                    // with its own code (1 ruby, 2 emphasis, 3 combine, 4 annotation), which
                    // branch 25 switches on when rebuilding.
                    if (cueData.text is Spanned) {
                        val text = cueData.text as Spanned
                        val list = ArrayList<Bundle>()
                        for (span in text.getSpans<RubySpan>(
                            0,
                            text.length,
                            RubySpan::class.java
                        )) {
                            val spanBundle = Bundle()
                            spanBundle.putString(RubySpan.FIELD_TEXT, span.text)
                            spanBundle.putInt(RubySpan.FIELD_POSITION, span.position)
                            list.add(SpanBundleHelper.toBundle(text, span, 1, spanBundle))
                        }
                        for (span in text.getSpans<TextEmphasisSpan>(
                            0,
                            text.length,
                            TextEmphasisSpan::class.java
                        )) {
                            val spanBundle = Bundle()
                            spanBundle.putInt(TextEmphasisSpan.FIELD_MARK_SHAPE, span.markShape)
                            spanBundle.putInt(TextEmphasisSpan.FIELD_MARK_FILL, span.markFill)
                            spanBundle.putInt(TextEmphasisSpan.FIELD_POSITION, span.position)
                            list.add(SpanBundleHelper.toBundle(text, span, 2, spanBundle))
                        }
                        for (span in text.getSpans<CombineSpan>(0, text.length, CombineSpan::class.java)) {
                            // CombineSpan carries no parameters, so null is passed as its params
                            // bundle.
                            list.add(SpanBundleHelper.toBundle(text, span, 3, null))
                        }
                        for (span in text.getSpans<AnnotationSpan>(
                            0,
                            text.length,
                            AnnotationSpan::class.java
                        )) {
                            val spanBundle = Bundle()
                            spanBundle.putString(AnnotationSpan.FIELD_VALUE, span.value)
                            list.add(SpanBundleHelper.toBundle(text, span, 4, spanBundle))
                        }
                        // An empty span list is left out, so reading back finds no list and keeps
                        // the text as stored.
                        if (!list.isEmpty()) {
                            bundle.putParcelableArrayList(CueData.FIELD_CUSTOM_SPANS, list)
                        }
                    }
                }
                // Layout fields are written unconditionally, yet branch 25 still checks each key,
                // so bundles built elsewhere without them still load.
                bundle.putSerializable(CueData.FIELD_TEXT_ALIGNMENT, cueData.textAlignment)
                bundle.putSerializable(CueData.FIELD_MULTI_ROW_ALIGNMENT, cueData.multiRowAlignment)
                bundle.putFloat(CueData.FIELD_LINE, cueData.line)
                bundle.putInt(CueData.FIELD_LINE_TYPE, cueData.lineType)
                bundle.putInt(CueData.FIELD_LINE_ANCHOR, cueData.lineAnchor)
                bundle.putFloat(CueData.FIELD_POSITION, cueData.position)
                bundle.putInt(CueData.FIELD_POSITION_ANCHOR, cueData.positionAnchor)
                bundle.putInt(CueData.FIELD_TEXT_SIZE_TYPE, cueData.textSizeType)
                bundle.putFloat(CueData.FIELD_TEXT_SIZE, cueData.textSize)
                bundle.putFloat(CueData.FIELD_SIZE, cueData.size)
                bundle.putFloat(CueData.FIELD_BITMAP_HEIGHT, cueData.bitmapHeight)
                bundle.putBoolean(CueData.FIELD_WINDOW_COLOR_SET, cueData.windowColorSet)
                bundle.putInt(CueData.FIELD_WINDOW_COLOR, cueData.windowColor)
                bundle.putInt(CueData.FIELD_VERTICAL_TYPE, cueData.verticalType)
                bundle.putFloat(CueData.FIELD_SHEAR_DEGREES, cueData.shearDegrees)
                bundle.putInt(CueData.FIELD_Z_INDEX, cueData.zIndex)
                if (bitmap != null) {
                    val stream = ByteArrayOutputStream()
                    // PNG is lossless, so the quality argument 0 does not reduce the image; the
                    // bytes are stored under FIELD_BITMAP_BYTES, while branch 25 also accepts a
                    // Parcelable bitmap under a separate key.
                    BitmapUtils.checkState(bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream))
                    bundle.putByteArray(CueData.FIELD_BITMAP_BYTES, stream.toByteArray())
                }
                return bundle
            }

            25 -> {
                val bundle = t as Bundle?
                var text: CharSequence? = bundle!!.getCharSequence(CueData.FIELD_TEXT)
                if (text != null) {
                    val spansBundleList =
                        bundle.getParcelableArrayList<Bundle>(CueData.FIELD_CUSTOM_SPANS)
                    if (spansBundleList != null) {
                        // Spans are attached to a SpannableString copy, and that copy replaces
                        // text even when no entry has a known type.
                        val spannableString = SpannableString.valueOf(text)
                        text = spannableString
                        for (spanEntry in spansBundleList) {
                            val start = spanEntry.getInt(SpanBundleHelper.FIELD_START)
                            val end = spanEntry.getInt(SpanBundleHelper.FIELD_END)
                            val flags = spanEntry.getInt(SpanBundleHelper.FIELD_FLAGS)
                            // A missing type reads as -1 and, like any other unknown code, adds no
                            // span; start, end and flags are applied as stored.
                            when (spanEntry.getInt(SpanBundleHelper.FIELD_TYPE, -1)) {
                                1 -> {
                                    val spanBundle = spanEntry.getBundle(SpanBundleHelper.FIELD_PARAMS)
                                    spanBundle!!.javaClass
                                    // A missing params bundle fails at !! and missing ruby text
                                    // fails at requireNonNull, so one malformed entry aborts the
                                    // whole cue instead of being skipped.
                                    spannableString.setSpan(
                                        RubySpan(
                                            Objects.requireNonNull<String?>(
                                                spanBundle.getString(
                                                    RubySpan.FIELD_TEXT
                                                )
                                            )!!, spanBundle.getInt(RubySpan.FIELD_POSITION)
                                        ), start, end, flags
                                    )
                                }

                                2 -> {
                                    val spanBundle = spanEntry.getBundle(SpanBundleHelper.FIELD_PARAMS)
                                    spanBundle!!.javaClass
                                    spannableString.setSpan(
                                        TextEmphasisSpan(
                                            spanBundle.getInt(TextEmphasisSpan.FIELD_MARK_SHAPE),
                                            spanBundle.getInt(TextEmphasisSpan.FIELD_MARK_FILL),
                                            spanBundle.getInt(TextEmphasisSpan.FIELD_POSITION)
                                        ), start, end, flags
                                    )
                                }

                                3 -> {
                                    spannableString.setSpan(
                                        CombineSpan(), start, end, flags
                                    )
                                }

                                4 -> {
                                    val spanBundle = spanEntry.getBundle(SpanBundleHelper.FIELD_PARAMS)
                                    spanBundle!!.javaClass
                                    spannableString.setSpan(
                                        AnnotationSpan(
                                            Objects.requireNonNull<String?>(
                                                spanBundle.getString(
                                                    AnnotationSpan.FIELD_VALUE
                                                )
                                            )!!
                                        ), start, end, flags
                                    )
                                }
                            }
                        }
                    }
                } else {
                    text = null
                }
                // Each alignment is null when its key is absent.
                val textAlignment =
                    bundle.getSerializable(CueData.FIELD_TEXT_ALIGNMENT) as Layout.Alignment?
                val multiRowAlignment =
                    bundle.getSerializable(CueData.FIELD_MULTI_ROW_ALIGNMENT) as Layout.Alignment?
                var bitmap =
                    bundle.getParcelable<Bitmap?>(CueData.FIELD_BITMAP_PARCELABLE)
                // A bitmap cue carries no text
                if (bitmap == null) {
                    // Without a Parcelable bitmap, the PNG bytes written by branch 26 are decoded;
                    // a cue with neither keeps its text.
                    val bitmapData = bundle.getByteArray(CueData.FIELD_BITMAP_BYTES)
                    if (bitmapData != null) {
                        bitmap = BitmapFactory.decodeByteArray(bitmapData, 0, bitmapData.size)
                        text = null
                    }
                } else {
                    text = null
                }
                // Line and line type are read as a pair: if either key is missing, both fall back
                // to sentinels (-Float.MAX_VALUE and Int.MIN_VALUE), so a stored line of 0.5 with
                // no line type is dropped.
                val line: Float =
                    if (!bundle.containsKey(CueData.FIELD_LINE) || !bundle.containsKey(CueData.FIELD_LINE_TYPE)) -Float.MAX_VALUE else bundle.getFloat(
                        CueData.FIELD_LINE
                    )
                val lineType: Int =
                    if (!bundle.containsKey(CueData.FIELD_LINE) || !bundle.containsKey(CueData.FIELD_LINE_TYPE)) Int.MIN_VALUE else bundle.getInt(
                        CueData.FIELD_LINE_TYPE
                    )
                // Unpaired fields fall back to the same sentinels independently of each other.
                val lineAnchor =
                    if (bundle.containsKey(CueData.FIELD_LINE_ANCHOR)) bundle.getInt(CueData.FIELD_LINE_ANCHOR) else Int.MIN_VALUE
                val position =
                    if (bundle.containsKey(CueData.FIELD_POSITION)) bundle.getFloat(CueData.FIELD_POSITION) else -Float.MAX_VALUE
                val positionAnchor =
                    if (bundle.containsKey(CueData.FIELD_POSITION_ANCHOR)) bundle.getInt(CueData.FIELD_POSITION_ANCHOR) else Int.MIN_VALUE
                // Text size and its type are paired in the same way as line and line type.
                val textSize: Float =
                    if (!bundle.containsKey(CueData.FIELD_TEXT_SIZE) || !bundle.containsKey(CueData.FIELD_TEXT_SIZE_TYPE)) -Float.MAX_VALUE else bundle.getFloat(
                        CueData.FIELD_TEXT_SIZE
                    )
                val textSizeType: Int =
                    if (!bundle.containsKey(CueData.FIELD_TEXT_SIZE) || !bundle.containsKey(CueData.FIELD_TEXT_SIZE_TYPE)) Int.MIN_VALUE else bundle.getInt(
                        CueData.FIELD_TEXT_SIZE_TYPE
                    )
                val size =
                    if (bundle.containsKey(CueData.FIELD_SIZE)) bundle.getFloat(CueData.FIELD_SIZE) else -Float.MAX_VALUE
                val bitmapHeight =
                    if (bundle.containsKey(CueData.FIELD_BITMAP_HEIGHT)) bundle.getFloat(CueData.FIELD_BITMAP_HEIGHT) else -Float.MAX_VALUE
                // The window color falls back to black, and the set flag is forced false when no
                // color key exists, so FIELD_WINDOW_COLOR_SET true without a color yields false.
                var windowColorPresent = true
                val windowColor: Int
                if (bundle.containsKey(CueData.FIELD_WINDOW_COLOR)) {
                    windowColor = bundle.getInt(CueData.FIELD_WINDOW_COLOR)
                } else {
                    windowColorPresent = false
                    windowColor = Color.BLACK
                }
                val windowColorSet: Boolean =
                    bundle.getBoolean(CueData.FIELD_WINDOW_COLOR_SET, false) && windowColorPresent
                val verticalType =
                    if (bundle.containsKey(CueData.FIELD_VERTICAL_TYPE)) bundle.getInt(CueData.FIELD_VERTICAL_TYPE) else Int.MIN_VALUE
                // Shear and z-index default to 0 rather than a sentinel.
                val shearDegrees =
                    if (bundle.containsKey(CueData.FIELD_SHEAR_DEGREES)) bundle.getFloat(CueData.FIELD_SHEAR_DEGREES) else 0f
                val zIndex =
                    if (bundle.containsKey(CueData.FIELD_Z_INDEX)) bundle.getInt(CueData.FIELD_Z_INDEX) else 0
                // Arguments are positional and several neighbours share a type, such as lineType
                // and lineAnchor (both Int), so swapping them would still compile.
                return CueData(
                    text, textAlignment, multiRowAlignment,
                    bitmap, line, lineType, lineAnchor, position, positionAnchor, textSizeType,
                    textSize, size, bitmapHeight, windowColorSet, windowColor, verticalType,
                    shearDegrees, zIndex
                )
            }

            else -> {
                // An unset time is reported as zero
                val timeUs = (t as TimeRecord).timeUs
                // The unset marker is C.TIME_UNSET (Long.MIN_VALUE + 1): it becomes 0, while 5000
                // passes through as 5000.
                return if (timeUs == C.TIME_UNSET) 0L else timeUs
            }
        }
    }

    // Accepts frame ids starting with COM or MLL: COMM and MLLT always, any fourth letter when mode is 2
    override fun matchesFrame(mode: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean {
        // && binds tighter than ||, so the COM and MLL groups are tested independently; with mode
        // 2, COMX matches, and with mode 1 only COMM or MLLT match.
        return id0 == 'C'.code && id1 == 'O'.code && id2 == 'M'.code && (id3 == 'M'.code || mode == 2) || (id0 == 'M'.code && id1 == 'L'.code && id2 == 'L'.code && (id3 == 'T'.code || mode == 2))
    }

    override fun get(): Any? {
        when (kind) {
            // Kind 20 always throws; every other kind loads the class by name and wraps any
            // failure, such as a missing class, in IllegalStateException, so callers see one
            // exception type.
            20 -> throw IllegalStateException()
            else -> try {
                return Class.forName(
                    "androidx.media3.effect.DefaultVideoFrameProcessor\$Factory\$Builder"
                )
            } catch (e: Exception) {
                throw IllegalStateException(e)
            }
        }
    }

    override fun buildComponents(container: ComponentContainer): Any? {
        // All three branches receive the same container; 14 and 15 choose between two
        // FirebaseSessionsRegistrar entry points, and every other kind goes to TransportRegistrar.
        return when(kind){
            14 -> FirebaseSessionsRegistrar.b(container)
            15 -> FirebaseSessionsRegistrar.a(container)
            else -> TransportRegistrar.c(container)
        }
    }

    override fun onConfigFetched(configFetchTask: ConfigFetchTask) {
        StartActivity.started
        // A successful fetch logs its result cast to Boolean?, so a null result prints as null; a
        // failed fetch logs only a fixed message and does not include the task's exception.
        if (configFetchTask.isSuccessful()) {
            ReflectionCompat.logMessages(false, *arrayOf<Any?>("Config params updated: ${configFetchTask.getResult() as Boolean?}"))
            return
        }
        ReflectionCompat.logMessages(false, *arrayOf<Any?>("Fetch failed"))
    }
}
