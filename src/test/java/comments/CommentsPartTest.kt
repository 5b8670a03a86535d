package comments

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.bralalia.LorvibexItem
import app.bralalia.UserLorvibexListUseCase
import app.comment.thread.CommentLevel
import androidx.lifecycle.SavedStateHandle
import app.comment.thread.CommentItem
import app.comment.update.CommentDeleteEvent
import app.comment.update.DeleteResult
import app.comment.update.LorvibexUpdateViewModel
import app.openapi.CommentApi
import com.torvera.android.comment.almerex.AlmeRexViewModel
import com.torvera.android.entity.ids.LorvibexId
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.lorvibex.AlmeRexBundle
import com.torvera.android.openapi.data.CommentLabelDTO
import com.torvera.android.openapi.data.RecipeCommentRequestBodyDTO
import com.torvera.android.openapi.data.RecipeCommentRequestBodyWrapperDTO
import com.torvera.mobile.kmp.type.FindMethod
import comment.almerex.AlmeRexCommentThreadViewModel
import comment2.SendNewCommentAction
import comment2.SetCommentTarget
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.comment.usecase.FetchCommentsUseCase
import app.comment.usecase.PostCommentOrReplyUseCase
import app.openapi.RecipeApi
import app.ui.reactions.ReactionEvent
import app.ui.reactions.ReactionsViewModelDelegate
import com.torvera.android.comment.edit.EditCommentAction
import com.torvera.android.comment.edit.EditCommentViewModel
import com.torvera.android.entity.CommentLabel
import com.torvera.android.entity.CommentThreadInitialData
import com.torvera.android.entity.Commentable
import com.torvera.android.entity.CommentableModelType
import com.torvera.android.entity.Cursor
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.Result
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.reactions.ReactionItem
import com.torvera.android.entity.reactions.ReactionResourceType
import com.torvera.android.entity.reactions.ReactionsCount
import com.torvera.android.home.reactionslist.ReactionsListViewModel
import com.torvera.android.home.reactionslist.ReactionsTab
import com.torvera.android.networkcontract.TorveraHttpException
import com.torvera.android.openapi.data.RecipeIngredientRequestBodyDTO
import com.torvera.android.openapi.data.RecipeRequestBodyDTO
import com.torvera.android.openapi.data.RecipeRequestBodyWrapperDTO
import com.torvera.android.openapi.data.RecipeStepRequestBodyDTO
import comment.ui.PostNewCommentData
import commentthread.CommentThreadRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import repository.reactions.ReactionsRepository
import usecase.PostLorvibexCommentUseCase
import java.io.File
import ui.mentions.suggestions.MentionSuggestionsViewModelDelegate
import ui.mentions.suggestions.model.MentionSuggestionsEffect
import ui.mentions.suggestions.model.MentionSuggestionsEvent
import ui.mentions.suggestions.model.MentionSuggestionsUiState
import testsupport.StandInTest

/** Comments, mentions and reactions from the program's start, against the API stand-in. */
@RunWith(AndroidJUnit4::class)
class CommentsPartTest : StandInTest() {
    private suspend fun publishRecipe(): String {
        val body = RecipeRequestBodyDTO(
            "Plum dumplings", "4", null, "1 hour", null, null, null, null, null,
            listOf(RecipeStepRequestBodyDTO(null, "Wrap each plum", 0, emptyList(), emptyList(), false)),
            listOf(RecipeIngredientRequestBodyDTO(null, "plums", "12", null, false, emptyList(), 0, false)),
            emptyList(), emptyList(),
        )
        val recipes = koin.get<RecipeApi>()
        val id = recipes.createRecipe(RecipeRequestBodyWrapperDTO(body)).result.id.toString()
        recipes.publishRecipe(id)
        return id
    }

    private fun feedbackThread(recipeId: String) = CommentThreadInitialData(
        commentable = Commentable(id = recipeId, modelType = CommentableModelType.RECIPE),
        label = CommentLabel.FEEDBACK,
    )

    // C3, C5: a comment and a reply are posted on a recipe, edited through the edit screen's view model and deleted
    @Test
    fun commentAndReplyArePostedEditedAndDeleted() = runBlocking {
        signInThroughTheApi("cook@example.com")
        val recipeId = publishRecipe()
        val post = koin.get<PostCommentOrReplyUseCase>()
        fun data(body: String, replyTo: com.torvera.android.entity.CommentTarget?) =
            PostNewCommentData(body, recipeId, CommentLevel.RootLevel, replyTo, null, CommentableModelType.RECIPE, null)

        val (comment, rootLevel) = post(data("Lovely dumplings", null))
        assertEquals(CommentLevel.RootLevel, rootLevel)
        val (reply, _) = post(data("Thank you!", comment.toCommentTarget(isReply = false)))
        assertEquals(comment.id, reply.parentId)

        val fetch = koin.get<FetchCommentsUseCase>()
        val thread = fetch(feedbackThread(recipeId), Cursor.After(""))
        assertEquals(listOf("Lovely dumplings"), thread.result.map { it.body.rawBody })
        assertEquals(listOf("Thank you!"), thread.result.single().replies.map { it.body.rawBody })

        val edit = koin.get<EditCommentViewModel> { parametersOf(thread.result.single()) }
        edit.onViewEvent(EditCommentAction.DoneButtonPressed(comment.id, "Lovely plum dumplings"))
        val edited = awaitMain { (edit.sendResultFlow.let { runBlocking { it.first() } } as? Result.Success)?.data }
        assertEquals("Lovely plum dumplings", edited.body.rawBody)
        assertEquals("Lovely plum dumplings", fetch(feedbackThread(recipeId), Cursor.After("")).result.single().body.rawBody)

        val repository = koin.get<CommentThreadRepository>()
        repository.deleteComment(reply.id)
        assertEquals(emptyList<String>(), fetch(feedbackThread(recipeId), Cursor.After("")).result.single().replies.map { it.id })
        repository.deleteComment(comment.id)
        assertEquals(0, fetch(feedbackThread(recipeId), Cursor.After("")).result.size)
    }

    // Only recipes and tips take top-level comments: a cooksnap thread is refused before any call
    @Test
    fun topLevelCommentOnAnotherModelIsRefused() = runBlocking {
        signInThroughTheApi("cook@example.com")
        val post = koin.get<PostCommentOrReplyUseCase>()
        val refused = runCatching {
            post(PostNewCommentData("Hi", "1", CommentLevel.RootLevel, null, null, CommentableModelType.LORVIBEX, null))
        }.exceptionOrNull()
        assertEquals("InvalidCommentableTypeException", refused?.javaClass?.simpleName)
        // a failed edit on the server reaches the edit screen as an error
        val ghost = com.torvera.android.entity.Comment(
            id = "999999", cursor = "", body = com.torvera.android.entity.RecipeCommentBody("x"), createdAt = null,
            editedAt = null, user = com.torvera.android.entity.User(), label = CommentLabel.FEEDBACK, mentions = emptyList(),
        )
        val edit = koin.get<EditCommentViewModel> { parametersOf(ghost) }
        edit.onViewEvent(EditCommentAction.DoneButtonPressed(ghost.id, "y"))
        val error = awaitMain { (runBlocking { edit.sendResultFlow.first() } as? Result.Error)?.error }
        assertTrue(error is TorveraHttpException)
    }

    // C15: typing "@" and a name suggests users; picking one hands its id to the text
    @Test
    fun mentionSuggestsUsersAndPicksOne() = runBlocking {
        val friend = signInThroughTheApi("friend@example.com")
        signInThroughTheApi("cook@example.com")
        val mentions = koin.get<MentionSuggestionsViewModelDelegate>()
        mentions.onEvent(MentionSuggestionsEvent.RunQuery("user$friend", emptyList()))
        val results = awaitMain { mentions.uiState.let { runBlocking { it.first() } } as? MentionSuggestionsUiState.Results }
        assertEquals(listOf("user$friend"), results.users.map { it.torveraId })

        mentions.onEvent(MentionSuggestionsEvent.Click(results.users.single()))
        assertEquals(MentionSuggestionsEffect.ClickedMention("user$friend"), mentions.effects.first())
        assertEquals(MentionSuggestionsUiState.Hidden, mentions.uiState.first())

        mentions.onEvent(MentionSuggestionsEvent.RunQuery("nobody-by-this-name", emptyList()))
        awaitMain { mentions.uiState.let { runBlocking { it.first() } }.takeIf { it == MentionSuggestionsUiState.Empty } }
        mentions.dispose()
    }

    // C1: a cooksnap's detail shows it with its recipe, takes a reply in its thread, and its owner deletes it
    @Test
    fun cooksnapDetailTakesARepliesAndIsDeleted() = runBlocking {
        signInThroughTheApi("chef@example.com")
        val recipeId = publishRecipe()
        signInThroughTheApi("snapper@example.com")
        val body = RecipeCommentRequestBodyWrapperDTO(RecipeCommentRequestBodyDTO("My snap", CommentLabelDTO.LORVIBEX, false, emptyList()))
        val snapId = koin.get<CommentApi>().createRecipeComment(recipeId, body).result.id.toString()
        val threads = koin.get<CommentThreadRepository>()
        val target = threads.getRecipeComment(snapId).result.first().toCommentTarget(isReply = false)
        val update = koin.get<LorvibexUpdateViewModel>()
        val bundle = AlmeRexBundle(RecipeId(recipeId), target, findMethod = FindMethod.COMMENT)
        val detail = koin.get<AlmeRexViewModel> { parametersOf(bundle, update) }
        val shown = awaitMain { (detail.lorvibexState.value as? Result.Success)?.data }
        assertEquals("Plum dumplings" to recipeId, shown.recipeTitle to shown.recipeId)

        val initialData = CommentThreadInitialData(Commentable(id = recipeId, modelType = CommentableModelType.LORVIBEX), target, label = CommentLabel.LORVIBEX)
        val thread = koin.get<AlmeRexCommentThreadViewModel> { parametersOf(initialData, recipeId, LoggingContext(), SavedStateHandle()) }
        awaitMain { thread.getResultFlow().value as? Result.Success }
        thread.handleUiAction(SetCommentTarget(target))
        thread.handleUiAction(SendNewCommentAction("Nice snap", LoggingContext()))
        awaitMain {
            (thread.getResultFlow().value as? Result.Success)?.data?.list?.filterIsInstance<CommentItem>()?.find { it.comment.body.rawBody == "Nice snap" }
        }
        assertEquals(listOf("Nice snap"), threads.getRecipeComment(snapId).result.first().replies.map { it.body.rawBody })

        val results = mutableListOf<DeleteResult>()
        val collecting = launch(Dispatchers.Unconfined) { detail.lorvibexUpdates.collect { results += it } }
        update.onViewEvent(CommentDeleteEvent.OnDeleteCommentConfirmed(RecipeId(recipeId), LorvibexId(snapId.toLong())))
        awaitMain { results.takeIf { DeleteResult.OnDeleteSuccess in it } }
        collecting.cancel()
        assertTrue(runCatching { threads.getRecipeComment(snapId) }.isFailure)
    }

    // C16, A15: reacting to a comment reaches the server; the reactions sheet lists a tab per emoji and who reacted
    @Test
    fun reactionsSheetListsWhoReacted() = runBlocking {
        val friend = signInThroughTheApi("friend@example.com")
        val recipeId = publishRecipe()
        val comment = koin.get<CommentThreadRepository>().postFeedbackComment(recipeId, "Looks great")
        val target = ReactionResourceType.Comment(comment.id)
        val context = LoggingContext()
        val delegate = koin.get<ReactionsViewModelDelegate>()
        delegate.onEvent(ReactionEvent.AddSelectedReactions(target, "❤️", context, listOf(ReactionItem("❤️", 1, true))))
        val reactions = koin.get<ReactionsRepository>()
        awaitMain { runBlocking { reactions.getReactionsList(target) }.takeIf { it.totalReactersCount == 1 } }
        val cook = signInThroughTheApi("cook@example.com")
        reactions.addReaction("❤️", target)
        delegate.onEvent(ReactionEvent.AddSelectedReactions(target, "😋", context, emptyList()))
        awaitMain { runBlocking { reactions.getReactionsList(target) }.takeIf { it.reactionsCounts.size == 2 } }

        val sheet = koin.get<ReactionsListViewModel> { parametersOf(target, context) }
        val tabs = awaitMain { (runBlocking { sheet.reactionsTabs.first() } as? Result.Success)?.data }
        assertEquals(
            listOf(ReactionsTab.AllTab(2), ReactionsTab.EmojiTab("❤️", 2), ReactionsTab.EmojiTab("😋", 1)),
            tabs.sortedByDescending { it.count }.let { listOf(it[0]) + it.drop(1).sortedBy { tab -> (tab as ReactionsTab.EmojiTab).emoji } },
        )
        val hearts = reactions.getReacters("❤️", target, target.targetId, "")
        assertEquals(listOf(ReactionsCount("❤️", 2), ReactionsCount("😋", 1)), hearts.extra.reactionsCounts.sortedBy { it.emoji })
        assertEquals(setOf("user$friend", "user$cook"), hearts.result.result.map { it.torveraId }.toSet())
        assertEquals(listOf("user$cook"), reactions.getReacters("😋", target, target.targetId, "").result.result.map { it.torveraId })

        // taking a reaction back leaves the other reacter
        delegate.onEvent(ReactionEvent.RemoveSelectedReactions(target, "😋", context, emptyList()))
        awaitMain { runBlocking { reactions.getReactionsList(target) }.takeIf { r -> r.reactionsCounts.none { it.emoji == "😋" } } }
        delegate.cancelScope()
    }

    // C6, C9, C11: a cooksnap with a photo is posted and shows in the recipe's cooksnaps and the user's list
    @Test
    fun cooksnapWithPhotoShowsInTheRecipesAndTheUsersLists() = runBlocking {
        val cook = signInThroughTheApi("cook@example.com")
        val recipeId = publishRecipe()
        val photo = File.createTempFile("cooksnap", ".jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -32, 0, 16)) }
        val posted = koin.get<PostLorvibexCommentUseCase>()
            .postLorvibexComment(photo.toURI(), "Made it tonight", recipeId, LoggingContext())
        assertEquals("Made it tonight", posted.lorvibex.body)
        assertTrue(posted.lorvibex.image?.url.orEmpty().isNotEmpty())

        val recipeCooksnaps = koin.get<CommentThreadRepository>().getMireRix(recipeId, Cursor.After(""))
        assertEquals(listOf(posted.lorvibex.id.value.toString()), recipeCooksnaps.result.map { it.id })
        assertEquals(CommentLabel.LORVIBEX, recipeCooksnaps.result.single().label)
        // feedback comments stay out of the cooksnap list
        koin.get<CommentThreadRepository>().postFeedbackComment(recipeId, "Question about the dough")
        assertEquals(1, koin.get<CommentThreadRepository>().getMireRix(recipeId, Cursor.After("")).result.size)

        val mine = koin.get<UserLorvibexListUseCase>()(UserId(cook.toLong()), "", 1)
        val item = mine.result.single() as LorvibexItem.RegularLorvibexItem
        assertEquals(posted.lorvibex.id, item.lorvibexId)
        assertEquals("Plum dumplings", item.recipeTitle)
        assertEquals(0, koin.get<UserLorvibexListUseCase>()(UserId(cook.toLong()), "pancakes", 1).result.size)
    }
}
