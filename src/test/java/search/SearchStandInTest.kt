package search

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.openapi.RecipeApi
import app.repository.user.UserRepository
import app.search6.CategorizedTrendingKeywordsRepository
import app.search6.SearchResultsRepository
import app.search6.SearchSortType
import app.search6.SearchSuggestionsRepository
import com.torvera.android.entity.search.SearchQueryParams
import com.torvera.android.entity.search.SearchSuggestionItem
import com.torvera.android.entity.search.results.SearchResultsEntity
import com.torvera.android.openapi.data.RecipeIngredientRequestBodyDTO
import com.torvera.android.openapi.data.RecipeRequestBodyDTO
import com.torvera.android.openapi.data.RecipeRequestBodyWrapperDTO
import com.torvera.mobile.kmp.type.FindMethod
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import testsupport.StandInTest

/** The search part's data calls against the API stand-in that the start command runs. */
@RunWith(AndroidJUnit4::class)
class SearchStandInTest : StandInTest() {
    // S1, S2, S3/S4, S6, S8: a query finds the published recipe (its author mapped), the user is found by name, and
    // the query is kept in the local history, trimmed and lowercased
    @Test
    fun queryFindsRecipesAndUsersAndIsKeptInTheHistory() = runBlocking {
        val userId = signInThroughTheApi("cook@example.com")
        val recipes = koin.get<RecipeApi>()
        val body = RecipeRequestBodyDTO(
            "Plum dumplings", "4", null, null, null, null, null, null, null, emptyList(),
            listOf(RecipeIngredientRequestBodyDTO(null, "plums", "12", null, false, emptyList(), 0, false)),
            emptyList(), emptyList(),
        )
        recipes.publishRecipe(recipes.createRecipe(RecipeRequestBodyWrapperDTO(body)).result.id.toString())

        val params = SearchQueryParams(query = " Plum ", findMethod = FindMethod.UNKNOWN)
        val results = koin.get<SearchResultsRepository>().getSearchResults(params, 1, SearchSortType.RECENT)

        val recipe = results.results.single() as SearchResultsEntity.Recipe
        assertEquals("Plum dumplings", recipe.title)
        assertEquals("12 plums", recipe.ingredients.single().rawText)
        assertEquals(userId.toLong(), recipe.user.userId.value)
        assertEquals(1, results.extra.totalCount)
        assertEquals(listOf("plum"), koin.get<SearchSuggestionsRepository>().getStoredQueries().map { it.query })
        // typing again suggests the kept query first, then the stand-in's keywords from the published recipes
        val typed = koin.get<SearchSuggestionsRepository>().getSuggestions("plu", isEmphasizeEnabled = false)
        val queries = typed.filterIsInstance<SearchSuggestionItem.SearchQueryItem>().map { it.suggestion.query }
        assertEquals("plum", queries.first())
        assertEquals(true, queries.containsAll(listOf("plum dumplings", "plums")))
        // S1: the search home's trending keywords are the searched ones
        val trending = koin.get<CategorizedTrendingKeywordsRepository>().getCategorizedTrendingKeywords()
        assertEquals(listOf("plum"), trending.single().keywords.map { it.suggestedQuery.trim() })
        val users = koin.get<UserRepository>().findUsers("user$userId", 1, 3).result
        assertEquals(listOf(userId.toLong()), users.map { it.user.userId.value })
    }
}
