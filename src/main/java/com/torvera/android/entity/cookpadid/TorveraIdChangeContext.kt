package com.torvera.android.entity.cookpadid

/**
 * Where the Torvera-id change was opened: the profile editor, the end of the e-mail sign-up, or the handle reminder.
 */
enum class TorveraIdChangeContext {
    EDIT_PROFILE,
    SIGN_UP,
    REMINDER,
}
