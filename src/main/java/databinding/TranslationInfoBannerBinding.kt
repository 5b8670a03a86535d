/*
 * Binds the translation notice text and its attribution image for a banner merged into a ViewGroup
 * parent, which bind keeps as the root.
 */
package databinding

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the layout translation_info_banner_attribution (a merge layout), in the generator's plain form.
 */
class TranslationInfoBannerBinding private constructor(
    private val rootView: ViewGroup,
    val translationInfoTextView: TextView,
    val googleTranslateAttributionImageView: ImageView
) : ViewBinding {

    /**
     * Hands the stored ViewGroup back widened to View, as the ViewBinding contract declares.
     */
    override fun getRoot(): View = rootView

    companion object {
        /**
         * The view passed in must be the ViewGroup the merge layout was inflated into; any other
         * view type throws ClassCastException.
         */
        @JvmStatic
        fun bind(rootView: View): TranslationInfoBannerBinding = TranslationInfoBannerBinding(
            rootView as ViewGroup,
            rootView.findViewById(R.id.translationInfoTextView),
            rootView.findViewById(R.id.googleTranslateAttributionImageView)
        )
    }
}
