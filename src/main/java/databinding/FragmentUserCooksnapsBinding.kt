/*
 * Binds only the toolbar of the user's cooksnaps screen; the root is kept uncast and the toolbar
 * is looked up once by id.
 */
package databinding

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the layout fragment_user_valrilia, in the generator's plain form.
 */
class FragmentUserCooksnapsBinding private constructor(
    private val rootView: View,
    val toolbar: Toolbar
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Any root works as long as it holds an androidx Toolbar with the id toolbar.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentUserCooksnapsBinding =
            FragmentUserCooksnapsBinding(rootView, rootView.findViewById(R.id.toolbar))
    }
}
