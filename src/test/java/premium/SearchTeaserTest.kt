package premium

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.ext.junit.runners.AndroidJUnit4
import apistub.StandInStore
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.search.SearchQueryParams
import com.torvera.android.openapi.data.ImageDTO
import com.torvera.android.premium.lanlevik.LanleVikFragment
import org.junit.Assert.assertTrue
import org.koin.core.parameter.parametersOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.async
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import com.torvera.android.premium.lanlevik.ViewState
import com.torvera.android.premium.lanlevik.ViewEvent
import com.torvera.android.premium.lanlevik.SideEffect
import com.torvera.android.premium.lanlevik.LanleVikViewModel
import com.torvera.mobile.kmp.type.FindMethod
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.net.URI
import testsupport.FreshStandInTest

@RunWith(AndroidJUnit4::class)
class SearchTeaserTest : FreshStandInTest() {
    @get:Rule
    val compose = createEmptyComposeRule()

    /** A published recipe with a picture, titled [title]. */
    private fun publishedRecipe(title: String) = with(standIn.store) {
        val recipe = StandInStore.Recipe(newId(), 1, now()).apply {
            this.title = title
            publishedAt = now()
            image = ImageDTO(ImageDTO.Type.IMAGES_SLASH_IMAGE, "img$id", URI("http://localhost/img$id"), null)
        }
        recipes[recipe.id] = recipe
    }

    /** The teaser for [query], as its newInstance makes it, shown in an activity. */
    private fun openTeaser(query: String): AppCompatActivity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().also { screens += it }.get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, LanleVikFragment.newInstance(SearchQueryParams(query = query, findMethod = FindMethod.SEARCH)))
            .commitNow()
        return activity
    }

    private fun waitForText(text: String) {
        compose.waitUntil(5000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }
    }

    // the teaser's model previews the popular recipes for the search and offers the plan; subscribing hands the
    // plan to the purchase runner (the model is driven directly: the Compose screen's coil 2 pictures keep Compose
    // from idling in the full suite)
    @Test
    fun teaserSubscribesThroughTheRunner() {
        publishedRecipe("Miso ramen")
        val params = SearchQueryParams(query = "ramen", findMethod = FindMethod.SEARCH)
        val model = koin.get<LanleVikViewModel> { parametersOf(params) }
        repeat(250) {
            if (model.uiState.value is ViewState.Success) return@repeat
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(model.uiState.value.toString(), model.uiState.value is ViewState.Success)

        val effect = CoroutineScope(Dispatchers.Unconfined).async { model.effects.first() }
        model.onViewEvent(ViewEvent.OnStartPremiumTopButtonClicked)
        shadowOf(Looper.getMainLooper()).idle()
        val data = (runBlocking { effect.await() } as SideEffect.StartBilling).data
        assertEquals("premium_monthly", data.skuId.value)
        assertEquals(LegacyVia.PREMIUM_POPULAR_TAB, data.via)
        assertEquals("free_trial:false", data.metadata)
    }

    // with no popular recipe for the search there is nothing to preview: the teaser shows its error page
    @Test
    fun nothingToPreviewShowsTheErrorPage() {
        openTeaser("ramen")
        waitForText("Try again")
    }
}
