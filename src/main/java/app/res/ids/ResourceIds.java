/*
 * Holds three fixed integer resource ids, for action, message and title text.
 */
package app.res.ids;

public final class ResourceIds {
    public static final int ACTION_TEXT_ID = 2132018604;
    public static final int MESSAGE_TEXT_ID = 2132017568;
    public static final int TITLE_TEXT_ID = 2132017205;
}
