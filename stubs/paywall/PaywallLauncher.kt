// Stand-in (README: Stand-ins): the support chat's launcher. The premium perks' screens and the referral page show its help item only while
// the FRESH_CHAT feature toggle is on; the chat service behind it is an outside one that can't be had here, so
// opening it leaves the screen as it is.
package paywall

import android.app.Activity

/** The topic a support conversation is opened about. */
enum class PaywallSource {
    PREMIUM,
    PREMIUM_REFERRAL
}

class PaywallLauncher {
    fun launch(activity: Activity, source: PaywallSource) = Unit
}
