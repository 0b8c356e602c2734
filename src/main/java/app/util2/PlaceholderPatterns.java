/*
 * Holds a NONE constant of zero; its static block compiles a lazy placeholder pattern.
 */
package app.util2;

import java.util.regex.Pattern;

public abstract class PlaceholderPatterns {

    public final static int NONE = 0;

    static {
        // Pattern for placeholders like ${example}
        Pattern placeholderPattern = Pattern.compile("\\$\\{(.*?)\\}");
    }

}
