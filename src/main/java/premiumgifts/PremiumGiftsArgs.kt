package premiumgifts

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torvera.android.entity.premium.gifts.PremiumGiftCollectionId
import com.torvera.android.entity.FindMethod

/**
 * A gift collection page's arguments, in Safe Args' plain form, as NavigationDirections.actionToGiftCollection gives
 * them: the collection's [id] and the [findMethod] that opened it.
 */
data class PremiumGiftsArgs(val id: String, val findMethod: FindMethod) : NavArgs {
    /** The collection the page shows. */
    val collection: PremiumGiftCollectionId get() = PremiumGiftCollectionId(id.toInt())

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PremiumGiftsArgs {
            bundle.classLoader = PremiumGiftsArgs::class.java.classLoader
            val id = bundle.getString("id") ?: throw IllegalArgumentException("Required argument \"id\" is missing")
            @Suppress("DEPRECATION")
            val findMethod = bundle.getSerializable("findMethod") as? FindMethod
                ?: throw IllegalArgumentException("Required argument \"findMethod\" is missing")
            return PremiumGiftsArgs(id, findMethod)
        }
    }
}
