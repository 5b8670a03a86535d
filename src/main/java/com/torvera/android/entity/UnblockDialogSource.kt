/*
 * Lists the two screens from which the unblock dialog can be opened.
 */
package com.torvera.android.entity

enum class UnblockDialogSource {
    BLOCKED_LIST_PAGE,
    PROFILE_PAGE
}
