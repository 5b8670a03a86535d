package com.torvera.android.entity.cookpadid

/**
 * Where the Torvera-id change was opened: the profile editor, the end of the e-mail sign-up, the handle reminder, or the
 * handle intro's second step.
 */
enum class TorveraIdChangeContext {
    EDIT_PROFILE,
    SIGN_UP,
    REMINDER,
    INTRO,
}
