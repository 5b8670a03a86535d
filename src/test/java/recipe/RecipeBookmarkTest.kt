package recipe

import android.os.Looper
import androidx.test.ext.junit.runners.AndroidJUnit4
import apistub.ApiStandIn
import app.mylibrary.LibrarySource
import app.mylibrary.MyLibraryRepository
import app.recipe.navigation.NavigationEvent
import app.recipe.navigation.RecipeViewBookmarkViewModelDelegate
import com.torvera.android.analyticscontract.puree.logs.RecipeBookmarkLog
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.recipe.view.RecipeViewEvent3.BookmarkRecipeEvent
import com.torvera.android.repository.currentuser.CurrentUserRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import library.LibraryPartTest
import network.ApiEnvironment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.Shadows.shadowOf

/** The recipe view's bookmark button (RV1): saved on the server, then a second tap opens the folders. */
@RunWith(AndroidJUnit4::class)
class RecipeBookmarkTest {
    companion object {
        private lateinit var standIn: ApiStandIn

        @BeforeClass
        @JvmStatic
        fun startTheStandIn() {
            standIn = ApiStandIn().start()
            System.setProperty(ApiEnvironment.API_BASE_URL_PROPERTY, standIn.baseUrl)
        }

        @AfterClass
        @JvmStatic
        fun stopTheStandIn() {
            System.clearProperty(ApiEnvironment.API_BASE_URL_PROPERTY)
            standIn.stop()
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theButtonSavesTheRecipeThenOpensTheFolders() {
        val koin = GlobalContext.get()
        val id = LibraryPartTest.signInAndPublish(koin, "recipeview@example.com", "Plum cake").single()
        runBlocking { koin.get<CurrentUserRepository>().fetchCurrentUser() }
        val button = koin.get<RecipeViewBookmarkViewModelDelegate> { parametersOf(id, LegacyFindMethod.RECIPE_PAGE) }
        val collector = CoroutineScope(Dispatchers.Default)
        collector.launch { button.events.collect { events += it } }

        button.onViewEvent(BookmarkRecipeEvent.OnBookmarkRecipe(BookmarkButtonState.UnBookmarked, RecipeBookmarkLog.ButtonName.RECIPE_TITLE_BUTTON))
        // the cook's own recipe: no one to follow, so the rating prompt
        awaitMain { events.firstOrNull { it == NavigationEvent.TryToOpenRatingDialog } }
        val saved = runBlocking { koin.get<MyLibraryRepository>().getNewestLibraryRecipes("", LibrarySource.Saved, 1) }
        assertEquals(listOf(id), saved.result.map { it.id.valueText })

        button.onViewEvent(BookmarkRecipeEvent.OnBookmarkRecipe(BookmarkButtonState.Bookmarked, RecipeBookmarkLog.ButtonName.RECIPE_TITLE_BUTTON))
        awaitMain { events.firstOrNull { it is NavigationEvent.NavigateToAddRecipeToFolderScreen } }
        assertEquals(NavigationEvent.NavigateToAddRecipeToFolderScreen(RecipeId(id), true), events.last())
        collector.cancel()
        button.cancel()
    }

    private val events = mutableListOf<NavigationEvent>()

    private fun <T : Any> awaitMain(read: () -> T?): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("not reached in time: $events")
    }
}
