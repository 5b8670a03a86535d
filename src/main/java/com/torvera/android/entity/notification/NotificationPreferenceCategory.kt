/*
 * One preference toggle with optional texts, delivered by either push or email.
 */
package com.torvera.android.entity.notification

data class NotificationPreferenceCategory(
    val id: String,
    val title: String?,
    val description: String?,
    val enabled: Boolean,
    val type: Type
) {
    enum class Type {
        PUSH,
        EMAIL
    }
}
