/*
 * The user's entry state for a challenge, parcelled by constant name.
 */
package com.torvera.android.entity.challenges

enum class UserEntryStatus {
    UNENTERED,
    COMPLETED
}
