/*
 * Tests the search data layer without screens. Repositories and view models are taken from koin
 * and talk to the MockWebServer held by MockServerTest, which answers from a queue of
 * MockResponses or, in one test, from a Dispatcher chosen by path. Requests the code made are read
 * back with server.takeRequest, in the order they arrived, to check paths and query parameters.
 * Each test runs inside runBlocking. The view-model test also pumps the main looper through
 * idleUntil until its event has been collected.
 */
package search

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.search6.SearchFiltersRepository
import app.search6.SearchHistoryRepository
import app.repository.ingredient.IngredientRepository
import com.torvera.android.entity.ingredient.IngredientId
import com.torvera.android.entity.reactions.ReactionItem
import app.search6.SearchSuggestionsRepository
import com.torvera.android.entity.SuggestionType
import com.torvera.android.entity.search.SearchSuggestionItem
import mockwebserver3.Dispatcher
import mockwebserver3.RecordedRequest
import com.torvera.android.entity.search.filters.SearchFilters
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import mockwebserver3.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import com.torvera.android.search.filterhistory.FilterHistoryEvent
import com.torvera.android.search.filterhistory.SearchFilterHistoryViewEvent
import com.torvera.android.search.filterhistory.SearchFilterHistoryViewModel
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.yield
import search.filterhistory.SearchFilterHistoryRepository
import testsupport.MockServerTest

/**
 * AndroidJUnit4 runs these tests under Robolectric, which supplies the main Looper that idleUntil
 * drives through shadowOf.
 */
@RunWith(AndroidJUnit4::class)
class SearchPartTest : MockServerTest() {
    // the filters' keyword history keeps one row per trimmed keyword, matches what is typed, and deletes
    @Test
    fun filterKeywordHistoryKeepsTrimmedKeywordsOnceAndDeletesThem() = runBlocking {
        val history: SearchFilterHistoryRepository = koin.get()
        // A leading space here and a trailing space on the next line must both trim to "egg". The
        // three adds therefore leave two rows: "egg" and "milk".
        history.addOrUpdateSearchFilter(" egg")
        history.addOrUpdateSearchFilterList(listOf("egg ", "milk"))

        // An empty filter returns every row. sorted() makes the check independent of the order in
        // which rows come back.
        assertEquals(listOf("egg", "milk"), history.getSearchFilterHistories("").first().map { it.query }.sorted())
        // Matching works on what is typed: "mi" keeps "milk" and drops "egg".
        assertEquals(listOf("milk"), history.getSearchFilterHistories("mi").first().map { it.query })
        // Removal trims too, so "egg " deletes the stored "egg" row and leaves only "milk".
        history.removeSearchFilter("egg ")
        assertEquals(listOf("milk"), history.getSearchFilterHistories("").first().map { it.query })
    }

    // the count under the chosen filters: ingredient lists joined, only set flags sent; "120+" read as 120
    @Test
    fun filtersAskTheCountWithTheirIngredientsAndReadTheShownText() = runBlocking {
        // total_count arrives as a string. "120+" must parse to 120 for value, while text keeps it
        // exactly as sent.
        server.enqueue(MockResponse(body = """{"total_count":"120+"}"""))
        val filters: SearchFiltersRepository = koin.get()

        // Only included ingredients and the photo flag are set. Every other filter is left at its
        // default and must not reach the request.
        val count = filters.getRecipesSearchCount("soup", SearchFilters(withIngredients = listOf("egg", "leek"), havePhotoInSteps = true))

        assertEquals(120, count.value)
        assertEquals("120+", count.text)
        // The single request this call made. The leek and egg values are read from its URL.
        val url = server.takeRequest().url
        assertEquals("egg,leek", url.queryParameter("included_ingredients"))
        // No excluded ingredients were given, so the parameter must be absent from the URL rather
        // than sent empty.
        assertEquals(null, url.queryParameter("excluded_ingredients"))
        assertEquals("true", url.queryParameter("must_have_photo_in_steps"))
    }

    // a submitted filter query becomes its comma-separated keywords, kept in the history and handed back
    @Test
    fun submittedFilterQueryIsKeptAsKeywordsAndHandedBack() = runBlocking {
        val viewModel: SearchFilterHistoryViewModel = koin.get()
        // Collection starts before the event is sent, so a flow that doesn't replay still hands it
        // over. yield lets the async block reach first() before onViewEvent runs.
        val event = async { viewModel.events.first() }
        yield()
        // The trailing comma leaves an empty piece that must be dropped, and the space before
        // "green onion" must be trimmed. "egg, green onion," thus gives ["egg", "green onion"].
        viewModel.onViewEvent(SearchFilterHistoryViewEvent.SearchQuerySubmitted("egg, green onion,"))
        // Without pumping the looper, the submission would never be handled and the event would
        // not complete.
        idleUntil { event.isCompleted }

        assertEquals(FilterHistoryEvent.NavigateBackWithResult(listOf("egg", "green onion")), event.await())
        // The same keywords must also land in the history, read here through the view model's
        // keywords state.
        assertEquals(listOf("egg", "green onion"), viewModel.state.value.keywords.first().map { it.query }.sorted())
    }

    // a typed query shows the stored queries that have a word starting with it first, then the API's
    // suggestions (a repeated one once), the users found, and the search-users item last
    @Test
    fun suggestionsPutMatchingHistoryFirstThenKeywordsAndUsers() = runBlocking {
        // A dispatcher replaces the queue because getSuggestions calls both the keywords and the
        // users endpoints, and the test doesn't rely on their order.
        server.dispatcher = object : Dispatcher() {
            // Any path other than the two endpoints is answered with 404.
            override fun dispatch(request: RecordedRequest) = when (request.url.encodedPath) {
                "/v32/search_keywords" -> MockResponse(body = """{"result":{"search_query":{"suggestions":[""" +
                    """{"query":"pad thai","suggestion_type":"autocomplete"},{"query":"pasta","suggestion_type":"autocomplete"}],""" +
                    """"seasonal_ingredients":[]}}}""")
                "/v32/users" -> MockResponse(body = """{"result":[],"extra":{"total_count":0,"links":{},"follower_user_ids":[],"followee_user_ids":[]}}""")
                else -> MockResponse(code = 404)
            }
        }
        val suggestions: SearchSuggestionsRepository = koin.get()
        // Stored with spaces and capitals, it must come back as "pad thai". It then takes the
        // place of the API's identical suggestion as a single HISTORICAL entry.
        suggestions.addOrUpdateQuery(" Pad Thai ")
        // "spaghetti" has no word starting with "pa", so it must not be among the results.
        suggestions.addOrUpdateQuery("spaghetti")

        val items = suggestions.getSuggestions("pa", isEmphasizeEnabled = false)

        // Only the query items are compared. The users endpoint returns an empty result, so no
        // user items are expected between them and the last item.
        val queries = items.filterIsInstance<SearchSuggestionItem.SearchQueryItem>().map { it.suggestion.query to it.suggestion.type }
        assertEquals(listOf("pad thai" to SuggestionType.HISTORICAL, "pasta" to SuggestionType.AUTOCOMPLETE), queries)
        // The search-users item carries the typed text "pa".
        assertEquals(SearchSuggestionItem.SearchUsersItem("pa"), items.last())
    }

    // the history is the server's when it answers (and replaces the local copy), the three newest local
    // queries when it fails; deleting one removes it locally even when the server refuses
    @Test
    fun historyFallsBackToLocalQueriesAndDeletesLocallyFirst() = runBlocking {
        val suggestions: SearchSuggestionsRepository = koin.get()
        // The 2 ms sleep gives each query a later time than the one before it. Newest first, the
        // order is then bread, pie, curry, soup.
        listOf("soup", "curry", "pie", "bread").forEach { suggestions.addOrUpdateQuery(it); Thread.sleep(2) }
        val history: SearchHistoryRepository = koin.get()

        // A 500 makes getSearchHistory fall back to the local rows. Only the three newest come
        // back, so "soup", the oldest, is left out.
        server.enqueue(MockResponse(code = 500))
        assertEquals(listOf("bread", "pie", "curry"), history.getSearchHistory().map { it.suggestedQuery })
        // the local history went to the server with that first call only
        assertEquals(true, server.takeRequest().url.queryParameter("local_search_history")!!.contains("\"keyword\":\"soup\""))

        // A successful answer becomes the history and replaces the local copy, so only "ramen" is
        // stored afterwards.
        server.enqueue(MockResponse(body = """{"result":[{"type":"search/search_history","keyword":"ramen","occurred_at":"2026-12-01T10:00:00Z","image":null}]}"""))
        assertEquals(listOf("ramen"), history.getSearchHistory().map { it.suggestedQuery })
        // The parameter is still sent, but empty, because the local history went up with the first
        // call.
        assertEquals("", server.takeRequest().url.queryParameter("local_search_history"))
        assertEquals(listOf("ramen"), suggestions.getStoredQueries().map { it.query })

        // The server refuses the deletion with a 500. The result is a failure, yet the local row
        // is already gone.
        server.enqueue(MockResponse(code = 500))
        // single() requires exactly one stored query, which is the "ramen" kept from the server's
        // answer.
        assertEquals(true, history.removeSearchHistoryItem(suggestions.getStoredQueries().single()).isFailure)
        assertEquals(emptyList<String>(), suggestions.getStoredQueries().map { it.query })
    }

    // an ingredient page holds its recipes, each with its bookmark, its author's follow state and
    // only its own reaction counts (the current user's marked); other ingredients and pairings come along
    @Test
    fun ingredientPageShowsItsRecipes() = runBlocking {
        // One image object, reused for the ingredient itself and for the preview of the other
        // ingredient.
        val image = """{"type":"images/image","id":"i1","url":"http://localhost/i1.jpg"}"""
        // Builds a minimal recipe JSON. Every recipe belongs to user 7, who appears in
        // followee_user_ids further down.
        fun recipe(id: Int, title: String) = """{"id":$id,"title":"$title","created_at":"2026-12-01T10:00:00Z",""" +
            """"updated_at":"2026-12-01T10:00:00Z","edited_at":"2026-12-01T10:00:00Z","href":"http://localhost/recipes/$id",""" +
            """"steps":[],"ingredients":[],"mentions":[],"hall_of_fame":false,"search_category_keywords":[],""" +
            """"recipe_categories":[],"country":"GB","language":"en","premium":false,"type":"recipe",""" +
            """"user":{"type":"user","id":7,"href":"http://localhost/users/7","staff":false,"torvera_id":"cook7"}}"""
        // One reaction_count entry, tied to a recipe by reactable_id. The repository must give
        // each recipe only the counts that name it.
        fun count(id: Int, emoji: String, n: Int) =
            """{"type":"reaction_count","emoji":"$emoji","count":$n,"reactable_id":$id,"reactable_type":"recipe"}"""
        // bookmarked_recipe_ids [2] marks only the second recipe. The current user's heart on
        // recipe 1 must set that count's own-reaction flag to true.
        server.enqueue(MockResponse(body = """{"result":{"type":"seasonal_ingredient","id":3,"name":"Plum","season":"autumn",""" +
            """"search_query":"plum","description":"Sweet","image":$image,""" +
            """"suggested_pairs":{"type":"seasonal_ingredient_suggestion","title":"Goes with",""" +
            """"suggestions":[{"type":"seasonal_ingredient_suggestion_tag","name":"Cinnamon","query":"plum cinnamon"}]},""" +
            """"recipes":[${recipe(1, "Plum cake")},${recipe(2, "Plum jam")}],""" +
            """"other_ingredients":[{"type":"seasonal_ingredient_preview","id":4,"name":"Pear","image":$image}],"mentions":[]},""" +
            """"extra":{"bookmarked_recipe_ids":[2],"follower_user_ids":[],"followee_user_ids":[7],""" +
            """"current_user_reactions":[{"type":"reaction","id":9,"emoji":"❤️","created_at":"2026-12-01T10:00:00Z",""" +
            """"user":{"type":"user_thumbnail","id":8,"href":"http://localhost/users/8","torvera_id":"me"},"reactable_id":1,"reactable_type":"recipe"}],""" +
            """"reaction_counts":[${count(1, "❤️", 3)},${count(2, "😋", 1)}]}}"""))

        val detail = koin.get<IngredientRepository>().getIngredient(IngredientId(3))

        // The page is requested from seasonal_ingredients with the ingredient id 3 in the path.
        assertEquals("/v32/seasonal_ingredients/3", server.takeRequest().url.encodedPath)
        assertEquals(listOf("Plum cake", "Plum jam"), detail.recipes.map { it.recipe.title })
        // Recipe 1 isn't bookmarked and recipe 2 is, which gives false then true.
        assertEquals(listOf(false, true), detail.recipes.map { it.isBookmarked })
        assertEquals(true, detail.recipes.first().recipe.user.isMyFollowee)
        // Recipe 1 gets the heart with count 3, marked as the user's own. Recipe 2's count is kept
        // out of it.
        assertEquals(listOf(ReactionItem("❤️", 3, true)), detail.recipes.first().reactions)
        assertEquals(listOf(ReactionItem("😋", 1, false)), detail.recipes.last().reactions)
        // searchKeyword is taken from the result's search_query.
        assertEquals("plum", detail.searchKeyword)
        // The !! operators fail the test if otherIngredients or suggestedPairs came back null.
        assertEquals(listOf("Pear"), detail.otherIngredients!!.map { it.name })
        assertEquals("plum cinnamon", detail.suggestedPairs!!.tags.single().searchQuery)
    }

    // runs the main looper (view models' scope) until the condition holds
    private suspend fun idleUntil(condition: () -> Boolean) {
        // An 8000 ms cap. When it passes, the loop ends even if the condition never held, and the
        // caller's later assertions report the failure.
        val end = System.currentTimeMillis() + 8000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // delay suspends runBlocking's thread, so coroutines sharing it, such as an async
            // collector, run between looper passes.
            delay(5)
        }
    }
}
