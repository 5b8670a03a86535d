/*
 * Checks that a reply typed into a comment notification reaches the API as a child of the
 * commented comment and is posted as the recipe's cook. The cook and a fan are put straight into
 * standIn.store. The recipe is then published as the cook and a feedback comment posted as the
 * fan, with the auth token switched between them; the token ends on the cook. The reply intent is
 * handed to CommentDirectReplyReceiver, the service it starts is built by hand, and the store is
 * polled until a reply appears.
 */
package push

import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.core.app.RemoteInput
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import apistub.StandInStore
import app.auth.repository.AuthTokenStore
import app.openapi.CommentApi
import app.recipe.edit.RecipeRepository
import com.torvera.android.entity.Recipe
import com.torvera.android.openapi.data.CommentLabelDTO
import com.torvera.android.openapi.data.RecipeCommentRequestBodyDTO
import com.torvera.android.openapi.data.RecipeCommentRequestBodyWrapperDTO
import kotlinx.coroutines.runBlocking
import com.torvera.android.app.pushnotifications.comments.CommentDirectReplyReceiver
import com.torvera.android.app.pushnotifications.comments.CommentDirectReplyService
import com.torvera.android.entity.AuthToken
import com.torvera.android.entity.CommentLabel
import com.torvera.android.entity.CommentableModelType
import comment.notification.CommentNotificationData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testsupport.StandInTest

/** A reply typed into a comment notice goes from the notice's reply action to the API stand-in. */
@RunWith(AndroidJUnit4::class)
class CommentReplyTest : StandInTest() {
    @Test
    fun aReplyTypedIntoTheNoticeIsPosted() {
        val store = standIn.store
        // Users are written into the users map under their own id, so they exist without signing
        // up through the API.
        val cook = StandInStore.User(store.newId(), "cook@example.com", "secret", store.now()).also { store.users[it.id] = it }
        val fan = StandInStore.User(store.newId(), "fan@example.com", "secret", store.now()).also { store.users[it.id] = it }
        koin.get<AuthTokenStore>().setAuthToken(AuthToken(cook.id.toString(), store.issueToken(cook)))
        val recipe = runBlocking { koin.get<RecipeRepository>().run { createNewRecipe(Recipe(title = "Soup")).id.also { publishRecipe(it) } } }
        koin.get<AuthTokenStore>().setAuthToken(AuthToken(fan.id.toString(), store.issueToken(fan)))
        runBlocking {
            koin.get<CommentApi>().createRecipeComment(recipe.value, RecipeCommentRequestBodyWrapperDTO(RecipeCommentRequestBodyDTO("Lovely", CommentLabelDTO.FEEDBACK, false, emptyList())))
        }
        // single() requires the fan's comment to be the only comment in the store.
        val comment = store.comments.values.single()
        koin.get<AuthTokenStore>().setAuthToken(AuthToken(cook.id.toString(), store.issueToken(cook)))

        // the reply action's intent as the comment notice builds it, with the text typed into it
        val data = CommentNotificationData(7, null, "fan", "Lovely", comment.id.toString(), "", null, false, "", null, "", "comment-${comment.id}",
            null, null, recipe.value, false, "fan", "root", CommentLabel.FEEDBACK, CommentableModelType.RECIPE, "fan", null)
        val action = Intent(ApplicationProvider.getApplicationContext(), CommentDirectReplyReceiver::class.java).putExtra("NOTIFICATION_DATA_ID_KEY", data)
        // addResultsToIntent stores the typed text the way the system does for a notification
        // reply, so RemoteInput.getResultsFromIntent can read it back under
        // REPLY_INPUT_RESULT_KEY.
        RemoteInput.addResultsToIntent(arrayOf(RemoteInput.Builder("REPLY_INPUT_RESULT_KEY").build()), action,
            Bundle().apply { putCharSequence("REPLY_INPUT_RESULT_KEY", "Thank you!") })
        CommentDirectReplyReceiver().onReceive(ApplicationProvider.getApplicationContext(), action)

        // Robolectric records startService calls instead of running them, so the recorded intent
        // is used to build and start the service by hand.
        val started = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedService
        val service = Robolectric.buildService(CommentDirectReplyService::class.java, started).create()
        service.startCommand(0, 1)
        // The reply is posted asynchronously, so the store is checked every 10 ms, up to 500 times
        // (about 5 s). When no reply appears, the loop simply ends and single() below fails.
        for (attempt in 1..500) {
            if (store.comments.values.any { it.parentId == comment.id }) break
            Thread.sleep(10)
        }
        // A further 100 ms lets a second reply arrive if one is sent, so single() catches a
        // duplicate post.
        Thread.sleep(100)
        val reply = store.comments.values.single { it.parentId == comment.id }
        // Body and author are compared as one pair; the author must be the cook, whose token was
        // set last.
        assertEquals("Thank you!" to cook.id, reply.body to reply.userId)
    }
}
