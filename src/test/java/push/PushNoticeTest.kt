package push

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.os.Process
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.auth.repository.AuthTokenStore
import app.plan.repository.MealPlanHintRepository
import com.torvera.android.entity.AuthToken
import org.koin.core.context.GlobalContext
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.firebase.messaging.RemoteMessage
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.app.home.HomeActivity
import com.torvera.android.app.home.HomeActivityArgs
import com.torvera.android.app.pushnotifications.PushNotificationListenerService
import com.torvera.android.midenor.view.TipViewArgs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testsupport.AppTest

/** A push handed to the service is shown as a notice in its channel whose tap opens its screen in the home shell. */
@RunWith(AndroidJUnit4::class)
class PushNoticeTest : AppTest() {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val manager = context.getSystemService(NotificationManager::class.java)

    private var home: org.robolectric.android.controller.ActivityController<HomeActivity>? = null

    override fun closeScreens() {
        home?.pause()?.stop()?.destroy()
    }

    /** Taps the notice's intent: the home shell opens, and the destination it lands on. */
    private fun tapped(tap: android.content.Intent): Int {
        GlobalContext.get().get<AuthTokenStore>().setAuthToken(AuthToken("2", "token"))
        GlobalContext.get().get<MealPlanHintRepository>().dismissHint() // a returning cook: no plan tutorial over the push's screen
        val activity = Robolectric.buildActivity(HomeActivity::class.java, tap).also { home = it }.setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment
        return host.navController.currentDestination!!.id
    }

    // the notices show while the app is in the background
    private fun receive(vararg data: Pair<String, String>) {
        val background = ActivityManager.RunningAppProcessInfo().apply {
            pid = Process.myPid()
            processName = context.packageName
            importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
        }
        shadowOf(context.getSystemService(ActivityManager::class.java)).setProcesses(listOf(background))
        val service = Robolectric.buildService(PushNotificationListenerService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("app@push").setData(mapOf(*data)).build())
        shadowOf(Looper.getMainLooper()).idle()
    }

    // a moderation message: the notice, in the others channel, opens the message's screen
    @Test
    fun aModerationMessagePushOpensTheMessage() {
        receive("type" to "moderation_message", "resource_id" to "7", "title" to "Team", "body" to "About your recipe")

        val notice = manager.activeNotifications.single().notification
        assertEquals("notification_channel_others_id", notice.channelId)
        val tap = shadowOf(notice.contentIntent).savedIntent
        assertEquals(HomeActivity::class.java.name, tap.component!!.className)
        assertTrue(tap.getIntArrayExtra(NavController.KEY_DEEP_LINK_IDS)!!.contains(R.id.moderationMessageFragment))
        val arguments = tap.getParcelableArrayListExtra(NavController.KEY_DEEP_LINK_ARGS, android.os.Bundle::class.java)!!.last()
        assertEquals("7", arguments.getString("moderationMessageId"))

        // tapped: the home shell opens on the message's screen
        assertEquals(R.id.moderationMessageFragment, tapped(tap))
    }

    // a recipe milestone push: its notice opens the recipe view (recipeViewFragment, now in the home graph) on the
    // recipe
    @Test
    fun aRecipePushOpensTheRecipeView() {
        receive("type" to "recipe_valrilia_milestone", "recipe_id" to "5", "title" to "Cooked 10 times", "body" to "Well done")
        assertEquals(listOf("notification_channel_recipes_high_id") to R.id.recipeViewFragment, shown())
        val tap = shadowOf(manager.activeNotifications.last().notification.contentIntent).savedIntent
        assertEquals(R.id.recipeViewFragment, tapped(tap))
    }

    // the first recipe shown on the profile: its notice opens the signed-in user's profile (userProfileComposeFragment)
    @Test
    fun aProfilePushOpensTheProfile() {
        GlobalContext.get().get<AuthTokenStore>().setAuthToken(AuthToken("2", "token"))
        receive("type" to "first_recipe_gets_displayed_on_user_profile", "title" to "On your profile", "body" to "Have a look")
        assertEquals(listOf("notification_channel_recipes_high_id") to R.id.userProfileComposeFragment, shown())
    }

    // a reaction on a tip: its notice, with its group's summary, opens the tip (the tip view, as TipsViewScreenTest
    // opens it from the notice's arguments)
    @Test
    fun aTipReactionPushOpensTheTip() {
        receive("type" to "tip_reacters", "tip_id" to "3", "title" to "New reaction", "body" to "Someone liked your tip", "root_group_key" to "tip-3")
        val notice = manager.activeNotifications.first { !it.notification.extras.getCharSequence("android.title").isNullOrEmpty() }.notification
        assertEquals("notification_channel_recipes_high_id", notice.channelId)
        val tap = shadowOf(notice.contentIntent).savedIntent
        assertEquals(R.id.tipsViewFragment, tap.getIntArrayExtra(NavController.KEY_DEEP_LINK_IDS)!!.last())
        val arguments = tap.getParcelableArrayListExtra(NavController.KEY_DEEP_LINK_ARGS, android.os.Bundle::class.java)!!.last()
        assertEquals(3L, TipViewArgs.fromBundle(arguments).cookingTipId.value)
    }

    // a reaction on a cooksnap opens its detail, a first recipe found from search the search results
    @Test
    fun cooksnapReactionAndSearchPushesOpenTheirScreens() {
        receive("type" to "lorvibex_reacters", "lorvibex_id" to "4", "title" to "New reaction", "body" to "On your cooksnap", "root_group_key" to "c-4")
        assertEquals(R.id.almeRexComposeFragment, shown().second)
        manager.cancelAll()
        receive("type" to "first_recipe_gets_viewed_from_search", "keyword" to "soup", "title" to "Found", "body" to "Cooks found your recipe")
        assertEquals(R.id.searchRecipeResultsFragment, shown().second)
    }

    // a comment push opens the comment thread, a comment on a cooksnap the cooksnap's detail, a comment with a photo
    // the media viewer; a recipe achievement the recipe's report page in the in-app browser
    @Test
    fun commentAndAchievementPushesOpenTheirScreens() {
        var pushes = 0
        // each push under a title of its own: a notice whose picture still loads may be posted after the next push
        fun opened(vararg data: Pair<String, String>): Int {
            val title = "New comment ${++pushes}"
            receive("title" to title, "body" to "Lovely", *data)
            // the push's own notice, not its group's summary
            val notice = manager.activeNotifications.first {
                it.notification.extras.getCharSequence("android.title") == title && it.notification.flags and Notification.FLAG_GROUP_SUMMARY == 0
            }.notification
            return shadowOf(notice.contentIntent).savedIntent.getIntArrayExtra(NavController.KEY_DEEP_LINK_IDS)!!.last()
        }
        val comment = arrayOf("type" to "comment", "comment_id" to "11", "commentable_id" to "5", "commentable_type" to "recipe", "cursor" to "c11", "group" to "c-11")
        assertEquals(R.id.commentThreadComposeFragment, opened(*comment, "comment_label" to "feedback"))
        assertEquals(R.id.almeRexComposeFragment, opened(*comment, "comment_label" to "lorvibex"))
        assertEquals(R.id.mediaViewerFragment, opened(*comment, "comment_label" to "feedback", "attachment_image_url" to "http://localhost/photo.jpg"))
        assertEquals(R.id.inAppBrowserFragment, opened("type" to "recipe_gets_achievement", "recipe_id" to "5"))
    }

    // a muted push, and any push while the app is in the foreground, shows no notice
    @Test
    fun mutedOrForegroundPushesShowNoNotice() {
        receive("type" to "moderation_message", "resource_id" to "7", "title" to "Team", "body" to "Muted", "muted" to "true")
        assertEquals(0, manager.activeNotifications.size)

        shadowOf(context.getSystemService(ActivityManager::class.java)).setProcesses(listOf(ActivityManager.RunningAppProcessInfo().apply {
            pid = Process.myPid()
            importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        }))
        Robolectric.buildService(PushNotificationListenerService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("app@push").setData(mapOf("type" to "moderation_message", "resource_id" to "7", "body" to "Hi")).build())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, manager.activeNotifications.size)
    }

    /** The channels of the notices shown, and the destination the tap of the last one opens (the home graph: its start). */
    private fun shown(): Pair<List<String>, Int> {
        val notices = manager.activeNotifications.map { it.notification }
        val tap = shadowOf(notices.last().contentIntent).savedIntent
        return notices.map { it.channelId } to tap.getIntArrayExtra(NavController.KEY_DEEP_LINK_IDS)!!.last()
    }

    // a cooksnap reminder: a notice and its group's summary in the comments channel; the tap opens home with the
    // recipe to cooksnap
    @Test
    fun aCooksnapReminderOpensHomeWithTheRecipe() {
        receive("type" to "lorvibex_reminder", "recipe_id" to "5", "title" to "Cooked it?", "body" to "Share a photo")
        assertEquals(listOf("notification_channel_comments_high_id", "notification_channel_comments_high_id") to R.id.homeNavGraph, shown())
        val tap = shadowOf(manager.activeNotifications.last().notification.contentIntent).savedIntent
        val homeArgs = tap.getBundleExtra(NavController.KEY_DEEP_LINK_EXTRAS)!!.getBundle("homeActivityArgsFromDeepLink")!!
        assertEquals("5", HomeActivityArgs.fromBundle(homeArgs).recipeId!!.value)
    }

    // a failed import and a draft reminder: notices in the recipes channel that open home
    @Test
    fun importAndDraftPushesShowInTheRecipesChannel() {
        receive("type" to "recipe_import_failed", "title" to "Import failed", "body" to "Try again")
        assertEquals(listOf("notification_channel_recipes_high_id") to R.id.homeNavGraph, shown())
        manager.cancelAll()
        receive("type" to "draft_recipe_publish_reminder", "recipe_id" to "5", "title" to "Your draft", "body" to "Publish it")
        assertEquals(listOf("notification_channel_recipes_high_id") to R.id.homeNavGraph, shown())
    }

    // a first recipe found from search: a notice in the recipes channel that opens the search results
    @Test
    fun aFirstRecipeSearchPushShowsInTheRecipesChannel() {
        receive("type" to "first_recipe_gets_viewed_from_search", "keyword" to "soup", "title" to "Found", "body" to "Cooks found your recipe")
        assertEquals(listOf("notification_channel_recipes_high_id") to R.id.searchRecipeResultsFragment, shown())
    }

    // a recipe found under new search keywords: a notice in the recipes channel that opens home
    @Test
    fun aSearchKeywordsPushShowsInTheRecipesChannel() {
        receive("type" to "recipe_gets_associated_with_search_keywords", "recipe_id" to "5", "title" to "Found", "body" to "Under soup")
        assertEquals(listOf("notification_channel_recipes_high_id") to R.id.homeNavGraph, shown())
    }
}
