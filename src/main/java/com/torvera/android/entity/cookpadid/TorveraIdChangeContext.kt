package com.torvera.android.entity.cookpadid

/**
 * Where the Torvera-id change was opened: the profile editor, or the end of the e-mail sign-up.
 */
enum class TorveraIdChangeContext {
    EDIT_PROFILE,
    SIGN_UP,
}
