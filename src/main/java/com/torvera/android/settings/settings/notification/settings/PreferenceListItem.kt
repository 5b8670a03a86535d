package com.torvera.android.settings.settings.notification.settings

import com.torvera.android.entity.notification.NotificationPreferenceCategory

/** A row of the notification preferences list: the header of a type (push, e-mail) or one of its categories. */
sealed class PreferenceListItem {
    data class Header(val text: String) : PreferenceListItem()

    data class Category(val category: NotificationPreferenceCategory) : PreferenceListItem()
}
