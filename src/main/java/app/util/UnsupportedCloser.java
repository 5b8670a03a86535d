/*
 * Throws IllegalArgumentException, with no message, for any argument.
 */
package app.util;

public final class UnsupportedCloser {
    public static void fail(Object unknown) {
        throw new IllegalArgumentException();
    }
}
