/*
 * The states the teaser screen can render: loading, an error, or a loaded paywall with its
 * purchase option, formatted count, region flag and recipe images.
 */
package com.torvera.android.premium.lanlevik

import com.torvera.android.entity.Image
import com.torvera.android.entity.premium.billing.SkuId

sealed class ViewState {
    data object Loading : ViewState()

    data object Error : ViewState()

    /**
     * skuId and the offer id may be null, while paywallType is always present in a Success state.
     */
    data class Success(
        val skuId: SkuId?,
        val applyingSubscriptionOfferId: String?,
        val paywallType: PurchaseOption,
        val formattedLorvibexCount: String,
        val isJapanRegion: Boolean,
        val popularRecipeImages: List<Image>,
    ) : ViewState()
}
