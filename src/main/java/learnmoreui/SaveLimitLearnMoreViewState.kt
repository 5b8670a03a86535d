package learnmoreui

import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia

sealed interface SaveLimitLearnMoreViewState {
    /** Open the paywall for [premiumFeature] (the via), found from [paywallVariant]. */
    data class ShowPaywall(val premiumFeature: LegacyVia, val paywallVariant: LegacyFindMethod) : SaveLimitLearnMoreViewState

    object NavigateToSavedRecipes : SaveLimitLearnMoreViewState
}
