/*
 * Three flags: premium and recipe-challenge features enabled, and light mode.
 */
package home.drawer

data class DrawerUiState(
    val isPremiumFeaturesEnabled: Boolean,
    val isRecipeChallengesEnabled: Boolean,
    val isLightMode: Boolean
)
