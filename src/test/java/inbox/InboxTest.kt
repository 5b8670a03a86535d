package inbox

import android.Manifest
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.navigation.fragment.NavHostFragment
import com.torvera.android.inbox.InboxFragment
import navids.Ids
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.inbox2.InboxEvent
import app.inbox2.InboxItemWrapper
import app.inbox2.InboxViewModel
import app.inbox2.ReactionsLaunchEvent
import app.openapi.CommentApi
import app.openapi.FollowApi
import app.openapi.ReactionApi
import app.recipe.edit.RecipeRepository
import app.repository.inbox.InboxRepository
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.inbox.InboxItem.InboxItemType
import com.torvera.android.home.reactionslist.ReactionListFragment
import reactioners.ReactionersFragment
import com.torvera.android.openapi.data.CommentLabelDTO
import com.torvera.android.openapi.data.ReactionRequestBodyDTO
import com.torvera.android.openapi.data.ReactionRequestBodyWrapperDTO
import com.torvera.android.openapi.data.ReactionResourceTypeDTO
import com.torvera.android.openapi.data.RecipeCommentRequestBodyDTO
import com.torvera.android.openapi.data.RecipeCommentRequestBodyWrapperDTO
import com.torvera.android.repository.currentuser.CurrentUserRepository
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import com.sellevik.android.recipe.search.restoftheworld.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import navigation.Destinations
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testsupport.StandInTest
import testsupport.MainLooperAfterCompose

/** The inbox lists what others did on the API stand-in, and opening an item marks it read. */
@RunWith(AndroidJUnit4::class)
class InboxTest : StandInTest() {
    // the permission card is a Compose row: its composition runs on the test's recomposer, which the rule disposes of
    // at the test's end (one made by the window would stay registered, and keep later Compose tests from getting idle)
    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    // runs the main looper once the Compose rule has let its recomposer go, so that nothing it posts then is dropped by
    // the test's end (Compose's main dispatcher is one per JVM: a post dropped there stops it for every later test)
    @get:Rule(order = 0)
    val afterCompose = MainLooperAfterCompose()

    private var page: org.robolectric.android.controller.ActivityController<NavWrapperActivity>? = null

    override fun closeScreens() {
        page?.pause()?.stop()?.destroy()
    }

    private fun signIn(email: String): Int = runBlocking {
        val userId = signInThroughTheApi(email)
        koin.get<CurrentUserRepository>().fetchCurrentUser()
        userId
    }

    private fun waitFor(done: () -> Boolean) {
        for (attempt in 1..300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    // the inbox page, opened as the home graph's destination, lists what the API stand-in holds for the signed-in cook;
    // a follow opens the follower's profile (and is marked read), a reaction the recipe with its reactions sheet
    @Test
    fun theInboxPageListsAFollowAndAReactionAndOpensTheirScreens() {
        val cook = signIn("chef@example.com")
        val recipe = runBlocking { koin.get<RecipeRepository>().run { createNewRecipe(Recipe(title = "Stew")).id.also { publishRecipe(it) } } }
        val note = RecipeCommentRequestBodyWrapperDTO(RecipeCommentRequestBodyDTO("Serve hot", CommentLabelDTO.FEEDBACK, false, emptyList()))
        val own = runBlocking { koin.get<CommentApi>().createRecipeComment(recipe.value, note) }.result.id.toLong()
        signIn("follower@example.com")
        runBlocking {
            // a reaction on a plain comment: the inbox has no type for it, so it lists no row
            koin.get<ReactionApi>().createReaction(ReactionResourceTypeDTO.COMMENT, own, ReactionRequestBodyWrapperDTO(ReactionRequestBodyDTO("👍")))
            koin.get<FollowApi>().followUser(cook)
            koin.get<ReactionApi>().createReaction(ReactionResourceTypeDTO.RECIPE, recipe.value.toLong(), ReactionRequestBodyWrapperDTO(ReactionRequestBodyDTO("👍")))
        }
        signIn("chef@example.com")
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

        val intent = NavWrapperActivity.createIntent(ApplicationProvider.getApplicationContext(), R.id.inboxFragment, Bundle())
        val activity = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).also { page = it }.setup().get()
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        // the page's list (made anew when the page comes back) once both rows show
        fun list() = activity.findViewById<RecyclerView>(R.id.recyclerView)
        fun row(text: String): android.view.View {
            waitFor { list()?.run { adapter?.itemCount == 2 && childCount == 2 } == true }
            return (0 until list().childCount).map { list().getChildAt(it) }.single { it.findViewById<TextView>(R.id.contentTitleView).text.contains(text) }
        }

        row("started following you").performClick()
        waitFor { navController.currentDestination?.id == Destinations.userProfile }
        waitFor { standIn.store.inbox.filter { it.readAt != null }.map { it.recipeId } == listOf(null) }
        navController.popBackStack()

        row("reacted").performClick()
        waitFor { navController.currentDestination?.id == Destinations.reactionList }
        assertEquals(Destinations.recipeView, navController.previousBackStackEntry!!.destination.id)
        // the sheet lists the one reacter
        val sheet = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<ReactionListFragment>().single()
        waitFor {
            sheet.childFragmentManager.fragments.filterIsInstance<ReactionersFragment>().firstOrNull()
                ?.view?.findViewById<RecyclerView>(R.id.reactersList)?.adapter?.itemCount == 1
        }
    }

    // a cooksnap on the baker's recipe and the baker's reaction on it: the snapper's reaction item names the cooksnap
    // (its reacters), the baker's cooksnap item opens the cooksnap's detail; a search-keyword item opens search
    @Test
    fun cooksnapItemsOpenTheCooksnapDetailAndASearchKeywordItemOpensSearch() {
        signIn("baker@example.com")
        val recipe = runBlocking { koin.get<RecipeRepository>().run { createNewRecipe(Recipe(title = "Bread")).id.also { publishRecipe(it) } } }
        signIn("snapper@example.com")
        val snap = RecipeCommentRequestBodyWrapperDTO(RecipeCommentRequestBodyDTO("My loaf", CommentLabelDTO.LORVIBEX, false, emptyList()))
        val cooksnap = runBlocking { koin.get<CommentApi>().createRecipeComment(recipe.value, snap) }.result.id
        signIn("baker@example.com")
        runBlocking { koin.get<ReactionApi>().createReaction(ReactionResourceTypeDTO.LORVIBEX, cooksnap.toLong(), ReactionRequestBodyWrapperDTO(ReactionRequestBodyDTO("😋"))) }

        signIn("snapper@example.com")
        val reaction = runBlocking { koin.get<InboxRepository>().getInboxItems(1, isNotificationPermissionGranted = true) }.result.single()
        assertEquals(InboxItemType.LORVIBEX_REACTION, reaction.inboxItemType)
        val viewModel = koin.get<InboxViewModel> { parametersOf(null as LoggingContext?) }
        viewModel.onEvent(InboxEvent.InboxItemClick(InboxItemWrapper(reaction, isReply = false, openKeyboard = false)))
        val opened = runBlocking { withTimeout(5_000) { viewModel.events.first() } } as ReactionsLaunchEvent.LaunchLorvibexReactionsListScreen
        assertEquals(cooksnap.toString() to recipe, opened.lorvibexId to opened.recipeId)

        signIn("baker@example.com")
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val intent = NavWrapperActivity.createIntent(ApplicationProvider.getApplicationContext(), R.id.inboxFragment, Bundle())
        val activity = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).also { page = it }.setup().get()
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        fun list() = activity.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list()?.run { adapter?.itemCount == 1 && childCount == 1 } == true }
        list().getChildAt(0).performClick()
        waitFor { navController.currentDestination?.id == Destinations.almeRex }
        navController.popBackStack()
        waitFor { list()?.childCount == 1 }

        // an item telling of the recipe's search keywords, through the page's view model: the search tab's graph opens
        val inbox = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<InboxFragment>().single()
        val pageModel = InboxFragment::class.java.getDeclaredField("inboxViewModel\$delegate").run { isAccessible = true; get(inbox) as Lazy<*> }.value as InboxViewModel
        val keywords = reaction.copy(inboxItemType = InboxItemType.RECIPE_GETS_ASSOCIATED_WITH_SEARCH_KEYWORDS, readAt = reaction.createdAt)
        pageModel.onEvent(InboxEvent.InboxItemClick(InboxItemWrapper(keywords, isReply = false, openKeyboard = false)))
        waitFor { navController.currentDestination?.parent?.id == Ids.searchNavGraph }
        navController.popBackStack()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // the permission prompt: the inbox page asks for the notification permission; refused, the settings card heads
    // the list; allowed later in the system's settings, the page coming back drops the card
    @Test
    fun theInboxAsksForTheNotificationPermissionAndHeadsTheListWithTheSettingsCardWhileItIsRefused() {
        val cook = signIn("host@example.com")
        signIn("guest@example.com")
        runBlocking { koin.get<FollowApi>().followUser(cook) }
        signIn("host@example.com")
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)

        val intent = NavWrapperActivity.createIntent(app, R.id.inboxFragment, Bundle())
        val controller = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).also { page = it }.setup()
        val activity = controller.get()
        val request = shadowOf(activity).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains(Manifest.permission.POST_NOTIFICATIONS))
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(android.content.pm.PackageManager.PERMISSION_DENIED))

        fun list() = activity.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list()?.adapter?.itemCount == 2 }
        assertEquals(0, list().adapter!!.getItemViewType(0))

        controller.pause().stop()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        controller.start().resume()
        waitFor { list()?.adapter?.run { itemCount == 1 && getItemViewType(0) != 0 } == true }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
