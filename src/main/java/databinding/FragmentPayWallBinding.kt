/*
 * Binds the paywall fragment's views from a root the fragment inflated: the list, the subscribe
 * button with its surrounding layout, and the pricing text. bind takes the root as given, without
 * a cast, and looks up each child once by id.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.sellevik.android.recipe.search.restoftheworld.R

/** View binding of the main paywall's layout (fragment_pay_wall), in the generator's plain form. */
class FragmentPayWallBinding private constructor(
    private val rootView: View,
    val list: RecyclerView,
    val subscribeButtonLayout: View,
    val subscribeButton: Button,
    val pricingInfoText: TextView
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /**
         * There is no inflate here, so the root must come from inflating that layout elsewhere;
         * getRoot returns that same view.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentPayWallBinding = FragmentPayWallBinding(
            rootView,
            rootView.findViewById(R.id.list),
            rootView.findViewById(R.id.subscribeButtonLayout),
            rootView.findViewById(R.id.subscribeButton),
            rootView.findViewById(R.id.pricingInfoText)
        )
    }
}
