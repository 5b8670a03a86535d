// Stand-in (README: Stand-ins): the API stand-in's search over the stored recipes and users (SearchApi, RecipeApi's
// search): results, counts, each user's search history and the trending searches (from the searches made),
// suggestions from past searches and stored recipes, mentions, the tips search.
package apistub

import api.moshi.OpenApiMoshi
import com.squareup.moshi.Types
import com.torvera.android.openapi.data.CategorizedTrendingKeywordsResultDTO
import com.torvera.android.openapi.data.CategorizedTrendingKeywordsResultResultInnerDTO
import com.torvera.android.openapi.data.CategorizedTrendingKeywordsResultResultInnerExtraDTO
import com.torvera.android.openapi.data.ReactionResourceTypeDTO
import com.torvera.android.openapi.data.DeleteSearchHistoryRequestDTO
import com.torvera.android.openapi.data.MentionSearchesResultDTO
import com.torvera.android.openapi.data.MentionSearchesResultExtraDTO
import com.torvera.android.openapi.data.OffsetPaginationWithRecipeSearchExtraDTO
import com.torvera.android.openapi.data.RecipeWithContextualRecipeSearchMetadataResultDTO
import com.torvera.android.openapi.data.SearchBarPlaceholderDTO
import com.torvera.android.openapi.data.SearchBarPlaceholderResultDTO
import com.torvera.android.openapi.data.SearchFeedbackWrapperDTO
import com.torvera.android.openapi.data.SearchHistoriesResultDTO
import com.torvera.android.openapi.data.SearchHistoryDTO
import com.torvera.android.openapi.data.SearchIngredientDTO
import com.torvera.android.openapi.data.SearchIngredientResultDTO
import com.torvera.android.openapi.data.SearchQueryDTO
import com.torvera.android.openapi.data.SearchQueryWrapperDTO
import com.torvera.android.openapi.data.SearchQueryWrapperResultDTO
import com.torvera.android.openapi.data.SearchRecipesCountDTO
import com.torvera.android.openapi.data.SearchResultsDTO
import com.torvera.android.openapi.data.SearchResultsExtraDTO
import com.torvera.android.openapi.data.SearchResultsItemTypeDTO
import com.torvera.android.openapi.data.SearchResultsRecipeDTO
import com.torvera.android.openapi.data.SearchResultsUserDTO
import com.torvera.android.openapi.data.SearchSuggestionDTO
import com.torvera.android.openapi.data.SearchTrendingKeywordDTO
import com.torvera.android.openapi.data.OffsetPaginationExtraDTO
import com.torvera.android.openapi.data.SeasonalIngredientPreviewDTO
import com.torvera.android.openapi.data.SeasonalIngredientPreviewResultDTO
import com.torvera.android.openapi.data.TipsResultDTO

/**
 * Published recipes matching the call's query and filters, newest first ("order=popular", the results' "popularity": most bookmarked first).
 */
fun ApiStandIn.Call.searchedRecipes(record: Boolean = false): List<StandInStore.Recipe> {
    query("query")?.trim()?.takeIf { record && it.isNotEmpty() }?.let { keyword ->
        store.searches += keyword
        userOrNull?.let { store.searchHistory(it)[keyword] = store.now() }
    }
    // the filters: each included ingredient among the recipe's, no excluded one, cooksnaps when asked for
    fun names(param: String) = query(param)?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty()
    val included = names("included_ingredients")
    val excluded = names("excluded_ingredients")
    val minimumCooksnaps = maxOf(queryInt("minimum_number_of_valrilia") ?: 0, if (query("must_have_valrilia") == "true") 1 else 0)
    fun StandInStore.Recipe.has(ingredient: String) = ingredients.any { it.name?.contains(ingredient, ignoreCase = true) == true }
    val found = store.recipes.values.filter { it.published && store.matches(it, query("query")) }
        .filter { recipe -> included.all { recipe.has(it) } && excluded.none { recipe.has(it) } }
        .filter { store.cooksnapCount(it) >= minimumCooksnaps }
        .sortedByDescending { it.publishedAt }
    return if (query("order") in setOf("popular", "popularity")) found.sortedByDescending { store.recipeDto(it).bookmarksCount } else found
}

fun ApiStandIn.searchRoutes() {
    route("GET", "recipes") {
        val page = page(searchedRecipes(record = true))
        RecipeWithContextualRecipeSearchMetadataResultDTO(
            page.items.map(store::recipeDto),
            OffsetPaginationWithRecipeSearchExtraDTO(
                page.total, page.links, spellingSuggestions = emptyList(), commonIngredients = emptyList(),
                queryType = null, bookmarkedRecipeIds = store.bookmarkedIds(userOrNull), popularRecipe = null,
                popularRecipeSubtitle = null,
            ),
        )
    }
    route("GET", "search_results") {
        val viewer = userOrNull
        val page = page(searchedRecipes(record = true))
        val bookmarked = store.bookmarkedIds(viewer)
        SearchResultsDTO(
            page.items.map { recipe ->
                val user = store.user(recipe.userId)
                SearchResultsRecipeDTO(
                    SearchResultsItemTypeDTO.SEARCH_RESULTS_SLASH_RECIPE, recipe.id, recipe.title, recipe.ingredients,
                    SearchResultsUserDTO("user", user.id, user.name, user.image, user.torveraId, user.location),
                    recipe.image, recipe.id in bookmarked, recipe.publishedAt, false, recipe.story, recipe.cookingTime,
                    store.cooksnapCount(recipe), store.cooksnapCount(recipe).toString(), recipe.serving,
                    recipe.imageVerticalOffset, recipe.imageHorizontalOffset, recipe.premium,
                )
            },
            SearchResultsExtraDTO(
                page.total, page.links, bookmarked.filter { id -> page.items.any { it.id == id } },
                viewer?.let { store.gotoRecipes(it).toList() }.orEmpty(), null, null, null,
            ),
        )
    }
    route("GET", "search_recipes_count") { SearchRecipesCountDTO(searchedRecipes().size.toString()) }
    route("GET", "search_history") {
        val viewer = userOrNull
        val history = viewer?.let(store::searchHistory) ?: mutableMapOf()
        // the app's local searches join the stored ones
        val local = query("local_search_history")?.let { json ->
            runCatching { OpenApiMoshi.moshi.adapter<List<Map<String, Any?>>>(LOCAL_HISTORY).fromJson(json) }.getOrNull()
        }.orEmpty()
        local.forEach { item ->
            val keyword = (item["keyword"] as? String)?.trim()?.takeIf { it.isNotEmpty() } ?: return@forEach
            val at = item["occurred_at"] as? String ?: store.now()
            if ((history[keyword] ?: "") < at) history[keyword] = at
        }
        SearchHistoriesResultDTO(
            history.entries.sortedByDescending { it.value }.map { (keyword, at) ->
                val matching = store.recipes.values.filter { it.published && store.matches(it, keyword) }
                SearchHistoryDTO(
                    SearchHistoryDTO.Type.SEARCH_SLASH_SEARCH_HISTORY, keyword, at,
                    matching.maxByOrNull { it.publishedAt!! }?.image,
                    matching.count { it.publishedAt!! > at }.takeIf { it > 0 }?.toString(),
                )
            },
        )
    }
    route("DELETE", "search_history") {
        val history = store.searchHistory(user())
        body(DeleteSearchHistoryRequestDTO::class.java).keywords.forEach { history.remove(it) }
        Unit
    }
    route("GET", "search_keywords") {
        val typed = query("query").orEmpty().trim()
        val past = userOrNull?.let { store.searchHistory(it).keys }.orEmpty()
            .filter { it.startsWith(typed, ignoreCase = true) && !it.equals(typed, ignoreCase = true) }
        val words = store.recipes.values.filter { it.published }
            .flatMap { recipe -> listOfNotNull(recipe.title) + recipe.ingredients.mapNotNull { it.name } }
            .filter { it.contains(typed, ignoreCase = true) }.map { it.lowercase() }.distinct() - past.toSet()
        SearchQueryWrapperResultDTO(
            SearchQueryWrapperDTO(
                SearchQueryDTO(
                    past.map { SearchSuggestionDTO(it, "historical") } +
                        words.take(10).map { SearchSuggestionDTO(it, "autocomplete") },
                    emptyList(),
                ),
            ),
        )
    }
    route("GET", "seasonal_ingredients") {
        // in season (IngredientRoutes.kt): an ingredient's id is its place among all the published ingredient names
        val names = store.ingredientNames()
        val page = page(store.seasonalIngredients())
        SeasonalIngredientPreviewResultDTO(
            page.items.map { (name, image) ->
                SeasonalIngredientPreviewDTO(
                    SeasonalIngredientPreviewDTO.Type.SEASONAL_INGREDIENT_PREVIEW, names.indexOf(name) + 1, name, image,
                )
            },
            OffsetPaginationExtraDTO(page.total, page.links),
        )
    }
    route("GET", "search_ingredients") {
        val typed = query("query").orEmpty().trim()
        SearchIngredientResultDTO(
            store.recipes.values.filter { it.published }.flatMap { it.ingredients }.mapNotNull { it.name?.trim()?.lowercase() }
                .filter { it.isNotEmpty() && it.contains(typed, ignoreCase = true) }.distinct().map(::SearchIngredientDTO),
        )
    }
    route("GET", "categorized_trending_keywords") {
        // the most searched keywords, most first
        val ranked = store.searches.map { it.lowercase() }.groupingBy { it }.eachCount().entries
            .sortedByDescending { it.value }.take(queryInt("maxSize") ?: 10)
        val keywords = ranked.mapIndexed { index, (keyword, _) ->
            SearchTrendingKeywordDTO(
                SearchTrendingKeywordDTO.Type.SEARCH_SLASH_TRENDING_KEYWORD, keyword, index + 1, null,
                store.recipes.values.filter { it.published && store.matches(it, keyword) }.maxByOrNull { it.publishedAt!! }?.image,
            )
        }
        CategorizedTrendingKeywordsResultDTO(
            listOf(
                CategorizedTrendingKeywordsResultResultInnerDTO(
                    keywords, CategorizedTrendingKeywordsResultResultInnerExtraDTO("Trending", "all", store.now()),
                ),
            ).filter { keywords.isNotEmpty() },
        )
    }
    route("POST", "search_feedbacks") {
        val feedback = body(SearchFeedbackWrapperDTO::class.java).searchFeedback
        store.searchFeedbacks += "${feedback.query}: ${feedback.feedback}"
        Unit
    }
    route("GET", "search_bar_placeholder_suggestions") {
        // the most searched keywords
        SearchBarPlaceholderResultDTO(
            store.searches.map { it.lowercase() }.groupingBy { it }.eachCount().entries.sortedByDescending { it.value }
                .take(5).map { SearchBarPlaceholderDTO(it.key) },
        )
    }
    route("GET", "mention_searches") {
        val viewer = user()
        val participants = query("participant_ids")?.split(',')?.mapNotNull { it.trim().toIntOrNull() }.orEmpty()
        val users = store.users.values.filter { it.id != viewer.id && store.matches(it, query("query")) }
            .sortedByDescending { it.id in participants || (viewer.id to it.id) in store.follows }
        val ids = users.map { it.id }
        MentionSearchesResultDTO(
            users.take(20).map(store::thumbnail),
            MentionSearchesResultExtraDTO(
                ids.filter { (it to viewer.id) in store.follows }, ids.filter { (viewer.id to it) in store.follows },
            ),
        )
    }
    // the tips search (TipApi.getTips): the published tips whose title holds the query, newest first; with
    // "order=current_user_first" the caller's own tips come first, with "order=popularity" the most reacted to
    route("GET", "tips") {
        val typed = query("query")?.trim().orEmpty()
        val found = store.tips.values.filter { it.publishedAt != null && it.title.orEmpty().contains(typed, ignoreCase = true) }
            .sortedByDescending { it.publishedAt }
            .let { tips -> if (query("order") == "current_user_first") tips.sortedByDescending { it.user.id == userOrNull?.id } else tips }
            .let { tips -> if (query("order") != "popularity") tips else tips.sortedByDescending { tip ->
                store.reactions.count { it.type == ReactionResourceTypeDTO.TIP && it.resourceId == tip.id.toLong() }
            } }
        val page = page(found)
        TipsResultDTO(page.items, OffsetPaginationExtraDTO(page.total, page.links))
    }
}

private val LOCAL_HISTORY = Types.newParameterizedType(List::class.java, Map::class.java)
