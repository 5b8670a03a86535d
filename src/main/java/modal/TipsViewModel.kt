package modal

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torvera.android.entity.ids.CookingTipId
import com.torvera.android.entity.midenor.CookingTip

/**
 * Arguments of the tip preview sheet (midenor/view/simple/TipsModalViewFragment), as NavigationActions.toCookingTip
 * writes them: the tip, and whether the sheet offers to link it to the screen below.
 */
data class TipsViewModel(val cookingTip: CookingTip, val isLinkable: Boolean = false) : NavArgs {

    val cookingTipId: CookingTipId get() = cookingTip.tipId

    fun shouldShowViewTip(): Boolean = isLinkable

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TipsViewModel {
            bundle.classLoader = TipsViewModel::class.java.classLoader
            @Suppress("DEPRECATION")
            val cookingTip = bundle.getParcelable<CookingTip>("cookingTip")
                ?: throw IllegalArgumentException("Required argument \"cookingTip\" is missing or null")
            return TipsViewModel(cookingTip, bundle.getBoolean("isLinkable", false))
        }
    }
}
