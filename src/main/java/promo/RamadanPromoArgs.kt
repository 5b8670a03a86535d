package promo

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torvera.android.entity.home.ramadanpromo.RamadanPromoDialogMode

/**
 * The seasonal promo dialog's arguments, in Safe Args' plain form: the promo's [content] (before, during or after the
 * season) and the [origin] that opened it.
 */
data class RamadanPromoArgs(
    val content: RamadanPromoDialogMode,
    val origin: String
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putParcelable("content", content)
        putString("origin", origin)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RamadanPromoArgs {
            bundle.classLoader = RamadanPromoArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            val content = bundle.getParcelable<RamadanPromoDialogMode>("content")
                ?: throw IllegalArgumentException("Argument \"content\" is missing and does not have an android:defaultValue")
            val origin = bundle.getString("origin")
                ?: throw IllegalArgumentException("Argument \"origin\" is missing and does not have an android:defaultValue")
            return RamadanPromoArgs(content, origin)
        }
    }
}
