package profile

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torvera.android.userprofile.recipes.UserRecipesFragment
import com.torvera.android.user.useredit.UserEditFragment
import com.torvera.android.user.cookpadid.reminder.TorveraIdReminderFragment
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.appcompat.widget.Toolbar
import org.robolectric.shadows.ShadowDialog
import java.io.File
import com.torvera.android.user.userlist.FollowerUserListFragment
import app.follow3.FollowUseCase
import com.torvera.android.repository.currentuser.CurrentUserRepository
import com.torvera.android.entity.LoggingContext
import java.time.Duration
import android.widget.CheckBox
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.follow2.FollowRepository
import app.openapi.RecipeApi
import app.block.BlockRepository
import app.navigation.actions.NavigationActions
import androidx.navigation.fragment.NavHostFragment
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.block.dialog.BlockUserDialog
import com.torvera.android.block.dialog.report.ReportContentDialog
import com.torvera.android.entity.report.ReportContentType
import org.junit.Assert.assertTrue
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.userprofile.UserProfileComposeBundle
import com.torvera.android.openapi.data.RecipeRequestBodyDTO
import com.torvera.android.openapi.data.RecipeRequestBodyWrapperDTO
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import kotlinx.coroutines.runBlocking
import navigation.Destinations
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.android.controller.ActivityController
import userprofile.UserProfileComposeFragmentArgs
import apistub.Cookbook
import com.torvera.android.feed.followrecommendation.FollowRecommendationFragment
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.analyticscontract.puree.logs.RecipeBookmarkLog
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.recipe.RecipeViewBundle
import com.torvera.android.follow.FollowUserDialog
import com.torvera.android.recipe.view.RecipeViewEvent3.BookmarkRecipeEvent
import com.torvera.android.recipe.view.RecipeViewFragment
import com.torvera.android.recipe.view.RecipeViewViewModel
import com.torvera.mobile.kmp.type.FindMethod
import org.koin.androidx.viewmodel.ext.android.getViewModel
import androidx.fragment.app.DialogFragment
import com.torvera.android.entity.User
import com.torvera.android.cookbooks.followers.CookbookFollowersFragment
import com.torvera.android.entity.ids.CookbookId
import com.torvera.android.userprofile.UserProfileComposeFragment
import cookbookfollowers.CookbookFollowersFragmentArgs
import cookbookfollowers.CookbookFollowersMode
import app.openapi.BookmarkApi
import app.openapi.CommentApi
import app.recipe.edit.RecipeRepository
import com.torvera.android.comment.almerex.AlmeRexComposeFragment
import com.torvera.android.openapi.data.CommentLabelDTO
import com.torvera.android.openapi.data.RecipeCommentRequestBodyDTO
import com.torvera.android.openapi.data.RecipeCommentRequestBodyWrapperDTO
import com.torvera.android.recipe.view.RecipeViewEvent3
import com.torvera.android.recipeactivity.RecipeReportFragment
import app.ralvovio.MideNorRepository
import com.torvera.android.midenor.edit.TipsEditFragment
import com.torvera.android.midenor.view.TipsViewFragment
import com.torvera.android.user.cookingtipslist.TipsListFragment
import tipslist.TipsListFragmentArgs
import com.torvera.android.cookbooks.data.CookbookRepository
import com.torvera.android.cookbooks.detail.CookbookDetailFragment
import com.torvera.android.userprofile.cookbooks.UserCookbooksFragment
import usercookbooks.UserCookbooksArgs
import com.torvera.android.userprofile.tips.UserTipsFragment
import usertips.UserTipsFragmentArgs
import app.openapi.ReactionApi
import com.torvera.android.openapi.data.ReactionRequestBodyDTO
import com.torvera.android.openapi.data.ReactionRequestBodyWrapperDTO
import com.torvera.android.openapi.data.ReactionResourceTypeDTO
import com.torvera.android.search.tab.tips.listdetails.TipsListItemDetailsFragment
import tipslist.TipsListItem
import tipslist.TipsListItemDetailsArgs
import com.torvera.android.recipeactivity.popular.PopularRecipesFragment
import testsupport.StandInTest
import usecase.PostLorvibexCommentUseCase
import testsupport.MainLooperAfterCompose

/** The user profile screen as the home graph opens it, against the API stand-in. */
@RunWith(AndroidJUnit4::class)
class ProfileScreenTest : StandInTest() {
    // idles the main looper after the Compose rule's own teardown, so a last animation frame's post is not dropped
    // (signals/compose-hang.md)
    @get:Rule(order = 0)
    val afterCompose = MainLooperAfterCompose()

    /**
     * This rule has a higher order than the looper rule, so JUnit wraps it inside that rule and
     * tears it down first. It is created empty, so it works with whatever activity each test
     * builds.
     */
    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    /**
     * The activity the current test opened, or null if the test opened none. A test that opens a
     * second screen has to close the first one itself, because only the last one kept here is
     * closed afterwards.
     */
    private var screen: ActivityController<NavWrapperActivity>? = null

    // closed, and its last messages run, so Compose's main dispatcher is free for the next tests
    override fun closeScreens() {
        // With no screen the chain does nothing. Otherwise it takes the activity through pause,
        // stop and destroy in that order, as the activity lifecycle requires.
        screen?.pause()?.stop()?.destroy()
    }

    /**
     * Signs in through the API, creating the user on the first sign-in, and returns the user's id
     * as a Long. The user signed in last is the one the following API calls act as.
     */
    private fun signIn(email: String): Long = runBlocking { signInThroughTheApi(email).toLong() }

    /**
     * Creates a recipe with the given title as the signed-in user, publishes it so that others can
     * see it, and returns its id as a string. Every other field is the same fixed value each time.
     */
    private fun publish(koin: Koin, title: String): String = runBlocking {
        val body = RecipeRequestBodyDTO(title, "2", null, null, null, null, null, null, null,
            emptyList(), emptyList(), emptyList(), emptyList())
        val id = koin.get<RecipeApi>().createRecipe(RecipeRequestBodyWrapperDTO(body)).result.id.toString()
        koin.get<RecipeApi>().publishRecipe(id)
        id
    }

    /**
     * Waits up to 8 s for at least one Compose node whose text is exactly the given text, idling
     * the main looper before each check. More than one match also passes.
     */
    private fun waitForText(text: String) {
        compose.waitUntil(8000) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
        }
    }

    // another cook's profile shows his handle and recipe; its button follows him, then unfollows him
    @Test
    fun theProfileShowsTheCooksRecipeAndFollowsAndUnfollowsHim() {
        // The cook signs in first and publishes. Then the fan signs in, so the follow and unfollow
        // below are made by the fan.
        val cook = signIn("pie.cook@example.com")
        publish(koin, "Apple pie")
        signIn("pie.fan@example.com")
        val args = UserProfileComposeFragmentArgs(UserProfileComposeBundle(UserId(cook)))
        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.userProfile, args.toBundle()
        )
        screen = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup()
        // The test expects the profile to show the handle as "@user" followed by the cook's id.
        waitForText("@user$cook")
        waitForText("Apple pie")

        // The button's label switches between Follow and Following, and the repository's
        // relationship is read back to check that the server changed as well.
        compose.onNodeWithText("Follow").performClick()
        waitForText("Following")
        assertEquals(true, runBlocking { koin.get<FollowRepository>().getRelationship(cook).isFollowedByMe })

        compose.onNodeWithText("Following").performClick()
        // The match is exact, so the "Following" label cannot satisfy this wait; it ends only once
        // the button reads "Follow" again.
        waitForText("Follow")
        assertEquals(false, runBlocking { koin.get<FollowRepository>().getRelationship(cook).isFollowedByMe })
    }

    /**
     * Same lookup as shown, under a name that reads better for dialogs.
     */
    private inline fun <reified T> shownDialog(): T = shown()

    /**
     * Waits up to 8 s for a child fragment of the nav host that is a T and already has a view,
     * then returns the first T in that fragment list. Because T is reified, the is-check can test
     * against T at run time.
     */
    private inline fun <reified T> shown(): T {
        val host = screen!!.get().supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        compose.waitUntil(8000) {
            shadowOf(Looper.getMainLooper()).idle()
            host.childFragmentManager.fragments.any { it is T && it.view != null }
        }
        return host.childFragmentManager.fragments.first { it is T } as T
    }

    // the profile's menu opens the block dialog; its button blocks the cook, and the profile shows him blocked
    @Test
    fun theProfileMenuBlocksTheCook() {
        val cook = signIn("rude.cook@example.com")
        signIn("tired.reader@example.com")
        val args = UserProfileComposeFragmentArgs(UserProfileComposeBundle(UserId(cook)))
        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.userProfile, args.toBundle()
        )
        screen = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup()
        waitForText("@user$cook")

        // the menu's icon: the top bar's rightmost button
        fun openTheBlockDialog(): BlockUserDialog {
            // Among all clickable nodes, those with the smallest top edge are taken as the top
            // bar. The one with the largest right edge among them is clicked, picked by its index
            // in the fetched list. For example, if three buttons share top 0 with right edges 48,
            // 400 and 448, the button at 448 is clicked.
            val buttons = compose.onAllNodes(hasClickAction())
            val nodes = buttons.fetchSemanticsNodes().withIndex()
            val top = nodes.minOf { it.value.boundsInRoot.top }
            buttons[nodes.filter { it.value.boundsInRoot.top == top }.maxBy { it.value.boundsInRoot.right }.index].performClick()
            waitForText("Block user")
            compose.onNodeWithText("Block user").performClick()
            return shownDialog()
        }
        // Reads page 1 of the acting user's blocked users and keeps only their raw ids.
        val blocked = { runBlocking { koin.get<BlockRepository>().getBlockedUsers(1).result.map { it.userId.value } } }

        // a cancel closes the dialog: nobody blocked, no toast
        openTheBlockDialog().requireView().findViewById<Button>(R.id.cancelButton)!!.performClick()
        // The cancel counts as done once no BlockUserDialog is left among the nav host's children.
        val host = screen!!.get().supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        compose.waitUntil(8000) {
            shadowOf(Looper.getMainLooper()).idle()
            host.childFragmentManager.fragments.none { it is BlockUserDialog }
        }
        assertEquals(null, ShadowToast.getTextOfLatestToast())
        assertEquals(emptyList<Long>(), blocked())

        // A fresh dialog is opened from the menu, and this time its block button is pressed.
        openTheBlockDialog().requireView().findViewById<Button>(R.id.blockButton)!!.performClick()
        waitForText("You blocked this user. Unblock them to see their recipes.")
        assertEquals("The user is blocked.", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(cook), blocked())
    }

    // a blocked cook's profile offers to unblock him; the dialog's button unblocks him on the server and the
    // profile shows his recipes again
    @Test
    fun theBlockedCooksProfileUnblocksHim() {
        val cook = signIn("sorry.cook@example.com")
        publish(koin, "Peace soup")
        signIn("forgiving.reader@example.com")
        // The block is made through the repository before the screen opens, so the profile starts
        // out showing the blocked state.
        runBlocking { koin.get<BlockRepository>().blockUser(UserId(cook), false) }
        val args = UserProfileComposeFragmentArgs(UserProfileComposeBundle(UserId(cook)))
        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.userProfile, args.toBundle()
        )
        screen = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup()
        waitForText("You blocked this user. Unblock them to see their recipes.")

        compose.onNodeWithText("Unblock").performClick()
        // The unblock dialog is looked up as any DialogFragment, which is the first one that has a
        // view.
        shownDialog<DialogFragment>().requireView().findViewById<Button>(R.id.unblockButton)!!.performClick()
        waitForText("Peace soup")
        assertEquals(emptyList<User>(), runBlocking { koin.get<BlockRepository>().getBlockedUsers(1).result })
    }

    // a recipe saved from its view prompts to follow its unfollowed cook; the prompt's follow button follows him
    @Test
    fun savingACooksRecipePromptsToFollowHim() {
        val cook = signIn("tart.cook@example.com")
        val recipe = publish(koin, "Plum tart")
        // The cook is renamed under the store's lock, as the other direct writes to the store are.
        // The prompt shows this name.
        synchronized(standIn.store) { standIn.store.users.getValue(cook.toInt()).name = "Plum Cook" }
        signIn("tart.saver@example.com")
        // Loads the reader as the current user before the recipe screen opens.
        runBlocking { koin.get<CurrentUserRepository>().fetchCurrentUser() }
        // The recipe screen reads its bundle under the key recipeViewBundle.
        val bundle = RecipeViewBundle(recipeId = RecipeId(recipe), legacyFindMethod = LegacyFindMethod.RECIPE, findMethod = FindMethod.RECIPE)
        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.recipeView, bundleOf("recipeViewBundle" to bundle)
        )
        screen = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup()
        waitForText("Plum tart")
        // the title's bookmark button sends this to the screen's view model, which drops a tap within 400 ms of the
        // screen's own first events
        Thread.sleep(500)
        // The view model is the one bound to the shown RecipeViewFragment, got through Koin's
        // getViewModel. An UnBookmarked state makes the event a save.
        shown<RecipeViewFragment>().getViewModel<RecipeViewViewModel>().onViewEvent(
            BookmarkRecipeEvent.OnBookmarkRecipe(BookmarkButtonState.UnBookmarked, RecipeBookmarkLog.ButtonName.RECIPE_TITLE_BUTTON)
        )

        val prompt = shownDialog<FollowUserDialog>().requireView()
        assertEquals("You saved a recipe by Plum Cook. Follow them?", prompt.findViewById<TextView>(R.id.label).text.toString())
        // The prompt's title counts the cook's recipes, and the cook has published one.
        assertEquals("1 recipe", prompt.findViewById<TextView>(R.id.title).text.toString())
        // In this prompt the secondary button is the follow action, which the relationship check
        // below confirms.
        prompt.findViewById<Button>(R.id.secondaryButton).performClick()
        val host = screen!!.get().supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        compose.waitUntil(8000) {
            shadowOf(Looper.getMainLooper()).idle()
            host.childFragmentManager.fragments.none { it is FollowUserDialog }
        }
        // The follow is checked on the server once the prompt has left the nav host.
        assertEquals(true, runBlocking { koin.get<FollowRepository>().getRelationship(cook).isFollowedByMe })
    }

    // the network feed's view-all opens the follow recommendations, which list a cook to follow; his card's
    // button follows him
    @Test
    fun theRecommendationsListACookWhoIsFollowedFromHisCard() {
        val cook = signIn("soup.cook@example.com")
        // the cooks with the most recipes come first: three put him on top of the cooks the other tests publish
        listOf("Miso soup", "Leek soup", "Corn soup").forEach { publish(koin, it) }
        // Three published recipes are the most any one cook publishes in this file's tests, which
        // the ordering of the recommendation list depends on.
        synchronized(standIn.store) { standIn.store.users.getValue(cook.toInt()).name = "Soup Cook" }
        signIn("new.reader@example.com")
        // The arguments are those of the find-method navigation for the network feed.
        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.followRecommendation,
            NavigationActions.toFindMethod(LegacyFindMethod.NETWORK_FEED).arguments
        )
        screen = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup()
        val list = shown<FollowRecommendationFragment>().requireView().findViewById<RecyclerView>(R.id.followRecommendationRecyclerView)
        // Gathers TextView texts depth first, because a card's name sits inside the row's nested
        // view groups.
        fun texts(view: View): List<String> = when (view) {
            is TextView -> listOf(view.text.toString())
            is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
        // A RecyclerView only has children for the rows it has bound, so the wait lasts until a
        // bound row shows the name.
        compose.waitUntil(8000) {
            shadowOf(Looper.getMainLooper()).idle()
            "Soup Cook" in texts(list)
        }
        // single fails the test if the name shows on no card or on more than one.
        val card = (0 until list.childCount).map { list.getChildAt(it) }.single { "Soup Cook" in texts(it) }
        card.findViewById<View>(R.id.followButton).performClick()
        // The wait ends only when the repository reports the follow, for up to 8 s. There is no
        // separate assertion after it.
        compose.waitUntil(8000) {
            shadowOf(Looper.getMainLooper()).idle()
            runBlocking { koin.get<FollowRepository>().getRelationship(cook).isFollowedByMe }
        }
    }

    // another cook's cookbooks list his own, not his hidden one nor the reader's; a card opens its detail
    @Test
    fun aCooksCookbooksListHisVisibleOnesAndOneOpens() {
        val cook = signIn("book.cook@example.com")
        runBlocking {
            // The cookbook made with false is the one the test expects to see. The one made with
            // true is expected to stay out of the list.
            koin.get<CookbookRepository>().createCookbook("Weeknight soups", null, false)
            koin.get<CookbookRepository>().createCookbook("Secret stews", null, true)
        }
        signIn("book.reader@example.com")
        // The reader's own cookbook, which must not show up among the cook's cookbooks.
        runBlocking { koin.get<CookbookRepository>().createCookbook("My pies", null, false) }
        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.userCookbooks,
            UserCookbooksArgs(User(userId = UserId(cook))).toBundle()
        )
        screen = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup()
        val list = shown<UserCookbooksFragment>().requireView().findViewById<RecyclerView>(R.id.cookbooksRecyclerView)
        // Reads the titles of the bound cards. mapNotNull skips children that have no title view.
        fun titles() = (0 until list.childCount)
            .mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.cookbookTitleTextView)?.text?.toString() }
        compose.waitUntil(8000) { shadowOf(Looper.getMainLooper()).idle(); titles().isNotEmpty() }
        // Exactly one title, the cook's visible cookbook, so the other cook-owned cookbook and the
        // reader's cookbook are both missing.
        assertEquals(listOf("Weeknight soups"), titles())

        // Clicking the first card opens the cookbook's detail, and the test waits until the detail
        // shows the same title.
        list.getChildAt(0).performClick()
        val detail = shown<CookbookDetailFragment>().requireView()
        compose.waitUntil(8000) {
            shadowOf(Looper.getMainLooper()).idle()
            detail.findViewById<TextView>(R.id.cookbookDetailTitle).text.toString() == "Weeknight soups"
        }
    }

    // the report dialog (NavigationActions.toReportContent) sends the recipe's report and blocks its author
    @Test
    fun theReportDialogReportsTheRecipeAndBlocksItsAuthor() {
        val cook = signIn("odd.cook@example.com")
        val recipe = publish(koin, "Odd stew")
        signIn("careful.reader@example.com")
        // opened over the cook's profile, as a recipe's menu opens it over its screen
        val args = UserProfileComposeFragmentArgs(UserProfileComposeBundle(UserId(cook)))
        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.userProfile, args.toBundle()
        )
        screen = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup()
        waitForText("Odd stew")
        val host = screen!!.get().supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        // The report dialog is opened by navigating straight to the report action, with the
        // recipe's id and null as the third argument.
        host.navController.navigate(NavigationActions.toReportContent(ReportContentType.RECIPE, recipe, null))
        val dialog = shownDialog<ReportContentDialog>()
        // Checking this box makes the report block the recipe's author as well.
        dialog.requireView().findViewById<CheckBox>(R.id.blockUserCheckBox)!!.isChecked = true
        dialog.requireView().findViewById<Button>(R.id.reportButton)!!.performClick()

        // the dialog closes once the report is sent
        compose.waitUntil(8000) {
            shadowOf(Looper.getMainLooper()).idle()
            host.childFragmentManager.fragments.none { it is ReportContentDialog }
        }
        // single fails if the store recorded no report or more than one. The recorded id is
        // compared as a number.
        assertTrue(standIn.store.reports.single().let { it.kind == "recipe" && it.id == recipe.toLong() })
        val blocked = runBlocking { koin.get<BlockRepository>().getBlockedUsers(1).result }
        assertEquals(listOf(cook), blocked.map { it.userId.value })
    }

    // the recipes tab's search bar opens the cook's recipes; a search there keeps the recipe that matches
    @Test
    fun theRecipesTabOpensTheCooksRecipesAndSearchesThem() {
        val cook = signIn("stew.cook@example.com")
        publish(koin, "Lamb stew")
        publish(koin, "Plum tart")
        signIn("stew.fan@example.com")
        val args = UserProfileComposeFragmentArgs(UserProfileComposeBundle(UserId(cook)))
        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.userProfile, args.toBundle()
        )
        screen = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup()
        waitForText("Plum tart")
        // The Compose search bar opens the classic recipes fragment, which is looked up next.
        compose.onNodeWithText("Search recipes").performClick()

        val page = shown<UserRecipesFragment>().requireView()
        val list = page.findViewById<RecyclerView>(R.id.recipeList)!!
        fun titles(): Set<String> {
            // Advances the main looper's clock by 100 ms on every read, so work posted with a
            // delay shorter than that runs before the rows are read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // Each row's title is read from its counter view.
            return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.counter)!!.text.toString() }.toSet()
        }
        // Both published recipes show before the search.
        compose.waitUntil(8000) { titles() == setOf("Lamb stew", "Plum tart") }

        page.findViewById<View>(R.id.searchButton)!!.performClick()
        val field = page.findViewById<EditText>(R.id.searchEditText)!!
        field.setText("stew")
        // The search runs on the field's search action, the one the keyboard's search key sends.
        // Setting the text alone is not enough to start it.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Only the title that contains "stew" is left.
        compose.waitUntil(8000) { titles() == setOf("Lamb stew") }
    }

    // the profile's follower count opens the cook's followers; a row's button follows that follower
    @Test
    fun theFollowerCountOpensTheFollowersAndARowFollowsOne() {
        val cook = signIn("loved.cook@example.com")
        val fan = signIn("first.fan@example.com")
        // The fan follows the cook while signed in, which gives the cook exactly one follower.
        runBlocking { koin.get<FollowUseCase>()(UserId(cook), false, LoggingContext()) }
        signIn("curious.reader@example.com")
        val args = UserProfileComposeFragmentArgs(UserProfileComposeBundle(UserId(cook)))
        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.userProfile, args.toBundle()
        )
        screen = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup()
        // The count shows as the number followed by "Followers", so one follower reads "1
        // Followers".
        waitForText("1 Followers")
        compose.onNodeWithText("1 Followers").performClick()

        val list = shown<FollowerUserListFragment>().requireView().findViewById<RecyclerView>(R.id.userListView)!!
        // Idles the looper, then returns the bound row whose primary text is the fan's handle, or
        // null while no such row is bound.
        fun row(): View? {
            shadowOf(Looper.getMainLooper()).idle()
            return (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.primaryText)?.text == "@user$fan" }
        }
        compose.waitUntil(8000) { row() != null }
        // The reader follows the fan from the row, and the wait below confirms the follow on the
        // server.
        row()!!.findViewById<View>(R.id.followButton)!!.performClick()
        compose.waitUntil(8000) { runBlocking { koin.get<FollowRepository>().getRelationship(fan).isFollowedByMe } }
    }

    private fun openTheOwnProfileEditor(email: String): Pair<Long, UserEditFragment> {
        val me = signIn(email)
        // as the sign-in caches the signed-in user
        runBlocking { koin.get<CurrentUserRepository>().refreshCache() }
        val args = UserProfileComposeFragmentArgs(UserProfileComposeBundle(UserId(me)))
        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.userProfile, args.toBundle()
        )
        screen = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup()
        // Edit profile appears because the profile shown is the signed-in user's own.
        waitForText("Edit profile")
        compose.onNodeWithText("Edit profile").performClick()
        val editor = shown<UserEditFragment>()
        compose.waitUntil(8000) {
            shadowOf(Looper.getMainLooper()).idle()
            editor.requireView().findViewById<EditText>(R.id.torveraIdEditText)!!.text.toString() == "@user$me"
        }
        return me to editor
    }

    // the own profile's edit button opens the editor; a new name, bio and photo are saved to the server
    @Test
    fun theProfileEditorSavesTheNameBioAndPhoto() {
        val (me, editor) = openTheOwnProfileEditor("vain.cook@example.com")
        val view = editor.requireView()
        view.findViewById<EditText>(R.id.nameEdit)!!.setText("Nina Baker")
        view.findViewById<EditText>(R.id.bioEdit)!!.setText("I bake bread.")
        // the icon editor's result, as it hands back the cropped photo
        val photo = File(editor.requireContext().cacheDir, "icon.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // Delivers a fragment result under the request key and the Uri key that the editor listens
        // to, pointing at a small file in the cache folder, as the icon editor would after
        // cropping.
        editor.parentFragmentManager.setFragmentResult("Request.Image.Edit", bundleOf("Arguments.UriKey" to Uri.fromFile(photo)))
        shadowOf(Looper.getMainLooper()).idle()
        // The save sends the name, the bio and the photo. The "Profile saved" toast marks that the
        // save is done.
        view.findViewById<Button>(R.id.saveButton)!!.performClick()

        compose.waitUntil(8000) {
            shadowOf(Looper.getMainLooper()).idle()
            ShadowToast.getTextOfLatestToast() == "Profile saved"
        }
        // Read back from the store: the name and the bio match, and an image has been set.
        val user = standIn.store.users.getValue(me.toInt())
        assertEquals("Nina Baker" to "I bake bread.", user.name to user.profileMessage)
        assertTrue(user.image != null)
    }

    // leaving the editor with an unsaved change asks first; discarding it closes the editor and saves nothing
    @Test
    fun leavingTheEditorWithAChangeAsksToDiscardIt() {
        val (me, editor) = openTheOwnProfileEditor("fickle.cook@example.com")
        // The edited bio is the unsaved change that makes leaving ask first.
        editor.requireView().findViewById<EditText>(R.id.bioEdit)!!.setText("Not sure yet.")
        val toolbar = editor.requireView().findViewById<Toolbar>(R.id.headerToolbar)!!
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is android.widget.ImageButton }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The question is an AppCompat alert dialog, and its positive button discards the change.
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The editor's view is gone, which shows the editor closed.
        assertTrue(editor.view == null)
        // The bio is still null in the store, so nothing was saved.
        assertEquals(null, standIn.store.users.getValue(me.toInt()).profileMessage)
    }

    // the editor's handle field opens the handle change; a taken handle is refused, a free one goes back to the
    // editor, whose save changes it on the server
    @Test
    fun theHandleChangeRefusesATakenHandleAndSavesAFreeOne() {
        // This user owns the handle that the changer will try to take.
        val taken = signIn("first.owner@example.com")
        val (me, editor) = openTheOwnProfileEditor("handle.changer@example.com")
        // Tapping the handle field opens the Compose handle-change screen.
        editor.requireView().findViewById<EditText>(R.id.torveraIdEditText)!!.performClick()
        waitForText("Use this handle")
        fun type(handle: String) {
            // Replaces the whole content of the only text field on the screen.
            compose.onNode(hasSetTextAction()).performTextReplacement(handle)
            // the view model validates once typing pauses
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
        // The owner's handle, "user" followed by his id, is the one the server must refuse.
        type("user$taken")
        waitForText("This id is taken")

        type("nina_b")
        compose.waitUntil(8000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // the button is enabled once the handle is checked and free
            compose.onAllNodes(hasText("Use this handle") and isEnabled()).fetchSemanticsNodes().isNotEmpty()
        }
        // Going back fills the editor's handle field with "@" and the new handle. The handle is
        // not saved on the server at this point.
        compose.onNodeWithText("Use this handle").performClick()
        compose.waitUntil(8000) {
            shadowOf(Looper.getMainLooper()).idle()
            editor.view?.findViewById<EditText>(R.id.torveraIdEditText)?.text?.toString() == "@nina_b"
        }
        // Only the editor's save changes the handle in the store.
        editor.requireView().findViewById<Button>(R.id.saveButton)!!.performClick()
        compose.waitUntil(8000) {
            shadowOf(Looper.getMainLooper()).idle()
            standIn.store.users.getValue(me.toInt()).torveraId == "nina_b"
        }
    }

    // the handle reminder shows the signed-in cook with his handle; its button opens the handle change, whose saved
    // handle leads to his profile under the new handle; "not now" closes the reminder
    @Test
    fun theHandleReminderChangesTheHandleAndOpensTheProfile() {
        val me = signIn("reminded.cook@example.com")
        // Caches the signed-in user so that the reminder can show the user's handle.
        runBlocking { koin.get<CurrentUserRepository>().refreshCache() }
        // Opens the reminder in a new activity, stores that activity in screen, and waits until
        // the reminder shows "@user" followed by the id.
        fun openTheReminder(): TorveraIdReminderFragment {
            val intent = NavWrapperActivity.createIntent(ApplicationProvider.getApplicationContext(), Destinations.torveraIdReminder, Bundle())
            screen = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup()
            val reminder = shown<TorveraIdReminderFragment>()
            compose.waitUntil(8000) {
                shadowOf(Looper.getMainLooper()).idle()
                reminder.requireView().findViewById<TextView>(R.id.authorNameTextDescriptionView).text.toString() == "@user$me"
            }
            return reminder
        }
        // "Not now" finishes the activity, which the check below confirms.
        openTheReminder().requireView().findViewById<Button>(R.id.torveraIdReminderSkipButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen!!.get().isFinishing)
        // The first activity is closed here, because screen is about to be replaced and
        // closeScreens only closes the last one.
        screen!!.pause().stop().destroy()

        // A second reminder in a second activity, where this time the change button is pressed.
        openTheReminder().requireView().findViewById<Button>(R.id.torveraIdReminderChangeButton).performClick()
        waitForText("Use this handle")
        compose.onNode(hasSetTextAction()).performTextReplacement("reminded_nina")
        compose.waitUntil(8000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            compose.onAllNodes(hasText("Use this handle") and isEnabled()).fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithText("Use this handle").performClick()
        // Once the handle is saved, the profile opens and shows the new handle. The store holds
        // the same handle.
        shown<UserProfileComposeFragment>()
        waitForText("@reminded_nina")
        assertEquals("reminded_nina", standIn.store.users.getValue(me.toInt()).torveraId)
    }

    // the crash fix for a cookbook's follower row: it navigates by the follower's id (actionGlobalUserProfile, no
    // bundle), which opens his profile with that id and the logging context the action passes
    @Test
    fun aCookbookFollowersRowOpensTheFollowersProfile() {
        val fan = signIn("cookbook.fan@example.com")
        val owner = signIn("cookbook.owner@example.com")
        // A cookbook owned by the owner, with the fan as its only follower, written straight into
        // the store under its lock along with the fan's name.
        val cookbook = synchronized(standIn.store) {
            standIn.store.users.getValue(fan.toInt()).name = "Fan"
            Cookbook(standIn.store.newId(), owner.toInt(), standIn.store.now()).also {
                it.followerIds += fan.toInt()
                standIn.store.cookbooks[it.id] = it
            }
        }
        // The followers screen for that cookbook, opened in OWNER mode.
        val args = CookbookFollowersFragmentArgs(CookbookId(cookbook.id.toString()), CookbookFollowersMode.OWNER)
        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.cookbookFollowers, args.toBundle()
        )
        screen = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup()
        val list = shown<CookbookFollowersFragment>().requireView().findViewById<RecyclerView>(R.id.followersRecycler)
        compose.waitUntil(8000) {
            shadowOf(Looper.getMainLooper()).idle()
            // The wait ends when exactly one row is bound: the fan.
            list.childCount == 1
        }
        list.getChildAt(0).performClick()

        shown<UserProfileComposeFragment>()
        val host = screen!!.get().supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        // The row led to the profile destination, and the arguments read back from the back stack
        // carry the fan's id.
        assertEquals(Destinations.userProfile, host.navController.currentDestination?.id)
        val opened = UserProfileComposeFragmentArgs.fromBundle(host.navController.currentBackStackEntry!!.arguments!!)
        assertEquals(UserId(fan), opened.bundle.userId)
        // the profile loads (the compose rule's own clock draws it) before the test closes it
        waitForText("@user$fan")
    }

    // a reader's visit, save and cooksnap of the cook's recipe, as the report counts them
    private fun visitSaveAndCooksnap(koin: Koin, recipe: String) = runBlocking {
        // Records one visit, one bookmark and one comment with the LORVIBEX label, all as the user
        // who is signed in.
        koin.get<RecipeRepository>().recordRecipeVisit(recipe, "recipe")
        koin.get<BookmarkApi>().addBookmark(recipe)
        val cooksnap = RecipeCommentRequestBodyDTO("Made it twice", CommentLabelDTO.LORVIBEX, false, emptyList())
        koin.get<CommentApi>().createRecipeComment(recipe, RecipeCommentRequestBodyWrapperDTO(cooksnap))
    }

    // the own recipe's menu opens its report, which tells the recipe's views, saves and cooksnaps
    @Test
    fun theRecipeMenuOpensItsReportWithTheCountedActivity() {
        signIn("report.cook@example.com")
        val recipe = publish(koin, "Quince paste")
        signIn("report.reader@example.com")
        visitSaveAndCooksnap(koin, recipe)
        // Signed back in as the author, whose own recipe offers the stats menu item.
        signIn("report.cook@example.com")
        runBlocking { koin.get<CurrentUserRepository>().fetchCurrentUser() }
        val bundle = RecipeViewBundle(recipeId = RecipeId(recipe), legacyFindMethod = LegacyFindMethod.RECIPE, findMethod = FindMethod.RECIPE)
        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.recipeView, bundleOf("recipeViewBundle" to bundle)
        )
        screen = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup()
        waitForText("Quince paste")
        // the menu's "Recipe stats" item sends this to the screen's view model (which drops a tap within 400 ms of
        // the screen's own first events)
        Thread.sleep(500)
        shown<RecipeViewFragment>().getViewModel<RecipeViewViewModel>().onViewEvent(RecipeViewEvent3.OnMenuViewRecipeReportClicked)
        shown<RecipeReportFragment>()
        // The expected view count is read from the store instead of being fixed, and must be at
        // least one. The toast has to name that count together with 1 save and 1 cooksnap.
        val views = synchronized(standIn.store) { standIn.store.recipes.getValue(recipe.toInt()).viewCount }
        compose.waitUntil(8000) {
            shadowOf(Looper.getMainLooper()).idle()
            ShadowToast.getTextOfLatestToast() == "$views views, 1 saves, 1 cooksnaps"
        }
        assertTrue(views >= 1)
    }

    // a recipe's detail report shows its counts and latest cooksnaps; a cooksnap opens, and so does the recipe
    @Test
    fun theDetailReportShowsTheCountsAndOpensACooksnap() {
        signIn("detail.cook@example.com")
        val recipe = publish(koin, "Medlar jelly")
        val reader = signIn("detail.reader@example.com")
        // The reader's name comes before the comment's text on the report, joined by a colon.
        synchronized(standIn.store) { standIn.store.users.getValue(reader.toInt()).name = "Jelly Fan" }
        visitSaveAndCooksnap(koin, recipe)
        signIn("detail.cook@example.com")
        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.recipeDetailReport, bundleOf("recipeId" to RecipeId(recipe))
        )
        screen = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup()
        waitForText("Jelly Fan: Made it twice")
        // A single Saves label shows that the report is on screen.
        assertEquals(1, compose.onAllNodesWithText("Saves").fetchSemanticsNodes().size)
        compose.onNodeWithText("Jelly Fan: Made it twice").performClick()
        shown<AlmeRexComposeFragment>()
        // the cooksnap's own screen, loaded (the report left)
        compose.waitUntil(8000) {
            shadowOf(Looper.getMainLooper()).idle()
            // No Saves label left means the report has gone. The comment's text may sit inside a
            // longer text, so the match is a substring match.
            compose.onAllNodesWithText("Saves").fetchSemanticsNodes().isEmpty() &&
                compose.onAllNodesWithText("Made it twice", substring = true).fetchSemanticsNodes().isNotEmpty()
        }
    }

    /**
     * Opens the tips list of the given cook with an unknown find method, and keeps the activity in
     * screen.
     */
    private fun openTipsList(cook: Long) {
        val args = TipsListFragmentArgs(UserId(cook), com.torvera.android.entity.FindMethod.UNKNOWN)
        val intent = NavWrapperActivity.createIntent(ApplicationProvider.getApplicationContext(), Destinations.tipsList, args.toBundle())
        screen = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup()
    }

    /**
     * Texts of the children that are TextViews. Any other row is skipped.
     */
    private fun RecyclerView.texts() = (0 until childCount).mapNotNull { (getChildAt(it) as? TextView)?.text?.toString() }

    // a cook's tips list shows his tips, not another cook's; a search narrows it; a tip opens its view
    @Test
    fun theOwnTipsListShowsTheCooksTipsSearchesAndOpensOne() {
        // Another user's tip, which must stay out of the cook's list.
        signIn("other.tipster@example.com")
        runBlocking { koin.get<MideNorRepository>().createCookingTip("Keep basil in water", emptyList()) }
        val cook = signIn("own.tipster@example.com")
        runBlocking {
            koin.get<MideNorRepository>().createCookingTip("Salt pasta water", emptyList())
            koin.get<MideNorRepository>().createCookingTip("Rest the dough", emptyList())
        }
        openTipsList(cook)
        val fragment = shown<TipsListFragment>()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.tipsListRecyclerView)!!
        // Two rows: only the cook's own tips.
        compose.waitUntil(8000) { shadowOf(Looper.getMainLooper()).idle(); list.texts().size == 2 }
        assertEquals(setOf("Salt pasta water", "Rest the dough"), list.texts().toSet())
        // The count reads as the number followed by "tips".
        assertEquals("2 tips", fragment.requireView().findViewById<TextView>(R.id.resultsCountTextView)!!.text.toString())

        val search = fragment.requireView().findViewById<EditText>(R.id.searchEditText)!!
        search.setText("dough")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        compose.waitUntil(8000) { shadowOf(Looper.getMainLooper()).idle(); list.texts() == listOf("Rest the dough") }

        // The only row left opens its tip view, and the test waits for that view's title.
        list.getChildAt(0).performClick()
        val tipView = shown<TipsViewFragment>().requireView()
        compose.waitUntil(8000) {
            shadowOf(Looper.getMainLooper()).idle()
            tipView.findViewById<TextView>(R.id.tipsTitle)?.text?.toString() == "Rest the dough"
        }
    }

    // a cook with no tips sees the empty list's message; its button opens the tip editor
    @Test
    fun anEmptyOwnTipsListOpensTheTipEditor() {
        val cook = signIn("new.tipster@example.com")
        // The cook has no tips, so their own list comes up empty.
        runBlocking { koin.get<CurrentUserRepository>().fetchCurrentUser() }
        openTipsList(cook)
        val empty = shown<TipsListFragment>().requireView().findViewById<app.errorview.ErrorStateView>(R.id.emptyStateView)!!
        compose.waitUntil(8000) {
            shadowOf(Looper.getMainLooper()).idle()
            // Waits until the empty-state view is shown with the no-tips headline.
            empty.isShown && empty.headlineText.toString() == "No tips yet. Share what you know."
        }
        // The call to action is shown, and its button opens the tip editor.
        assertTrue(empty.showCallToAction)
        empty.binding.callToActionButton.performClick()
        shown<TipsEditFragment>()
    }

    // a cook's tips tab lists his tips, not the reader's own; a search narrows it; a tip opens its view
    @Test
    fun aCooksTipsTabListsHisTipsSearchesAndOpensOne() {
        val cook = signIn("tab.tipster@example.com")
        runBlocking {
            koin.get<MideNorRepository>().createCookingTip("Toast the spices", emptyList())
            koin.get<MideNorRepository>().createCookingTip("Chill the butter", emptyList())
        }
        signIn("tab.reader@example.com")
        // The reader's own tip, which must not show up in the cook's tab.
        runBlocking { koin.get<MideNorRepository>().createCookingTip("Warm the plates", emptyList()) }
        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.userTips, UserTipsFragmentArgs(UserId(cook)).toBundle()
        )
        screen = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup()
        val fragment = shown<UserTipsFragment>()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.tipsListRecyclerView)!!
        compose.waitUntil(8000) { shadowOf(Looper.getMainLooper()).idle(); list.texts().size == 2 }
        assertEquals(setOf("Toast the spices", "Chill the butter"), list.texts().toSet())
        assertEquals("2 tips", fragment.requireView().findViewById<TextView>(R.id.tipsCountTextView)!!.text.toString())

        val search = fragment.requireView().findViewById<EditText>(R.id.searchEditText)!!
        search.setText("butter")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        compose.waitUntil(8000) { shadowOf(Looper.getMainLooper()).idle(); list.texts() == listOf("Chill the butter") }

        list.getChildAt(0).performClick()
        val tipView = shown<TipsViewFragment>().requireView()
        compose.waitUntil(8000) {
            shadowOf(Looper.getMainLooper()).idle()
            tipView.findViewById<TextView>(R.id.tipsTitle)?.text?.toString() == "Chill the butter"
        }
    }

    // the tips list's search tab: a list's details show its tips found for the query, most reacted to first; a tip opens its view
    @Test
    fun theTipsListDetailsListTheFoundTipsMostPopularFirstAndOpenOne() {
        signIn("details.tipster@example.com")
        val popular = runBlocking {
            // The first tip is kept as the popular one. The other two are created in the same
            // block.
            koin.get<MideNorRepository>().createCookingTip("Brine the chicken", emptyList()).also {
                koin.get<MideNorRepository>().createCookingTip("Brine the olives", emptyList())
                koin.get<MideNorRepository>().createCookingTip("Warm the plates", emptyList())
            }
        }
        signIn("details.reader@example.com")
        runBlocking {
            // One reaction from the reader, on the first tip only, which is what puts it first.
            koin.get<ReactionApi>().createReaction(
                ReactionResourceTypeDTO.TIP, popular.tipId.value, ReactionRequestBodyWrapperDTO(ReactionRequestBodyDTO("yum"))
            )
        }
        // A list titled "Popular tips", sorted by popularity, and searched for "brine".
        val args = TipsListItemDetailsArgs(TipsListItem("Popular tips", "popularity"), "brine")
        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.tipsListItemDetails, args.toBundle()
        )
        screen = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup()
        val view = shown<TipsListItemDetailsFragment>().requireView()
        assertEquals("Popular tips", view.findViewById<Toolbar>(R.id.toolbar).title.toString())
        val list = view.findViewById<RecyclerView>(R.id.tipsRecyclerView)!!
        fun titles() = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tipTitleTextView).text.toString() }
        compose.waitUntil(8000) { shadowOf(Looper.getMainLooper()).idle(); titles().size == 2 }
        // Only the two tips that match "brine" are listed, with the one that has the reaction
        // first. "Warm the plates" does not match.
        assertEquals(listOf("Brine the chicken", "Brine the olives"), titles())

        list.getChildAt(0).performClick()
        val tipView = shown<TipsViewFragment>().requireView()
        compose.waitUntil(8000) {
            shadowOf(Looper.getMainLooper()).idle()
            tipView.findViewById<TextView>(R.id.tipsTitle)?.text?.toString() == "Brine the chicken"
        }
    }

    // a cook's cooksnaps list his cooksnap of a recipe deleted since, with its placeholder picture
    @Test
    fun aCooksnapOfADeletedRecipeIsListedOnTheCooksCooksnaps() {
        signIn("gone.cook@example.com")
        val recipe = publish(koin, "Fig jam")
        val snapper = signIn("gone.snapper@example.com")
        val photo = File.createTempFile("cooksnap", ".jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -32, 0, 16)) }
        // The snapper posts the comment with a photo file through the use case, on the author's
        // published recipe.
        runBlocking { koin.get<PostLorvibexCommentUseCase>().postLorvibexComment(photo.toURI(), "Jam on toast", recipe, LoggingContext()) }
        signIn("gone.cook@example.com")
        // The author deletes the recipe after the comment exists.
        runBlocking { koin.get<RecipeApi>().deleteRecipe(recipe) }
        signIn("gone.snapper@example.com")
        // Opens the bralaLia destination with the arguments of the user-action navigation for the
        // snapper.
        val intent = NavWrapperActivity.createIntent(ApplicationProvider.getApplicationContext(), Destinations.bralaLia,
            NavigationActions.toUserAction(UserId(snapper)).arguments)
        screen = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup()
        // The comment's text still shows even though its recipe is gone.
        waitForText("Jam on toast")
    }

    // popular recipes the server refuses (no one signed in) tell why; once signed in, the error's button loads them
    @Test
    fun refusedPopularRecipesTellWhyAndTheButtonLoadsThemAgain() {
        // Opened before anyone has signed in, so the load is refused and the error view shows.
        val intent = NavWrapperActivity.createIntent(ApplicationProvider.getApplicationContext(), Destinations.popularRecipes, Bundle())
        screen = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup()
        val view = shown<PopularRecipesFragment>().requireView()
        val error = view.findViewById<app.errorview.ErrorStateView>(R.id.errorStateView)!!
        compose.waitUntil(8000) { shadowOf(Looper.getMainLooper()).idle(); error.isShown }
        assertEquals("Something went wrong. Please try again.", error.descriptionText.toString())

        signIn("popular.cook@example.com")
        val recipe = publish(koin, "Pear crumble")
        signIn("popular.reader@example.com")
        visitSaveAndCooksnap(koin, recipe)
        signIn("popular.cook@example.com")
        // Retried while signed in as the author, with one visit, one save and one comment recorded
        // on the recipe.
        error.binding.callToActionButton.performClick()
        val list = view.findViewById<RecyclerView>(R.id.popularRecipesRecyclerView)!!
        // Waits until the list is shown with exactly one row.
        compose.waitUntil(8000) { shadowOf(Looper.getMainLooper()).idle(); list.isShown && list.childCount == 1 }
        assertEquals("Pear crumble", list.getChildAt(0).findViewById<TextView>(R.id.recipeTitleTextView).text.toString())
        // The error view is hidden once the list has loaded.
        assertTrue(!error.isShown)
    }
}
