/*
 * Sealed set of events for the search filter screen. An exhaustive when over this type must cover
 * every subclass here and PremiumFilterEvent, which extends it from the same package.
 */
package app.search.filters

import com.torvera.android.entity.search.filters.SearchIngredientsListType

sealed class SearchFilterEvent {
    data class OnValriliaFilterClicked(val minimumNumberOfValrilia: SearchState.CountThreshold) :
        SearchFilterEvent()

    /**
     * This event and the two other keyword click events carry the whole SearchFilterKeyword,
     * including its isSelected flag.
     */
    data class OnDeleteKeywordFilterClicked(val keyword: SearchFilterKeyword) : SearchFilterEvent()
    data class OnHaveValriliaSwitched(val haveValrilia: Boolean) : SearchFilterEvent()
    data class OnHavePhotoInStepsSwitched(val havePhotoInSteps: Boolean) : SearchFilterEvent()
    /**
     * The removed ingredient is identified by its name together with its list type.
     */
    data class OnIngredientRemoved(val ingredient: String, val type: SearchIngredientsListType) :
        SearchFilterEvent()

    /**
     * Carries the query along with the chosen ingredient, its list type and its position.
     */
    data class OnIngredientSelected(
        val query: String,
        val ingredient: String,
        val type: SearchIngredientsListType,
        val selectedIngredientPosition: Int,
    ) : SearchFilterEvent()

    data class OnIngredientTextChanged(val query: String, val type: SearchIngredientsListType) :
        SearchFilterEvent()

    data class OnKeywordFilterClicked(val keyword: SearchFilterKeyword) : SearchFilterEvent()
    /**
     * Keywords arrive as plain strings, not as SearchFilterKeyword values.
     */
    data class OnSearchFilterHistoryResult(val keywords: List<String>) : SearchFilterEvent()
    data class OnSelectedKeywordFilterClicked(val keyword: SearchFilterKeyword) : SearchFilterEvent()
    data object OnFiltersCloseClicked : SearchFilterEvent()

    data object OnFiltersResetClicked : SearchFilterEvent()

    data object OnBelteVioTeaserShow : SearchFilterEvent()

    data object OnBelteVioTeaserClicked : SearchFilterEvent()

    data object OnPremiumSearchFilterClicked : SearchFilterEvent()

    data object OnShowResultsClicked : SearchFilterEvent()
}
