/*
 * Lists the reasons a user can pick when dismissing a reminder, each tied to a fixed lowercase
 * string code.
 */
package com.torvera.android.entity.cooksnapreminder;

public enum ReminderDismissOptionType {
    DID_NOT_COOK("didnt_cook"),
    REMIND_LATER("remind_later"),
    FORGOT_PHOTO("forgot_photo"),
    WAS_NOT_HAPPY_WITH_RESULT("was_not_happy_with_result"),
    OTHER("other");

    private final String value;

    ReminderDismissOptionType(String value) {
        this.value = value;
    }
}
