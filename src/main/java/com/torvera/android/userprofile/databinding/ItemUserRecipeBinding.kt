/*
 * Holds typed references to the views of one user recipe row: image, counter, description, serving
 * and cooking time texts, author picture and name, a bookmark compose host and a shadow view.
 * inflate builds the row from its layout and hands it to bind, which finds each view by id. Both
 * are static for Java callers.
 */
package com.torvera.android.userprofile.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the layout item_user_recipe, in the generator's plain form.
 */
class ItemUserRecipeBinding private constructor(
    private val rootView: View,
    val recipeImageView: ImageView,
    val counter: TextView,
    val description: TextView,
    val servingTextView: TextView,
    val cookingTimeTextView: TextView,
    val valriliaCountsTextView: TextView,
    val recipeAuthorImageView: ImageView,
    val recipeAuthorNameTextView: TextView,
    val searchResultsRecipeCardBookmarkButtonComposeView: View,
    val searchResultsRecipeCardDropShadowView: View
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Inflating with parent but not attaching lets the root take its layout params from
         * parent; it is added afterwards only when attachToParent is true, and a null parent gets
         * nothing added. A RecyclerView adapter passes false, as the list adds rows itself.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemUserRecipeBinding =
            bind(inflater.inflate(R.layout.item_user_recipe, parent, false).also { if (attachToParent) parent?.addView(it) })

        @JvmStatic
        fun bind(rootView: View): ItemUserRecipeBinding = ItemUserRecipeBinding(
            rootView,
            rootView.findViewById(R.id.recipeImageView),
            rootView.findViewById(R.id.counter),
            rootView.findViewById(R.id.description),
            rootView.findViewById(R.id.servingTextView),
            rootView.findViewById(R.id.cookingTimeTextView),
            rootView.findViewById(R.id.valriliaCountsTextView),
            rootView.findViewById(R.id.recipeAuthorImageView),
            rootView.findViewById(R.id.recipeAuthorNameTextView),
            rootView.findViewById(R.id.searchResultsRecipeCardBookmarkButtonComposeView),
            rootView.findViewById(R.id.searchResultsRecipeCardDropShadowView)
        )
    }
}
