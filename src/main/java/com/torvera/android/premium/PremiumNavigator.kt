package com.torvera.android.premium

import androidx.navigation.NavDirections
import app.navigation.actions.NavigationActions
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.premium.SubscriptionSource

/** The paywall that the save-limit dialog opens: the standard paywall, found from the saved recipes. */
class PremiumNavigator {
    /** The standard paywall takes the find method and the via; [limitType] is that via. */
    fun actionSaveLimitReachedToPaywall(
        limit: Int,
        limitType: LegacyVia,
        subscriptionSource: SubscriptionSource
    ): NavDirections = NavigationActions.findMethodViaAction(LegacyFindMethod.YOU_TAB_SAVED, limitType)
}
