package perkdetails

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torvera.android.entity.premium.perks.PerkDetailsBundle

/**
 * Arguments of the perk details screen, in the Safe Args plain form. The perk comes under the key
 * "bundle", the name NavGraphDirections.toPerkDetails puts it under.
 */
data class AvailablePerkDetailsArgs(
    val perk: PerkDetailsBundle
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AvailablePerkDetailsArgs {
            bundle.classLoader = AvailablePerkDetailsArgs::class.java.classLoader
            require(bundle.containsKey("bundle")) { "Required argument \"bundle\" is missing and does not have an android:defaultValue" }
            val perk = requireNotNull(bundle.getParcelable<PerkDetailsBundle>("bundle")) {
                "Argument \"bundle\" is marked as non-null but was passed a null value."
            }
            return AvailablePerkDetailsArgs(perk)
        }
    }
}
