/*
 * Binds the premium banner's illustration, title, subtitle and call-to-action icon from a root
 * inflated elsewhere. The root is kept uncast.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the layout view_premium_banner, in the generator's plain form.
 */
class PremiumBannerBinding private constructor(
    private val rootView: View,
    val illustration: ImageView,
    val titleTextView: TextView,
    val subtitleTextView: TextView,
    val callToActionIcon: ImageView
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Each id is searched once under rootView; getRoot later returns that same root.
         */
        @JvmStatic
        fun bind(rootView: View): PremiumBannerBinding = PremiumBannerBinding(
            rootView,
            rootView.findViewById(R.id.illustration),
            rootView.findViewById(R.id.titleTextView),
            rootView.findViewById(R.id.subtitleTextView),
            rootView.findViewById(R.id.callToActionIcon)
        )
    }
}
