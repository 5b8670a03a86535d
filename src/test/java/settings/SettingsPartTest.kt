/*
 * Drives the settings view models, the account-confirmation URL and the blocked-users screen
 * against a MockWebServer that listens on the class's port. Each test either enqueues canned
 * responses, which are served in order, or installs a dispatcher that picks a response from the
 * request path. The view models and repositories come from Koin. Their results land through the
 * main looper, so the tests poll with idleMainLooperUntil, which runs the looper until a condition
 * holds or five seconds pass. The only test that opens an activity keeps its controller in screen
 * so that closeScreens tears it down after the test.
 */
package settings

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.errorview.ErrorStateView
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import mockwebserver3.Dispatcher
import mockwebserver3.RecordedRequest
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import velrora.VelroRa
import androidx.appcompat.app.AppCompatDelegate
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.auth.repository.AuthTokenStore
import app.settings.logout.LogoutInSettingsUseCase
import app.themeselection.ThemeSelectionViewModel
import com.torvera.android.entity.AppTheme
import com.torvera.android.entity.AuthToken
import com.torvera.android.entity.themeselection.ThemeSelectionRef
import com.torvera.android.entity.NotificationPreference
import com.torvera.android.entity.Result
import block.dialog.UnblockUserDialogEffect
import block.dialog.UnblockUserDialogViewModel
import block.dialog.ViewEvent
import com.torvera.android.entity.UnblockDialogSource
import com.torvera.android.entity.ids.UserId
import account.AccountConfirmationUrlBuilder
import locale.settings.ApiEndpointRepositoryHandler
import feedback.FeedbackViewModel
import locale.settings.LocaleConfigurationRepository
import notification.settings.NotificationPreferenceViewModel
import notification.settings.PermissionEvent
import notification.settings.PreferenceAction
import feedback.state.FeedbackEvent
import feedback.state.FeedbackEvent.SendClicked.FeedbackItem
import feedback.state.FeedbackUiState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import mockwebserver3.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.Shadows.shadowOf
import theme.AppThemeSetting
import testsupport.MockServerTest

@RunWith(AndroidJUnit4::class)
class SettingsPartTest : MockServerTest() {
    /**
     * Stays null unless theBlockedListRetriesAFailedLoad builds an activity; closeScreens closes
     * only this controller, not the base class's screens list.
     */
    private var screen: ActivityController<NavWrapperActivity>? = null

    override fun closeScreens() {
        // The null-aware chain turns teardown into a no-op for the tests that never opened an
        // activity.
        screen?.pause()?.stop()?.destroy()
    }

    // a failed logout call is only logged: the local session is cleared all the same
    @Test
    fun logoutClearsTheSessionWhenTheServerFails() = runBlocking {
        koin.get<AuthTokenStore>().setAuthToken(AuthToken("7", "token"))
        // This 500 answers the first request the use case sends, the server-side logout.
        server.enqueue(MockResponse(code = 500))

        koin.get<LogoutInSettingsUseCase>()()

        // The stored token is gone even though the server answered with an error.
        assertNull(koin.get<AuthTokenStore>().getAuthToken())
    }

    // a new theme is stored and applied; picking the current one again changes nothing
    @Test
    fun themeIsStoredAndApplied() {
        val viewModel = koin.get<ThemeSelectionViewModel> { parametersOf(ThemeSelectionRef.SETTINGS) }
        // With no theme stored yet, the flow starts at USE_SYSTEM.
        assertEquals(AppTheme.USE_SYSTEM, viewModel.themeFlow.value)

        viewModel.selectTheme(AppTheme.DARK)

        assertEquals(AppTheme.DARK, koin.get<AppThemeSetting>().getSelectedAppTheme())
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // Night mode is reset by hand, so that a second selection of DARK that reapplied the theme
        // would show up as MODE_NIGHT_YES again.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        viewModel.selectTheme(AppTheme.DARK)
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        // A view model built with a different ref reads DARK, so the choice was persisted and not
        // just held by the first instance.
        assertEquals(AppTheme.DARK, koin.get<ThemeSelectionViewModel> { parametersOf(ThemeSelectionRef.DRAWER) }.themeFlow.value)
    }

    // a failed send of the feedback shows the error state
    @Test
    fun aFailedFeedbackShowsTheError() {
        val viewModel = koin.get<FeedbackViewModel>()
        server.enqueue(MockResponse(code = 500))
        // The enqueued 500 answers this send; the error state arrives asynchronously, hence the
        // polling.
        viewModel.handleViewEvent(FeedbackEvent.SendClicked("Again", FeedbackItem.FEEDBACK_ON_SERVICE))
        idleMainLooperUntil { viewModel.uiStateFlow.value is FeedbackUiState.ErrorDuringSend }
    }

    // a failed change of a push category keeps the list as it was
    @Test
    fun aFailedNotificationPreferenceChangeKeepsTheList() {
        // Enqueued before the view model exists, because the load it starts by itself takes this
        // first response.
        server.enqueue(MockResponse(code = 200, body = """{"result":{"push_categories":[
            {"id":"tips","title":"Tips","description":"Cooking tips","enabled":true}],"email_categories":[]}}"""))
        val viewModel = koin.get<NotificationPreferenceViewModel>()
        idleMainLooperUntil { viewModel.state.value is Result.Success }
        // single() throws unless exactly one category is listed: one push category and no email
        // categories.
        val tips = (viewModel.state.value as Result.Success<NotificationPreference>).data.categories.single()

        server.enqueue(MockResponse(code = 500))
        viewModel.handleEvent(PreferenceAction.CheckedChanged(tips.copy(enabled = false)))
        // first() would suspend until some event arrives; withTimeoutOrNull(50) caps each attempt
        // at 50 ms and yields null, so the loop keeps idling the looper until UpdateError is
        // emitted.
        idleMainLooperUntil { runBlocking { withTimeoutOrNull(50) { viewModel.eventFlow.first() } } == PermissionEvent.UpdateError }
        // The category is still enabled: the failed update left the list's state untouched.
        assertTrue((viewModel.state.value as Result.Success<NotificationPreference>).data.categories.single().enabled)
    }

    // an unblock the server refuses shows the error
    @Test
    fun aFailedUnblockShowsTheError() {
        val viewModel = koin.get<UnblockUserDialogViewModel> { parametersOf(UnblockDialogSource.BLOCKED_LIST_PAGE) }
        server.enqueue(MockResponse(code = 500))
        viewModel.onViewEvent(ViewEvent.OnUnblockButtonClicked(UserId(42)))
        // Same bounded wait as above, here for the dialog's error effect.
        idleMainLooperUntil { runBlocking { withTimeoutOrNull(50) { viewModel.eventFlow.first() } } == UnblockUserDialogEffect.ShowErrorEffect }
    }

    // the confirm-account page is the web site's, in the selected locale
    @Test
    fun accountConfirmationUrl() {
        val webBaseUrl = koin.get<ApiEndpointRepositoryHandler>().webBaseUrl
        val localeCode = koin.get<LocaleConfigurationRepository>().localeCode
        assertEquals("$webBaseUrl/$localeCode/account_confirmations/new", koin.get<AccountConfirmationUrlBuilder>().getAccountConfirmationUrl())
    }

    // a failed load of the blocked users shows the error view, whose button loads the list again
    @Test
    fun theBlockedListRetriesAFailedLoad() {
        var loads = 0
        server.dispatcher = object : Dispatcher() {
            // loads++ compares the old value: the first blocked-users request sees 0 and gets a
            // 500, every later one gets the one-user page, and any other path gets a 404.
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (!request.url.encodedPath.endsWith("/me/blocked_users")) MockResponse(code = 404)
                else if (loads++ == 0) MockResponse(code = 500)
                else MockResponse(code = 200, body = """{"result":[{"type":"user_thumbnail","id":7,"image":null,"name":"Blocked Cook",
                    "href":"https://localhost/users/7","torvera_id":"cook7","location":null}],"extra":{"total_count":1,"links":{}}}""")
        }
        // The activity starts at the feedback fragment, and the blocked list is reached by
        // navigating to its route.
        val intent = NavWrapperActivity.createIntent(ApplicationProvider.getApplicationContext(), R.id.feedbackFragment, Bundle())
        val activity = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screen = it }.get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        host.navController.navigate(VelroRa.BlockedUsersList.fullRoute)
        // Runs the navigation and the fragment's creation, so that the view lookups below find the
        // blocked-users views.
        shadowOf(Looper.getMainLooper()).idle()
        val errorView = activity.findViewById<ErrorStateView>(R.id.blockedUsersErrorStateView)
        idleMainLooperUntil { errorView.visibility == View.VISIBLE }

        // The retry button starts the second load, which the dispatcher answers with 200.
        errorView.binding.callToActionButton.performClick()
        // No window lays this list out, so the condition measures it and gives it 1000x2000 px
        // bounds on each attempt to bind rows from the latest data.
        val list = activity.findViewById<RecyclerView>(R.id.blockedUsersRecyclerView)
        idleMainLooperUntil {
            list.measure(0, 0)
            list.layout(0, 0, 1000, 2000)
            list.childCount > 0 && list.getChildAt(0).findViewById<TextView>(R.id.name)?.text == "Blocked Cook"
        }
        // A successful reload hides the error view again.
        assertEquals(View.GONE, errorView.visibility)
    }

    // the view models resume on the main looper once the server has answered
    private fun idleMainLooperUntil(condition: () -> Boolean) {
        // A five-second deadline, measured in wall-clock time.
        val end = System.currentTimeMillis() + 5_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            // The condition is checked only after idling, so results posted from network threads
            // have already been delivered.
            if (condition()) return
            // Once the deadline has passed, this throws IllegalStateException with "condition not
            // met".
            check(System.currentTimeMillis() < end) { "condition not met" }
            // The pause gives background threads time to progress before the looper is idled
            // again.
            Thread.sleep(20)
        }
    }
}
