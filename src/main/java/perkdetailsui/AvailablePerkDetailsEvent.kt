/*
 * What the perk details screen reports to its view model; OnScreenStarted and OnRetryClicked both
 * reload the perk.
 */
package perkdetailsui

import com.torvera.android.entity.premium.billing.SkuId

sealed class AvailablePerkDetailsEvent {
    object OnScreenStarted : AvailablePerkDetailsEvent()
    object OnRetryClicked : AvailablePerkDetailsEvent()
    object OnPlayStoreButtonClicked : AvailablePerkDetailsEvent()
    object OnHelpClicked : AvailablePerkDetailsEvent()
    object OnErrorDialogConfirmed : AvailablePerkDetailsEvent()
    object OnApplyClicked : AvailablePerkDetailsEvent()
    /**
     * The offer sheet's chosen plan; its skuId becomes ShowPurchase.
     */
    data class OnPremiumOfferResult(val skuId: SkuId, val freeTrialSkuId: SkuId?) : AvailablePerkDetailsEvent()
}
