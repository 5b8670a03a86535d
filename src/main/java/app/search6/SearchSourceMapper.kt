/*
 * Translates how a search was started, a LegacyFindMethod, into the SearchSource whose key is sent
 * with search requests. It holds no state. Most constants map to a SearchSource of the same name.
 * Some are renamed, for example KEYBOARD to TYPED_QUERY and NOTIFICATION to REMOTE_NOTIFICATION.
 */
package app.search6

import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.search.SearchSource

class SearchSourceMapper {
    /**
     * Because of the else branch, a find method that is not listed here maps to DEFAULT. A newly
     * added constant therefore compiles without its own branch and reports DEFAULT until one is
     * written.
     */
    fun toSearchSource(findMethod: LegacyFindMethod) = when (findMethod) {
        LegacyFindMethod.KEYBOARD -> SearchSource.TYPED_QUERY
        LegacyFindMethod.SPELLING_SUGGESTION -> SearchSource.SPELLING_SUGGESTION
        LegacyFindMethod.SEARCH_HISTORICAL_SUGGESTION -> SearchSource.SEARCH_HISTORICAL_SUGGESTION
        LegacyFindMethod.SEARCH_HISTORY -> SearchSource.HISTORY_SUGGESTION
        LegacyFindMethod.SEARCH_TRENDING_KEYWORDS -> SearchSource.TRENDING_KEYWORDS
        LegacyFindMethod.SEARCH_AUTOCOMPLETE -> SearchSource.AUTOCOMPLETE_SUGGESTION
        LegacyFindMethod.SEARCH_DEEP_LINK -> SearchSource.DEEP_LINK
        LegacyFindMethod.RECIPE_SEARCH_GUIDED_BY_IMAGE -> SearchSource.GUIDED_IMAGES
        LegacyFindMethod.HASHTAG -> SearchSource.HASHTAG
        LegacyFindMethod.INGREDIENT_DETAIL_PAGE -> SearchSource.INGREDIENT_DETAIL_PAGE
        LegacyFindMethod.RECIPE_TAGS_DETAIL_PAGE -> SearchSource.RECIPE_TAGS_DETAIL_PAGE
        LegacyFindMethod.FEED_SEASONAL_CAROUSEL -> SearchSource.FEED_SEASONAL_CAROUSEL
        LegacyFindMethod.FEED_SEASONAL_INGREDIENT_CAROUSEL -> SearchSource.FEED_SEASONAL_INGREDIENT_CAROUSEL
        LegacyFindMethod.FILTERED_QUERY -> SearchSource.FILTERED_QUERY
        LegacyFindMethod.INGREDIENT_CHIP -> SearchSource.CHIP_QUERY
        LegacyFindMethod.INGREDIENT_FRIDGE -> SearchSource.INGREDIENT_FRIDGE
        LegacyFindMethod.RECIPE_SEARCH_TRANSLATE -> SearchSource.RECIPE_SEARCH_TRANSLATE
        LegacyFindMethod.FEED_FRIDGE_INGREDIENT -> SearchSource.FEED_FRIDGE_INGREDIENT
        LegacyFindMethod.FEED_MY_REPERTOIRE -> SearchSource.FEED_MY_REPERTOIRE
        LegacyFindMethod.FEED_TASTE_MOOD -> SearchSource.FEED_TASTE_MOOD
        LegacyFindMethod.FEED_COOKING_TOOL -> SearchSource.FEED_COOKING_TOOL
        LegacyFindMethod.INBOX -> SearchSource.INBOX
        LegacyFindMethod.NOTIFICATION -> SearchSource.REMOTE_NOTIFICATION
        else -> SearchSource.DEFAULT
    }
}
