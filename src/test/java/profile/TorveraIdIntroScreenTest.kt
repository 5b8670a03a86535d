/*
 * Drives the handle introduction and the handle editor through NavWrapperActivity under
 * Robolectric, mixing View-based fragments and Compose screens, and checks what ends up in
 * standIn.store. Each test first signs a user in through the API and refreshes
 * CurrentUserRepository, so the screens opened afterwards read that user. openTheIntro or open
 * then builds the activity and keeps its controller in screen, which closeScreens tears down. The
 * main looper does not run on its own, so every wait (shown, waitForText, waitForNode and the
 * inline ones) idles it inside compose.waitUntil and polls for up to 8000 ms until its condition
 * holds.
 */
package profile

import android.os.Bundle
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.repository.currentuser.CurrentUserRepository
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import com.torvera.android.user.cookpadid.introduction.TorveraIdIntroFinalFragment
import com.torvera.android.user.cookpadid.introduction.TorveraIdIntroFirstFragment
import com.torvera.android.user.cookpadid.introduction.TorveraIdIntroSecondFragment
import com.torvera.android.userprofile.UserProfileComposeFragment
import kotlinx.coroutines.runBlocking
import navigation.Destinations
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import testsupport.StandInTest
import testsupport.MainLooperAfterCompose

/** The handle intro as NavWrapperActivity opens it, against the API stand-in. */
@RunWith(AndroidJUnit4::class)
class TorveraIdIntroScreenTest : StandInTest() {
    // idles the main looper after the Compose rule's own teardown (signals/compose-hang.md)
    @get:Rule(order = 0)
    val afterCompose = MainLooperAfterCompose()

    /**
     * An empty Compose rule starts no activity of its own; the tests build NavWrapperActivity
     * themselves and use this rule only to find Compose nodes and for waitUntil.
     */
    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    /**
     * Null until a test opens a screen; the safe calls in closeScreens skip teardown when a test
     * fails before opening anything.
     */
    private var screen: ActivityController<NavWrapperActivity>? = null

    override fun closeScreens() {
        screen?.pause()?.stop()?.destroy()
    }

    private fun signIn(email: String): Long = runBlocking {
        val id = signInThroughTheApi(email)
        koin.get<CurrentUserRepository>().refreshCache()
        id.toLong()
    }

    /**
     * Waits until a fragment of type T under the nav host has a view, then returns the first T
     * found. The reified type lets the is-check run at runtime, and waitUntil throws if nothing
     * matches within 8000 ms.
     */
    private inline fun <reified T : Fragment> shown(): T {
        val host = screen!!.get().supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        compose.waitUntil(8000) {
            shadowOf(Looper.getMainLooper()).idle()
            host.childFragmentManager.fragments.any { it is T && it.view != null }
        }
        return host.childFragmentManager.fragments.first { it is T } as T
    }

    /**
     * Polls the TextView with this id until its text equals text exactly, then returns the same
     * fragment so a button click can be chained onto it. requireView throws if the fragment loses
     * its view while waiting.
     */
    private fun Fragment.waitForText(id: Int, text: String): Fragment {
        compose.waitUntil(8000) {
            shadowOf(Looper.getMainLooper()).idle()
            requireView().findViewById<TextView>(id).text.toString() == text
        }
        return this
    }

    /**
     * Opens the intro's first destination with an empty argument Bundle; setup() takes the
     * activity through create, start and resume before returning.
     */
    private fun openTheIntro() {
        val intent = NavWrapperActivity.createIntent(ApplicationProvider.getApplicationContext(), Destinations.torveraIdIntroFirst, Bundle())
        screen = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup()
    }

    // the intro's steps: the cook with his given handle, the handle picked in the change (saved on the stand-in), the
    // last step under the new handle, whose confirm opens his profile
    @Test
    fun theIntroPicksANewHandleAndEndsOnTheProfile() {
        val me = signIn("intro.cook@example.com")
        openTheIntro()
        shown<TorveraIdIntroFirstFragment>().waitForText(R.id.handleTextView, "@user$me")
            .requireView().findViewById<Button>(R.id.nextButton).performClick()

        shown<TorveraIdIntroSecondFragment>().waitForText(R.id.torveraIdTextView, "@user$me")
            .requireView().findViewById<Button>(R.id.primaryButton).performClick()
        // The screen behind the primary button is Compose, so its arrival is detected through
        // semantics nodes rather than through the fragment manager.
        compose.waitUntil(8000) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.onAllNodesWithText("Use this handle").fetchSemanticsNodes().isNotEmpty()
        }
        // performTextReplacement replaces the whole field, so nothing of the prefilled handle
        // remains. onNode fails unless exactly one editable node is on screen.
        compose.onNode(hasSetTextAction()).performTextReplacement("intro_nina")
        compose.waitUntil(8000) {
            // idleFor moves the looper clock forward 100 ms on each poll, unlike idle(), so
            // main-thread work delayed before the button enables can come due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            compose.onAllNodes(hasText("Use this handle") and isEnabled()).fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithText("Use this handle").performClick()

        shown<TorveraIdIntroFinalFragment>().waitForText(R.id.torveraIdTextView, "@intro_nina")
            .requireView().findViewById<Button>(R.id.confirmButton).performClick()
        // The store's users map is keyed by Int, so the Long id is converted back. The saved
        // handle is checked as soon as the confirm click returns, before the profile is awaited.
        assertEquals("intro_nina", standIn.store.users.getValue(me.toInt()).torveraId)
        // Only waits for the profile fragment's view; the handle is then looked for among its
        // Compose nodes.
        shown<UserProfileComposeFragment>()
        compose.waitUntil(8000) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.onAllNodesWithText("@intro_nina").fetchSemanticsNodes().isNotEmpty()
        }
    }

    /**
     * Same as openTheIntro, but for any destination id; the Compose variants use it.
     */
    private fun open(destination: Int) {
        val intent = NavWrapperActivity.createIntent(ApplicationProvider.getApplicationContext(), destination, Bundle())
        screen = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup()
    }

    private fun waitForNode(text: String) = compose.waitUntil(8000) {
        shadowOf(Looper.getMainLooper()).idle()
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    // the intro's Compose design (its copy that logs its screens): the cook's handle, kept, then the last step, whose
    // confirm opens his profile
    @Test
    fun theComposeIntroKeepsTheHandleAndEndsOnTheProfile() {
        val me = signIn("compose.cook@example.com")
        open(Destinations.torveraIdIntroFirstCompose)
        waitForNode("@user$me")
        compose.onNodeWithText("Agree and go on").performClick()
        waitForNode("Keep this handle")
        compose.onNodeWithText("Keep this handle").performClick()
        waitForNode("See my profile")
        compose.onNodeWithText("See my profile").performClick()
        // Ends once the profile fragment has a view; unlike the first test, it checks neither the
        // handle text nor the store.
        shown<UserProfileComposeFragment>()
    }

    // the handle editor's Compose design: the handle typed is saved on the stand-in
    @Test
    fun theComposeHandleEditorSavesTheHandle() {
        val me = signIn("editor.cook@example.com")
        open(Destinations.torveraIdChangeCompose)
        // The editor shows the handle without its @, so for id 5 the wait looks for "user5".
        waitForNode("user$me")
        compose.onNode(hasSetTextAction()).performTextReplacement("editor_nina")
        compose.onNodeWithText("Use this handle").performClick()
        // The save reaches the store after the click returns, so the store is polled with the
        // looper idled on each pass rather than asserted once.
        compose.waitUntil(8000) {
            shadowOf(Looper.getMainLooper()).idle()
            standIn.store.users.getValue(me.toInt()).torveraId == "editor_nina"
        }
    }

    // keeping the given handle leads to the last step with it, and nothing is saved
    @Test
    fun keepingTheHandleEndsTheIntroWithIt() {
        val me = signIn("keeping.cook@example.com")
        openTheIntro()
        shown<TorveraIdIntroFirstFragment>().waitForText(R.id.handleTextView, "@user$me")
            .requireView().findViewById<Button>(R.id.nextButton).performClick()
        shown<TorveraIdIntroSecondFragment>().waitForText(R.id.torveraIdTextView, "@user$me")
            .requireView().findViewById<Button>(R.id.secondaryButton).performClick()
        shown<TorveraIdIntroFinalFragment>().waitForText(R.id.torveraIdTextView, "@user$me")
        // The stored handle is still "user" followed by the id, so taking the secondary button
        // left the server value as it was.
        assertEquals("user$me", standIn.store.users.getValue(me.toInt()).torveraId)
    }
}
