/*
 * Binds the premium promotion sheet's views: image, title, description, and the buttons that lead
 * to the paywall or dismiss the sheet. bind keeps the given root uncast, so any view whose subtree
 * holds these ids can be bound.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.sellevik.android.recipe.search.restoftheworld.R

/** View binding of the premium promotion sheet (fragment_premium_promotional_intercept), in the generator's plain form. */
class FragmentPremiumPromotionalInterceptBinding private constructor(
    private val rootView: View,
    val imageView: ImageView,
    val titleTextView: TextView,
    val descriptionTextView: TextView,
    val goToPaywallButton: Button,
    val dismissButton: Button
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Meant to be called after inflation. Each id is looked up once under rootView, and
         * getRoot later returns that same root.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentPremiumPromotionalInterceptBinding = FragmentPremiumPromotionalInterceptBinding(
            rootView,
            rootView.findViewById(R.id.imageView),
            rootView.findViewById(R.id.titleTextView),
            rootView.findViewById(R.id.descriptionTextView),
            rootView.findViewById(R.id.goToPaywallButton),
            rootView.findViewById(R.id.dismissButton)
        )
    }
}
