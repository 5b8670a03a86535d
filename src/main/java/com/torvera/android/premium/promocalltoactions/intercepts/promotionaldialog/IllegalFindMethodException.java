/*
 * Thrown as an IllegalArgumentException when a FindMethod value is not accepted; the message
 * includes that value's string form.
 */
package com.torvera.android.premium.promocalltoactions.intercepts.promotionaldialog;

import com.torvera.android.entity.FindMethod;

final class IllegalFindMethodException extends IllegalArgumentException {
    public IllegalFindMethodException(FindMethod findMethod) {
        super("The provided find method (" + findMethod + ") is invalid in this context");
    }
}
