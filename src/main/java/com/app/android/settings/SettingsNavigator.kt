package com.app.android.settings

import android.app.Activity
import android.content.Context
import androidx.core.os.bundleOf
import com.torvera.android.entity.ids.UserId
import com.torvera.android.settings.licenses.LicensesActivity
import com.torvera.android.user.user_edit.UserEditActivity
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import navigation.Destinations

/** Where the older settings list leads: the profile editor, the licences and a user's profile. */
object SettingsNavigator {
    /** The account's own settings: the profile editor. */
    fun openAppSettings(context: Context) = UserEditActivity.Companion(null).start(context)

    fun openLicenses(context: Context) = LicensesActivity.companion.start(context as Activity)

    /** The profile of the user with [id], by the home graph's profile destination. */
    fun openUserProfile(context: Context, id: String) {
        val userId = id.toLongOrNull() ?: return
        NavWrapperActivity.start(context, Destinations.userProfile, bundleOf("userId" to UserId(userId)))
    }
}
