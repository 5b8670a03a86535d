package com.torvera.android.entity

import com.torvera.android.entity.notification.NotificationPreferenceCategory

/**
 * The user's notification settings: push and email categories in one list, each with its type.
 */
data class NotificationPreference(val categories: List<NotificationPreferenceCategory>)
