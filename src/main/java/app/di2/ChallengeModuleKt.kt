/*
 * Builds the dependency-injection module for the challenge screens. createChallengeModule runs
 * defineChallengeDependencies inside createModule. That function declares five definitions, all in
 * the root scope. Each one pairs a BeanDefinition with a provider lambda, wraps it in a
 * SingleInstanceFactory, registers the factory and then registers a binding under a class. Three
 * lambdas share one ChallengeViewModelProvider created when the block runs. At resolution, each
 * provider reads its runtime argument from index 0 of the caller's Args and takes everything else
 * from the FactoryScope.
 */
package app.di2

import analytics.Analytics
import androidx.lifecycle.k0_2
import app.challenges.ui.ChallengeViewEventListener
import challenges.list.ChallengeItemEventListener
import challenges.list.ChallengeListAdapter
import challenges.list.ChallengeListViewModel
import challenges.di.ChallengeViewModelProvider
import challenges.ChallengesRepository
import challengewebview.ChallengeWebviewArgs
import com.torvera.android.challenges.list.ChallengeListFragment
import com.torvera.android.challenges.recipes.EligibleRecipeListFragment
import com.torvera.android.challenges.recipes.EligibleRecipeListViewModel
import com.torvera.android.challenges.recipes.RecipeAdapter
import com.torvera.android.challenges.webview.ChallengeWebviewViewModel
import com.torvera.android.entity.ids.ChallengeId
import app.util2.DeepLinkViaParser
import definition.BeanDefinition
import definition.BeanRegistration
import definition.Kind
import torvera.device.DeviceInfo
import dsl.createModule
import dsl.registerDefinition
import errors.ErrorDetails
import app.crash.report.MessageErrorListener
import instance.SingleInstanceFactory
import di.module.Module
import paging.NetworkPager
import util.args.Args
import app.events.EventPipelines
import registry.RootScope
import scope.FactoryScope

/**
 * Gives the same result as createChallengeModule. The module's lambdas capture the provider
 * created in defineChallengeDependencies.
 */
fun ChallengeViewModelProvider.challengeModuleOf(): Module = createChallengeModule()

fun createChallengeModule(): Module = createModule { defineChallengeDependencies() }

// Every definition is a factory in the root scope.
private fun Module.defineChallengeDependencies() {
    // Created each time this block runs and captured by the adapter, webview and recipe-adapter
    // lambdas. The two view models defined further down are constructed directly and don't use it.
    val challengeViewModelProvider = ChallengeViewModelProvider()
    // This single kind value is passed to all five definitions, so changing it here changes all of
    // them.
    val kind: Kind = Kind.Factory
    // Each later definition calls RootScope.rootQualifier() again rather than reusing this value.
    val scopeQualifier = RootScope.rootQualifier()

    // Resolving this needs a ChallengeListFragment as the first parameter. The lambda hands that
    // fragment to provideChallengeListAdapter.
    val challengeListDefinition = BeanDefinition(scopeQualifier, ChallengeListAdapter::class, null, { scope, parameters -> provideChallengeListAdapter(challengeViewModelProvider, scope, parameters) }, kind, emptyList())
    val factoryInstanceFactory = SingleInstanceFactory(challengeListDefinition)
    registerFactory(factoryInstanceFactory)
    // Here the registered class is the same as the definition's type. In the two view model
    // definitions below they differ.
    registerDefinition(BeanRegistration(this, factoryInstanceFactory), ChallengeListAdapter::class)

    val scopeQualifier2 = RootScope.rootQualifier()

    // Callers must pass ChallengeWebviewArgs as the first parameter. The other six inputs are
    // looked up in the scope.
    val webviewDefinition = BeanDefinition(scopeQualifier2, ChallengeWebviewViewModel::class, null, { scope, parameters -> provideChallengeWebviewViewModel(challengeViewModelProvider, scope, parameters) }, kind, emptyList())
    val factoryInstanceFactory2 = SingleInstanceFactory(webviewDefinition)
    registerFactory(factoryInstanceFactory2)
    registerDefinition(BeanRegistration(this, factoryInstanceFactory2), ChallengeWebviewViewModel::class)

    val scopeQualifier3 = RootScope.rootQualifier()

    // Callers must pass an EligibleRecipeListFragment as the first parameter.
    val recipeAdapterDefinition = BeanDefinition(scopeQualifier3, RecipeAdapter::class, null, { scope, parameters -> provideRecipeAdapter(challengeViewModelProvider, scope, parameters) }, kind, emptyList())
    val factoryInstanceFactory3 = SingleInstanceFactory(recipeAdapterDefinition)
    registerFactory(factoryInstanceFactory3)
    registerDefinition(BeanRegistration(this, factoryInstanceFactory3), RecipeAdapter::class)

    val scopeQualifier4 = RootScope.rootQualifier()

    // Needs no caller parameters, because all four constructor inputs come from the scope.
    val challengeListViewModelDefinition = BeanDefinition(scopeQualifier4, ChallengeListViewModel::class, null, { scope, parameters -> provideChallengeListViewModel(scope, parameters) }, kind, emptyList())
    val factoryInstanceFactory4 = SingleInstanceFactory(challengeListViewModelDefinition)
    registerFactory(factoryInstanceFactory4)
    // The definition builds a ChallengeListViewModel, but the registration is made under
    // ChallengeItemEventListener::class.
    registerDefinition(BeanRegistration(this, factoryInstanceFactory4), ChallengeItemEventListener::class)

    val scopeQualifier5 = RootScope.rootQualifier()

    val eligibleRecipeListDefinition = BeanDefinition(scopeQualifier5, EligibleRecipeListViewModel::class, null, { scope, parameters -> provideEligibleRecipeListViewModel(scope, parameters) }, kind, emptyList())
    val factoryInstanceFactory5 = SingleInstanceFactory(eligibleRecipeListDefinition)
    registerFactory(factoryInstanceFactory5)
    // The definition builds an EligibleRecipeListViewModel, while the registration is made under
    // ChallengeViewEventListener::class.
    registerDefinition(BeanRegistration(this, factoryInstanceFactory5), ChallengeViewEventListener::class)
}

private fun provideChallengeListAdapter(challengeViewModelProvider: ChallengeViewModelProvider, factoryScope: FactoryScope, parameterList: Args): ChallengeListAdapter {
    // Returns whatever the provider's createChallengeListViewModel yields for the fragment at
    // parameter index 0.
    return challengeViewModelProvider.createChallengeListViewModel(parameterList.get<ChallengeListFragment>(0, ChallengeListFragment::class))
}

private fun provideChallengeWebviewViewModel(challengeViewModelProvider: ChallengeViewModelProvider, factoryScope: FactoryScope, parameterList: Args): ChallengeWebviewViewModel {
    // The arguments are positional, so their order must match the parameters of
    // createChallengeWebViewModel. The webview args come first, followed by six scope lookups.
    return challengeViewModelProvider.createChallengeWebViewModel(
        parameterList.get<ChallengeWebviewArgs>(0, ChallengeWebviewArgs::class),
        factoryScope.get<k0_2>(),
        factoryScope.get<DeviceInfo>(),
        factoryScope.get<DeepLinkViaParser>(),
        factoryScope.get<ErrorDetails>(),
        factoryScope.get<Analytics>(),
        factoryScope.get<ChallengesRepository>()
    )
}

private fun provideRecipeAdapter(challengeViewModelProvider: ChallengeViewModelProvider, factoryScope: FactoryScope, parameterList: Args): RecipeAdapter {
    // Returns whatever createEligibleRecipeViewModel yields for the fragment at parameter index 0.
    return challengeViewModelProvider.createEligibleRecipeViewModel(parameterList.get<EligibleRecipeListFragment>(0, EligibleRecipeListFragment::class))
}

private fun provideChallengeListViewModel(factoryScope: FactoryScope, parameterList: Args): ChallengeListViewModel {
    // The arguments are positional: repository, analytics, pager and event pipelines, in that
    // order, to match the constructor.
    return ChallengeListViewModel(
        factoryScope.get<ChallengesRepository>(),
        factoryScope.get<Analytics>(),
        factoryScope.get<NetworkPager>(),
        factoryScope.get<EventPipelines>()
    )
}

private fun provideEligibleRecipeListViewModel(factoryScope: FactoryScope, parameterList: Args): EligibleRecipeListViewModel {
    // The id is read before any scope lookup, so a missing or mistyped first parameter shows up
    // before any dependency is resolved.
    val challengeId: ChallengeId = parameterList.get<ChallengeId>(0, ChallengeId::class)
    // Named arguments bind each dependency by parameter name, so reordering these lines doesn't
    // change which value goes where.
    return EligibleRecipeListViewModel(
        challengeId = challengeId,
        viewModelScope = factoryScope.get<k0_2>(),
        repository = factoryScope.get<ChallengesRepository>(),
        messageErrorListener = factoryScope.get<MessageErrorListener>(),
        analytics = factoryScope.get<Analytics>(),
        eventPipelines = factoryScope.get<EventPipelines>(),
        eligibleRecipeListPager = factoryScope.get<NetworkPager>()
    )
}
