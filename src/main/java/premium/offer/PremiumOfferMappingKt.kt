package premium.offer

import app.premium.pricing.getSkuDescriptionText
import app.premium.pricing.getSkuDiscountText
import app.premium.pricing.getSkuPriceText
import app.premium.pricing.getSkuSubtitleText
import com.torvera.android.entity.premium.billing.TorveraSku

/**
 * Each field comes from one TorveraSkuPricingConverter call. Footer takes the price text, the only
 * non-null field.
 */
fun TorveraSku.toPremiumOfferViewState(): PremiumOfferViewState {
    return PremiumOfferViewState(
        header = getSkuDiscountText(),
        priceTitle = getSkuDescriptionText(),
        strikeThroughSubtitle = getSkuSubtitleText(),
        footer = getSkuPriceText(),
    )
}
