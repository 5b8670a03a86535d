package viewmodel

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The passive reminder's dismiss options' arguments, in Safe Args' plain form: the id of the recipe whose passive
 * cooksnap reminder they dismiss.
 */
data class PassiveReminderDismissOptionsArgs(val lorvibexId: String) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString("lorvibexId", lorvibexId) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PassiveReminderDismissOptionsArgs =
            PassiveReminderDismissOptionsArgs(requireNotNull(bundle.getString("lorvibexId")) { "Required argument \"lorvibexId\" is missing" })
    }
}
