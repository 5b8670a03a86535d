package resources

import com.bumptech.glide.request.RequestOptions
import com.sellevik.android.recipe.search.restoftheworld.R

/** The premium banner's style attribute: a Material card's. */
object StyleAttrs {
    val defaultStyleAttr: Int = com.google.android.material.R.attr.materialCardViewStyle
}

/** The premium banner's attributes. */
object Styleable {
    val PremiumBannerView: IntArray = R.styleable.PremiumBannerView
    val title: Int = R.styleable.PremiumBannerView_title
    val titleColor: Int = R.styleable.PremiumBannerView_titleColor
    val subtitle: Int = R.styleable.PremiumBannerView_subtitle
    val subtitleColor: Int = R.styleable.PremiumBannerView_subtitleColor
    val callToActionColor: Int = R.styleable.PremiumBannerView_callToActionColor
    val illustration: Int = R.styleable.PremiumBannerView_illustration
}

/** The premium banner's illustration: fitted whole into its box. */
object ImageOptions {
    val options: RequestOptions = RequestOptions.fitCenterTransform()
}
