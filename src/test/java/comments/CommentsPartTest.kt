/*
 * Exercises comment rules and mention suggestions without opening any screen, calling the use case
 * and the view models from Koin directly while signed in through the API. The first test expects
 * the post use case to throw for CommentableModelType.LORVIBEX. It then edits a comment built
 * locally with id 999999 and waits for the HTTP error. The second test runs a mention query for a
 * user who has signed in, clicks the only result, and checks that a query matching no one ends in
 * the Empty state.
 */
package comments

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.comment.thread.CommentLevel
import app.comment.usecase.PostCommentOrReplyUseCase
import com.torvera.android.comment.edit.EditCommentAction
import com.torvera.android.comment.edit.EditCommentViewModel
import com.torvera.android.entity.CommentLabel
import com.torvera.android.entity.CommentableModelType
import com.torvera.android.entity.Result
import com.torvera.android.networkcontract.TorveraHttpException
import comment.ui.PostNewCommentData
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import ui.mentions.suggestions.MentionSuggestionsViewModelDelegate
import ui.mentions.suggestions.model.MentionSuggestionsEffect
import ui.mentions.suggestions.model.MentionSuggestionsEvent
import ui.mentions.suggestions.model.MentionSuggestionsUiState
import testsupport.StandInTest

/** The comment rules that no screen's test reaches, and the mention suggestions, against the API stand-in. */
@RunWith(AndroidJUnit4::class)
class CommentsPartTest : StandInTest() {
    // Only recipes and tips take top-level comments: a cooksnap thread is refused before any call
    @Test
    fun topLevelCommentOnAnotherModelIsRefused() = runBlocking {
        signInThroughTheApi("cook@example.com")
        val post = koin.get<PostCommentOrReplyUseCase>()
        val refused = runCatching {
            post(PostNewCommentData("Hi", "1", CommentLevel.RootLevel, null, null, CommentableModelType.LORVIBEX, null))
        }.exceptionOrNull()
        // The exception is matched by its simple class name only.
        assertEquals("InvalidCommentableTypeException", refused?.javaClass?.simpleName)
        // a failed edit on the server reaches the edit screen as an error
        val ghost = com.torvera.android.entity.Comment(
            id = "999999", cursor = "", body = com.torvera.android.entity.RecipeCommentBody("x"), createdAt = null,
            editedAt = null, user = com.torvera.android.entity.User(), label = CommentLabel.FEEDBACK, mentions = emptyList(),
        )
        // The view model receives the comment to edit as a Koin parameter.
        val edit = koin.get<EditCommentViewModel> { parametersOf(ghost) }
        edit.onViewEvent(EditCommentAction.DoneButtonPressed(ghost.id, "y"))
        // Waits until the first send result is a Result.Error and takes its error.
        val error = awaitMain { (runBlocking { edit.sendResultFlow.first() } as? Result.Error)?.error }
        assertTrue(error is TorveraHttpException)
    }

    // typing "@" and a name suggests users; picking one hands its id to the text
    @Test
    fun mentionSuggestsUsersAndPicksOne() = runBlocking {
        // The value returned here, prefixed with "user", is the handle the query searches for. The
        // friend signs in first, then the searching cook.
        val friend = signInThroughTheApi("friend@example.com")
        signInThroughTheApi("cook@example.com")
        val mentions = koin.get<MentionSuggestionsViewModelDelegate>()
        mentions.onEvent(MentionSuggestionsEvent.RunQuery("user$friend", emptyList()))
        val results = awaitMain { mentions.uiState.let { runBlocking { it.first() } } as? MentionSuggestionsUiState.Results }
        assertEquals(listOf("user$friend"), results.users.map { it.torveraId })

        mentions.onEvent(MentionSuggestionsEvent.Click(results.users.single()))
        // The click emits an effect carrying the chosen handle and sets the state back to Hidden.
        assertEquals(MentionSuggestionsEffect.ClickedMention("user$friend"), mentions.effects.first())
        assertEquals(MentionSuggestionsUiState.Hidden, mentions.uiState.first())

        mentions.onEvent(MentionSuggestionsEvent.RunQuery("nobody-by-this-name", emptyList()))
        awaitMain { mentions.uiState.let { runBlocking { it.first() } }.takeIf { it == MentionSuggestionsUiState.Empty } }
        mentions.dispose()
    }
}
