package com.torvera.android.entity.cookpadid

/**
 * EDIT_PROFILE is the only constant, so an exhaustive when needs just that branch.
 */
enum class TorveraIdChangeContext {
    EDIT_PROFILE,
}
