package strings;

/** String concatenations shared by their callers. */
public final class StringFormatter {
    /** prefix followed by value. */
    public static String withPrefix(Object value, String prefix) {
        return prefix + value;
    }

    public static String concat(Object first, Object second) {
        return String.valueOf(first) + second;
    }

    public static String concat3(Object first, Object second, Object third) {
        return String.valueOf(first) + second + third;
    }

    /** Appends value and tail to builder and returns the whole text. */
    public static String appendTail(StringBuilder builder, long value, String tail) {
        builder.append(value);
        builder.append(tail);
        return builder.toString();
    }
}
