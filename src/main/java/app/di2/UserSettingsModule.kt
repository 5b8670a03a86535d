/*
 * Declares the settings dependency graph: screen view models, two account builders as factories,
 * and bindings that let a view model also be resolved as its event-listener interface. Several
 * view models take values passed by the caller at lookup, while the rest come from the graph. The
 * SettingsComponent property returns a new module on each access.
 */
package app.di2

import about.AboutViewModel
import account.AccountConfirmationUrlBuilder
import account.AccountSettingsItemsBuilder
import app.permission.PermissionEventListener
import app.settings3.SettingsEventListener
import app.settings3.SettingsViewModel
import app.themeselection.ThemeSelectionViewModel
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.themeselection.ThemeSelectionRef
import com.torvera.android.settings.regionselection.RegionSelectionViewModel
import settings.invitefriends.InviteFriendsViewEventHandler
import settings.invitefriends.InviteFriendsViewModel
import notification.settings.NotificationPreferenceViewEventListener
import notification.settings.NotificationPreferenceViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import di.module.Module
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module
import settings.SettingsComponent

public fun settingsModule(): Module = module {
    viewModel { AboutViewModel(get(), get(), get()) }
    // The LegacyFindMethod is supplied by the caller at lookup, and the view model is also bound
    // as InviteFriendsViewEventHandler.
    viewModel { (method: LegacyFindMethod) ->
        InviteFriendsViewModel(method, get(), get(), get())
    } bind InviteFriendsViewEventHandler::class
    // Parameters are positional, so the caller passes an Int title resource first and then a
    // region String.
    viewModel { (titleResId: Int, regionCode: String) ->
        RegionSelectionViewModel(titleResId, regionCode, get(), get(), get())
    }
    // Binds lists two interfaces, so this one view model can be resolved as either listener type.
    viewModel {
        NotificationPreferenceViewModel(get(), get(), get())
    } binds arrayOf(NotificationPreferenceViewEventListener::class, PermissionEventListener::class)
    factory { AccountSettingsItemsBuilder(get(), get()) }
    factory { AccountConfirmationUrlBuilder(get(), get()) }
    viewModel { SettingsViewModel(get(), get(), get()) } bind SettingsEventListener::class
    // Only ref comes from the caller, and the other four named arguments are resolved from the
    // graph.
    viewModel { (ref: ThemeSelectionRef) ->
        ThemeSelectionViewModel(
            appThemeSetting = get(),
            themeSelectionSettings = get(),
            restartApplicationHandler = get(),
            analytics = get(),
            ref = ref
        )
    }
}

public val SettingsComponent.module: Module
    get() = settingsModule()
