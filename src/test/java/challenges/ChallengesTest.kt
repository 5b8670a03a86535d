package challenges

import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.lifecycle.SavedStateHandle
import apistub.ApiStandIn
import app.auth.repository.AuthTokenStore
import app.challenges.ui.OpenChallengeDetailScreen
import app.openapi.AuthorizationApi
import app.openapi.RecipeApi
import com.torvera.android.challenges.recipes.EligibleRecipeListViewModel
import com.torvera.android.challenges.recipes.RecipeChallengeEvent
import com.torvera.android.entity.AuthToken
import com.torvera.android.entity.ids.ChallengeId
import com.torvera.android.openapi.data.AuthenticationRequestBodyDTO
import com.torvera.android.openapi.data.RecipeRequestBodyDTO
import com.torvera.android.openapi.data.RecipeRequestBodyWrapperDTO
import com.torvera.android.repository.currentuser.CurrentUserRepository
import app.challenges.ui.Retry
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import java.time.Duration
import java.time.Instant
import navigation.Destinations
import network.ApiEnvironment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The challenges (F5), opened as the screen host opens a home-graph destination, against the API stand-in. */
@RunWith(AndroidJUnit4::class)
class ChallengesTest {
    private val opened = mutableListOf<ActivityController<*>>()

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
    fun tearDown() {
        opened.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
    }

    // F5: the list shows the open and the coming challenges under their sections
    @Test
    fun challengeListShowsTheChallengesByState() {
        val now = Instant.now()
        standIn.store.addContest("Pasta week", now.minus(Duration.ofHours(1)), now.plus(Duration.ofDays(3)))
        standIn.store.addContest("Soup month", now.plus(Duration.ofDays(2)), now.plus(Duration.ofDays(30)))

        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.challengeList, Bundle()
        )
        val activity = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { opened += it }.get()
        val list = activity.findViewById<RecyclerView>(R.id.challengesRecyclerView)
        fun rows() = (0 until list.childCount).map { index ->
            val row = list.getChildAt(index)
            (row.findViewById<TextView>(R.id.cardDetail) ?: row as TextView).text.toString()
        }
        fun idleUntil(condition: () -> Boolean) {
            val end = System.currentTimeMillis() + 8000
            while (!condition() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
                Thread.sleep(5)
            }
        }
        idleUntil { rows().size >= 3 }
        assertEquals(listOf("Open challenges (1)", "Pasta week", "Coming soon (1)"), rows().take(3))
        list.scrollToPosition(3)
        idleUntil { "Soup month" in rows() }
        assertEquals(4, list.adapter!!.itemCount)
        assertEquals("Soup month", rows().last())
    }

    // F5: a cook enters one of his published recipes into an open challenge through the eligible-recipe view model
    @Test
    fun aCookEntersHisRecipeIntoAnOpenChallenge() = runBlocking {
        val koin = GlobalContext.get()
        val signIn = AuthenticationRequestBodyDTO("pasta.cook@example.com", "secret", null, null, null, null, null, null)
        val token = koin.get<AuthorizationApi>().createAuthorization(signIn).body()!!.result.authorization!!
        koin.get<AuthTokenStore>().setAuthToken(AuthToken(token.userId.toString(), token.token))
        koin.get<CurrentUserRepository>().requireFreshUser()
        val body = RecipeRequestBodyDTO("Cacio e pepe", "2", null, null, null, null, null, null, null,
            emptyList(), emptyList(), emptyList(), emptyList())
        val recipeId = koin.get<RecipeApi>().createRecipe(RecipeRequestBodyWrapperDTO(body)).result.id.toString()
        koin.get<RecipeApi>().publishRecipe(recipeId)
        val now = Instant.now()
        val contest = standIn.store.addContest("Pasta week", now.minus(Duration.ofHours(1)), now.plus(Duration.ofDays(3)))
        val challengeId = ChallengeId(contest.id.toLong())
        val repository = koin.get<ChallengesRepository>()
        val challenge = repository.getChallenge(challengeId)
        val recipe = repository.getEligibleRecipes(challengeId, 1).result.single()

        val viewModel = koin.get<EligibleRecipeListViewModel> { parametersOf(challengeId, SavedStateHandle()) }
        val shown = async { viewModel.events.first { it !is Retry } }
        viewModel.handleEvent(RecipeChallengeEvent.AddRecipeToChallenge(recipe, challenge))
        val end = System.currentTimeMillis() + 8000
        while (!shown.isCompleted && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            delay(5)
        }
        assertEquals(OpenChallengeDetailScreen::class, shown.await()::class)

        assertEquals(listOf(recipeId.toInt()), contest.entries.keys.toList())
        assertEquals(1, repository.getChallenge(challengeId).entriesCount)
        assertEquals(emptyList<Any>(), repository.getEligibleRecipes(challengeId, 1).result)
    }
}
