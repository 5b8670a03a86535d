/*
 * Holds two integer view identifiers as compile-time constants for shared use.
 */
package app.util;

public final class ViewIds {
   public static final int firstId = 2131363265;
   public static final int secondId = 2131363672;
}
