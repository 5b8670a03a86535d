package ki

import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia

/** The steps the save-limit onboarding's revised page takes once each: the paywall (its find method and via), or home. */
sealed class SaveLimitOnboardingUiState {
    data class NavigateToPaywall(val productId: LegacyFindMethod, val planId: LegacyVia) : SaveLimitOnboardingUiState()
    object NavigateToSavedRecipes : SaveLimitOnboardingUiState()
    data class ShowError(val message: String) : SaveLimitOnboardingUiState()
}
