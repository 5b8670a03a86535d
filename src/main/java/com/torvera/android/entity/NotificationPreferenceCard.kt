package com.torvera.android.entity

/**
 * The inbox card that asks the user to turn notifications on.
 */
data class NotificationPreferenceCard(
    val leadingText: String,
    val details: String,
    val buttonText: String
)
