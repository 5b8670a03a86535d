package network

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.auth.repository.AuthTokenStore
import app.openapi.AuthorizationApi
import app.openapi.BookmarkApi
import app.openapi.CommentApi
import app.openapi.RecipeApi
import app.openapi.SearchApi
import com.torvera.android.entity.AuthToken
import com.torvera.android.networkcontract.TorveraHttpException
import com.torvera.android.openapi.data.AuthenticationRequestBodyDTO
import com.torvera.android.openapi.data.CommentLabelDTO
import com.torvera.android.openapi.data.RecipeCommentRequestBodyDTO
import com.torvera.android.openapi.data.RecipeCommentRequestBodyWrapperDTO
import com.torvera.android.openapi.data.RecipeIngredientRequestBodyDTO
import com.torvera.android.openapi.data.RecipeRequestBodyDTO
import com.torvera.android.openapi.data.RecipeRequestBodyWrapperDTO
import com.torvera.android.openapi.data.RecipeStepRequestBodyDTO
import com.torvera.android.openapi.data.SearchResultsRecipeDTO
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import testsupport.StandInTest

/** The program's own API calls (the interfaces its start registers) against the API stand-in that the start command runs. */
@RunWith(AndroidJUnit4::class)
class ApiStandInCallsTest : StandInTest() {
    @Test
    fun signInCreateReadSearchBookmarkAndCommentARecipe() = runBlocking {
        val signIn = AuthenticationRequestBodyDTO("cook@example.com", "secret", null, null, null, null, null, null)
        val created = koin.get<AuthorizationApi>().createAuthorization(signIn)
        assertEquals(201, created.code())
        val wrongPassword = runCatching { koin.get<AuthorizationApi>().createAuthorization(signIn.copy(password = "wrong")) }
        assertEquals(401, (wrongPassword.exceptionOrNull() as TorveraHttpException).httpCode)
        val token = created.body()!!.result.authorization!!
        koin.get<AuthTokenStore>().setAuthToken(AuthToken(token.userId.toString(), token.token))

        val recipes = koin.get<RecipeApi>()
        val body = RecipeRequestBodyDTO(
            "Plum dumplings", "4", "From my grandmother", "1 hour", null, null, null, null, null,
            listOf(RecipeStepRequestBodyDTO(null, "Wrap each plum", 0, emptyList(), emptyList(), false)),
            listOf(RecipeIngredientRequestBodyDTO(null, "plums", "12", null, false, emptyList(), 0, false)),
            emptyList(), emptyList(),
        )
        val id = recipes.createRecipe(RecipeRequestBodyWrapperDTO(body)).result.id
        recipes.publishRecipe(id.toString())

        val read = recipes.getRecipe(id.toString()).result
        assertEquals("Plum dumplings", read.title)
        assertEquals("12 plums", read.ingredients.single().quantityAndName)
        assertEquals(token.userId, read.user.id)
        val found = koin.get<SearchApi>().getSearchResults(query = "plum").result
        assertEquals(listOf(id), found.map { (it as SearchResultsRecipeDTO).id })

        koin.get<BookmarkApi>().addBookmark(id.toString())
        val comment = RecipeCommentRequestBodyDTO("Lovely", CommentLabelDTO.FEEDBACK, false, emptyList())
        koin.get<CommentApi>().createRecipeComment(id.toString(), RecipeCommentRequestBodyWrapperDTO(comment))
        assertEquals(listOf(id), koin.get<BookmarkApi>().getUserBookmarks(token.userId).result.map { it.recipe.id })
        assertEquals(listOf("Lovely"), koin.get<CommentApi>().getMireRix(id.toString()).result.map { it.body })
        val again = recipes.getRecipe(id.toString())
        assertEquals(true, again.extra.bookmarked)
        assertEquals(1, again.result.commentsCount)
    }
}
