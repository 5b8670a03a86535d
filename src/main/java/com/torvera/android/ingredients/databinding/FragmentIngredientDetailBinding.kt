/*
 * Gives typed access to the ingredient detail screen, whose root must be a CoordinatorLayout. It
 * covers the app bar and toolbar, the image, the info container with its title, expandable
 * subtitle and season text, the loading and error views, and four sections. The sections are
 * included layouts, so bind wraps each included root in its own binding instead of storing the raw
 * view: ChipCarouselBinding twice, then RecyclerFooterBinding and SectionListBinding.
 */
package com.torvera.android.ingredients.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import app.databinding3.ChipCarouselBinding
import app.databinding3.RecyclerFooterBinding
import app.databinding3.SectionListBinding
import app.errorview.ErrorStateView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.ui.views.expandabletextview.ButtonControlledExpandableTextView

/**
 * View binding of the layout fragment_ingredient_detail, in the generator's plain form.
 */
class FragmentIngredientDetailBinding private constructor(
    private val rootView: CoordinatorLayout,
    val ingredientDetailAppBar: AppBarLayout,
    val ingredientDetailToolbar: MaterialToolbar,
    val ingredientDetailImageView: ImageView,
    val ingredientDetailInfoContainer: LinearLayout,
    val ingredientDetailLoadingStateView: ProgressBar,
    val ingredientDetailErrorStateView: ErrorStateView,
    val ingredientDetailTitleTextView: TextView,
    val ingredientDetailSubTitleTextView: ButtonControlledExpandableTextView,
    val ingredientDetailSeasonTextView: TextView,
    val ingredientDetailHowToCookSection: ChipCarouselBinding,
    val ingredientDetailRecipeListSection: RecyclerFooterBinding,
    val ingredientDetailPairWithSection: ChipCarouselBinding,
    val ingredientDetailOtherIngredientSection: SectionListBinding,
) : ViewBinding {

    /**
     * Narrows getRoot's return type to CoordinatorLayout as a covariant override, so callers get
     * the coordinator without casting.
     */
    override fun getRoot(): CoordinatorLayout = rootView

    companion object {
        /**
         * The cast of rootView throws ClassCastException for any other root type. After the cast,
         * Kotlin smart-casts rootView for the lookups that follow. Each nested bind receives the
         * view found under that section's id, not the screen's root.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentIngredientDetailBinding = FragmentIngredientDetailBinding(
            rootView as CoordinatorLayout,
            rootView.findViewById(R.id.ingredientDetailAppBar),
            rootView.findViewById(R.id.ingredientDetailToolbar),
            rootView.findViewById(R.id.ingredientDetailImageView),
            rootView.findViewById(R.id.ingredientDetailInfoContainer),
            rootView.findViewById(R.id.ingredientDetailLoadingStateView),
            rootView.findViewById(R.id.ingredientDetailErrorStateView),
            rootView.findViewById(R.id.ingredientDetailTitleTextView),
            rootView.findViewById(R.id.ingredientDetailSubTitleTextView),
            rootView.findViewById(R.id.ingredientDetailSeasonTextView),
            ChipCarouselBinding.bind(rootView.findViewById(R.id.ingredientDetailHowToCookSection)),
            RecyclerFooterBinding.bind(rootView.findViewById(R.id.ingredientDetailRecipeListSection)),
            ChipCarouselBinding.bind(rootView.findViewById(R.id.ingredientDetailPairWithSection)),
            SectionListBinding.bind(rootView.findViewById(R.id.ingredientDetailOtherIngredientSection)),
        )
    }
}
