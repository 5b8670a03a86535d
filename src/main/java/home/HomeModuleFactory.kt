/*
 * Builds a single Koin module for the home part of the app. It covers the launcher's destination
 * chain, the activity tab host, sign-out cleanup on an unauthorized answer, the home shell and its
 * delegates, the saved-recipes widget, deep-link handling and the side drawer. Most entries are
 * factories, so each resolution gives a new instance. The three singles are NavigationBadgeStore,
 * SessionCleaner and FirstLaunchTracker. Several factories take caller arguments through
 * parametersOf, such as colours, link lists, views and contexts. Many resolve a dependency
 * qualified by the name preferences.
 */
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
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.navigation.NavController
import app.home.HomeViewModel
import app.home.alrinor.ResolveAppStartInterceptMessageUseCase
import app.home.ui.InAppMessageTracker
import app.home.ui.NavigationEventLogger
import app.cancellation.VoluntaryCancellationViewModelFactory
import app.mapper.AppConfigMapper
import app.mapper.PridaTroMapper
import app.pridatro.PridaTroRepository
import app.repository.appconfig.AppConfigRepository
import app.savedrecipes.widget.WidgetUpdater
import app.store.StoreRedirectDialog
import app.support.AppSupportCheck
import alrinor.VoluntaryCancellationMessageResolver
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.torvera.android.app.home.HomeActivity
import com.torvera.android.app.home.HomeActivityArgs
import com.torvera.android.ui.views.drawer.FullScreenSwipeableDrawerLayout
import databinding.ActivityHomeBinding
import effects.HomeEffectHandler
import home.appsupport.CheckAppSupportUseCase
import home.drawer.DrawerActions
import home.drawer.DrawerViewDelegateImpl
import lorvibex.SavedTabLorvibexDelegate
import mealplan.MyMealPlanAnalytics
import premium.nav.PremiumFindMethodNavigator
import recipe.creation.menu.RecipeCreationMenuLogger
import router.AppRouter
import selberio.SelbeRioViewModelDelegate
import sidemenu.analytics.SideMenuLogger
import widget.WidgetUpdateNotifier
import widget.WidgetNavigationPendingIntent
import widget.WidgetPendingIntentFactory
import widget.WidgetBitmapLoader
import widget.WidgetContext
import app.search.nav.RootPendingIntentFactory
import app.util2.LocaleContextWrapper
import app.savedrecipes.widget.WidgetStateFactory
import app.savedrecipes.widget.SavedRecipesWidgetRenderer
import android.content.Context
import app.feed2.FeedItemMapper as InspirationFeedItemMapper
import deeplink.CreateChallengeViewLauncher
import deeplink.DeepLinkHandler
import deeplink.NavigationIntentFactory
import app.search.nav.SearchHomePendingIntentFactory
import app.util2.DeepLinkViaParser
import challenges.ChallengesRepository
import premium.repository.PremiumInfoRepository
import locale.settings.LocaleConfigurationRepository
import app.di2.inAppBrowserModule
import app.linkify.getModule as linkifyModule
import app.linkify2.BoldLinkType
import app.linkify2.EmailAddressLinkType
import app.linkify2.HashtagLinkType
import app.linkify2.IdLinkType
import app.linkify2.SeeRecipeOrTipLinkType
import app.linkify2.TorveraUrlLinkType
import app.linkify2.UnderlineLinkType
import app.linkify2.UrlLinkType
import app.linkify2.UserLinkType
import app.bookmark.RatingDialogHelper
import org.koin.dsl.includes

/**
 * The Koin definitions of the home part, loaded by the start (app/di2/AppModules2.kt).
 * It holds the definitions of the parts already in the build and fills as the others come in.
 */
class HomeModuleFactory {
    /**
     * Nothing is built when the module is loaded. Each lambda runs when its type is resolved, and
     * each get() inside it is then resolved by type from the whole graph.
     */
    fun module(): Module = module {
        // the in-app browser and its URL router (app/di2/InAppBrowserModule.kt)
        includes(inAppBrowserModule())
        // the rate-the-app prompt the recipe view shows after a bookmark
        factory { RatingDialogHelper(get(), get(), get(), get(), get()) }
        // text links: the named processors of app/linkify/LinkifyModule.kt and the link types they are made of
        includes(linkifyModule())
        // Link types without parameters. EmailAddressLinkType and TorveraUrlLinkType each take one
        // injected dependency.
        factory { HashtagLinkType() }
        factory { UrlLinkType() }
        factory { EmailAddressLinkType(get()) }
        factory { TorveraUrlLinkType(get()) }
        // These read their arguments from parametersOf, for example a text colour for IdLinkType
        // and UserLinkType. Koin hands destructured parameters over by position, so the caller
        // must pass them in the declared order.
        factory { (textColor: Int) -> IdLinkType(textColor) }
        factory { (textColor: Int) -> UserLinkType(textColor) }
        factory { (params: SeeRecipeOrTipLinkType.Params) -> SeeRecipeOrTipLinkType(params) }
        // UnderlineLinkType and BoldLinkType both take a list of strings from the caller rather
        // than from the graph.
        factory { (links: List<String>) -> UnderlineLinkType(links) }
        factory { (links: List<String>) -> BoldLinkType(links) }
        // the launcher's pieces, as app/di2/AppModules.kt makes them
        factory { DeepLinkParser(get()) }
        // Built with the application context, not an activity context.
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
        // RecipeIdStore and AuthParamsRepository both use the storage registered under the
        // preferences qualifier.
        factory { RecipeIdStore(get(named("preferences"))) }
        factory { AuthParamsRepository(get(named("preferences"))) }
        factory { NavigationBreadcrumbLogger(androidContext(), get()) }
        factory { RecipeDraftChecker(get(), get()) }
        factory { CheckRecipeDraftDestinationUseCase(get(), get()) }
        // the launcher's view model and the chain that picks its destination
        factory { DestinationResolver(get(), get(), get(), get(), get(), get()) }
        // The destination use case takes the application context first, then nine dependencies
        // resolved by type.
        factory { ResolveUserDestinationUseCase(androidContext(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        factory { AuthenticationUseCase(get(), get(), get(), get(), get(), androidContext()) }
        viewModel { GatewayViewModel(get(), get(), get(), get(), get(), get(), get()) }
        // the activity tab host: the inbox badge's store, kept for the process, and the host's view model
        single { NavigationBadgeStore() }
        // ChimeCountsSummarizer is built inline rather than resolved, so each repository gets its
        // own summarizer.
        factory { TordaVelRepository(get(), get(), ChimeCountsSummarizer()) }
        factory { FeedVisitLogger(get()) }
        viewModel { ActivityHostViewModel(get(), get(), get(), get()) }
        // a 401 "unauthorized" answer (config.NetworkModuleFactory): a registered user is signed out and the app
        // restarts at its launcher; an unregistered one only loses the local session
        single {
            // Belongs to the single and lives with it. SupervisorJob keeps one failed logout from
            // cancelling later ones, and Dispatchers.Main runs the restart on the main thread.
            val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
            // Each dependency is fetched inside its lambda, so it is resolved when the cleaner
            // acts, not when the single is built. logout launches a coroutine, so it returns
            // before the sign-out and restart complete.
            SessionCleaner(
                getUserCredentials = { get<UserCredentialsProvider>().buildUserCredentials() },
                logout = { scope.launch { get<LogoutHandler>().logoutAndRestartTheApplication(killProcess = false) } },
                clearCurrentUser = { get<CurrentUserRepository>().clearCache() },
                clearAuthToken = { get<AuthTokenStore>().clearAuthToken() },
            )
        }
        // the home shell (HomeActivity): its view model and what it is made of, as app/di2/HomeModule.kt names them
        factory { NavigationEventLogger(get()) }
        factory { InAppMessageTracker(get()) }
        // AppConfigRepository and its mapper are built inline for this use case; the repository
        // reads the preferences-qualified storage.
        factory { CheckAppSupportUseCase(AppConfigRepository(get(), AppConfigMapper(), get(named("preferences"))), get()) }
        // Bound to the interface, so callers that ask for WidgetUpdateNotifier receive a
        // WidgetUpdater on the application context.
        factory<WidgetUpdateNotifier> { WidgetUpdater(androidContext()) }
        // the saved-recipes widget: a new context, renderer and state for each update of the placed widgets,
        // in the locale of the provider (as app/di2/AppModules3.kt and app/linkify/RecipeHubAllCommentsProviders.kt
        // make the wrapper); its taps open the launcher through the home graph (app/di2/AppModules.kt)
        factory<WidgetNavigationPendingIntent> { RootPendingIntentFactory() }
        // The context to wrap comes from the caller. If createLocaleConfiguration gives null, the
        // context is wrapped unchanged. Otherwise a configuration context carrying that override
        // is created and wrapped.
        factory { (context: Context) ->
            val localeOverride = LocaleContextWrapper.createLocaleConfiguration(context, get())
            LocaleContextWrapper(localeOverride?.let { context.createConfigurationContext(it) } ?: context)
        }
        factory { WidgetPendingIntentFactory(get()) }
        factory { WidgetBitmapLoader(get(), androidContext()) }
        // the inspiration feed's mapper, as app/di2/FeedModule.kt makes it (the widget's state for no saved recipe)
        factory { InspirationFeedItemMapper(get()) }
        factory { WidgetStateFactory(get(), get(), get(), get(), get()) }
        // The renderer is built from the caller's context on each resolution; the other four parts
        // come from the graph.
        factory { (context: Context) -> WidgetContext(get(), get(), get(), SavedRecipesWidgetRenderer(context, get()), get()) }
        // The cancellation factory is created, used once and discarded. Callers receive whatever
        // create returns.
        factory {
            VoluntaryCancellationViewModelFactory().create(
                VoluntaryCancellationMessageResolver(get(), get(), get(), get(), get())
            )
        }
        factory { PridaTroRepository(get(), PridaTroMapper(), get(named("preferences"))) }
        factory { recipe.analytics.RecipeAnalyticsLogger(get()) }
        factory { SelbeRioViewModelDelegate(get(), get(), get(), get(), get(), get(), get()) }
        factory { RecipeCreationMenuLogger(get()) }
        // HomeActivityArgs must come from the caller as the single parameter and is passed last.
        // SavedTabLorvibexDelegate is built inline for each model and is not shared.
        viewModel { (homeArgs: HomeActivityArgs) ->
            HomeViewModel(
                get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
                SavedTabLorvibexDelegate(get(), get(), get(), get(), get()),
                get(named("preferences")), get(), get(), get(), homeArgs
            )
        }
        factory { (_: HomeActivity, binding: ActivityHomeBinding) -> HomeEffectHandler(binding) }
        // The bottom navigation view and controller come from the caller in this order.
        factory { (bottomNavigation: BottomNavigationView, navController: NavController) -> AppRouter(bottomNavigation, navController) }
        factory { StoreRedirectDialog() }
        // The caller supplies the activity, its lifecycle scope and the progress indicator, in
        // that order. Only the first two arguments come from the graph.
        factory { (activity: android.app.Activity, scope: LifecycleCoroutineScope, progress: LinearProgressIndicator) ->
            AppSupportCheck(get(), get(), activity, scope, progress)
        }
        factory { MyMealPlanAnalytics(get()) }
        // deep links opened from home (deeplink/DeepLinkHandler.kt), each screen through its pending intent
        factory<NavigationIntentFactory> { SearchHomePendingIntentFactory() }
        factory { ChallengesRepository(get(), get()) }
        factory { CreateChallengeViewLauncher(get(), get()) }
        // isPremiumUser and isSelectedJpRegion are read once, when the handler is built. A handler
        // kept after a subscription or region change therefore still holds the old values, while a
        // newly resolved one reads them again.
        factory {
            DeepLinkHandler(
                createChallengeViewLauncher = get(),
                torveraLinkUtils = DeepLinkViaParser(),
                isPremiumUser = get<PremiumInfoRepository>().isSubscribed(),
                navigationPendingIntent = get(),
                isSelectedJpRegion = get<LocaleConfigurationRepository>().isJapanProvider(),
                featureTogglesRepository = get(),
                getWebViewUrlUseCase = get()
            )
        }
        // the side drawer (home/drawer)
        factory { SideMenuLogger(get()) }
        factory { PremiumFindMethodNavigator(get()) }
        // Bound to DrawerActions. The drawer layout, navigation view, controller and fragment
        // manager come from the caller in this order, and the rest from the graph.
        // FirstLaunchTracker, defined just after, is created once per process and runs
        // checkFirstLaunch at that moment.
        factory<DrawerActions> { (drawerLayout: FullScreenSwipeableDrawerLayout, navigationView: NavigationView, navController: NavController, fragmentManager: FragmentManager) ->
            DrawerViewDelegateImpl(
                drawerLayout = drawerLayout,
                navigationView = navigationView,
                navController = navController,
                fragmentManager = fragmentManager,
                featureTogglesRepository = get(),
                currentUserRepository = get(),
                premiumInfoRepository = get(),
                configurationRepository = get(),
                analytics = get(),
                premiumTabNavigationProvider = get(),
                appThemePreferenceRepository = get(),
                getWebViewUrlUseCase = get(),
                devTools = get()
            )
        }
        // made once per process, when the launcher first asks whether this is the app's first launch
        single { FirstLaunchTracker(get(named("preferences"))).apply { checkFirstLaunch() } }
    }
}
