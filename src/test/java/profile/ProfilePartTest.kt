package profile

import android.os.Looper
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.actions.UserActionFollow
import app.events.EventPipelines
import app.follow3.FollowUseCase
import app.actions.RecipeActionReported
import androidx.paging.AsyncPagingDataDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.torvera.android.entity.Recipe
import com.torvera.android.userprofile.recipes.RecipesViewModel
import com.torvera.android.user.userlist.FolloweeUserListViewModel
import com.torvera.android.entity.cookpadid.TorveraIdChangeContext
import com.torvera.android.user.cookpadid.change.TorveraIdChangeEvent
import com.torvera.android.user.cookpadid.change.TorveraIdChangeViewModel
import kotlinx.coroutines.launch
import app.openapi.RecipeApi
import com.torvera.android.block.dialog.report.ReportAction
import com.torvera.android.block.dialog.report.ReportContentViewModel
import com.torvera.android.block.dialog.report.ReportEvent
import com.torvera.android.entity.report.ReportContentType
import com.torvera.android.openapi.data.RecipeRequestBodyDTO
import com.torvera.android.openapi.data.RecipeRequestBodyWrapperDTO
import org.koin.core.parameter.parametersOf
import reportcontent.ReportContentParams
import block.dialog.BlockUserDialogEffect
import block.dialog.BlockUserDialogViewEvent
import block.dialog.BlockUserDialogViewModel
import com.torvera.android.repository.currentuser.CurrentUserRepository
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.UserFollowLogEventRef
import com.torvera.android.entity.ids.UserId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import testsupport.StandInTest

/** The profile's rules and branches its screens' tests do not take, against the stand-in. */
@RunWith(AndroidJUnit4::class)
class ProfilePartTest : StandInTest() {
    /** Signs in (a new user on first sign-in) and returns the user's id. */
    private suspend fun signIn(email: String) = UserId(signInThroughTheApi(email).toLong())

    // a follow is told to the other screens
    @Test
    fun aFollowIsToldToTheOtherScreens() = runBlocking {
        // The first user is the cook to be followed. The second sign-in makes the fan the acting
        // user for the follow below.
        val cook = signIn("cook@example.com")
        signIn("fan@example.com")
        // UNDISPATCHED runs the async body at once, up to its first suspension, so the collector
        // on loginEvents is already waiting before the follow below runs.
        val told = background.async(start = CoroutineStart.UNDISPATCHED) { koin.get<EventPipelines>().loginEvents.first() }
        val context = LoggingContext(userFollowLogEventRef = UserFollowLogEventRef.USER_PROFILE)
        // Passing isMyFollowee = false makes the call a follow, and the relationship it returns
        // must already show the follow.
        assertEquals(true, koin.get<FollowUseCase>()(cook, isMyFollowee = false, context).relationship.isFollowedByMe)
        assertEquals(cook, (withTimeout(2000) { told.await() } as UserActionFollow).userId)
    }

    // a block the server refuses (no such user) tells of it
    @Test
    fun theBlockDialogTellsOfAFailure() = runBlocking {
        signIn("blocker@example.com")
        val dialog = koin.get<BlockUserDialogViewModel>()
        dialog.onViewEvent(BlockUserDialogViewEvent.Block(UserId(987654), notifyUser = false))
        // The effect is awaited on the background scope while onMain runs the main looper. The id
        // 987654 belongs to no user the signed-in blocker could block.
        assertEquals(BlockUserDialogEffect.UserByHistory, onMain(background.async { dialog.effects.first() }))
    }

    // a report (its sending: profile.ProfileScreenTest) is told to the lists; one the server refuses shows a toast
    @Test
    fun aReportedRecipeIsToldToTheListsAndARefusedOneShowsAToast() = runBlocking {
        signIn("author@example.com")
        val body = RecipeRequestBodyDTO("Nettle soup", "2", null, null, null, null, null, null, null,
            emptyList(), emptyList(), emptyList(), emptyList())
        // The author creates and publishes a recipe, so the reader who signs in next has one to
        // report.
        val recipeId = koin.get<RecipeApi>().createRecipe(RecipeRequestBodyWrapperDTO(body)).result.id.toString()
        koin.get<RecipeApi>().publishRecipe(recipeId)
        signIn("reader@example.com")
        val report = { id: String ->
            koin.get<ReportContentViewModel> { parametersOf(ReportContentParams(id, ReportContentType.RECIPE), LoggingContext()) }
        }
        // Subscribed before either report is sent. first() keeps only the earliest notification
        // event, which must come from the accepted report.
        val told = background.async(start = CoroutineStart.UNDISPATCHED) { koin.get<EventPipelines>().notificationEvents.first() }

        val dialog = report(recipeId)
        dialog.onViewEvent(ReportAction.OnReportButtonClicked(isBlockUser = true))
        // An accepted report with isBlockUser = true answers with the snackbar effect, and the
        // same report is then told on notificationEvents as RecipeActionReported with the recipe's
        // id.
        assertEquals(ReportEvent.ShowSnackbarEvent, onMain(background.async { dialog.getEffects().first() }))
        assertEquals(RecipeActionReported(recipeId), onMain(told))

        // No recipe has this id, so the report is refused and the dialog's effect is a toast
        // instead of the snackbar.
        val missing = report("424242")
        missing.onViewEvent(ReportAction.OnReportButtonClicked(isBlockUser = false))
        assertEquals(ReportEvent.ShowToastEvent, onMain(background.async { missing.getEffects().first() }))
    }

    /**
     * The signed-in user's own followee count starts at 0, rises to 1 after a follow, and falls
     * back to 0 after the call with isMyFollowee = true, which unfollows.
     */
    @Test
    fun theOwnFolloweeCountFollowsEachFollowAndUnfollow() = runBlocking {
        val cook = signIn("followed@example.com")
        val me = signIn("counting@example.com")
        koin.get<CurrentUserRepository>().fetchCurrentUser()
        val list = koin.get<FolloweeUserListViewModel> { parametersOf(me) }
        val count = { list.userCount.value.userCount }
        // The count stays null until the list has loaded, so the test waits for a value before it
        // asserts that the value is 0.
        onMain(background.async { while (count() == null) delay(10) })
        assertEquals(0, count())

        val follow = koin.get<FollowUseCase>()
        follow(cook, isMyFollowee = false, LoggingContext())
        // Each wait spins in 10 ms steps until the count reaches the expected number, within
        // onMain's 8 s limit, because the count changes only after the follow's work has run on
        // the main looper.
        onMain(background.async { while (count() != 1) delay(10) })
        follow(cook, isMyFollowee = true, LoggingContext())
        onMain(background.async { while (count() != 0) delay(10) })
        assertEquals(0, count())
    }

    // one's own recipe list comes from my recipes, which asks for the published ones: a draft stays out
    @Test
    fun theOwnRecipeListHoldsThePublishedRecipesNotTheDrafts() = runBlocking {
        val api = koin.get<RecipeApi>()
        // Creates a recipe as the signed-in user with the given title and the same fixed fields as
        // the other tests, and returns its id. The recipe stays a draft unless it is published.
        suspend fun create(title: String): String = api.createRecipe(RecipeRequestBodyWrapperDTO(RecipeRequestBodyDTO(title, "2",
            null, null, null, null, null, null, null, emptyList(), emptyList(), emptyList(), emptyList()))).result.id.toString()
        suspend fun titlesOf(userId: UserId): Set<String?> {
            val list = koin.get<RecipesViewModel> { parametersOf(userId) }
            // A paging differ with no-op list callbacks takes the place of an adapter, so the
            // paged recipes can be read from its snapshot.
            val rows = AsyncPagingDataDiffer(object : DiffUtil.ItemCallback<Recipe>() {
                override fun areItemsTheSame(a: Recipe, b: Recipe) = a.id == b.id
                override fun areContentsTheSame(a: Recipe, b: Recipe) = a == b
            }, object : ListUpdateCallback {
                override fun onInserted(position: Int, count: Int) = Unit
                override fun onRemoved(position: Int, count: Int) = Unit
                override fun onMoved(fromPosition: Int, toPosition: Int) = Unit
                override fun onChanged(position: Int, count: Int, payload: Any?) = Unit
            }, Dispatchers.Main, Dispatchers.Main)
            // The collector runs on Main, so it only makes progress while onMain idles the looper.
            // collectLatest hands each new PagingData to the differ and drops a submission that
            // has not finished when the next one arrives.
            val paging = background.launch(Dispatchers.Main) { list.pagingDataFlow.collectLatest { rows.submitData(it) } }
            // Waits for the first page that holds any items. A list that stayed empty would fail
            // after onMain's 8 s rather than return an empty set.
            onMain(background.async { while (rows.snapshot().items.isEmpty()) delay(10) })
            // The collector is cancelled once the snapshot is ready, so it does not keep running
            // after this helper returns.
            paging.cancel()
            return rows.snapshot().items.map { it.title }.toSet()
        }
        val cook = signIn("drafter@example.com")
        koin.get<CurrentUserRepository>().fetchCurrentUser()
        create("Secret soup")
        // Only the second recipe is published, so the expected set holds its title alone and the
        // draft stays out.
        api.publishRecipe(create("Open pie"))
        assertEquals(setOf("Open pie"), titlesOf(cook))
    }

    // a handle the server refuses on the sign-up's handle change ends the loading, so the cook can try another
    @Test
    fun aRefusedHandleEndsTheLoading() = runBlocking {
        val taken = signIn("handle.owner@example.com")
        signIn("handle.newcomer@example.com")
        koin.get<CurrentUserRepository>().refreshCache()
        val change = koin.get<TorveraIdChangeViewModel> { parametersOf(TorveraIdChangeContext.SIGN_UP) }
        onMain(background.async { change.state.first { it != null } })
        // The handle offered is "user" followed by the first user's id, the handle that user
        // already holds, so the server refuses it.
        change.onViewEvent(TorveraIdChangeEvent.OnTorveraIdConfirmedEvent("user${taken.value}"))
        // Waits for a state that carries an error. That state must show loading as false, so the
        // screen can take another handle.
        assertEquals(false, onMain(background.async { change.state.first { it?.error != null } })!!.isLoading)
    }

    /**
     * Flows are collected on the Default dispatcher so that the test thread is free to drive the
     * main looper by hand.
     */
    private val background = CoroutineScope(Dispatchers.Default)

    // runs the main looper (the view models' scope) until the value arrives
    private suspend fun <T> onMain(value: Deferred<T>): T {
        // Polls every 5 ms for at most 8 s. The final await then gets 100 ms, so a value that
        // never arrives ends in a timeout instead of hanging the test.
        val end = System.currentTimeMillis() + 8000
        while (!value.isCompleted && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            delay(5)
        }
        return withTimeout(100) { value.await() }
    }
}
