/*
 * Checks the recipe creation menu: how the home screen's button opens it, and which editor, import
 * and picker screens its items lead to. The enable helper adds toggle names to
 * standIn.store.features and runs FeatureToggleStore's live update. openMenu then builds a fresh
 * menu in a NavWrapperActivity, so a test that enables more toggles must open the menu again to
 * see them. The assertions read Compose text nodes through shows, and the NavController's
 * destination through at, which idles first. Built controllers collect in screens, which
 * closeScreens destroys newest first. cleanUp clears the enabled features and resets the meal plan
 * tutorial flag.
 */
package recipeimports

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.auth.repository.AuthTokenStore
import app.preferences.PreferencesStore
import app.preferences.PreferenceKey
import app.recipe.importing.RecipeImportRepository
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.app.gateway.GatewayActivity
import com.torvera.android.app.home.HomeActivity
import com.torvera.android.entity.AuthToken
import com.torvera.android.repository.currentuser.CurrentUserRepository
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import feature.toggle.FeatureToggle
import feature.toggle.FeatureToggleStore
import kotlinx.coroutines.runBlocking
import navigation.Destinations
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import app.plan.repository.MealPlanHintRepository
import testsupport.StandInTest

/** The recipe creation menu: opened by the home button, its choices lead to the editor and the import screens. */
@RunWith(AndroidJUnit4::class)
class RecipeCreationMenuTest : StandInTest() {
    /**
     * The rule is empty because the activities are built by Robolectric, not by the rule; it is
     * used only to find and wait for Compose nodes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    override fun closeScreens() = screens.reversed().forEach { it.pause().stop().destroy() }

    /**
     * Without clearing, toggles enabled by one test would still be on in the next one.
     */
    override fun cleanUp() {
        standIn.store.features.clear()
        // the plan tutorial's flag, which the home test below dismisses, is stored for the JVM's later tests: set back
        koin.get<PreferencesStore>().customPreference(PreferenceKey.MealPlanTutorialShown).set(false)
    }

    /**
     * The toggle names go into standIn.store.features first; then the live update is run to
     * completion, blocking, before any menu is opened.
     */
    private fun enable(vararg toggles: FeatureToggle) {
        standIn.store.features += toggles.map { it.toggleName }
        runBlocking { koin.get<FeatureToggleStore>().runLiveUpdate { true } }
    }

    /**
     * Idling first lets a navigation started by a click finish before the destination is read; the
     * !! fails the test when there is none.
     */
    private fun NavController.at(): Int {
        shadowOf(Looper.getMainLooper()).idle()
        return currentDestination!!.id
    }

    // closes the menu opened before, so that one menu shows at a time
    private fun openMenu(): Pair<FragmentActivity, NavController> {
        // Earlier screens are destroyed and forgotten here, so that each openMenu leaves exactly
        // one screen in the list.
        screens.forEach { it.pause().stop().destroy() }
        screens.clear()
        val intent = NavWrapperActivity.createIntent(ApplicationProvider.getApplicationContext(), Destinations.recipeCreationMenu, Bundle())
        val activity = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        // "Write a recipe" is waited for because it shows without any toggle, so it marks the menu
        // as drawn.
        compose.waitUntil(5000) { compose.onAllNodesWithText("Write a recipe").fetchSemanticsNodes().isNotEmpty() }
        return activity to (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
    }

    /**
     * Gives false rather than failing when no node has the text, so a list of these results can be
     * compared in one assertion.
     */
    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    // a signed-in cook with the creation menu on: the home button opens the menu, and its "write" opens the editor
    @Test
    fun theHomeButtonOpensTheMenuAndWriteOpensTheEditor() {
        // Token, a cached user marked registered and the menu toggle together make the cook signed
        // in before the gateway starts.
        koin.get<AuthTokenStore>().setAuthToken(AuthToken("7", "token-7"))
        koin.get<CurrentUserRepository>().cacheUser(koin.get<PreferencesStore>().userPreference.get().copy(registered = true))
        enable(FeatureToggle.RECIPE_CREATION_MENU)
        koin.get<MealPlanHintRepository>().dismissHint() // a returning cook: home opens no plan tutorial over the menu
        val gateway = Robolectric.buildActivity(GatewayActivity::class.java, Intent(koin.get<Context>(), GatewayActivity::class.java)).setup()
        screens += gateway
        var home: Intent? = null
        // Up to 500 idles, until the gateway starts its next activity; that intent is then used to
        // build HomeActivity.
        repeat(500) { if (home == null) { shadowOf(Looper.getMainLooper()).idle(); home = shadowOf(gateway.get()).nextStartedActivity } }
        val activity = Robolectric.buildActivity(HomeActivity::class.java, home).setup().also { screens += it }.get()
        // HomeActivity's host has a different id from NavWrapperActivity's navHostFragment.
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.navigationHostFragment) as NavHostFragment).navController
        shadowOf(Looper.getMainLooper()).idle()

        activity.findViewById<View>(R.id.editorFloatingActionButton).performClick()
        assertEquals(R.id.recipeCreationMenuDialog, navController.at())
        compose.waitUntil(5000) { shows("Write a recipe") }
        compose.onNodeWithText("Write a recipe").performClick()
        assertEquals(R.id.recipeEditComposeFragment, navController.at())
        compose.waitUntil(5000) { compose.onAllNodesWithTag("recipe_title_text_field").fetchSemanticsNodes().isNotEmpty() }
    }

    // the import section lists only the enabled sources and is left out, title and all, when none is; text opens its screen
    @Test
    fun onlyEnabledImportsShowAndTextOpensTheTextImport() {
        openMenu()
        // With no import toggles only the chat item shows, and the import title is absent too.
        assertEquals(listOf(true, false, false, false), listOf("Chat with AI", "Import a recipe", "From videos", "From text").map(::shows))

        enable(FeatureToggle.RECIPE_IMPORT_FROM_TEXT, FeatureToggle.RECIPE_IMPORT_FROM_URL)
        val (_, navController) = openMenu()
        // Text and link imports on: their items and the title show, while photos, not enabled,
        // stays hidden.
        assertEquals(listOf(true, true, true, false), listOf("Import a recipe", "From a link", "From text", "From photos").map(::shows))
        compose.onNodeWithText("From text").performClick()
        assertEquals(R.id.recipeImportFromTextFragment, navController.at())
    }

    // the first tap on "From photos" explains the pick once and remembers it; confirming opens the image picker, and a
    // later menu goes straight to the picker
    @Test
    fun thePhotoPickerIsExplainedOnlyTheFirstTime() {
        enable(FeatureToggle.RECIPE_IMPORT_FROM_IMAGE)
        val (first, _) = openMenu()
        compose.onNodeWithText("From photos").performClick()
        compose.waitUntil(5000) { shows("Choose photos of one recipe") }
        // Still true while the explanation shows; the flag is remembered only after it is
        // confirmed.
        assertTrue(koin.get<RecipeImportRepository>().isImagePickerFirstTime())
        compose.onNodeWithText("OK, got it").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = shadowOf(first).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_PICK_IMAGES, picker.action)
        // The picker is asked for exactly these five image types, in this order.
        assertEquals(listOf("image/jpeg", "image/png", "image/webp", "image/heic", "image/heif"), picker.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)!!.toList())

        val (later, _) = openMenu()
        compose.onNodeWithText("From photos").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The second menu goes straight to the picker, with no explanation shown.
        assertEquals(MediaStore.ACTION_PICK_IMAGES, shadowOf(later).nextStartedActivityForResult.intent.action)
        assertFalse(shows("Choose photos of one recipe"))
    }

    // the video item's info button shows the video import's tutorial; Next pages through it, Finish closes it
    @Test
    fun theVideoTutorialPagesToFinishAndCloses() {
        enable(FeatureToggle.RECIPE_IMPORT_FROM_VIDEO)
        openMenu()
        // The info button is matched as the only clickable node without Text semantics; onNode
        // fails if there are none or several.
        compose.onNode(hasClickAction() and SemanticsMatcher("has no text") { SemanticsProperties.Text !in it.config }).performClick()
        compose.waitUntil(5000) { shows("Import a recipe from your videos") }
        // Seven Next taps, each followed by waitForIdle, reach the last page, which has "Check
        // your draft" and Finish.
        repeat(7) {
            compose.onNodeWithText("Next").performClick()
            compose.waitForIdle()
        }
        compose.onNodeWithText("Check your draft").assertExists()
        compose.onNodeWithText("Finish").performClick()
        compose.waitUntil(5000) { !shows("Check your draft") }
    }
}
