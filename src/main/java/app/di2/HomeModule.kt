/*
 * Declares Koin factories for the drawer, app support checks, challenge launching, voluntary
 * cancellation messages, reaction lists and a store redirect dialog. Every definition is a
 * factory, so each request builds a new object. Only the cancellation view model factory, created
 * once when the module is built, is shared across those requests. Definitions with destructured
 * parameters need the caller to pass those values with parametersOf, in the declared order and
 * types, and the container fills in the rest. The bind calls let a definition also be resolved by
 * a second type.
 */
package app.di2

import androidx.fragment.app.v_2
import androidx.lifecycle.e_2
import app.home.alrinor.ResolveAppStartInterceptMessageUseCase
import home.appsupport.CheckAppSupportUseCase
import app.cancellation.VoluntaryCancellationViewModelFactory
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.reactions.ReactionResourceType
import com.torvera.android.home.reactionslist.ReactionsListViewModel
import com.torvera.android.ui.views.drawer.FullScreenSwipeableDrawerLayout
import com.google.android.material.navigation.NavigationView
import deeplink.CreateChallengeViewLauncher
import home.drawer.DrawerActions
import home.drawer.DrawerViewDelegateImpl
import app.home.ui.InAppMessageTracker
import app.home.ui.NavigationEventLogger
import alrinor.MessageResolver
import alrinor.VoluntaryCancellationMessageResolver
import org.koin.dsl.bind
import org.koin.dsl.module
import app.reactionslist.ReactersListListener
import app.reactionslist.ReactersViewModel
import recipe.RecipeRepository
import sidemenu.analytics.SideMenuLogger
import app.store.StoreRedirectDialog

fun homeModule() = module {
    // Built once per homeModule() call. Every resolution of the definition that uses it calls
    // create on this same object.
    val cancellationViewModelFactory = VoluntaryCancellationViewModelFactory()

    factory { SideMenuLogger(get()) }

    factory { CheckAppSupportUseCase(get(), get()) }

    // Named arguments keep the two injected values matched to the right constructor parameters
    // even if those parameters are reordered.
    factory {
        CreateChallengeViewLauncher(
            challengesRepository = get(),
            navigationIntentFactory = get(),
        )
    } bind e_2::class

    // Each request calls create with one dependency from the container. The bind makes the result
    // resolvable as ResolveAppStartInterceptMessageUseCase.
    factory {
        cancellationViewModelFactory.create(get())
    } bind ResolveAppStartInterceptMessageUseCase::class

    // The four view objects come from the caller in this exact order, as in
    // parametersOf(drawerLayout, navigationView, recipeRepository, fragmentHost). The other nine
    // dependencies are looked up in the container.
    factory { (drawerLayout: FullScreenSwipeableDrawerLayout, navigationView: NavigationView, recipeRepository: RecipeRepository, fragmentHost: v_2) ->
        DrawerViewDelegateImpl(
            drawerLayout = drawerLayout,
            navigationView = navigationView,
            recipeRepository = recipeRepository,
            fragmentHost = fragmentHost,
            featureToggleStore = get(),
            currentUserRepository = get(),
            premiumInfoRepository = get(),
            localeConfigurationRepository = get(),
            sideMenuLogger = get(),
            premiumFindMethodNavigator = get(),
            appThemeSetting = get(),
            webViewUrlBuilder = get(),
            childFragmentListener = get(),
        )
    } bind DrawerActions::class

    factory { InAppMessageTracker(get()) }
    factory { NavigationEventLogger(get()) }
    // Can be resolved as itself or as MessageResolver, and each lookup builds a new resolver.
    factory {
        VoluntaryCancellationMessageResolver(
            currentUserRepository = get(),
            premiumRepository = get(),
            premiumInfoRepository = get(),
            messageErrorListener = get(),
            featureToggleStore = get(),
        )
    } bind MessageResolver::class
    // Needs the resource type and id from the caller. A lookup through ReactersListListener also
    // needs these two parameters, because it runs this same definition.
    factory { (resourceType: ReactionResourceType, resourceId: String) ->
        ReactersViewModel(
            resourceType = resourceType,
            resourceId = resourceId,
            reactionsRepository = get(),
            networkPager = get(),
        )
    } bind ReactersListListener::class
    // Both parameters come from the caller in this order, and the repository and analytics come
    // from the container.
    factory { (reactionResourceType: ReactionResourceType, loggingContext: LoggingContext) ->
        ReactionsListViewModel(
            resourceType = reactionResourceType,
            loggingContext = loggingContext,
            reactionsRepository = get(),
            analytics = get(),
        )
    }
    factory { StoreRedirectDialog() }
}

// The receiver is unused; each call builds a fresh module.
fun VoluntaryCancellationViewModelFactory.toHomeModule() = homeModule()
