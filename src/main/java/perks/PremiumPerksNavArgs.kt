package perks

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torvera.android.entity.premium.perks.PremiumPerksPaywallBundle

/**
 * Arguments of the perks paywall, in the Safe Args plain form: the perks it shows, the monthly allowance and the plan.
 */
data class PremiumPerksNavArgs(
    val paywallArgs: PremiumPerksPaywallBundle
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PremiumPerksNavArgs {
            bundle.classLoader = PremiumPerksNavArgs::class.java.classLoader
            require(bundle.containsKey("paywallArgs")) { "Required argument \"paywallArgs\" is missing and does not have an android:defaultValue" }
            val paywallArgs = requireNotNull(bundle.getParcelable<PremiumPerksPaywallBundle>("paywallArgs")) {
                "Argument \"paywallArgs\" is marked as non-null but was passed a null value."
            }
            return PremiumPerksNavArgs(paywallArgs)
        }
    }
}
