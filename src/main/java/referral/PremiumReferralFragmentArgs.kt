/*
 * toBundle and fromBundle write and read the same key, "referralParams". fromBundle sets the
 * bundle's class loader before reading, so the Parcelable ReferralParams can be read. A missing or
 * null value throws IllegalArgumentException.
 */
package referral

import android.os.Bundle
import androidx.navigation.NavArgs

/** The referral page's arguments, in the Safe Args generator's plain form. */
data class PremiumReferralFragmentArgs(val referralParams: ReferralParams) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putParcelable("referralParams", referralParams) }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): PremiumReferralFragmentArgs {
            bundle.classLoader = PremiumReferralFragmentArgs::class.java.classLoader
            return PremiumReferralFragmentArgs(
                requireNotNull(bundle.getParcelable("referralParams")) { "Argument \"referralParams\" is missing" }
            )
        }
    }
}
