/*
 * Collects the search bar's views from an inflated tree in one bind call, so callers reach the
 * query field and its controls without repeated lookups.
 */
package databinding

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the layout search, in the generator's plain form.
 */
class SearchBinding private constructor(
    val searchRootView: View,
    val countTextView: TextView,
    val searchButton: View,
    val searchViewGroup: View,
    val searchEditText: EditText,
    val clearIconView: View,
    val cancelButton: View
) : ViewBinding {

    /**
     * Unlike the other bindings, the root is a public property, and getRoot() simply returns it.
     */
    override fun getRoot(): View = searchRootView

    companion object {
        /**
         * Every control except the query field and the count text is typed as a plain View, so any
         * view class may carry those ids.
         */
        @JvmStatic
        fun bind(rootView: View): SearchBinding = SearchBinding(
            rootView,
            rootView.findViewById(R.id.countTextView),
            rootView.findViewById(R.id.searchButton),
            rootView.findViewById(R.id.searchViewGroup),
            rootView.findViewById(R.id.searchEditText),
            rootView.findViewById(R.id.clearIconView),
            rootView.findViewById(R.id.cancelButton)
        )
    }
}
