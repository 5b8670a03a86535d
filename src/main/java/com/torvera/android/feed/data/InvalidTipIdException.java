/*
 * Unchecked exception for a bad cooking tip id; its message shows the id, or null when the id is
 * null.
 */
package com.torvera.android.feed.data;

public final class InvalidTipIdException extends IllegalArgumentException {
    public InvalidTipIdException(Long cookingTipId) {
        super("Invalid cookingTipId: " + cookingTipId);
    }
}
