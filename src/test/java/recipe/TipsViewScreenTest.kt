package recipe

import android.os.Looper
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import apistub.ApiStandIn
import app.auth.repository.AuthTokenStore
import app.openapi.AuthorizationApi
import app.tips.TipsGraph
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.AuthToken
import com.torvera.android.entity.ids.CookingTipId
import com.torvera.android.midenor.view.TipViewArgs
import com.torvera.android.openapi.data.AuthenticationRequestBodyDTO
import com.torvera.android.openapi.data.TipDTO
import com.torvera.android.openapi.data.TipSectionDTO
import com.torvera.android.repository.currentuser.CurrentUserRepository
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import kotlinx.coroutines.runBlocking
import navigation.Destinations
import network.ApiEnvironment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The cooking tip view (RV6), opened as a reaction notice opens it and by its route, against the API stand-in's tips. */
@RunWith(AndroidJUnit4::class)
class TipsViewScreenTest {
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

    private var screen: ActivityController<NavWrapperActivity>? = null

    @After
    fun tearDown() {
        screen?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
    }

    private fun signIn(email: String): Int = runBlocking {
        val koin = GlobalContext.get()
        val signIn = AuthenticationRequestBodyDTO(email, "secret", null, null, null, null, null, null)
        val token = koin.get<AuthorizationApi>().createAuthorization(signIn).body()!!.result.authorization!!
        koin.get<AuthTokenStore>().setAuthToken(AuthToken(token.userId.toString(), token.token))
        koin.get<CurrentUserRepository>().fetchCurrentUser()
        token.userId
    }

    private fun storeTip(id: Int, authorId: Int, title: String, vararg sections: String) {
        val now = standIn.store.now()
        standIn.store.tips[id] = TipDTO(
            TipDTO.Type.TIP, id, title, now, now, now, null, null, null,
            sections.mapIndexed { index, text -> TipSectionDTO(TipSectionDTO.Type.TIP_SECTION, index + 1, text, null, null, null) },
            standIn.store.userDto(standIn.store.user(authorId)),
        )
    }

    @Test
    fun aTipShowsItsTitleAndSectionsByIdAndByRoute() {
        val author = signIn("tipauthor@example.com")
        storeTip(11, author, "Sharp knives", "Hone before each use", "Wash by hand")
        storeTip(12, author, "Crisp herbs", "Keep them in water")
        signIn("tipreader@example.com")

        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.tipsView, TipViewArgs(CookingTipId(11)).toBundle()
        )
        screen = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup()
        val activity = screen!!.get()
        awaitMain { activity.findViewById<TextView>(R.id.tipsTitle)?.text?.toString()?.takeIf { it == "Sharp knives" } }
        val sections = awaitMain {
            val list = activity.findViewById<RecyclerView>(R.id.tipsRecyclerView)
            (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { list.findViewHolderForAdapterPosition(it) }
                .map { it.itemView.findViewById<TextView>(R.id.sectionTitle).text.toString() }.takeIf { it.size == 2 }
        }
        assertEquals(listOf("Hone before each use", "Wash by hand"), sections)

        // the route tips_graph/tips_view opens the tip its arguments name
        (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
            .navigate(TipsGraph.TipsView.createRoute(CookingTipId(12)))
        awaitMain { activity.findViewById<TextView>(R.id.tipsTitle)?.text?.toString()?.takeIf { it == "Crisp herbs" } }
    }

    private fun <T : Any> awaitMain(read: () -> T?): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("not reached in time")
    }
}
