/*
 * Four Robolectric tests cover a cook's cooksnap list, which is a LorvibexListFragment nested
 * inside the userCooksnaps destination of NavWrapperActivity, and the lorvibexReminder
 * destination. openCooksnapsOf builds and fully sets up the activity and keeps it in screen, then
 * waits for the list fragment two fragment managers down. cells picks the CooksnapListAdapter out
 * of the RecyclerView's ConcatAdapter, and titles waits for that adapter's snapshot to reach a
 * given size. The most recent signIn decides who is signed in. So each test signs in a recipe
 * owner or named cook first, and then the cook the screen is used by. The reminder test only
 * starts its activity and returns the media chooser's result by hand.
 */
package comments

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import apistub.StandInStore
import app.bralalia.LorvibexItem.RegularLorvibexItem
import app.openapi.BookmarkApi
import app.recipe.edit.RecipeRepository
import com.torvera.android.repository.currentuser.CurrentUserRepository
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.ids.UserId
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import com.torvera.android.user.cooksnaplist.LorvibexListFragment
import kotlinx.coroutines.runBlocking
import listadapter.CooksnapListAdapter
import navargs.UserCooksnapsFragmentArgs
import navigation.Destinations
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import usecase.PostLorvibexCommentUseCase
import java.io.File
import android.content.Intent
import com.torvera.android.comment.cooksnapreminder.active.LorvibexReminderDialog
import com.torvera.android.comment.cooksnapreminder.active.LorvibexReminderDialogArgs
import com.torvera.android.ui.views.result.contract.media.lorvibex.GetLorvibexMedia
import testsupport.StandInTest

/** A cook's own cooksnaps list, in the profile's cooksnaps screen that hosts it, and the cooksnap reminder. */
@RunWith(AndroidJUnit4::class)
class OwnCooksnapsScreenTest : StandInTest() {
    /**
     * This stays null until a test opens a screen, so closeScreens then does nothing.
     */
    private var screen: ActivityController<NavWrapperActivity>? = null

    override fun closeScreens() {
        // pause comes first because openCooksnapsOf uses setup(), which resumes the activity.
        screen?.pause()?.stop()?.destroy()
    }

    /**
     * The name is set on the store's user after sign-in and stays null by default.
     * anotherCooksEmptyListNamesTheCook expects it in the list's empty text.
     */
    private fun signIn(name: String? = null) = signInNewCook().also { it.name = name }

    /** opens the cook's cooksnaps screen, shown, and returns the list it hosts */
    private fun openCooksnapsOf(cook: StandInStore.User): LorvibexListFragment {
        // The id goes into the arguments as a Long and names the cook whose list is shown, who
        // need not be the signed-in one.
        val arguments = UserCooksnapsFragmentArgs(UserId(cook.id.toLong())).toBundle()
        val intent = NavWrapperActivity.createIntent(ApplicationProvider.getApplicationContext(), Destinations.userCooksnaps, arguments)
        screen = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup()
        val host = screen!!.get().supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        // The block walks from the host to the primary fragment and then to its first child. A
        // null or another fragment type at any step gives null.
        return awaitMain {
            host.childFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.firstOrNull() as? LorvibexListFragment
        }
    }

    /**
     * The RecyclerView's adapter is a ConcatAdapter, and single() fails unless exactly one of its
     * parts is a CooksnapListAdapter.
     */
    private fun cells(list: LorvibexListFragment): CooksnapListAdapter =
        (list.requireView().findViewById<RecyclerView>(R.id.lorvibexListRecyclerView).adapter as ConcatAdapter)
            .adapters.filterIsInstance<CooksnapListAdapter>().single()

    /**
     * This waits for exactly count items, for example 2 before the search and 1 after it. Each
     * item is cast to RegularLorvibexItem, so any other item type fails the cast.
     */
    private fun titles(cells: CooksnapListAdapter, count: Int): List<String> =
        awaitMain { cells.snapshot().items.takeIf { it.size == count } }.map { (it as RegularLorvibexItem).recipeTitle }

    // a cook's cooksnaps are listed with their count, a search keeps those whose recipe matches, a tap opens the detail
    @Test
    fun aCooksCooksnapsAreListedSearchedAndOpened() {
        // This cook only owns the recipes. snapper, signed in next, posts the cooksnaps and is the
        // one whose list is opened.
        signIn()
        val recipes = listOf("Pie", "Soup").map { title ->
            runBlocking { koin.get<RecipeRepository>().run { createNewRecipe(Recipe(title = title)).id.also { publishRecipe(it) } }.value }
        }
        val snapper = signIn()
        val photo = File.createTempFile("cooksnap", ".jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -32, 0, 16)) }
        runBlocking {
            // One photo file and one body are used for both cooksnaps, so only the recipe titles
            // tell the rows apart.
            recipes.forEach { koin.get<PostLorvibexCommentUseCase>().postLorvibexComment(photo.toURI(), "Made it", it, LoggingContext()) }
        }
        val list = openCooksnapsOf(snapper)
        val cells = cells(list)
        assertEquals(setOf("Pie", "Soup"), titles(cells, 2).toSet())
        // The header has no wait of its own, so it is read only after titles has seen both items.
        assertEquals("2 cooksnaps", list.requireView().findViewById<TextView>(R.id.searchTitle).text.toString())

        val field = list.requireView().findViewById<EditText>(R.id.searchEditText)
        field.setText("Soup")
        // The query is sent through the editor's search action once the text is set.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Only the recipe titled Soup is left, as a one-item list.
        assertEquals(listOf("Soup"), titles(cells, 1))

        val recycler = list.requireView().findViewById<RecyclerView>(R.id.lorvibexListRecyclerView)
        // This waits for the first row to have a view holder before clicking its item view.
        awaitMain { recycler.findViewHolderForAdapterPosition(0) }.itemView.performClick()
        awaitMain { list.findNavController().currentDestination?.id?.takeIf { it == Destinations.almeRex } }
    }

    // another cook without cooksnaps: the list says so, by the cook's name
    @Test
    fun anotherCooksEmptyListNamesTheCook() {
        // Ada is the cook whose list is opened. The signIn after it makes a different cook the
        // viewer, so the list belongs to someone else.
        val other = signIn(name = "Ada")
        signIn()
        val list = openCooksnapsOf(other)
        val empty = list.requireView().findViewById<View>(R.id.errorStateView2)
        // The empty state shows in errorStateView2, so the test waits until that view is visible.
        awaitMain { empty.takeIf { it.visibility == View.VISIBLE } }
        val description = awaitMain {
            // The description is waited for separately, since the view can be visible before its
            // text is filled.
            empty.findViewById<TextView>(R.id.descriptionTextView).text.toString().takeIf { it.isNotEmpty() }
        }
        assertEquals("Ada has not shared a cooksnap yet.", description)
    }

    // the cook's own empty list asks to cooksnap a saved recipe once there is one, and to browse recipes before
    @Test
    fun theCooksOwnEmptyListTurnsToTheSavedRecipesOnceThereAreSome() {
        signIn()
        // The recipe belongs to the first cook, so the cook signed in next can bookmark it.
        val recipe = runBlocking { koin.get<RecipeRepository>().run { createNewRecipe(Recipe(title = "Pie")).id.also { publishRecipe(it) } } }
        val cook = signIn()
        // refreshCache runs to completion after the second sign-in and before the screen opens.
        runBlocking { koin.get<CurrentUserRepository>().refreshCache() }
        val list = openCooksnapsOf(cook)
        val empty = list.requireView().findViewById<View>(R.id.errorStateView2)
        fun description() = empty.findViewById<TextView>(R.id.descriptionTextView).text.toString()
        // startsWith checks only the start of the message shown while no recipe is bookmarked.
        awaitMain { description().takeIf { it.startsWith("Find a recipe to cook") } }

        runBlocking { koin.get<BookmarkApi>().addBookmark(recipe.value) }
        // The fragment itself is asked to reload once the bookmark is stored.
        list.onRefreshRequested()
        awaitMain { description().takeIf { it.startsWith("Cooked one of your saved recipes?") } }
        assertEquals("Go to saved recipes", empty.findViewById<TextView>(R.id.callToActionButton).text.toString())
    }

    // the cooksnap reminder, opened on a recipe as a destination of the home graph, shows the recipe and its cook; "share" opens the media chooser, and the photo picked there is
    // posted as a cooksnap of the recipe, after which the cook's profile opens
    @Test
    fun aPhotoPickedFromTheReminderIsPostedAsACooksnap() {
        // Ada is the recipe's author and is read back below as "by Ada". The next signIn is the
        // cook who posts the cooksnap.
        signIn("Ada")
        val recipe = runBlocking { koin.get<RecipeRepository>().run { createNewRecipe(Recipe(title = "Pie")).id.also { publishRecipe(it) } } }
        signIn()
        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.lorvibexReminder, LorvibexReminderDialogArgs(recipe).toBundle()
        )
        // started, not shown (the profile it ends on is a Compose screen; see DeletedRecipeCooksnapScreenTest)
        screen = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).create().start().postCreate(null)
        val activity = screen!!.get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        // The reminder is looked up among the host's child fragments; firstOrNull keeps the wait
        // going until one is there.
        val dialog = awaitMain { host.childFragmentManager.fragments.filterIsInstance<LorvibexReminderDialog>().firstOrNull() }
        val view = dialog.requireView()
        awaitMain { view.findViewById<TextView>(R.id.recipeTitleTextView).text.toString().takeIf { it == "Pie" } }
        assertEquals("by Ada", view.findViewById<TextView>(R.id.recipeAuthorTextView).text.toString())

        // primaryButton is the share action, and the next step expects it to start an activity for
        // a result.
        view.findViewById<android.view.View>(R.id.primaryButton).performClick()
        val chooser = awaitMain { shadowOf(activity).nextStartedActivityForResult }
        // getIntExtra returns 0 when startDestId is missing, so the assertion also checks that the
        // extra is present.
        assertEquals(Destinations.mediaChooser, chooser.intent.getIntExtra("startDestId", 0))

        val photo = File.createTempFile("cooksnap", ".jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -32, 0, 16)) }
        val picked = Intent().putExtra(GetLorvibexMedia.EXTRA_IMAGE_URI, photo.toURI().toString())
            .putExtra(GetLorvibexMedia.EXTRA_COMMENT_BODY, "Made it")
        // The chooser's own intent is passed back with the result, so the result is matched to the
        // request the screen made.
        shadowOf(activity).receiveResult(chooser.intent, 1, picked)
        // The store is read under its own lock. singleOrNull stays null until exactly one comment
        // exists for the recipe, which ends the wait.
        val cooksnap = awaitMain { synchronized(standIn.store) { standIn.store.comments.values.singleOrNull { it.recipeId == recipe.value.toInt() } } }
        assertEquals("Made it" to recipe.value.toInt(), cooksnap.body to cooksnap.recipeId)
        // After posting, the screen must navigate to userProfile, and this waits for that.
        awaitMain { host.navController.currentDestination?.id?.takeIf { it == Destinations.userProfile } }
    }
}
