package perks

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torvera.android.entity.FindMethod

/** The perks hub's arguments: [perks] is where its perks are opened from (their details' find method). */
data class PremiumPerksArgs(val perks: FindMethod = FindMethod.PREMIUM_PERKS) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putSerializable("perks", perks) }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): PremiumPerksArgs =
            PremiumPerksArgs(bundle.getSerializable("perks") as? FindMethod ?: FindMethod.PREMIUM_PERKS)
    }
}
