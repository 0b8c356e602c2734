/*
 * Collects unrelated static helpers for numbers, text, arrays and views. They share no state
 * except the two static fields that cache the instant-app answer for one application context,
 * which isInstantApp2 reads and rewrites while holding the class lock.
 */
package app.util;

import android.content.Context;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.google.common.base.Preconditions;

import java.io.Serializable;

import geometry.PackedValues;

import com.google.android.gms.common.util.PlatformVersion;

import support.FloatFormat;

import tooltip.TooltipApi26;
import tooltip.TooltipHandler;

public abstract class CompatUtils {

    /**
     * The application context whose answer is held in instantApp; both fields are read and
     * replaced only inside isInstantApp2.
     */
    public static Context appContext;
    public static Boolean instantApp;

    // Places the value in the upper 32 bits; the lower half stays zero.
    public static final long packInt(int v) {
        int unusedDefault = PackedValues.DEFAULT;
        // 0 & -1L is zero, so packInt(2) returns 8589934592, which is 2 shifted into the upper
        // half.
        return (long) v << 32 | 0 & -1L;
    }

    /**
     * Removes any span of the same class that covers exactly start to end with flags 33
     * (Spanned.SPAN_EXCLUSIVE_EXCLUSIVE), then attaches the new span with those flags, so repeated
     * calls don't stack duplicates.
     */
    public static void replaceSpan(SpannableStringBuilder spannableStringBuilder, Object span, int start, int end) {
        for (Object existing : spannableStringBuilder.getSpans(start, end, span.getClass())) {
            if (spannableStringBuilder.getSpanStart(existing) == start && spannableStringBuilder.getSpanEnd(existing) == end && spannableStringBuilder.getSpanFlags(existing) == 33) {
                spannableStringBuilder.removeSpan(existing);
            }
        }
        spannableStringBuilder.setSpan(span, start, end, 33);
    }

    /**
     * Searches an ascending array and returns the index of a match, or -(insertion point + 1) when
     * the value is absent. For example, searching 5 in {1, 3, 7} ends with low = 2 and returns -3.
     */
    public static final int binarySearch(long[] array, long value) {
        int high = array.length - 1;
        int low = 0;

        while (low <= high) {
            // The unsigned shift keeps the midpoint correct even when low + high overflows int.
            int mid = low + high >>> 1;
            long midValue = array[mid];
            if (value > midValue) {
                low = mid + 1;
            } else {
                if (value >= midValue) {
                    return mid;
                }

                high = mid - 1;
            }
        }

        return -(low + 1);
    }

    public static void checkNotNull(Object reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
    }

    /**
     * Widens an int[] into a new long[], returns a long[] unchanged, and returns null for any
     * other Serializable.
     */
    public static long[] toLongArray(Serializable src) {
        if (src instanceof int[]) {
            int[] ints = (int[]) src;
            long[] longs = new long[ints.length];

            for (int index = 0; index < ints.length; ++index) {
                longs[index] = ints[index];
            }

            return longs;
        } else {
            return src instanceof long[] ? (long[]) src : null;
        }
    }

    public static final boolean isEqual(long first, long other) {
        return first == other;
    }

    // Approximate cube root: initial guess from the float's bit pattern, refined by two Newton steps.
    public static final float fastCbrt(float v) {
        float estimate = Float.intBitsToFloat((int) ((Float.floatToRawIntBits(v) & 8589934591L) / 3L) + 709952852);
        // Each refinement computes x - (x - v/x²)/3, which is one Newton step toward x³ = v.
        float refined = estimate - (estimate - v / (estimate * estimate)) * 0.33333334F;
        estimate = refined - (refined - v / (refined * refined)) * 0.33333334F;
        return estimate;
    }

    // Returns the significand bits, with the implicit leading bit added for normal values.
    public static long toMantissaBits(double d) {
        Preconditions.checkArgument(isNormal(d), "not a normal value");
        int exponent = Math.getExponent(d);

        long mantissa = Double.doubleToRawLongBits(d) & 4503599627370495L;
        // Math.getExponent returns -1023 for zero and subnormals, which get a one-bit left shift
        // instead of the implicit leading bit.
        return exponent == -1023 ? mantissa << 1 : mantissa | 4503599627370496L;
    }

    public static boolean isNormal(double d) {
        // Math.getExponent gives 1024 only for NaN and infinities, so only those fail this test.
        return Math.getExponent(d) <= 1023;
    }

    /**
     * Reuses the cached answer while the application context is the same object; otherwise it
     * clears and recomputes the answer before storing the new context.
     */
    public static synchronized boolean isInstantApp2(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (appContext != null && instantApp != null && appContext == applicationContext) {
            return instantApp;
        } else {
            instantApp = null;
            // Before Android O, the answer is whether the instant-apps runtime class can be
            // loaded; from O on, PackageManager answers directly.
            if (!PlatformVersion.isAtLeastO()) {
                try {
                    context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                    instantApp = Boolean.TRUE;
                } catch (ClassNotFoundException e) {
                    instantApp = Boolean.FALSE;
                }
            } else {
                instantApp = applicationContext.getPackageManager().isInstantApp();
            }

            appContext = applicationContext;
            return instantApp;
        }
    }

    /**
     * Alternates characters starting with first, which must be as long as second or one character
     * longer. For example, "ace" and "bd" give "abcde", while "ab" and "abc" throw.
     */
    public static String interleave(String first, String second) {
        int difference = first.length() - second.length();
        if (difference >= 0 && difference <= 1) {
            StringBuilder builder = new StringBuilder(first.length() + second.length());

            for (int index = 0; index < first.length(); ++index) {
                builder.append(first.charAt(index));
                if (second.length() > index) {
                    builder.append(second.charAt(index));
                }
            }

            return builder.toString();
        } else {
            throw new IllegalArgumentException("Invalid input received");
        }
    }

    /**
     * On API 26 and later, this uses the platform tooltip. Earlier versions first drop a pending
     * handler anchored to this view, then either build a TooltipHandler for non-empty text, or
     * hide this view's active tooltip and remove its long-click and hover behaviour.
     */
    public static void setTooltipText(View view, CharSequence text) {
        if (Build.VERSION.SDK_INT >= 26) {
            TooltipApi26.setTooltipText(view, text);
        } else {
            TooltipHandler handler = TooltipHandler.pendingHandler;
            if (handler != null && handler.anchor == view) {
                TooltipHandler.setPendingHandler(null);
            }

            if (!TextUtils.isEmpty(text)) {
                new TooltipHandler(view, text);
            } else {
                handler = TooltipHandler.activeHandler;
                if (handler != null && handler.anchor == view) {
                    handler.hide();
                }

                view.setOnLongClickListener(null);
                view.setLongClickable(false);
                view.setOnHoverListener(null);
            }
        }
    }

    /**
     * Returns false for a null prefix or one longer than data; an empty prefix matches any data.
     */
    public static boolean startsWith(byte[] data, byte[] prefix) {
        if (prefix != null && data.length >= prefix.length) {

            for (int i = 0; i < prefix.length; i++) {
                if (data[i] != prefix[i]) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * The upper 32 bits hold x and the lower 32 bits hold y as raw float bits. Equal halves print
     * the circular form with one value; otherwise, including any NaN half, it prints the
     * elliptical form with both values.
     */
    public static String describeCornerRadius(long packed) {
        int x = (int) (packed >> 32);
        float xf = Float.intBitsToFloat(x);
        int y = (int) (packed & 0xffffffffL);
        if (xf == Float.intBitsToFloat(y)) {
            return "CornerRadius.circular(" + FloatFormat.format(Float.intBitsToFloat(x)) + ')';
        } else {
            return "CornerRadius.elliptical(" + FloatFormat.format(Float.intBitsToFloat(x)) + ", " + FloatFormat.format(Float.intBitsToFloat(y)) + ')';
        }
    }
}
