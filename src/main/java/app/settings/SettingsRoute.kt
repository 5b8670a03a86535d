/*
 * Defines the settings navigation routes. Each route passes settings/ followed by its name to
 * ScreenRoute, so MainSettingsRoute passes settings/settings.
 */
package app.settings

import navigation2.ScreenRoute

sealed class SettingsRoute(route: String) : ScreenRoute("settings/$route") {
    object MainSettingsRoute : SettingsRoute("settings")
    object NotificationPreferencesRoute : SettingsRoute("notification_preferences")
    object AboutRoute : SettingsRoute("about")
    object LicensesRoute : SettingsRoute("licenses")
}
