package com.sellevik.android.recipe.search.onboarding.preferences

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import com.sellevik.android.recipe.search.data.models.RecipeTag
import com.sellevik.android.recipe.search.views.adapters.AdapterBase
import com.torvera.onboarding.R
import io.reactivex.subjects.PublishSubject

/** A tag of an onboarding question, and whether it is picked. */
class PreferenceItem(val tag: RecipeTag, var selected: Boolean = false)

/** One question's tags, as its screen lists them. */
class PreferenceGroup(val id: String?, val name: String?, val items: List<PreferenceItem>)

/** A tag's row: a tap picks or unpicks it and reports the item with its position. */
class PreferenceViewHolder(
    private val view: CheckedTextView,
    private val clicks: PublishSubject<Pair<PreferenceItem, Int>>
) : AdapterBase.ViewHolder<PreferenceItem>(view) {

    override fun bind(item: PreferenceItem) {
        view.text = item.tag.name
        view.isChecked = item.selected
        view.setOnClickListener {
            item.selected = !item.selected
            view.isChecked = item.selected
            clicks.onNext(item to bindingAdapterPosition)
        }
    }

    companion object {
        fun create(container: ViewGroup, clicks: PublishSubject<Pair<PreferenceItem, Int>>) = PreferenceViewHolder(
            LayoutInflater.from(container.context).inflate(R.layout.item_onboarding_choice, container, false) as CheckedTextView,
            clicks
        )
    }
}
