package app.feed3

import app.mapper.SuggestedCookMapper
import app.openapi.SuggestedCooksApi
import com.torvera.android.entity.feed.SuggestedCook

class CooksSuggestionRepository(
    private val suggestedCookApi: SuggestedCooksApi,
    private val mapper: SuggestedCookMapper,
) {
    /**
     * Every mapped cook gets the bookmarked recipe ids of extra. An empty result gives an empty list.
     */
    suspend fun getSuggestedCook(): List<SuggestedCook> =
        suggestedCookApi.getSuggestedCooks().run {
            result.map {
                mapper.toSuggestedCook(it, extra.bookmarkedRecipeIds)
            }
        }
}
