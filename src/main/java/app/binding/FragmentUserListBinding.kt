/*
 * Gives a screen typed handles to the views of the user list layout. bind takes a root that is
 * already inflated, casts it to LinearLayout and looks up each child by its id in constructor
 * order. The binding then returns that same root through getRoot. It has no inflate method, so the
 * caller inflates the layout first.
 */
package app.binding

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.errorview.ErrorStateView
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the layout fragment_user_list, in the generator's plain form.
 */
class FragmentUserListBinding private constructor(
    private val rootView: LinearLayout,
    val toolbar: Toolbar,
    val userListView: RecyclerView,
    val progressBar: ProgressBar,
    val errorStateView: ErrorStateView,
    val scroll: NestedScrollView,
    val emptyView: TextView,
    val emptyViewSuggestions: LinearLayout,
    val recommendedAuthorsTitleTextView: TextView,
    val itemList: RecyclerView,
    val emptyState: ErrorStateView
) : ViewBinding {

    /**
     * This is the view that was passed to bind, typed as LinearLayout so callers need no cast.
     */
    override fun getRoot(): LinearLayout = rootView

    /**
     * A binding comes only from bind, because the constructor is private.
     */
    companion object {
        /**
         * JvmStatic lets Java call FragmentUserListBinding.bind directly. rootView must be the
         * layout's LinearLayout root, or the cast throws ClassCastException.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentUserListBinding = FragmentUserListBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.toolbar),
            rootView.findViewById(R.id.userListView),
            rootView.findViewById(R.id.progressBar),
            rootView.findViewById(R.id.errorStateView),
            rootView.findViewById(R.id.scroll),
            rootView.findViewById(R.id.emptyView),
            rootView.findViewById(R.id.emptyViewSuggestions),
            rootView.findViewById(R.id.recommendedAuthorsTitleTextView),
            rootView.findViewById(R.id.itemList),
            rootView.findViewById(R.id.emptyState)
        )
    }
}
