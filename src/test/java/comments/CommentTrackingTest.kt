package comments

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.comment.thread.CommentItem
import app.comment.thread.CommentLevel
import app.comment.usecase.PostCommentOrReplyUseCase
import app.recipe.edit.RecipeRepository
import app.ui.reactions.ReactionEvent
import com.torvera.android.repository.currentuser.CurrentUserRepository
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.comment.mirerix.CommentThreadComposeFragment
import com.torvera.android.entity.CommentLabel
import com.torvera.android.entity.CommentTarget
import com.torvera.android.entity.CommentThreadInitialData
import com.torvera.android.entity.Commentable
import com.torvera.android.entity.CommentableModelType
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.Mention
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.Result
import com.torvera.android.entity.comment.CommentThreadBundle
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.reactions.ReactionResourceType
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import comment.ui.CommentThreadComposeFragmentArgs
import comment.ui.CommentThreadComposeViewModel
import comment.ui.PostNewCommentData
import comment2.OnMentionClick
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import navigation.Destinations
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import puree.PureeKmpHelper
import testsupport.StandInTest

/** The comment and reaction tracking, read from the activity logs as they reach the API stand-in. */
@RunWith(AndroidJUnit4::class)
class CommentTrackingTest : StandInTest() {
    /**
     * Torn down by closeScreens through pause, stop and destroy, if it was built.
     */
    private var screen: ActivityController<NavWrapperActivity>? = null

    override fun closeScreens() {
        screen?.pause()?.stop()?.destroy()
    }

    override val awaitMillis = 8000L

    /** the events sent to the API so far, each with its fields */
    private fun sent(): List<JsonObject> {
        // Flushing first pushes buffered events out to the API, so the store's activity logs
        // include everything logged so far. Each stored log is a JSON body, and the events arrays
        // of all logs are flattened into one list.
        runBlocking { koin.get<PureeKmpHelper>().flush() }
        return standIn.store.activityLogs.flatMap { Json.parseToJsonElement(it).jsonObject.getValue("events").jsonArray }.map { it.jsonObject }
    }

    /**
     * Returns the field's value as text, or null when the key is absent; a value that is not a
     * primitive makes jsonPrimitive throw.
     */
    private fun JsonObject.text(key: String) = get(key)?.jsonPrimitive?.content

    // a thread opened from a reply's push: its preview and visit, a mention's tap, a reaction added and taken back and
    // the reacters' preview are each sent with their fields
    @Test
    fun theThreadsLogsReachTheServer() {
        signInNewCook()
        val recipe = runBlocking { koin.get<RecipeRepository>().run { createNewRecipe(Recipe(title = "Soup")).id.also { publishRecipe(it) } } }
        // Each signInNewCook call signs a new user in after the previous one and returns that
        // user. So the recipe belongs to the first cook, the comment to the third, and the reader
        // is the fourth.
        val mentioned = signInNewCook()
        signInNewCook()
        val (comment, _) = runBlocking {
            koin.get<PostCommentOrReplyUseCase>()(
                PostNewCommentData("Ask @${mentioned.torveraId}", recipe.value, CommentLevel.RootLevel, null, null, CommentableModelType.RECIPE, null)
            )
        }
        val reader = signInNewCook()
        // The cached current user is refreshed so that the reader's id is the one logged as
        // user_id on the mention click.
        runBlocking { koin.get<CurrentUserRepository>().refreshCache() }

        // The thread opens on that comment as a root-comment target; the remaining string fields
        // are left empty.
        val target = CommentTarget(comment.id, false, "", "", CommentTarget.Type.ROOT_COMMENT, "")
        val bundle = CommentThreadBundle(
            CommentThreadInitialData(Commentable(recipe.value, "Soup", modelType = CommentableModelType.RECIPE), target, label = CommentLabel.FEEDBACK),
            loggingContext = LoggingContext(findMethod = LegacyFindMethod.NOTIFICATION, recipeId = recipe.value),
            triggerAction = "comment_reply",
        )
        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.commentThread, CommentThreadComposeFragmentArgs(bundle).toBundle()
        )
        // Created and started but never resumed, unlike setup(), so the activity is not made
        // visible.
        screen = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).create().start().postCreate(null)
        val host = screen!!.get().supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        shadowOf(Looper.getMainLooper()).idle()
        val viewModel = (host.childFragmentManager.primaryNavigationFragment as CommentThreadComposeFragment).getViewModel<CommentThreadComposeViewModel>()
        // Blocks until the thread's first item is a CommentItem and returns its comment, which the
        // mention click below is made on.
        val shown = awaitMain {
            ((runBlocking { viewModel.uiStateFlow.first() } as? Result.Success)?.data?.items?.firstOrNull() as? CommentItem)?.comment
        }

        viewModel.handleUiAction(OnMentionClick(shown, Mention(mentioned.torveraId, UserId(mentioned.id.toLong()))))
        val context = LoggingContext(findMethod = LegacyFindMethod.NOTIFICATION)
        val onComment = ReactionResourceType.Comment(commentId = comment.id)
        viewModel.onEvent(ReactionEvent.AddSelectedReactions(onComment, "❤️", context, emptyList()))
        awaitMain { synchronized(standIn.store) { standIn.store.reactions.takeIf { it.isNotEmpty() } } }
        viewModel.onEvent(ReactionEvent.RemoveSelectedReactions(onComment, "❤️", context, emptyList()))
        viewModel.onEvent(ReactionEvent.OnReactersPreviewClicked(onComment, context))

        // Flushes and re-reads the logs until exactly two react or unreact events are present, one
        // for the add and one for the removal.
        val events = awaitMain { sent().takeIf { logs -> logs.count { it.text("event") in REACTIONS } == 2 } }
        // single() fails if the event was logged zero times or more than once.
        fun one(name: String) = events.single { it.text("event") == name }
        assertEquals("comment_reply" to recipe.value, one("recipe.comments_preview.view").let { it.text("via") to it.text("recipe_id") })
        val visit = one("recipe.comments.visit")
        // the push's trigger action names the visit's reference
        assertEquals(
            listOf(recipe.value, comment.id, "COMMENT_REPLY", "notification"),
            listOf(visit.text("recipe_id"), visit.text("comment_id"), visit.text("ref"), visit.text("find_method"))
        )
        val mention = one("user_mention.click")
        // The mention event names the mentioned user as resource_id and the reader as user_id.
        assertEquals(listOf(mentioned.id.toString(), reader.id.toString(), comment.id), listOf(mention.text("resource_id"), mention.text("user_id"), mention.text("comment_id")))
        assertEquals(comment.id, one("reaction_preview.visit").text("resource_id"))
        // Both reaction events carry the emoji as their target.
        assertEquals(2, events.count { it.text("event") in REACTIONS && it.text("target") == "❤️" })
        // the reaction taken back is logged as such
        assertEquals(REACTIONS, events.filter { it.text("event") in REACTIONS }.map { it.text("event") }.toSet())
    }
}

/**
 * The two event names under which a reaction change is logged; used both for counting and for the
 * set check at the end.
 */
private val REACTIONS = setOf("recipe.react", "recipe.unreact")
