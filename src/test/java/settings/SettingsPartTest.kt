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
import app.preferences.PreferenceKey
import app.preferences.PreferencesStore
import app.settings.events.NavigationEvent
import app.settings.events.SettingsViewEvent
import app.settings.logout.LogoutInSettingsUseCase
import app.settings3.SettingsItem
import app.settings3.SettingsViewModel
import app.themeselection.ThemeSelectionViewModel
import com.torvera.android.entity.AppTheme
import com.torvera.android.entity.AuthToken
import com.torvera.android.entity.themeselection.ThemeSelectionRef
import com.torvera.android.entity.NotificationPreference
import com.torvera.android.entity.Result
import com.torvera.android.settings.regionselection.RegionSelectionAction
import com.torvera.android.settings.regionselection.RegionSelectionViewModel
import countrypicker.AdapterItem
import app.actions.UserAction
import app.actions.UserActionObject
import app.events.EventPipelines
import block.dialog.UnblockUserDialogEffect
import block.dialog.UnblockUserDialogViewModel
import block.dialog.ViewEvent
import com.torvera.android.entity.UnblockDialogSource
import com.torvera.android.entity.ids.UserId
import about.AboutViewModel
import account.AccountConfirmationUrlBuilder
import locale.settings.ApiEndpointRepositoryHandler
import com.torvera.android.analyticscontract.puree.logs.sharing.ShareMethod
import com.torvera.android.entity.LegacyFindMethod
import feedback.FeedbackViewModel
import settings.invitefriends.InviteFriendsUiState
import settings.invitefriends.InviteFriendsViewEvent
import settings.invitefriends.InviteFriendsViewModel
import settings.invitefriends.ShareUserEvent
import torvera.device.DeviceInfo
import usercredentials.UserCredentialsProvider
import language.Region2
import locale.settings.LocaleConfigurationRepository
import notification.settings.NotificationPreferenceViewModel
import notification.settings.PermissionEvent
import notification.settings.PreferenceAction
import feedback.state.FeedbackEvent
import feedback.state.FeedbackEvent.SendClicked.FeedbackItem
import feedback.state.FeedbackSentState
import feedback.state.FeedbackUiState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import mockwebserver3.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.robolectric.Shadows.shadowOf
import theme.AppThemeSetting
import testsupport.MockServerTest

@RunWith(AndroidJUnit4::class)
class SettingsPartTest : MockServerTest() {
    private var screen: ActivityController<NavWrapperActivity>? = null

    override fun closeScreens() {
        screen?.pause()?.stop()?.destroy()
    }

    // ST3: logging out deletes the server authorization, clears the stored token and marks the
    // user as just logged out
    @Test
    fun logoutClearsTheSession() = runBlocking {
        koin.get<AuthTokenStore>().setAuthToken(AuthToken("7", "token"))
        server.enqueue(MockResponse(code = 204))

        koin.get<LogoutInSettingsUseCase>()()

        val request = server.takeRequest()
        assertEquals("DELETE", request.method)
        assertEquals("/v32/me/authorizations", request.url.encodedPath)
        assertNull(koin.get<AuthTokenStore>().getAuthToken())
        val preferences = koin.get<PreferencesStore>(named("preferences"))
        assertTrue(preferences.customPreference(PreferenceKey.UserJustLoggedOut).get())
    }

    // a failed logout call is only logged: the local session is cleared all the same
    @Test
    fun logoutClearsTheSessionWhenTheServerFails() = runBlocking {
        koin.get<AuthTokenStore>().setAuthToken(AuthToken("7", "token"))
        server.enqueue(MockResponse(code = 500))

        koin.get<LogoutInSettingsUseCase>()()

        assertNull(koin.get<AuthTokenStore>().getAuthToken())
    }

    // ST1: the list holds the account rows; a click on an item becomes its navigation event
    @Test
    fun settingsListNavigatesToItsPages() = runBlocking {
        val viewModel = koin.get<SettingsViewModel>()
        val items = viewModel.state.value.items
        assertTrue(items.first() is SettingsItem.RegionSelection)
        assertTrue(items.containsAll(listOf(SettingsItem.Account, SettingsItem.NotificationPreferences, SettingsItem.About)))

        viewModel.onSettingsEvent(SettingsViewEvent.ClickedOnSettingsItem(SettingsItem.About))
        assertEquals(NavigationEvent.NavigateToAboutScreen, viewModel.effects.first())
        val region = items.first() as SettingsItem.RegionSelection
        viewModel.onSettingsEvent(SettingsViewEvent.ClickedOnSettingsItem(region))
        assertEquals(NavigationEvent.NavigateToRegionSelectionScreen(region.providerId, region.countryCode), viewModel.effects.first())
    }

    // ST6: a new theme is stored and applied; picking the current one again changes nothing
    @Test
    fun themeIsStoredAndApplied() {
        val viewModel = koin.get<ThemeSelectionViewModel> { parametersOf(ThemeSelectionRef.SETTINGS) }
        assertEquals(AppTheme.USE_SYSTEM, viewModel.themeFlow.value)

        viewModel.selectTheme(AppTheme.DARK)

        assertEquals(AppTheme.DARK, koin.get<AppThemeSetting>().getSelectedAppTheme())
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        viewModel.selectTheme(AppTheme.DARK)
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        assertEquals(AppTheme.DARK, koin.get<ThemeSelectionViewModel> { parametersOf(ThemeSelectionRef.DRAWER) }.themeFlow.value)
    }

    // ST11: the feedback goes to the API's service feedbacks; a failed send shows the error state
    @Test
    fun feedbackIsSent() {
        val viewModel = koin.get<FeedbackViewModel>()
        server.enqueue(MockResponse(code = 201))
        viewModel.handleViewEvent(FeedbackEvent.SendClicked("Great app", FeedbackItem.BUG_REPORT))

        val request = server.takeRequest()
        assertEquals("/v32/service_feedbacks", request.url.encodedPath)
        val body = request.body!!.utf8()
        assertTrue(body, body.contains("Great app") && body.contains("bug_report"))
        idleMainLooperUntil { runBlocking { withTimeoutOrNull(50) { viewModel.feedbackEvents.first() } } == FeedbackSentState.FeedbackSentSuccessfully }

        server.enqueue(MockResponse(code = 500))
        viewModel.handleViewEvent(FeedbackEvent.SendClicked("Again", FeedbackItem.FEEDBACK_ON_SERVICE))
        idleMainLooperUntil { viewModel.uiStateFlow.value is FeedbackUiState.ErrorDuringSend }
    }

    // ST5: the push categories load; a toggled category is sent and the answer kept; a failed change keeps the list
    @Test
    fun notificationPreferencesAreChanged() {
        fun answer(tipsEnabled: Boolean) = MockResponse(code = 200, body = """{"result":{"push_categories":[
            {"id":"tips","title":"Tips","description":"Cooking tips","enabled":$tipsEnabled}],"email_categories":[]}}""")
        server.enqueue(answer(tipsEnabled = true))
        val viewModel = koin.get<NotificationPreferenceViewModel>()
        assertEquals("/v32/me/notification_preferences", server.takeRequest().url.encodedPath)
        idleMainLooperUntil { viewModel.state.value is Result.Success }
        val tips = (viewModel.state.value as Result.Success<NotificationPreference>).data.categories.single()

        server.enqueue(answer(tipsEnabled = false))
        viewModel.handleEvent(PreferenceAction.CheckedChanged(tips.copy(enabled = false)))
        val change = server.takeRequest()
        assertEquals("PATCH", change.method)
        assertTrue(change.body!!.utf8().contains(""""tips":false"""))
        idleMainLooperUntil { runBlocking { withTimeoutOrNull(50) { viewModel.eventFlow.first() } } == PermissionEvent.UpdatedSuccessfully }
        assertFalse((viewModel.state.value as Result.Success<NotificationPreference>).data.categories.single().enabled)

        server.enqueue(MockResponse(code = 500))
        viewModel.handleEvent(PreferenceAction.CheckedChanged(tips))
        idleMainLooperUntil { runBlocking { withTimeoutOrNull(50) { viewModel.eventFlow.first() } } == PermissionEvent.UpdateError }
        assertFalse((viewModel.state.value as Result.Success<NotificationPreference>).data.categories.single().enabled)
    }

    // ST8: the regions are listed by language; a picked region becomes the selected provider, country and language
    @Test
    fun regionIsPicked() {
        val viewModel = koin.get<RegionSelectionViewModel> { parametersOf(Region2.US.providerId, "us", null) }
        val items = (viewModel.results.value as Result.Success).data
        val british = items.filterIsInstance<AdapterItem.CountryAdapterItem>().first { it.country.code.equals("gb", ignoreCase = true) }

        viewModel.onViewEvent(RegionSelectionAction.ItemSelected(Region2.US.providerId, british.country.code, british.language.code))

        val selected = koin.get<LocaleConfigurationRepository>().selectedProvider
        assertEquals(british.country.code, selected.country)
        assertEquals(british.language.code, selected.language.androidLanguageCode)
    }

    // ST10: unblocking a user reaches the server, tells the blocked list to reload and dismisses the dialog; a failure
    // shows the error
    @Test
    fun blockedUserIsUnblocked() {
        val actions = mutableListOf<UserAction>()
        val collecting = kotlinx.coroutines.GlobalScope.launch(kotlinx.coroutines.Dispatchers.Unconfined) {
            koin.get<EventPipelines>().loginEvents.collect { actions += it }
        }
        val viewModel = koin.get<UnblockUserDialogViewModel> { parametersOf(UnblockDialogSource.BLOCKED_LIST_PAGE) }
        server.enqueue(MockResponse(code = 204))
        viewModel.onViewEvent(ViewEvent.OnUnblockButtonClicked(UserId(42)))

        val request = server.takeRequest()
        assertEquals("DELETE /v32/users/42/block", "${request.method} ${request.url.encodedPath}")
        idleMainLooperUntil { runBlocking { withTimeoutOrNull(50) { viewModel.eventFlow.first() } } == UnblockUserDialogEffect.DismissEffect }
        assertTrue(UserActionObject in actions)

        server.enqueue(MockResponse(code = 500))
        viewModel.onViewEvent(ViewEvent.OnUnblockButtonClicked(UserId(42)))
        idleMainLooperUntil { runBlocking { withTimeoutOrNull(50) { viewModel.eventFlow.first() } } == UnblockUserDialogEffect.ShowErrorEffect }
        collecting.cancel()
    }

    // ST4: the about page shows the app's version and the install id
    @Test
    fun aboutShowsVersionAndIds() {
        val state = koin.get<AboutViewModel>().state.value
        assertEquals(koin.get<DeviceInfo>().versionName, state.versionName)
        assertEquals(koin.get<UserCredentialsProvider>().buildUserCredentials().guid, state.guid)
    }

    // ST9: the signed-in user loads; a share request becomes the share of the user's link
    @Test
    fun inviteFriendsSharesTheUsersLink() {
        koin.get<AuthTokenStore>().setAuthToken(AuthToken("7", "token"))
        server.enqueue(MockResponse(code = 200, body = """{"result":{"id":7,"href":"https://example.com/users/7","staff":false,
            "torvera_id":"cook7","type":"private_user","premium":false,"bookmarks_count":0,"registered":true,
            "is_ps_ready_user":false,"is_2d7s_user":false}}"""))
        val viewModel = koin.get<InviteFriendsViewModel> { parametersOf(LegacyFindMethod.SETTINGS) }
        idleMainLooperUntil { runBlocking { withTimeoutOrNull(50) { viewModel.uiState.first { it != null } } } != null }
        val user = (runBlocking { viewModel.uiState.first() } as InviteFriendsUiState.UserLoaded).user

        viewModel.onViewEvent(InviteFriendsViewEvent.ShareRequest(user.userId, user.href, ShareMethod.EMAIL))
        val share = runBlocking { viewModel.commands.first() } as ShareUserEvent.ShareUser
        assertEquals("https://example.com/users/7", share.userUrl)
        assertEquals(LegacyFindMethod.SETTINGS, share.findMethod)
    }

    // ST2: the confirm-account page is the web site's, in the selected locale
    @Test
    fun accountConfirmationUrl() {
        val webBaseUrl = koin.get<ApiEndpointRepositoryHandler>().webBaseUrl
        val localeCode = koin.get<LocaleConfigurationRepository>().localeCode
        assertEquals("$webBaseUrl/$localeCode/account_confirmations/new", koin.get<AccountConfirmationUrlBuilder>().getAccountConfirmationUrl())
    }

    // ST10: a failed load of the blocked users shows the error view, whose button loads the list again
    @Test
    fun theBlockedListRetriesAFailedLoad() {
        var loads = 0
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (!request.url.encodedPath.endsWith("/me/blocked_users")) MockResponse(code = 404)
                else if (loads++ == 0) MockResponse(code = 500)
                else MockResponse(code = 200, body = """{"result":[{"type":"user_thumbnail","id":7,"image":null,"name":"Blocked Cook",
                    "href":"https://localhost/users/7","torvera_id":"cook7","location":null}],"extra":{"total_count":1,"links":{}}}""")
        }
        val intent = NavWrapperActivity.createIntent(ApplicationProvider.getApplicationContext(), R.id.feedbackFragment, Bundle())
        val activity = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screen = it }.get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        host.navController.navigate(VelroRa.BlockedUsersList.fullRoute)
        shadowOf(Looper.getMainLooper()).idle()
        val errorView = activity.findViewById<ErrorStateView>(R.id.blockedUsersErrorStateView)
        idleMainLooperUntil { errorView.visibility == View.VISIBLE }

        errorView.binding.callToActionButton.performClick()
        val list = activity.findViewById<RecyclerView>(R.id.blockedUsersRecyclerView)
        idleMainLooperUntil {
            list.measure(0, 0)
            list.layout(0, 0, 1000, 2000)
            list.childCount > 0 && list.getChildAt(0).findViewById<TextView>(R.id.name)?.text == "Blocked Cook"
        }
        assertEquals(View.GONE, errorView.visibility)
    }

    // the view models resume on the main looper once the server has answered
    private fun idleMainLooperUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "condition not met" }
            Thread.sleep(20)
        }
    }
}
