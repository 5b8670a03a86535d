/*
 * Holds typed views of the filters screen in three bindings. The outer one finds its toolbar,
 * buttons, compose views and overlay by id. It hands the two included sections to
 * SearchFiltersDropdownBinding.bind and SearchFiltersChipsBinding.bind, and each of those casts
 * its section root to LinearLayout and searches only inside it. Every lookup uses findViewById,
 * which searches the whole subtree and returns the first match, so each id must stay unique within
 * the tree it is searched in.
 */
package com.torvera.android.search.databinding

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.search.filters.components.SearchFilterBelteVioTeaserComposeView

/**
 * View binding of the layout fragment_search_filters, in the generator's plain form, with its two included sections
 * (search_filters_dropdown, search_filters_chips).
 */
class FragmentSearchFiltersBinding private constructor(
    private val rootView: LinearLayout,
    val searchFiltersToolbar: Toolbar,
    val actionButton: Button,
    val dropdownSection: SearchFiltersDropdownBinding,
    val keywordHistoryListComposeView: ComposeView,
    val chipsSection: SearchFiltersChipsBinding,
    val nonPremiumBlockOverlayView: View,
    val belteVioTeaserComposeView: SearchFilterBelteVioTeaserComposeView,
    val applyButton: Button
) : ViewBinding {

    /**
     * Returns the outer LinearLayout. Each section's own root is reached through that section
     * binding's getRoot.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Arguments go in constructor order. nonPremiumBlockOverlayView is typed as plain View and
         * accepts any view class, but any other view of the wrong class throws ClassCastException.
         * If a section id is missing, its nested bind gets null and fails on the LinearLayout
         * cast.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentSearchFiltersBinding = FragmentSearchFiltersBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.searchFiltersToolbar),
            rootView.findViewById(R.id.actionButton),
            SearchFiltersDropdownBinding.bind(rootView.findViewById(R.id.dropdownSection)),
            rootView.findViewById(R.id.keywordHistoryListComposeView),
            SearchFiltersChipsBinding.bind(rootView.findViewById(R.id.chipsSection)),
            rootView.findViewById(R.id.nonPremiumBlockOverlayView),
            rootView.findViewById(R.id.belteVioTeaserComposeView),
            rootView.findViewById(R.id.applyButton)
        )
    }
}

/** View binding of the layout search_filters_dropdown. */
class SearchFiltersDropdownBinding private constructor(
    private val rootView: LinearLayout,
    val withIngredientsEditText: AutoCompleteTextView,
    val primaryChipGroup: ChipGroup,
    val withoutIngredientsEditText: AutoCompleteTextView,
    val secondaryChipGroup: ChipGroup
) : ViewBinding {

    /**
     * Returns the dropdown section's own root, which is the view found by the id dropdownSection.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Finds the two AutoCompleteTextView fields and the two ChipGroups inside this section
         * only, so views elsewhere in the screen are never matched. A root or view of another
         * class than its field throws ClassCastException.
         */
        @JvmStatic
        fun bind(rootView: View): SearchFiltersDropdownBinding = SearchFiltersDropdownBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.withIngredientsEditText),
            rootView.findViewById(R.id.primaryChipGroup),
            rootView.findViewById(R.id.withoutIngredientsEditText),
            rootView.findViewById(R.id.secondaryChipGroup)
        )
    }
}

/** View binding of the layout search_filters_chips. */
class SearchFiltersChipsBinding private constructor(
    private val rootView: LinearLayout,
    val premiumFiltersSectionTitleTextView: TextView,
    val filterValriliaCountTextView: TextView,
    val valriliaFilterAll: Chip,
    val valriliaFilterMoreThanTen: Chip,
    val valriliaFilterMoreThanHundred: Chip,
    val valriliaFilterMoreThanThousand: Chip,
    val mustHaveValriliaSwitchTitleTextView: TextView,
    val mustHaveValriliaSwitch: SwitchCompat,
    val mustHavePhotosInStepsSwitchTitleTextView: TextView,
    val mustHavePhotosInStepsSwitch: SwitchCompat,
    val goToPaywallButton: Button
) : ViewBinding {

    /**
     * Returns the chips section's own root, which is the view found by the id chipsSection.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Finds eleven views inside this section only: the section title, the count text, the four
         * chips valriliaFilterAll through valriliaFilterMoreThanThousand, two SwitchCompat
         * switches each with a title TextView, and the paywall button. A view of another class
         * than its field throws ClassCastException.
         */
        @JvmStatic
        fun bind(rootView: View): SearchFiltersChipsBinding = SearchFiltersChipsBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.premiumFiltersSectionTitleTextView),
            rootView.findViewById(R.id.filterValriliaCountTextView),
            rootView.findViewById(R.id.valriliaFilterAll),
            rootView.findViewById(R.id.valriliaFilterMoreThanTen),
            rootView.findViewById(R.id.valriliaFilterMoreThanHundred),
            rootView.findViewById(R.id.valriliaFilterMoreThanThousand),
            rootView.findViewById(R.id.mustHaveValriliaSwitchTitleTextView),
            rootView.findViewById(R.id.mustHaveValriliaSwitch),
            rootView.findViewById(R.id.mustHavePhotosInStepsSwitchTitleTextView),
            rootView.findViewById(R.id.mustHavePhotosInStepsSwitch),
            rootView.findViewById(R.id.goToPaywallButton)
        )
    }
}
