package cookbooks

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import com.torvera.android.cookbooks.create.CookbookCreateBottomSheetDialogFragment
import com.torvera.android.cookbooks.create.CookbookCreateBottomSheetDialogFragment.Companion.ADD_TO_COOKBOOK_REQUEST_KEY
import com.torvera.android.cookbooks.create.CookbookCreateBottomSheetDialogFragment.Companion.ADD_TO_COOKBOOK_RESPONSE_DATA_KEY
import com.torvera.android.cookbooks.landing.CookbooksLandingFragment
import com.torvera.android.entity.ids.CookbookId
import cookbookcreate.CookbookCreateArgs
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import apistub.ApiStandIn
import apistub.Cookbook
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.cookbooks.landing.CookbooksLandingFragmentArgs
import com.torvera.android.entity.Via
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

/** The cookbook screens (L10–L19) as the home graph opens them, against the API stand-in. */
@RunWith(AndroidJUnit4::class)
class CookbooksScreensTest {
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

    private fun newCookbook(ownerId: Int, name: String): Cookbook = synchronized(standIn.store) {
        Cookbook(standIn.store.newId(), ownerId, standIn.store.now()).also {
            it.name = name
            standIn.store.cookbooks[it.id] = it
        }
    }

    // L10: the landing lists the user's cookbooks, the newest first, each with its number of collaborators
    @Test
    fun theLandingListsTheUsersCookbooks() {
        LibraryPartTest.signInAndPublish(GlobalContext.get(), "landing@example.com")
        val user = synchronized(standIn.store) { standIn.store.users.values.single { it.email == "landing@example.com" } }
        newCookbook(user.id, "Soups")
        newCookbook(user.id, "Cakes")
        newCookbook(user.id + 1000, "Someone else's")

        open(Destinations.cookbooksLanding, CookbooksLandingFragmentArgs(Via.CREATE_COOKBOOK_BUTTON).toBundle())
        val grid = { host().requireView().findViewById<RecyclerView>(R.id.cookbooksRecyclerView) }
        await("the cookbooks") { texts(grid()).contains("Soups") }
        assertEquals(listOf("Cakes", "1 collaborator", "Soups", "1 collaborator"), texts(grid()))
    }

    private inline fun <reified T : androidx.fragment.app.Fragment> shown(): T {
        await("a ${T::class.simpleName}") { host().childFragmentManager.fragments.any { it is T && it.view != null } }
        return host().childFragmentManager.fragments.first { it is T } as T
    }

    // L10 to L11: the landing's create button opens the create sheet, which logs its opening with the landing
    @Test
    fun theLandingsCreateButtonOpensTheCreateSheet() {
        LibraryPartTest.signInAndPublish(GlobalContext.get(), "landing.create@example.com")
        open(Destinations.cookbooksLanding, CookbooksLandingFragmentArgs(Via.CREATE_COOKBOOK_BUTTON).toBundle())
        await("the landing") { host().childFragmentManager.fragments.any { it is CookbooksLandingFragment && it.view != null } }
        host().requireView().findViewById<Button>(R.id.createCookbookButton).performClick()
        val sheet = shown<CookbookCreateBottomSheetDialogFragment>()
        assertEquals(Via.COOKBOOKS_LANDING_PAGE, CookbookCreateArgs.fromBundle(sheet.requireArguments()).via)
    }

    // L11: publish stays off for a blank title; a title, the toggle turned to private, publish: the cookbook is made
    // hidden on the server and handed back to the add-to-cookbook tray that asked for it
    @Test
    fun theCreateSheetMakesAPrivateCookbookForTheTray() {
        LibraryPartTest.signInAndPublish(GlobalContext.get(), "create.sheet@example.com")
        open(Destinations.cookbookCreate, CookbookCreateArgs(Via.RECIPE_PAGE_ADD_TO_COOKBOOK_TRAY).toBundle())
        val sheet = shown<CookbookCreateBottomSheetDialogFragment>()
        var handedBack: CookbookId? = null
        host().childFragmentManager.setFragmentResultListener(ADD_TO_COOKBOOK_REQUEST_KEY, screen!!.get()) { _, result ->
            handedBack = result.getParcelable(ADD_TO_COOKBOOK_RESPONSE_DATA_KEY)
        }
        val view = sheet.requireView()
        val title = view.findViewById<EditText>(R.id.cookbook_title_edit_text)
        val publish = view.findViewById<Button>(R.id.publish_button)
        title.setText("   ")
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(publish.isEnabled)

        title.setText("Breads")
        view.findViewById<CompoundButton>(R.id.public_toggle).isChecked = false
        await("publish on") { publish.isEnabled }
        publish.performClick()
        await("the cookbook handed back") { handedBack != null }
        val made = synchronized(standIn.store) { standIn.store.cookbooks.getValue(handedBack!!.value.toInt()) }
        assertEquals("Breads", made.name)
        assertTrue(made.hidden)
        await("the sheet closed") { host().childFragmentManager.fragments.none { it is CookbookCreateBottomSheetDialogFragment } }
    }
}
