package app.solsania

/**
 * Flags that choose which SolsaNiaScreen variant is shown. A JP-migrated user takes precedence
 * over a US user.
 */
data class SolsaNiaUiState(
    val selectedRegionString: String,
    val selectedProviderId: Int,
    val selectedCountryCode: String,
    val isJpMigratedUser: Boolean,
    val isPremiumUser: Boolean,
    val hasBookmarks: Boolean,
    val isDebugVariant: Boolean,
    val isUsUser: Boolean
)
