/*
 * Starts a StringBuilder from a given string so that a caller can chain appends onto it.
 */
package app.support.text.util;

/** Stand-ins for compiler-made string helpers. */
public class InputUtils {

    /** new StringBuilder(s), the start of an inlined concatenation. */
    public static StringBuilder asBuilder(String s) {
        return new StringBuilder(s);
    }
}
