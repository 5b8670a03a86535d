package settings

import about.AboutViewModel
import account.AccountConfirmationUrlBuilder
import account.AccountSettingsItemsBuilder
import app.block.BlockRepository
import app.util2.InviteFriendsSharer
import app.mapper.BlockedUsersMapper
import app.mapper.ServiceFeedbackMapper
import app.preferences.PreferencesStore
import app.servicefeedback.ServiceFeedbackRepository
import app.settings.logout.LogoutInSettingsUseCase
import app.settings3.SettingsEventListener
import app.settings3.SettingsViewModel
import app.themeselection.ThemeSelectionViewModel
import apptheme.AppThemeDelegate
import com.torvera.android.entity.AnalyticsMetadata
import com.torvera.android.entity.AppTheme
import com.torvera.android.entity.LegacyFindMethod
import settings.invitefriends.InviteFriendsViewEventHandler
import settings.invitefriends.InviteFriendsViewModel
import app.di2.getUnblockModule
import block.dialog.report.ReportViewModelProvider
import com.torvera.android.entity.themeselection.ThemeSelectionRef
import com.torvera.android.settings.regionselection.RegionSelectionViewModel
import feedback.FeedbackViewModel
import notification.settings.NotificationPreferenceViewEventListener
import notification.settings.NotificationPreferenceViewModel
import app.permission.PermissionEventListener
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module
import theme.AppThemeSetting

/**
 * The Koin definitions of the settings part, loaded by the start (app/di2/AppModules2.kt).
 * It holds the definitions of the parts already in the build and fills as the others come in.
 */
class SettingsModuleFactory {
    fun module(): Module = module {
        // as app/di2/AppModuleKt2.kt and app/di2/UserSettingsModule.kt bind them
        factory { LogoutInSettingsUseCase(get(), get(), get()) }
        factory { AccountSettingsItemsBuilder(get(), get()) }
        factory { AccountConfirmationUrlBuilder(get(), get()) }
        viewModel { SettingsViewModel(get(), get(), get()) } bind SettingsEventListener::class
        // the theme: stored in the app's preferences (the system's by default), applied at start and on a change
        factory { AppThemeSetting(get<PreferencesStore>(named("preferences")).appThemePreference(AppTheme.USE_SYSTEM)) }
        factory { AppThemeDelegate(get()) }
        viewModel { (ref: ThemeSelectionRef) -> ThemeSelectionViewModel(get(), get(), get(), get(), ref) }
        // notification preferences, also the screen's listener of actions and of the permission request's outcome
        viewModel {
            NotificationPreferenceViewModel(get(), get(), get())
        } binds arrayOf(NotificationPreferenceViewEventListener::class, PermissionEventListener::class)
        // region selection: from the settings list and the login wall, with the selection it starts from
        viewModel { (providerId: Int, countryCode: String, metadata: AnalyticsMetadata?) ->
            RegionSelectionViewModel(providerId, countryCode, get(), get(), get(), metadata)
        }
        // blocked users: the list and the unblock dialog (app/di2/UnblockModule.kt)
        factory { BlockRepository(get(), BlockedUsersMapper(get(), get())) }
        includes(ReportViewModelProvider().getUnblockModule())
        // about: version, user id and install id
        viewModel { AboutViewModel(get(), get(), get()) }
        // invite friends: the signed-in user's link shared (by e-mail or the share sheet, logged), with the find method the screen was opened with
        viewModel { (method: LegacyFindMethod) -> InviteFriendsViewModel(method, get(), get(), get()) } bind InviteFriendsViewEventHandler::class
        factory { InviteFriendsSharer(get(), get(), get()) }
        // feedback: sent to the API's service feedbacks, or by email (its sender in app/di2/FileModule2.kt)
        factory { ServiceFeedbackRepository(get(), ServiceFeedbackMapper()) }
        viewModel { FeedbackViewModel(get(), get(), get(), get(), get()) }
        // the system settings of the app, where notification preferences send a refused permission
        factory { AppSettingsOpener() }
    }
}
