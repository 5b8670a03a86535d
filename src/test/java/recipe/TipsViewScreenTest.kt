package recipe

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.navigation.actions.NavigationActions
import app.tips.TipsGraph
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.ids.CookingTipId
import com.torvera.android.entity.midenor.CookingTip
import com.torvera.android.midenor.view.simple.TipsModalViewFragment
import com.torvera.android.midenor.view.TipViewArgs
import com.torvera.android.openapi.data.TipDTO
import com.torvera.android.openapi.data.TipSectionDTO
import com.torvera.android.repository.currentuser.CurrentUserRepository
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import puree.PureeKmpHelper
import navigation.Destinations
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.android.controller.ActivityController
import testsupport.StandInTest

/** The cooking tip view, opened as a reaction notice opens it, by its route and in its preview sheet, against the API stand-in's tips;
 * each start logs the tip's visit. */
@RunWith(AndroidJUnit4::class)
class TipsViewScreenTest : StandInTest() {
    /**
     * Set by each test once it builds the activity; stays null when no screen was opened.
     */
    private var screen: ActivityController<NavWrapperActivity>? = null

    override fun closeScreens() {
        // The ?. chain makes this do nothing when no test set a screen.
        screen?.pause()?.stop()?.destroy()
    }

    /**
     * Returns the user id that signInThroughTheApi gives back, after fetching the current user so
     * the app knows who is signed in.
     */
    private fun signIn(email: String): Int = runBlocking {
        val userId = signInThroughTheApi(email)
        koin.get<CurrentUserRepository>().fetchCurrentUser()
        userId
    }

    /**
     * Sections are numbered from 1 in the given order, and all three timestamps take the store's
     * current time; a second call with the same id replaces the earlier tip.
     */
    private fun storeTip(id: Int, authorId: Int, title: String, vararg sections: String) {
        val now = standIn.store.now()
        standIn.store.tips[id] = TipDTO(
            TipDTO.Type.TIP, id, title, now, now, now, null, null, null,
            sections.mapIndexed { index, text -> TipSectionDTO(TipSectionDTO.Type.TIP_SECTION, index + 1, text, null, null, null) },
            standIn.store.userDto(standIn.store.user(authorId)),
        )
    }

    @Test
    fun aTipShowsItsTitleAndSectionsByIdByRouteAndInItsSheet() {
        val author = signIn("tipauthor@example.com")
        storeTip(11, author, "Sharp knives", "Hone before each use", "Wash by hand")
        storeTip(12, author, "Crisp herbs", "Keep them in water")
        signIn("tipreader@example.com")

        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.tipsView, TipViewArgs(CookingTipId(11)).toBundle()
        )
        screen = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup()
        val activity = screen!!.get()
        // The title counts only once it reads the expected text, so an empty or earlier title
        // keeps the loop going.
        awaitMain { activity.findViewById<TextView>(R.id.tipsTitle)?.text?.toString()?.takeIf { it == "Sharp knives" } }
        // Only bound view holders are found, so the read is retried until both sections are laid
        // out.
        val sections = awaitMain {
            val list = activity.findViewById<RecyclerView>(R.id.tipsRecyclerView)
            (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { list.findViewHolderForAdapterPosition(it) }
                .map { it.itemView.findViewById<TextView>(R.id.sectionTitle).text.toString() }.takeIf { it.size == 2 }
        }
        assertEquals(listOf("Hone before each use", "Wash by hand"), sections)

        // the route tips_graph/tips_view opens the tip its arguments name
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val navController = navHost.navController
        // Navigates to tip 12 in the same nav host; the title check below waits for the new tip to
        // load.
        navController.navigate(TipsGraph.TipsView.createRoute(CookingTipId(12)))
        awaitMain { activity.findViewById<TextView>(R.id.tipsTitle)?.text?.toString()?.takeIf { it == "Crisp herbs" } }

        // the tip's preview sheet (NavigationActions.toCookingTip) holds the tip view of the tip it is given
        navController.navigate(NavigationActions.toCookingTip(CookingTip(tipId = CookingTipId(11)), isLinkable = false))
        awaitMain {
            val sheet = navHost.childFragmentManager.fragments.filterIsInstance<TipsModalViewFragment>().firstOrNull()
            sheet?.childFragmentManager?.fragments?.firstOrNull()?.view?.findViewById<TextView>(R.id.tipsTitle)
                ?.text?.toString()?.takeIf { it == "Sharp knives" }
        }

        // each tip view's start logs the tip's visit, sent with the app's activity logs
        val visits = awaitMain {
            runBlocking { koin.get<PureeKmpHelper>().flush() }
            // Each stored log is a JSON body with an events array; the events of every batch are
            // joined and filtered to tip visits, and the wait ends only at exactly three.
            standIn.store.activityLogs.flatMap { Json.parseToJsonElement(it).jsonObject.getValue("events").jsonArray }
                .map { it.jsonObject }.filter { it.getValue("event").jsonPrimitive.content == "cooking_tip.visit" }
                .takeIf { it.size == 3 }
        }
        // The order of starts: tip 11 by intent, 12 by route, then 11 again in the sheet.
        assertEquals(listOf("11", "12", "11"), visits.map { it.getValue("tip_id").jsonPrimitive.content })
    }

    @Test
    fun aTipThatFailsToLoadShowsItsErrorAndLoadsAgainOnRetry() {
        val author = signIn("tipwriter@example.com")
        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.tipsView, TipViewArgs(CookingTipId(21)).toBundle()
        )
        screen = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup()
        val activity = screen!!.get()
        // no such tip: the error strip, and the message dialog whose retry asks to load again
        awaitMain { activity.findViewById<View>(R.id.tipErrorMessageStrip)?.takeIf { it.isVisible } }
        // The message dialog shown with the error; its positive button is the retry.
        val message = awaitMain { ShadowDialog.getLatestDialog() as? AlertDialog }
        // Stored only after the failure, so the next load finds the tip.
        storeTip(21, author, "Fresh bread", "Wrap it in linen")
        message.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The retry brings up another dialog; !== message keeps the first dialog from being taken
        // again.
        val reload = awaitMain { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it !== message && it.isShowing } }
        reload.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitMain { activity.findViewById<TextView>(R.id.tipsTitle)?.text?.toString()?.takeIf { it == "Fresh bread" } }
        // After a successful load, the error strip is hidden again.
        assertEquals(false, activity.findViewById<View>(R.id.tipErrorMessageStrip).isVisible)
    }

    // the tip is shown again as the reader comes back to it; a follow of its author that the server refuses (a block
    // stands between them) then tells its error once
    @Test
    fun aRefusedFollowOfTheAuthorShowsItsErrorOnceAfterTheTipIsShownAgain() {
        // the reader is the first cook the app fetches, so the app takes him for the current user
        val author = runBlocking { signInThroughTheApi("tipcook@example.com") }
        // The author's tip is stored before the reader signs in through signIn, which fetches the
        // reader as the current user.
        storeTip(31, author, "Ripe pears", "Keep them by the bananas")
        val reader = signIn("tipfan@example.com")
        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.tipsView, TipViewArgs(CookingTipId(31)).toBundle()
        )
        screen = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup()
        val activity = screen!!.get()
        awaitMain { activity.findViewById<TextView>(R.id.tipsTitle)?.text?.toString()?.takeIf { it == "Ripe pears" } }
        // A full pause, stop, start and resume cycle, after which the tip is shown again.
        screen!!.pause().stop().start().resume()
        // Written under the store's monitor, the same object other code can lock on while it reads
        // the store.
        synchronized(standIn.store) { standIn.store.blocks += author to reader }
        // The follow button is awaited until visible after the restart, then clicked.
        awaitMain { activity.findViewById<View>(R.id.follow_button)?.takeIf { it.isVisible } }.performClick()
        awaitMain { ShadowToast.getLatestToast() }
        // One more idle lets any second toast from the same refusal show before the count is
        // taken.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, ShadowToast.shownToastCount())
    }

    /**
     * Up to 500 rounds of idle, read and 10 ms sleep; throws AssertionError if read never returns
     * a value.
     */
    private fun <T : Any> awaitMain(read: () -> T?): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("not reached in time")
    }
}
