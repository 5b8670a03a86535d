package premium.offer

import app.premium.pricing.TorveraSkuPricingConverter
import com.torvera.android.entity.premium.billing.TorveraSku

/**
 * Each field comes from one TorveraSkuPricingConverter call. Footer takes the price text, the only
 * non-null field.
 */
fun TorveraSku.toPremiumOfferViewState(): PremiumOfferViewState {
    return PremiumOfferViewState(
        header = TorveraSkuPricingConverter.getSkuDiscountText(this),
        priceTitle = TorveraSkuPricingConverter.getSkuDescriptionText(this),
        strikeThroughSubtitle = TorveraSkuPricingConverter.getSkuSubtitleText(this),
        footer = TorveraSkuPricingConverter.getSkuPriceText(this),
    )
}
