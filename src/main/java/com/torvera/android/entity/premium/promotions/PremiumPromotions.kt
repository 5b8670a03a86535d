/*
 * Groups optional premium promotion data (banners, intercept metadata and a recipe-views
 * threshold) with value equality. Every field is nullable and defaults to null, so two instances
 * built with no arguments are equal.
 */
package com.torvera.android.entity.premium.promotions

class PremiumPromotions(
    val promotionalBanners: List<PremiumPromotionalBanner>? = null,
    val promotionalInterceptMetadata: PremiumInterceptMetadata? = null,
    val recipeViewsThreshold: Int? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PremiumPromotions) return false

        // List equality compares elements in order, so this relies on PremiumPromotionalBanner's
        // own equals.
        if (promotionalBanners != other.promotionalBanners) return false
        if (promotionalInterceptMetadata != other.promotionalInterceptMetadata) return false
        if (recipeViewsThreshold != other.recipeViewsThreshold) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields count as 0, so an all-null instance hashes to 0, because (0*31+0)*31+0 is 0.
        var result = promotionalBanners?.hashCode() ?: 0
        result = 31 * result + (promotionalInterceptMetadata?.hashCode() ?: 0)
        result = 31 * result + (recipeViewsThreshold?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PremiumPromotions(promotionalBanners=$promotionalBanners, promotionalInterceptMetadata=$promotionalInterceptMetadata, recipeViewsThreshold=$recipeViewsThreshold)"
    }
}
