package profile

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import apistub.ApiStandIn
import app.auth.repository.AuthTokenStore
import app.openapi.AuthorizationApi
import app.openapi.BookmarkApi
import app.recipe.edit.RecipeRepository
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.AuthToken
import com.torvera.android.entity.Recipe
import com.torvera.android.openapi.data.AuthenticationRequestBodyDTO
import com.torvera.android.repository.currentuser.CurrentUserRepository
import com.torvera.android.ui.views.image.Transition
import com.torvera.android.user.user_stats.UserStatsActivity
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import network.ApiEnvironment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The signed-in user's stats over all their recipes (P14, the legacy MVP screen), opened by its own start intent. */
@RunWith(AndroidJUnit4::class)
class UserStatsScreenTest {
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

    private var screen: ActivityController<UserStatsActivity>? = null
    private var host: ActivityController<android.app.Activity>? = null

    @Before
    fun loadInLine() {
        // the presenter's load runs on the IO scheduler and comes back on the main thread: here both in line
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        screen?.pause()?.stop()?.destroy()
        host?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        stopKoin()
    }

    private suspend fun signIn(email: String) {
        val koin = GlobalContext.get()
        val signIn = AuthenticationRequestBodyDTO(email, "secret", null, null, null, null, null, null)
        val token = koin.get<AuthorizationApi>().createAuthorization(signIn).body()!!.result.authorization!!
        koin.get<AuthTokenStore>().setAuthToken(AuthToken(token.userId.toString(), token.token))
        koin.get<CurrentUserRepository>().fetchCurrentUser()
    }

    @Test
    fun theCookSeesTheCountsOfAllTheirRecipes() {
        runBlocking {
            signIn("my-stats-cook@example.com")
            val repository = GlobalContext.get().get<RecipeRepository>()
            val soup = repository.publishRecipe(repository.createNewRecipe(Recipe(title = "Leek soup")).id)
            val pie = repository.publishRecipe(repository.createNewRecipe(Recipe(title = "Apple pie")).id)
            signIn("my-stats-reader@example.com")
            repository.recordRecipeVisit(soup.id.value, "recipe")
            repository.recordRecipeVisit(pie.id.value, "recipe")
            repository.recordRecipeVisit(pie.id.value, "recipe")
            GlobalContext.get().get<BookmarkApi>().addBookmark(pie.id.value)
            signIn("my-stats-cook@example.com")
        }
        host = Robolectric.buildActivity(android.app.Activity::class.java).setup()
        val context = host!!.get()
        UserStatsActivity.companion.start(context, Transition.STACK)
        val intent: Intent = shadowOf(context).nextStartedActivity
        screen = Robolectric.buildActivity(UserStatsActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val list = screen!!.get().findViewById<RecyclerView>(R.id.userStatsRecyclerView)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        fun count(id: Int) = list.getChildAt(0).findViewById<TextView>(id).text.toString()
        assertEquals("3", count(R.id.viewsCountTextView))
        assertEquals("1", count(R.id.bookmarkCountTextView))
    }
}
