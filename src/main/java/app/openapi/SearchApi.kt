/*
 * Declares the Retrofit calls behind search: full results, recipe counts, keyword, ingredient and
 * mention suggestions, trending keywords, top banners and placeholder text. It also reads and
 * deletes search history and sends search feedback. Most filters are nullable query parameters
 * that Retrofit omits when null, so one signature serves many filter combinations.
 */
package app.openapi

import com.torvera.android.openapi.data.CategorizedTrendingKeywordsResultDTO
import com.torvera.android.openapi.data.DeleteSearchHistoryRequestDTO
import com.torvera.android.openapi.data.MentionSearchesResultDTO
import com.torvera.android.openapi.data.SearchBarPlaceholderResultDTO
import com.torvera.android.openapi.data.SearchFeedbackWrapperDTO
import com.torvera.android.openapi.data.SearchHistoriesResultDTO
import com.torvera.android.openapi.data.SearchIngredientResultDTO
import com.torvera.android.openapi.data.SearchQueryWrapperResultDTO
import com.torvera.android.openapi.data.SearchRecipesCountDTO
import com.torvera.android.openapi.data.SearchResultsDTO
import com.torvera.android.openapi.data.SearchTopBannersResultDTO
import retrofit2.http.*

interface SearchApi {

  // Shares its filter parameters with getSearchRecipesCount below, so a count can be fetched for
  // the same filters; supportedTypes is one string the caller builds itself.
  @GET("search_results")
  suspend fun getSearchResults(@Query("supported_types") supportedTypes: String? = null, @Query("search_source") searchSource: String? = null, @Query("included_ingredients") includedIngredients: String? = null, @Query("excluded_ingredients") excludedIngredients: String? = null, @Query("excluded_equipment") excludedEquipment: String? = null, @Query("must_have_valrilia") mustHaveValrilia: Boolean? = null, @Query("minimum_number_of_valrilia") minimumNumberOfValrilia: Int? = null, @Query("must_have_photo_in_steps") mustHavePhotoInSteps: Boolean? = null, @Query("order") order: String? = null, @Query("query") query: String? = null, @Query("from_delicious_ways") fromDeliciousWays: Boolean? = null, @Query("page") page: Int? = null, @Query("per_page") perPage: Int? = null): SearchResultsDTO
  // maxSize is a required Int, sent under the key exactly as written.
  @GET("categorized_trending_keywords")
  suspend fun getCategorizedTrendingKeywords(@Query("maxSize") maxSize: Int): CategorizedTrendingKeywordsResultDTO
  @GET("search_top_banners")
  suspend fun getSearchTopBanners(@Query("supported_types") supportedTypes: String): SearchTopBannersResultDTO
  // Uses @HTTP with hasBody because Retrofit's @DELETE annotation does not allow a @Body.
  @HTTP(method = "DELETE", path = "search_history", hasBody = true)
  suspend fun deleteSearchHistory(@Body deleteSearchHistoryRequestBody: DeleteSearchHistoryRequestDTO)
  @POST("search_feedbacks")
  suspend fun createSearchFeedback(@Body searchFeedbackRequestBody: SearchFeedbackWrapperDTO)
  // Takes the same filters as getSearchResults except supported types, source, order,
  // fromDeliciousWays and paging; each null filter is omitted.
  @GET("search_recipes_count")
  suspend fun getSearchRecipesCount(@Query("query") query: String? = null, @Query("included_ingredients") includedIngredients: String? = null, @Query("excluded_ingredients") excludedIngredients: String? = null, @Query("excluded_equipment") excludedEquipment: String? = null, @Query("must_have_valrilia") mustHaveValrilia: Boolean? = null, @Query("minimum_number_of_valrilia") minimumNumberOfValrilia: Int? = null, @Query("must_have_photo_in_steps") mustHavePhotoInSteps: Boolean? = null): SearchRecipesCountDTO
  // query is nullable but has no default, so callers must pass it, even as null to omit it.
  @GET("search_ingredients")
  suspend fun getSearchIngredients(@Query("query") query: String?): SearchIngredientResultDTO
  @GET("search_bar_placeholder_suggestions")
  suspend fun getSearchBarPlaceholderSuggestions(): SearchBarPlaceholderResultDTO
  // localSearchHistory is one string parameter that the caller encodes the local history into.
  @GET("search_history")
  suspend fun getSearchHistory(@Query("local_search_history") localSearchHistory: String): SearchHistoriesResultDTO
  @GET("search_keywords")
  suspend fun getSearchKeywords(@Query("query") query: String): SearchQueryWrapperResultDTO
  // participantIds is a single pre-joined string, and both parameters are required.
  @GET("mention_searches")
  suspend fun getMentionSearches(@Query("query") query: String, @Query("participant_ids") participantIds: String): MentionSearchesResultDTO

}
