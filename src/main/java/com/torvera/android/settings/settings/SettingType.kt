package com.torvera.android.settings.settings

import com.torvera.android.settings.R

/** The rows of the older settings list, in the order it shows them, with their titles (none for the logout button). */
enum class SettingType(val titleRes: Int) {
    EDIT_PROFILE(R.string.settings_edit_profile),
    NOTIFICATION_PREFERENCES(R.string.settings_notifications),
    PRIVATE_ACCOUNT(R.string.settings_private_account),
    FIND_FRIENDS(R.string.settings_find_friends),
    PRIVACY_POLICY(R.string.settings_privacy_policy),
    TERMS(R.string.settings_terms),
    TORVERA_COMMUNITY_GUIDELINES(R.string.settings_community_guidelines),
    SEND_FEEDBACK(R.string.settings_send_feedback),
    ABOUT(R.string.settings_about),
    LOGOUT(0),
}

object SettingTypes {
    @JvmStatic
    fun all(): List<SettingType> = SettingType.entries
}
