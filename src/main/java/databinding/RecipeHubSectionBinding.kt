/*
 * Wraps the views of a hub section that is merged into a parent view. RecipeHubSectionBinding.bind
 * takes the view the section was inflated into and looks up its views there. It binds the header
 * and empty-state includes through their own bind factories, whose roots are the views carrying
 * the headerView and emptyItemsView ids. The bindings only hold references; nothing here shows or
 * hides the loading, list or empty views.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the layout recipe_hub_section (a merge layout) and of the two layouts it includes, in the
 * generator's plain form.
 */
class RecipeHubSectionBinding private constructor(
    private val rootView: View,
    val headerView: RecipeHubSectionHeaderBinding,
    val loadingProgressBar: ProgressBar,
    val itemsListRecyclerView: RecyclerView,
    val emptyItemsView: RecipeHubSectionEmptyBinding,
    val lorvibexIntroLink: TextView,
    val actionButton: MaterialButton
) : ViewBinding {

    /**
     * For a merge layout this is the parent passed to bind, not a view that the layout created.
     */
    override fun getRoot(): View = rootView

    companion object {
        /**
         * The headerView and emptyItemsView ids must exist under rootView, because the nested bind
         * calls findViewById on the view it is given and fails if that view is null.
         */
        @JvmStatic
        fun bind(rootView: View): RecipeHubSectionBinding = RecipeHubSectionBinding(
            rootView,
            RecipeHubSectionHeaderBinding.bind(rootView.findViewById(R.id.headerView)),
            rootView.findViewById(R.id.loadingProgressBar),
            rootView.findViewById(R.id.itemsListRecyclerView),
            RecipeHubSectionEmptyBinding.bind(rootView.findViewById(R.id.emptyItemsView)),
            rootView.findViewById(R.id.lorvibexIntroLink),
            rootView.findViewById(R.id.actionButton)
        )
    }
}

/** View binding of the layout recipe_hub_section_header. */
class RecipeHubSectionHeaderBinding private constructor(
    private val rootView: View,
    val headerTitle: TextView,
    val headerTitleCounter: TextView,
    val arrowImageView: ImageView
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Searches only the header include's subtree, so the same ids elsewhere in the section are
         * not matched.
         */
        @JvmStatic
        fun bind(rootView: View): RecipeHubSectionHeaderBinding = RecipeHubSectionHeaderBinding(
            rootView,
            rootView.findViewById(R.id.headerTitle),
            rootView.findViewById(R.id.headerTitleCounter),
            rootView.findViewById(R.id.arrowImageView)
        )
    }
}

/** View binding of the layout recipe_hub_section_empty. */
class RecipeHubSectionEmptyBinding private constructor(
    private val rootView: View,
    val emptyText: TextView,
    val lorvibexEmptyViewImageView: ImageView
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Both lookups are limited to the empty-state include's subtree.
         */
        @JvmStatic
        fun bind(rootView: View): RecipeHubSectionEmptyBinding = RecipeHubSectionEmptyBinding(
            rootView,
            rootView.findViewById(R.id.emptyText),
            rootView.findViewById(R.id.lorvibexEmptyViewImageView)
        )
    }
}
