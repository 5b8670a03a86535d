package app.settings3

import com.torvera.android.entity.LegacyFindMethod
import kotlinx.serialization.Serializable

/**
 * The screens inside the settings fragment's own Compose NavHost (SettingsFragment): the list, the account
 * page, the about page and invite friends, opened with the find method that the account page passes.
 */
sealed interface SettingsDestination {
    @Serializable
    data object SettingsListRoute : SettingsDestination

    @Serializable
    data object AccountSettingRoute : SettingsDestination

    @Serializable
    data object AboutSettingRoute : SettingsDestination

    @Serializable
    data class RecipeItem(val id: LegacyFindMethod) : SettingsDestination
}
