package perks

import androidx.annotation.StringRes
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext
import com.torvera.android.premiumperks.R

/** The perks hub's pages, in the order of its tabs: the perks a member may claim, and those he has claimed. */
enum class PremiumPerk(@StringRes val titleRes: Int, val screenContextName: ScreenContext.Name) {
    AVAILABLE(R.string.premium_perks_tab_available, ScreenContext.Name.PREMIUM_PERKS_HUB_TAB_AVAILABLE),
    CLAIMED(R.string.premium_perks_tab_claimed, ScreenContext.Name.PREMIUM_PERKS_HUB_TAB_CLAIMED)
}
