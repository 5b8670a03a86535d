package reminder

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torvera.android.entity.FindMethod

/** The referral reminder's arguments, in the Safe Args generator's plain form: where it was opened from. */
data class PremiumReferralReminderFragmentArgs(val origin: FindMethod) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putSerializable("origin", origin) }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): PremiumReferralReminderFragmentArgs = PremiumReferralReminderFragmentArgs(
            requireNotNull(bundle.getSerializable("origin") as FindMethod?) { "Argument \"origin\" is missing" }
        )
    }
}
