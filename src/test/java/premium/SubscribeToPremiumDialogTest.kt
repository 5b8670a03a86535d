package premium

import android.os.Looper
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import apistub.ApiStandIn
import apistub.StandInStore
import com.torvera.android.entity.search.SearchQueryParams
import com.torvera.android.premiumbilling.BillingActivity
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import com.torvera.mobile.kmp.type.FindMethod
import navigation.Destinations
import network.ApiEnvironment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(AndroidJUnit4::class)
class SubscribeToPremiumDialogTest {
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

    @get:Rule
    val compose = createEmptyComposeRule()

    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() {
        // each screen is closed, and the main looper run, before the test ends
        screens.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
    }

    // PB7: a premium recipe among a free user's search results opens the subscribe dialog; its button starts the
    // purchase runner
    @Test
    fun aPremiumRecipeOffersTheSubscription() {
        val cook = StandInStore.User(standIn.store.newId(), "Cook", null, standIn.store.now())
            .also { it.name = "Cook"; standIn.store.users[it.id] = it }
        val id = standIn.store.newId()
        standIn.store.recipes[id] = StandInStore.Recipe(id, cook.id, standIn.store.now()).apply {
            title = "Saffron risotto"
            publishedAt = createdAt
            premium = true
        }
        val params = SearchQueryParams("risotto", findMethod = FindMethod.SEARCH_DEEP_LINK)
        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.searchResults, bundleOf("queryParams" to params)
        )
        val screen = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }
        shadowOf(Looper.getMainLooper()).idle()
        compose.waitUntil(8000) { compose.onAllNodesWithText("Saffron risotto").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Saffron risotto").performClick()
        compose.waitUntil(5000) { compose.onAllNodesWithText("A premium recipe").fetchSemanticsNodes().isNotEmpty() }

        compose.onNode(hasClickAction() and hasAnyAncestor(isDialog())).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(screen.get()).nextStartedActivityForResult.intent
        assertEquals(BillingActivity::class.java.name, started.component!!.className)
    }
}
