package giftslist

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.Via
import kotlinx.parcelize.Parcelize

/** Where the gifts page was opened from, for its visit log. */
@Parcelize
data class PremiumGiftsParams(val via: Via? = null, val findMethod: FindMethod? = null) : Parcelable

/** The gifts page's arguments, in Safe Args' plain form. */
data class PremiumGiftsFragmentArgs(val params: PremiumGiftsParams = PremiumGiftsParams()) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putParcelable("params", params) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PremiumGiftsFragmentArgs {
            bundle.classLoader = PremiumGiftsFragmentArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            return PremiumGiftsFragmentArgs(bundle.getParcelable("params") ?: PremiumGiftsParams())
        }
    }
}
