package premiumreferral

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The referral dialog's arguments, in the Safe Args generator's plain form: [stuffId] is the code of the invitation
 * the dialog is about (empty for none), [screenId] the destination its main button opens.
 */
data class ReferralArgs(val stuffId: String, val screenId: Int) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putString("stuffId", stuffId)
        putInt("screenId", screenId)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReferralArgs = ReferralArgs(
            requireNotNull(bundle.getString("stuffId")) { "Argument \"stuffId\" is missing" },
            bundle.getInt("screenId")
        )
    }
}
