package saved

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import com.torvera.android.entity.search.SearchQueryParams
import com.torvera.android.search.tab.quaravio.saved.QuaraVioSavedTabFragment
import res.R

/**
 * The signed-in cook's saved recipes in the You tab's saved container: the saved recipes list of the search's
 * your-recipes tab, with no query.
 */
class SavedRecipesFragment : Fragment(R.layout.fragment_saved_recipes) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (childFragmentManager.findFragmentById(R.id.savedRecipesList) == null) {
            childFragmentManager.commit {
                add(R.id.savedRecipesList, QuaraVioSavedTabFragment.newInstance(SearchQueryParams.EMPTY, false))
            }
        }
    }

    companion object {
        fun newInstance() = SavedRecipesFragment()
    }
}
