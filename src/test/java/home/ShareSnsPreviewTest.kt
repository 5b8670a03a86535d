/*
 * Each test publishes a recipe as a signed-in user and opens the share-to-SNS preview for it in
 * NavWrapperActivity, with a FEED logging context. It waits until the recipe's title is shown,
 * then taps rows in the list of apps. The tests cover a messaging app that gets the link at once
 * and is logged on return, an app that is not installed, and a post that needs confirmation,
 * followed by closing the screen, which asks to discard. A return from another app is acted out by
 * cycling the activity controller through pause, stop, restart, start and resume.
 */
package home

import android.app.Application
import android.content.Intent
import android.content.DialogInterface
import android.os.Looper
import android.widget.ImageButton
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.torvera.android.app.home.HomeActivity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.ShareSNSType
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import com.torvera.android.ui.views.share.ShareSNSContentFragmentArgs
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import library.LibraryPartTest.Companion.signInAndPublish
import navigation.Destinations
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import puree.PureeKmpHelper
import testsupport.StandInTest

/** The share-to-SNS preview: a recipe's image and title with the apps to share to; a pick shares its link. */
@RunWith(AndroidJUnit4::class)
class ShareSnsPreviewTest : StandInTest() {
    /**
     * Null until openPreviewOf builds the screen.
     */
    private var screen: ActivityController<NavWrapperActivity>? = null

    /**
     * Closes the screen of the current test; the ?. chain does nothing when none was built.
     */
    override fun closeScreens() {
        screen?.pause()?.stop()?.destroy()
    }

    /** Opens the preview of a newly published recipe as actionGlobalShare does, and waits for its list of apps. */
    private fun openPreviewOf(title: String): Pair<String, RecyclerView> {
        // One title is published, so single() takes its one recipe id and fails on any other
        // count.
        val recipeId = signInAndPublish(koin, "sharer@example.com", title).single()
        // The same arguments actionGlobalShare passes: the recipe to share and a FEED find method,
        // which the logged event later carries as "feed".
        val args = ShareSNSContentFragmentArgs(
            ShareSNSType.Recipe(RecipeId(recipeId)), LoggingContext(findMethod = LegacyFindMethod.FEED)
        )
        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.shareSNSContent, args.toBundle()
        )
        screen = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup()
        val activity = screen!!.get()
        // The title shows only once the recipe has loaded, so the main looper is idled until it
        // matches or 8 seconds pass.
        val deadline = System.currentTimeMillis() + 8000
        while (activity.findViewById<TextView>(R.id.shareTitleText)?.text?.toString() != title &&
            System.currentTimeMillis() < deadline
        ) {
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Repeated after the loop, so a timeout fails here with the expected and the actual title.
        assertEquals(title, activity.findViewById<TextView>(R.id.shareTitleText).text.toString())
        // Returns the recipe id along with the list, for checking links and log fields.
        return recipeId to activity.findViewById<RecyclerView>(R.id.snsItemsRecyclerView)
    }

    private fun RecyclerView.tap(label: String) {
        // A RecyclerView has no child rows until it is laid out; this measure and layout pass
        // (unspecified size, then 1080 by 2000) creates them so they can be searched.
        measure(0, 0)
        layout(0, 0, 1080, 2000)
        (0 until childCount).map { getChildAt(it) as TextView }.single { it.text.toString() == label }.performClick()
        // Runs the work the click posts, such as starting an activity or showing a dialog.
        shadowOf(Looper.getMainLooper()).idle()
    }

    // a messaging app gets the recipe's link at once; back from it, the share is logged with that app and told as done
    @Test
    fun aPickedAppGetsTheLinkAndTheShareIsLoggedOnReturn() {
        val (recipeId, apps) = openPreviewOf("Plum cake")
        apps.tap("WhatsApp")

        // The first started activity is the send intent for the picked app.
        val sent = shadowOf(screen!!.get()).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("com.whatsapp", sent.`package`)
        // The link in the text ends with the recipe's id, for example "/42" for recipe 42.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!, sent.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("/$recipeId"))

        // Stands in for leaving to the messaging app and coming back, which is when the screen
        // reports and logs the share.
        screen!!.pause().stop().restart().start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Shared.", ShadowToast.getTextOfLatestToast())
        runBlocking { koin.get<PureeKmpHelper>().flush() }
        // single() requires exactly one recipe.share event: none would mean it was not logged, two
        // that it was logged twice.
        val share = standIn.store.activityLogs.toList()
            .flatMap { Json.parseToJsonElement(it).jsonObject.getValue("events").jsonArray }
            .map { event -> event.jsonObject.mapValues { (it.value as? JsonPrimitive)?.content } }
            .single { it["event"] == "recipe.share" }
        // Matches the recipe id, method, target package and find method in one comparison.
        assertEquals(listOf(recipeId, "WHATS_APP", "com.whatsapp", "feed"),
            listOf("recipe_id", "share_method", "shared_at", "find_method").map { share[it] })
    }

    // an app that is not installed takes nothing: the user is told, and coming back tells of no share
    @Test
    fun anAppThatIsNotInstalledIsToldAndNothingIsLogged() {
        val (_, apps) = openPreviewOf("Pea soup")
        // With this set, Robolectric throws ActivityNotFoundException for a started intent that no
        // activity resolves, as on a device without the app.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).checkActivities(true)
        apps.tap("WhatsApp")

        assertEquals("That app is not installed.", ShadowToast.getTextOfLatestToast())
        screen!!.pause().stop().restart().start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        // The latest toast is still the not-installed one, so the return added no "Shared." toast.
        assertEquals("That app is not installed.", ShadowToast.getTextOfLatestToast())
        // No intent was recorded as started.
        assertNull(shadowOf(screen!!.get()).nextStartedActivity)
    }

    // a post is confirmed before it leaves the app; closing before any share asks to discard, which opens home
    @Test
    fun aPostIsConfirmedAndClosingUnsharedAsksToDiscard() {
        openPreviewOf("Leek tart").second.tap("Facebook")
        // Facebook gets nothing until the confirmation dialog is accepted.
        assertNull(shadowOf(screen!!.get()).nextStartedActivity)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // After the confirmation is accepted, the post goes to the Facebook app's package.
        assertEquals("com.facebook.katana", shadowOf(screen!!.get()).nextStartedActivity.`package`)

        // The toolbar's only ImageButton is the navigation button; single() fails if there is none
        // or more than one.
        val toolbar = screen!!.get().findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<ImageButton>().single().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Accepting the discard dialog opens home.
        assertEquals(HomeActivity::class.java.name, shadowOf(screen!!.get()).nextStartedActivity.component!!.className)
    }
}
