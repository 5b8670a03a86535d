package com.sellevik.android.recipe.search.onboarding.recipe_selection

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import com.sellevik.android.recipe.search.views.adapters.AdapterBase
import com.torvera.android.entity.Recipe
import com.torvera.onboarding.R
import io.reactivex.subjects.PublishSubject

/** A recipe to pick during onboarding, and whether it is the picked one. */
class RecipeItem(val recipe: Recipe, var selected: Boolean = false)

/** A recipe's row: a tap picks it and reports the recipe with its position. */
class RecipeViewHolder(
    private val view: CheckedTextView,
    private val clicks: PublishSubject<Pair<Recipe, Int>>
) : AdapterBase.ViewHolder<RecipeItem>(view) {

    override fun bind(item: RecipeItem) {
        view.text = item.recipe.title
        view.isChecked = item.selected
        view.setOnClickListener {
            item.selected = true
            view.isChecked = true
            clicks.onNext(item.recipe to bindingAdapterPosition)
        }
    }

    companion object {
        fun create(container: ViewGroup, clicks: PublishSubject<Pair<Recipe, Int>>) = RecipeViewHolder(
            LayoutInflater.from(container.context).inflate(R.layout.item_onboarding_choice, container, false) as CheckedTextView,
            clicks
        )
    }
}
