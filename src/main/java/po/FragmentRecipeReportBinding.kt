package po

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import mo.R

/**
 * View binding of the layout fragment_recipe_report, in the generator's plain form.
 */
class FragmentRecipeReportBinding private constructor(
    private val rootView: View,
    val toolbar: Toolbar,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View): FragmentRecipeReportBinding =
            FragmentRecipeReportBinding(rootView, rootView.findViewById(R.id.toolbar))
    }
}
