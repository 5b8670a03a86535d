/*
 * Binds the limited promotion recipe banner: the image, a time Chip, the title and subtitle texts,
 * and a chevron. bind takes a root that is already inflated, keeps it uncast and looks up each id
 * once.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.chip.Chip
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the layout view_limited_promo_recipe_banner, in the generator's plain form.
 */
class LimitedPromoRecipeBannerBinding private constructor(
    private val rootView: View,
    val image: ImageView,
    val timeChip: Chip,
    val titleTextView: TextView,
    val subtitleTextView: TextView,
    val chevron: ImageView
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /**
         * The Chip lookup needs a Material Chip under rootView with the id timeChip.
         */
        @JvmStatic
        fun bind(rootView: View): LimitedPromoRecipeBannerBinding = LimitedPromoRecipeBannerBinding(
            rootView,
            rootView.findViewById(R.id.image),
            rootView.findViewById(R.id.timeChip),
            rootView.findViewById(R.id.titleTextView),
            rootView.findViewById(R.id.subtitleTextView),
            rootView.findViewById(R.id.chevron)
        )
    }
}
