package com.sellevik.android.recipe.search.utils

import com.sellevik.android.recipe.search.provider.FeatureFlags
import com.sellevik.android.recipe.search.provider.Provider

/** What the login offers by the provider: Russia signs in through its own networks, where Facebook is a small button. */
object RegionConfig {
    fun isRussia(): Boolean = FeatureFlags.currentProvider() == Provider.RUSSIA

    fun isFacebookLoginEnabled(): Boolean = !isRussia()
}
