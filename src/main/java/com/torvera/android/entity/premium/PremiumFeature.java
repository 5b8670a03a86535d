/*
 * Lists six premium feature constants; none carries fields or methods.
 */
package com.torvera.android.entity.premium;

public enum PremiumFeature {
    HALL_OF_FAME,
    UNLIMITED_SAVED_RECIPES,
    PREMIUM_SEARCH,
    PREMIUM_FILTERS,
    AD_FREE,
    RELATED_RECIPES
}
