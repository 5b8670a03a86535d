/*
 * Maps the settings screens' texts to string resource ids, grouped by screen, so the screens read
 * SettingsStrings.x rather than R.string. Every field is a plain Int id, set when the object is
 * first accessed. Several names point at one string, for example settings_account,
 * settings_cancel, licenses, about_title and settings_terms_and_policy each appear twice. Editing
 * that string's text therefore changes every place that reads either name.
 */
package resources

/** The string resources the settings screens name through this holder. */
object SettingsStrings {
    // the settings list's rows (app/settings3/SettingsViewContent.kt), by the item each shows
    val sectionTitle: Int = R.string.settings_region
    /**
     * Each row name takes its text from the id on its right; toggleTitle and accountSettings below
     * read the same string, and so do guideTitle and notificationSettings.
     */
    val toggleTitle: Int = R.string.settings_account
    val guideTitle: Int = R.string.settings_notifications
    val linkTitle: Int = R.string.settings_terms_and_policy
    val switchTitle: Int = R.string.settings_about
    val infoTitle: Int = R.string.settings_theme
    val rowTitle: Int = R.string.settings_send_feedback
    /**
     * The two premium rows read separate strings, so each can be worded on its own.
     */
    val tileTitle: Int = R.string.settings_premium
    val headerTitle: Int = R.string.settings_premium_account

    // the settings fragment: licences, the delete-account confirmation, no e-mail app for feedback
    val licensesTitle: Int = R.string.licenses
    /**
     * The delete-account dialog has four texts, and its cancel button reads settings_cancel, the
     * same string as dialogCancelButton in the notification group.
     */
    val dialogTitle: Int = R.string.settings_delete_account_title
    val dialogMessage: Int = R.string.settings_delete_account_message
    val positiveButtonText: Int = R.string.settings_delete_account_continue
    val negativeButtonText: Int = R.string.settings_cancel
    val toastMessage: Int = R.string.settings_no_email_app

    // the about page of the list (settings/about)
    val about_title: Int = R.string.about_title
    val aboutTitle: Int = R.string.about_title
    val app_version: Int = R.string.app_version
    val licenses: Int = R.string.licenses
    val service_status_page: Int = R.string.service_status_page
    /**
     * The status page's address is itself a string resource, so it is read with getString like any
     * text before being opened.
     */
    val service_status_page_url: Int = R.string.service_status_page_url

    // the account page (settings/account)
    val accountSettings: Int = R.string.settings_account
    val personalInformationSettings: Int = R.string.settings_personal_information
    val blockedList: Int = R.string.settings_blocked_list
    val deleteAccount: Int = R.string.settings_delete_account
    val changePassword: Int = R.string.settings_change_password
    val inviteFriends: Int = R.string.settings_invite_friends
    val inviteFriendsTitle: Int = R.string.invite_friends_title

    // notification preferences: the permission dialogs and the outcome of a change
    val permanentlyDeniedTitle: Int = R.string.notification_permission_permanently_denied_title
    val permanentlyDeniedMessage: Int = R.string.notification_permission_permanently_denied_message
    /**
     * The permanently-denied dialog retries, while the denied case opens settings instead and has
     * only a message and a button here, with no title.
     */
    val permanentlyDeniedPositiveButton: Int = R.string.notification_permission_retry
    val deniedMessage: Int = R.string.notification_permission_denied_message
    val deniedPositiveButton: Int = R.string.notification_permission_open_settings
    val dialogCancelButton: Int = R.string.settings_cancel
    /**
     * The outcome of a change has a success message and a failure message, plus a separate title,
     * message and retry for an error state.
     */
    val updateSuccessMessage: Int = R.string.notification_preference_updated
    val updateErrorMessage: Int = R.string.notification_preference_update_failed
    val notificationSettings: Int = R.string.settings_notifications
    val errorTitle: Int = R.string.notification_preference_error_title
    val errorMessage: Int = R.string.notification_preference_error_message
    val retry: Int = R.string.notification_preference_retry

    // theme selection
    val themeSelectionHeader: Int = R.string.theme_selection_header
    /**
     * There are three theme choices, plus a prompt title and message for the change.
     */
    val themeOptionSystemDefault: Int = R.string.theme_selection_system_default
    val themeOptionLight: Int = R.string.theme_selection_light
    val themeOptionDark: Int = R.string.theme_selection_dark
    val themeChangePromptTitle: Int = R.string.theme_selection_prompt_title_text
    val themeChangePromptMessage: Int = R.string.theme_selection_prompt_message_text

    // the terms and policy page (norlera/NorleRaSettingViewContent.kt) and the pages its rows open
    val norleRa: Int = R.string.settings_terms_and_policy
    val privacyPolicy: Int = R.string.settings_privacy_policy
    val terms: Int = R.string.settings_terms
    val communityGuideline: Int = R.string.settings_community_guidelines
    /**
     * Each policy page has its address as a string id beside its title: privacyPolicyUrl goes with
     * privacyPolicy, termsUrl with terms, and guidelinesUrl with communityGuideline.
     */
    val privacyPolicyUrl: Int = R.string.settings_privacy_policy_url
    val termsUrl: Int = R.string.settings_terms_url
    val guidelinesUrl: Int = R.string.settings_community_guidelines_url
}
