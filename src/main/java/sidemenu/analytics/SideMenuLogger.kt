/*
 * Turns side menu interactions into analytics events. Each method builds one new log object for
 * its menu entry and passes it straight to Analytics.log. The methods keep no state and need no
 * call order, so callers just pick the method that matches what the user did.
 */
package sidemenu.analytics

import analytics.Analytics
import com.torvera.android.analyticscontract.puree.logs.sidemenu.SideMenuActivityClickLog
import com.torvera.android.analyticscontract.puree.logs.sidemenu.SideMenuChallengesClickLog
import com.torvera.android.analyticscontract.puree.logs.sidemenu.SideMenuFeedbackClickLog
import com.torvera.android.analyticscontract.puree.logs.sidemenu.SideMenuFollowersClickLog
import com.torvera.android.analyticscontract.puree.logs.sidemenu.SideMenuFollowingClickLog
import com.torvera.android.analyticscontract.puree.logs.sidemenu.SideMenuPremiumServiceClickLog
import com.torvera.android.analyticscontract.puree.logs.sidemenu.SideMenuProfileClickLog
import com.torvera.android.analyticscontract.puree.logs.sidemenu.SideMenuRecentlyViewedRecipesClickLog
import com.torvera.android.analyticscontract.puree.logs.sidemenu.SideMenuRecipeReportClickLog
import com.torvera.android.analyticscontract.puree.logs.sidemenu.SideMenuSettingsClickLog
import com.torvera.android.analyticscontract.puree.logs.sidemenu.SideMenuUserClickLog
import com.torvera.android.analyticscontract.puree.logs.sidemenu.SideMenuVisitLog

/**
 * Holds only the injected Analytics instance. Every event goes through its log method, so the
 * instance passed in decides where all side menu events end up.
 */
class SideMenuLogger(private val analytics: Analytics) {
    fun logActivityClick() {
        analytics.log(SideMenuActivityClickLog())
    }

    fun logFeedbackClick() {
        analytics.log(SideMenuFeedbackClickLog())
    }

    fun logFollowersClick() {
        analytics.log(SideMenuFollowersClickLog())
    }

    fun logFollowingClick() {
        analytics.log(SideMenuFollowingClickLog())
    }

    /**
     * The only event here that carries data. The premium flag goes into
     * SideMenuPremiumServiceClickLog as given.
     */
    fun logPremiumServiceClick(premium: Boolean) {
        analytics.log(SideMenuPremiumServiceClickLog(premium))
    }

    fun logProfileClick() {
        analytics.log(SideMenuProfileClickLog())
    }

    fun logRecentlyViewedRecipesClick() {
        analytics.log(SideMenuRecentlyViewedRecipesClickLog())
    }

    fun logChallengesClick() {
        analytics.log(SideMenuChallengesClickLog())
    }

    fun logRecipeReportClick() {
        analytics.log(SideMenuRecipeReportClickLog())
    }

    fun logSettingsClick() {
        analytics.log(SideMenuSettingsClickLog())
    }

    fun logUserClick() {
        analytics.log(SideMenuUserClickLog())
    }

    /**
     * Records that the menu was visited, not a click on one of its entries.
     */
    fun logVisit() {
        analytics.log(SideMenuVisitLog())
    }
}
