package cookbooks

import android.os.Looper
import android.widget.Button
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import apistub.ApiStandIn
import apistub.Cookbook
import asktojoin.AskToJoinInboxItem
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.cookbooks.inbox.AskToJoinConfirmBottomSheetDialog
import com.torvera.android.entity.UserThumbnail
import com.torvera.android.entity.ids.CookbookId
import com.torvera.android.entity.ids.UserId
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

/** The ask-to-join confirm sheet (L17), as the home graph opens it for an inbox item, against the API stand-in. */
@RunWith(AndroidJUnit4::class)
class AskToJoinConfirmScreenTest {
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

    private fun sheet() = (screen!!.get().supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
        .childFragmentManager.fragments.filterIsInstance<AskToJoinConfirmBottomSheetDialog>().firstOrNull()

    private fun userId(email: String) = synchronized(standIn.store) { standIn.store.users.values.single { it.email == email }.id }

    /** Signs in the asker, then the cookbook's [ownerEmail]'s user, and opens the sheet for the asker's request. */
    private fun openRequest(askerEmail: String, ownerEmail: String, ownerId: (Int) -> Int): Pair<Cookbook, Int> {
        LibraryPartTest.signInAndPublish(GlobalContext.get(), askerEmail)
        LibraryPartTest.signInAndPublish(GlobalContext.get(), ownerEmail)
        val asker = userId(askerEmail)
        val cookbook = synchronized(standIn.store) {
            Cookbook(standIn.store.newId(), ownerId(userId(ownerEmail)), standIn.store.now()).also {
                it.name = "Soups"
                standIn.store.cookbooks[it.id] = it
            }
        }
        val item = AskToJoinInboxItem(CookbookId(cookbook.id.toString()), "Soups", UserThumbnail(UserId(asker.toLong()), "Kim"), isOwner = true)
        val intent = NavWrapperActivity.createIntent(ApplicationProvider.getApplicationContext(), Destinations.askToJoinConfirm,
            bundleOf("inboxItem" to item))
        screen = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup()
        await("the request") { sheet()?.view?.findViewById<TextView>(R.id.titleTextView)?.text?.toString() == "Kim asks to join Soups" }
        return cookbook to asker
    }

    // L17: the owner approves the request: the asker collaborates on the cookbook and the sheet closes
    @Test
    fun anApprovedRequestMakesTheAskerACollaborator() {
        val (cookbook, asker) = openRequest("asker@example.com", "owner@example.com") { it }
        sheet()!!.requireView().findViewById<Button>(R.id.approveButton).performClick()
        await("the sheet to close") { sheet() == null }
        assertEquals(listOf(cookbook.ownerId, asker), synchronized(standIn.store) { cookbook.collaboratorIds.toList() })
    }

    // a refused approval (the cookbook is not the user's) shows the error page and adds no one
    @Test
    fun aRefusedApprovalShowsTheErrorPage() {
        val (cookbook, _) = openRequest("asker2@example.com", "owner2@example.com") { it + 1000 }
        sheet()!!.requireView().findViewById<Button>(R.id.approveButton).performClick()
        await("the error page") { (sheet()!!.requireView() as ViewFlipper).displayedChild == 3 }
        assertEquals(listOf(cookbook.ownerId), synchronized(standIn.store) { cookbook.collaboratorIds.toList() })
    }
}
