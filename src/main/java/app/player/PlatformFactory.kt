/*
 * Bundles many small platform services behind one class, whose integer kind decides what supply
 * returns and how toString prints. Kinds 19 to 28 each read one typed value from the measurement
 * library's holders, and every other kind reads a Long in the default branch; the companion
 * exposes one shared instance per flag kind. The remaining methods ignore kind and wrap Android
 * APIs for bitmaps, typefaces, static layouts, executors, arrangement, requests and version
 * checks. Static layout creation caches a reflectively found constructor in companion fields
 * shared by every instance. The first call therefore decides, for the whole process, whether
 * reflection is tried, and any later invocation failure switches all following calls to the public
 * constructor.
 */
package app.player

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Looper
import android.text.Layout
import android.text.StaticLayout
import android.text.TextDirectionHeuristic
import android.text.TextPaint
import android.text.TextUtils
import android.util.Log
import app.config.cache.FlagRegistry
import app.config.cache.FlagSupplier
import arrangement.ArrangementPlacer
import arrangement.HorizontalArrangement
import bitmap.BitmapPool
import com.google.android.gms.internal.measurement.a8_2
import com.google.android.gms.internal.measurement.b7_2
import com.google.android.gms.internal.measurement.b8_2
import com.google.android.gms.internal.measurement.d7_2
import com.google.android.gms.internal.measurement.g9_2
import com.google.android.gms.internal.measurement.h7_2
import com.google.android.gms.internal.measurement.h9
import com.google.android.gms.internal.measurement.i7_2
import com.google.android.gms.internal.measurement.i9_2
import com.google.android.gms.internal.measurement.j7_2
import com.google.android.gms.internal.measurement.z7_2
import direction.LayoutDirection
import events.EventSink
import executor.WrappedExecutor
import font.FontWeight
import font.TypefaceFactory
import inject.InstanceProvider
import lists.ListHandler
import modules.VersionPolicy
import modules.VersionSource
import operation.Operation
import request.RequestArguments
import request.RequestFactory
import request.RequestOperation
import request.RequestType
import selection.VersionSelection
import textlayout.StaticLayoutFactory
import textlayout.StaticLayoutParams
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.Executors

/**
 * Shared implementation of several small interfaces; [supply] and [toString]
 * behave according to [kind].
 */
open class PlatformFactory(@JvmField val kind: Int) : EventSink, VersionPolicy, RequestFactory,
    ListHandler, HorizontalArrangement, StaticLayoutFactory, InstanceProvider,
    TypefaceFactory, BitmapPool, FlagSupplier {

    /**
     * An instance built from a Context gets kind 0, so supply uses its default branch and toString
     * uses the superclass form; the context is not kept.
     */
    constructor(context: Context) : this(0)

    /**
     * The result type depends on kind: Boolean for 19 to 21, String for 22 and 25, Int for 23, 24
     * and 28, and Long for 26, 27 and every other kind, including 29 and 0. Each read is cast, so
     * a stored value of another type throws ClassCastException.
     */
    override fun supply(): Any =
        // Reading FlagRegistry.flags makes sure the flag registry is loaded first.
        when (kind) {
            19 -> {
                // This cast only checks the type and its value is discarded; only the read on the
                // next line is returned.
                h7_2.i.c.c as i7_2
                j7_2.b.b() as Boolean
            }
            20 -> {
                z7_2.i.c.c as a8_2
                b8_2.a.b() as Boolean
            }
            21 -> {
                FlagRegistry.flags
                g9_2.i.c.c as h9
                i9_2.a.b() as Boolean
            }
            22 -> {
                FlagRegistry.flags
                // For kinds 22 and above, this holder is read before the value; its result is
                // discarded.
                b7_2.i.get()
                d7_2.e.b() as String
            }
            // The stored Long is narrowed with toInt, which keeps only the low 32 bits, so values
            // outside the Int range wrap around; the same applies to kinds 24 and 28.
            23 -> {
                FlagRegistry.flags
                b7_2.i.get()
                (d7_2.o0.b() as Long).toInt()
            }
            24 -> {
                FlagRegistry.flags
                b7_2.i.get()
                (d7_2.r.b() as Long).toInt()
            }
            25 -> {
                FlagRegistry.flags
                b7_2.i.get()
                d7_2.M.b() as String
            }
            26 -> {
                FlagRegistry.flags
                b7_2.i.get()
                d7_2.A.b() as Long
            }
            27 -> {
                FlagRegistry.flags
                b7_2.i.get()
                d7_2.L.b() as Long
            }
            28 -> {
                FlagRegistry.flags
                b7_2.i.get()
                (d7_2.O.b() as Long).toInt()
            }
            else -> {
                // Reached for kind 29 (longFlagC) and for any unlisted kind, such as 0 from the
                // Context constructor.
                FlagRegistry.flags
                b7_2.i.get()
                d7_2.Q.b() as Long
            }
        }

    override fun createBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap =
        Bitmap.createBitmap(width, height, config)

    override fun createTypeface(fontWeight: FontWeight, fontStyle: Int): Typeface {
        // Normal weight with plain style returns the shared default typeface without looking one
        // up.
        if (fontStyle == 0 && fontWeight == FontWeight.Normal) {
            return Typeface.DEFAULT
        }
        // Weights from SemiBold up count as bold, and only fontStyle 1 counts as italic. For
        // example, SemiBold with style 1 gives BOLD_ITALIC, and a weight below SemiBold with style
        // 1 gives ITALIC.
        val bold = fontWeight >= FontWeight.SemiBold
        val italic = fontStyle == 1
        val typefaceStyle =
            when {
                italic && bold -> Typeface.BOLD_ITALIC
                bold -> Typeface.BOLD
                italic -> Typeface.ITALIC
                else -> Typeface.NORMAL
            }
        return Typeface.defaultFromStyle(typefaceStyle)
    }

    override fun createStaticLayout(params: StaticLayoutParams): StaticLayout {
        // Stays null unless the reflective call succeeds; a null value here selects the
        // public-constructor fallback at the end.
        var layout: StaticLayout? = null
        val constructor: Constructor<*>?
        if (constructorLoaded) {
            constructor = staticLayoutConstructor
        } else {
            // Set before the lookup, so a failed lookup is never retried; the constructor found
            // here, or null, is reused by every later call through the companion fields.
            constructorLoaded = true
            try {
                // Looks up the StaticLayout constructor that also takes a TextDirectionHeuristic
                // and a maximum line count, which the public constructor used below lacks.
                staticLayoutConstructor =
                    StaticLayout::class.java.getConstructor(
                        CharSequence::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        TextPaint::class.java,
                        Int::class.javaPrimitiveType,
                        Layout.Alignment::class.java,
                        TextDirectionHeuristic::class.java,
                        Float::class.javaPrimitiveType,
                        Float::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        TextUtils.TruncateAt::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                    )
            } catch (exception: NoSuchMethodException) {
                staticLayoutConstructor = null
                Log.e("StaticLayoutFactory", "unable to collect necessary constructor.")
            }
            constructor = staticLayoutConstructor
        }
        if (constructor != null) {
            try {
                // Arguments follow the looked-up signature in order: the text from index 0 to
                // params.end, a spacing multiplier of 1 and extra spacing of 0, then padding,
                // ellipsizing and maxLines.
                layout =
                    constructor.newInstance(
                        params.text,
                        0,
                        params.end,
                        params.paint,
                        params.width,
                        params.alignment,
                        params.textDirection,
                        1f,
                        0f,
                        params.includePadding,
                        params.ellipsize,
                        params.ellipsizedWidth,
                        params.maxLines
                    ) as StaticLayout
            } catch (exception: IllegalAccessException) {
                // Clearing the cached constructor while constructorLoaded stays true means every
                // later call skips reflection and goes straight to the fallback; the two catches
                // below do the same.
                staticLayoutConstructor = null
                Log.e("StaticLayoutFactory", "unable to call constructor")
            } catch (exception: InstantiationException) {
                staticLayoutConstructor = null
                Log.e("StaticLayoutFactory", "unable to call constructor")
            } catch (exception: InvocationTargetException) {
                staticLayoutConstructor = null
                Log.e("StaticLayoutFactory", "unable to call constructor")
            }
        }
        if (layout != null) {
            return layout
        }
        // Fallback when no reflective constructor is available or its call failed: same text
        // range, spacing and ellipsizing, but params.textDirection and params.maxLines are not
        // applied.
        return StaticLayout(
            params.text,
            0,
            params.end,
            params.paint,
            params.width,
            params.alignment,
            1f,
            0f,
            params.includePadding,
            params.ellipsize,
            params.ellipsizedWidth
        )
    }

    /**
     * Recycles at once, so the bitmap must not be drawn or read afterwards.
     */
    override fun recycleBitmap(bitmap: Bitmap) {
        bitmap.recycle()
    }

    override val fallbackFloat: Float
        get() = 0f

    override fun createBitmapCompat(width: Int, height: Int, config: Bitmap.Config): Bitmap =
        Bitmap.createBitmap(width, height, config)

    /**
     * Each call builds a new single-thread executor and wraps it with the argument 2, so separate
     * calls never share a thread.
     */
    override fun get(): Any =
        WrappedExecutor(
            2,
            Executors.newSingleThreadExecutor(),
        )

    /**
     * Always reports false, whatever layout is passed.
     */
    override fun supportsLineBreaking(layout: StaticLayout): Boolean =
        false

    /**
     * Does nothing, as do onEvent, onFailed and onCancel below.
     */
    override fun release() {
    }

    override fun onEvent(eventType: Int, data: Any?) {
    }

    override fun applyLayoutDirection(totalSize: Int, sizes: IntArray, layoutDirection: LayoutDirection, outPositions: IntArray) {
        // Only Ltr places sizes from the start; every other direction places them from the end of
        // totalSize, and the two placer calls pass opposite flag values.
        when (layoutDirection) {
            LayoutDirection.Ltr -> ArrangementPlacer.placeFromStart(sizes, outPositions, false)
            else -> ArrangementPlacer.placeFromEnd(totalSize, sizes, outPositions, true)
        }
    }

    /**
     * The cast throws ClassCastException when the argument is not a list.
     */
    override fun clearList(list: Any) {
        (list as MutableList<*>).clear()
    }

    override fun createRequest(type: RequestType, arguments: RequestArguments): Operation =
        RequestOperation(type, arguments)

    override fun onFailed(reason: Int) {
    }

    override fun onCancel() {
    }

    /**
     * Builds a request of type DEFAULT with null arguments.
     */
    override fun createDefaultRequest(): Operation =
        RequestOperation(
            RequestType.DEFAULT,
            null,
        )

    override fun checkVersion(context: Context, target: String, backend: VersionSource): VersionSelection =
        VersionSelection().apply {
            localVersion = backend.getLocalVersion(context, target)
            remoteVersion = backend.getRemoteVersion(context, target, true)
            // The both-zero check must come first, because 0 >= 0 would otherwise give -1. For
            // example, local 0 and remote 0 give 0, local 5 and remote 5 give -1, and local 3 and
            // remote 5 give 1.
            selection =
                when {
                    localVersion == 0 && remoteVersion == 0 -> 0
                    localVersion >= remoteVersion -> -1
                    else -> 1
                }
        }

    override fun toString(): String =
        when (kind) {
            // Only kind 9 has a custom string; the flag instances and every other kind use the
            // superclass form.
            9 -> "Arrangement#Start"
            else -> super.toString()
        }

    companion object {
        @JvmField
        var instance: PlatformFactory? = null

        /**
         * Becomes true on the first createStaticLayout call, whether or not the lookup succeeds,
         * and is never reset.
         */
        @JvmField
        var constructorLoaded: Boolean = false

        /**
         * Shared by all instances; it is null before the first lookup and stays null after the
         * lookup or any invocation fails.
         */
        @JvmField
        var staticLayoutConstructor: Constructor<*>? = null

        /**
         * Each instance below fixes the kind that selects its branch in supply: 19 through 29 in
         * order.
         */
        @JvmField
        val booleanFlagA = PlatformFactory(19)

        @JvmField
        val booleanFlagB = PlatformFactory(20)

        @JvmField
        val nullableBooleanFlag = PlatformFactory(21)

        @JvmField
        val stringFlagA = PlatformFactory(22)

        @JvmField
        val intFlagA = PlatformFactory(23)

        @JvmField
        val intFlagB = PlatformFactory(24)

        @JvmField
        val stringFlagB = PlatformFactory(25)

        @JvmField
        val longFlagA = PlatformFactory(26)

        @JvmField
        val longFlagB = PlatformFactory(27)

        @JvmField
        val intFlagC = PlatformFactory(28)

        @JvmField
        val longFlagC = PlatformFactory(29)

        /**
         * True only when the calling thread's looper is the main looper; a thread without a looper
         * yields null here and therefore false.
         */
        @JvmStatic
        fun isMainThread(): Boolean =
            Looper.myLooper() === Looper.getMainLooper()
    }
}
