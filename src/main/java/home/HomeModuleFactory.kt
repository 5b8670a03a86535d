package home

import app.firstlaunch.FirstLaunchTracker
import app.auth.repository.AuthTokenStore
import app.logout.LogoutHandler
import app.recipe.storage.RecipeIdStore
import app.activityhost.ActivityHostViewModel
import app.analytics2.FeedVisitLogger
import app.mapper.ChimeCountsSummarizer
import tordavel.NavigationBadgeStore
import tordavel.TordaVelRepository
import app.auth.repository.AuthParamsRepository
import app.navigation.NavigationBreadcrumbLogger
import app.session2.SessionCleaner
import com.torvera.android.repository.currentuser.CurrentUserRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import usercredentials.UserCredentialsProvider
import garsalio.RecipeDraftChecker
import usecase.FreshUserAfterAuthUseCase
import app.gateway.AppShortcutHandler
import app.gateway.AuthenticationUseCase
import app.gateway.CheckRecipeDraftDestinationUseCase
import app.gateway.DestinationResolver
import app.gateway.ResolveUserDestinationUseCase
import com.torvera.android.app.gateway.GatewayViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import app.gateway.DeepLinkRouter
import app.gateway.DeepLinkParser
import app.gateway.DeepLinkSupportChecker
import app.gateway.DeferredDeepLinkUseCase
import app.gateway.JpSessionMigrationUseCase
import app.gateway.OAuthRedirectParser
import app.gateway.PremiumTrialActivator
import app.gateway.TrackDeepLinkEventUseCase
import app.gateway.WidgetDestinationResolver
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The Koin definitions of the home part, loaded by the start (app/di2/AppModules2.kt).
 * It holds the definitions of the parts already in the build and fills as the others come in.
 */
class HomeModuleFactory {
    fun module(): Module = module {
        // the launcher's pieces, as app/di2/AppModules.kt makes them
        factory { DeepLinkParser(get()) }
        factory { OAuthRedirectParser(androidContext()) }
        factory { AppShortcutHandler(get(), get(), get()) }
        factory { TrackDeepLinkEventUseCase(get()) }
        factory { DeepLinkSupportChecker(get()) }
        factory { DeferredDeepLinkUseCase(get()) }
        factory { WidgetDestinationResolver(get(), get()) }
        factory { PremiumTrialActivator(get(), get(), get(), get()) }
        factory { DeepLinkRouter(get(), get(), get()) }
        factory { FreshUserAfterAuthUseCase(get(), get()) }
        factory { JpSessionMigrationUseCase(get(), get(), get(), get(), get(), get()) }
        factory { RecipeIdStore(get(named("preferences"))) }
        factory { AuthParamsRepository(get(named("preferences"))) }
        factory { NavigationBreadcrumbLogger(androidContext(), get()) }
        factory { RecipeDraftChecker(get(), get()) }
        factory { CheckRecipeDraftDestinationUseCase(get(), get()) }
        // the launcher's view model and the chain that picks its destination
        factory { DestinationResolver(get(), get(), get(), get(), get(), get()) }
        factory { ResolveUserDestinationUseCase(androidContext(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        factory { AuthenticationUseCase(get(), get(), get(), get(), get(), androidContext()) }
        viewModel { GatewayViewModel(get(), get(), get(), get(), get(), get(), get()) }
        // the activity tab host (HN3): the inbox badge's store, kept for the process, and the host's view model
        single { NavigationBadgeStore() }
        factory { TordaVelRepository(get(), get(), ChimeCountsSummarizer()) }
        factory { FeedVisitLogger(get()) }
        viewModel { ActivityHostViewModel(get(), get(), get(), get()) }
        // a 401 "unauthorized" answer (config.NetworkModuleFactory): a registered user is signed out and the app
        // restarts at its launcher; an unregistered one only loses the local session
        single {
            val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
            SessionCleaner(
                getUserCredentials = { get<UserCredentialsProvider>().buildUserCredentials() },
                logout = { scope.launch { get<LogoutHandler>().logoutAndRestartTheApplication(killProcess = false) } },
                clearCurrentUser = { get<CurrentUserRepository>().clearCache() },
                clearAuthToken = { get<AuthTokenStore>().clearAuthToken() },
            )
        }
        // made once per process, when the launcher first asks whether this is the app's first launch
        single { FirstLaunchTracker(get(named("preferences"))).apply { checkFirstLaunch() } }
    }
}
