/*
 * Mutable email opt-in flags, both off unless set.
 */
package com.torvera.android.entity

data class EmailNotificationPreference(
    var newsletters: Boolean = false,
    var guides: Boolean = false
)
