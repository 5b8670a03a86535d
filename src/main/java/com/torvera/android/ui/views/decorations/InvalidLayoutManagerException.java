/*
 * Signals a bad state with a message; it is visible only within this package.
 */
package com.torvera.android.ui.views.decorations;

final class InvalidLayoutManagerException
extends IllegalStateException {
    public InvalidLayoutManagerException(String message) {
        super(message);
    }
}
