package cookbooks

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import apistub.ApiStandIn
import apistub.Cookbook
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.cookbooks.detail.CookbookDetailFragment
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.recipe.RelatedCookbooksListBundle
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import library.LibraryPartTest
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

/** The cookbook screens reached from a recipe (L19, L16, L13), as the home graph opens them, against the API stand-in. */
@RunWith(AndroidJUnit4::class)
class RecipeCookbooksScreensTest {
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

    private fun await(what: String, ready: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!ready()) {
            check(System.currentTimeMillis() < end) { "never: $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun open(destination: Int, args: android.os.Bundle) {
        val intent = NavWrapperActivity.createIntent(ApplicationProvider.getApplicationContext(), destination, args)
        screen = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup()
    }

    private fun host() =
        screen!!.get().supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun newCookbook(ownerId: Int, name: String, vararg recipeIds: String): Cookbook = synchronized(standIn.store) {
        Cookbook(standIn.store.newId(), ownerId, standIn.store.now()).also {
            it.name = name
            it.recipeIds += recipeIds.map(String::toInt)
            standIn.store.cookbooks[it.id] = it
        }
    }

    // L19: the cookbooks that hold a recipe (a hidden one of another cook's not), and a click opens one
    @Test
    fun aRecipesCookbooksAreListedAndOneOpens() {
        val (recipe, other) = LibraryPartTest.signInAndPublish(GlobalContext.get(), "related@example.com", "Tomato soup", "Pea soup")
        val cook = synchronized(standIn.store) { standIn.store.users.values.single { it.email == "related@example.com" } }
        newCookbook(cook.id, "Soups", recipe, other)
        newCookbook(cook.id + 1000, "Hidden", recipe).hidden = true
        newCookbook(cook.id + 1000, "Greens", other)

        open(Destinations.relatedCookbooksList, bundleOf("bundle" to RelatedCookbooksListBundle(RecipeId(recipe), null)))
        val list = { host().requireView().findViewById<RecyclerView>(R.id.relatedCookbooksRecyclerView) }
        await("the cookbooks") { texts(list()).contains("Soups") }
        assertEquals(listOf("Soups", "1 collaborator"), texts(list()))
        list().getChildAt(0).performClick()
        // the test ends once the detail has loaded, not while its load runs
        await("the cookbook's detail") {
            host().childFragmentManager.fragments.filterIsInstance<CookbookDetailFragment>().firstOrNull()?.view
                ?.findViewById<TextView>(R.id.cookbookDetailTitle)?.text?.toString() == "Soups"
        }
        assertEquals(Destinations.cookbookDetail, host().navController.currentDestination?.id)
    }
}
