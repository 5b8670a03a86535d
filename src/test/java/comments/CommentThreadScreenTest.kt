package comments

import android.os.Looper
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import apistub.ApiStandIn
import apistub.StandInStore
import app.auth.repository.AuthTokenStore
import app.recipe.edit.RecipeRepository
import comment.ui.CommentThreadComposeFragmentArgs
import com.torvera.android.entity.AuthToken
import com.torvera.android.entity.CommentLabel
import com.torvera.android.entity.CommentThreadInitialData
import com.torvera.android.entity.Commentable
import com.torvera.android.entity.CommentableModelType
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.comment.CommentThreadBundle
import kotlinx.coroutines.runBlocking
import navigation.Destinations
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import network.ApiEnvironment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/** The comment thread of a recipe (C3), opened as a home-graph destination, against the API stand-in. */
@RunWith(AndroidJUnit4::class)
class CommentThreadScreenTest {
    companion object {
        private lateinit var standIn: ApiStandIn

        @BeforeClass
        @JvmStatic
        fun startTheStandIn() {
            standIn = ApiStandIn().start()
            System.setProperty(ApiEnvironment.API_BASE_URL_PROPERTY, standIn.baseUrl)
        }

        @AfterClass
        @JvmStatic
        fun stopTheStandIn() {
            System.clearProperty(ApiEnvironment.API_BASE_URL_PROPERTY)
            standIn.stop()
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private var screen: ActivityController<NavWrapperActivity>? = null

    @After
    fun tearDown() {
        screen?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
    }

    private fun await(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 8000
        while (!done()) {
            if (System.currentTimeMillis() > end) throw AssertionError("$what not reached in time")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    // the semantics actions are run on the main thread as the looper idles, not through the rule's idle wait: a screen
    // that an earlier test of the same run leaves open keeps Compose from ever reporting idle
    private fun act(matcher: SemanticsMatcher, run: (SemanticsConfiguration) -> Unit) {
        val node = compose.onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().first()
        run(node.config)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun send(text: String) {
        act(hasSetTextAction()) { it[SemanticsActions.InsertTextAtCursor].action!!.invoke(AnnotatedString(text)) }
        // the send button, inside the text field
        act(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and hasAnyAncestor(hasTestTag("comment_text_field"))) {
            it[SemanticsActions.OnClick].action!!.invoke()
        }
    }

    // a signed-in cook's thread lists the recipe's comments; a comment typed and sent is posted and shown, and a
    // reply to it (its Reply button) is posted under it
    @Test
    fun aCommentAndAReplyArePostedFromTheThread() {
        val store = standIn.store
        val cook = StandInStore.User(store.newId(), "thread@example.com", "secret", store.now()).also { store.users[it.id] = it }
        val koin = GlobalContext.get()
        koin.get<AuthTokenStore>().setAuthToken(AuthToken(cook.id.toString(), store.issueToken(cook)))
        val recipe = runBlocking { koin.get<RecipeRepository>().run { createNewRecipe(Recipe(title = "Soup")).id.also { publishRecipe(it) } } }

        val bundle = CommentThreadBundle(
            CommentThreadInitialData(Commentable(recipe.value, "Soup", modelType = CommentableModelType.RECIPE), label = CommentLabel.FEEDBACK)
        )
        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.commentThread, CommentThreadComposeFragmentArgs(bundle).toBundle()
        )
        screen = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup()
        await("the thread") { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }

        send("Lovely soup")
        await("the comment") { store.comments.isNotEmpty() }
        await("the comment shown") { compose.onAllNodes(hasText("Lovely soup") and !hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        val comment = store.comments.values.single()
        assertEquals("Lovely soup" to recipe.value.toInt(), comment.body to comment.recipeId)

        act(hasText("Reply") and hasClickAction()) { it[SemanticsActions.OnClick].action!!.invoke() }
        send("Thanks")
        await("the reply") { store.comments.values.any { it.parentId == comment.id } }
        assertEquals(true, store.comments.values.single { it.parentId == comment.id }.body.endsWith("Thanks"))
        await("the reply shown") { compose.onAllNodes(hasText("Thanks", substring = true)).fetchSemanticsNodes().size >= 1 }
    }
}
