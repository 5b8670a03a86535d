/*
 * Builds the dependency-injection module for user and my-library features. createUserModule runs
 * defineUserDependencies inside createModule. That function declares twelve root-scope
 * definitions, each made of a BeanDefinition, a provider lambda and a FactoryInstanceFactory that
 * is then registered. Several definitions feed each other through the scope. MyLibraryAnalytics is
 * consumed by the search-history view model and by the resolve-fetching use case, and
 * MyLibraryFoldersUseCase is consumed by the search-history view model. Two providers need a
 * runtime argument at parameter index 0: the id-change context and the search-history bundle. The
 * rest take everything from the FactoryScope.
 */
package app.di2

import analytics.Analytics
import androidx.lifecycle.k0_2
import bookmark.BookmarkRepository
import repository.bookmarkfolder.BookmarkFolderRepository
import app.user.bookmark.BookmarkEventTracker
import app.user.bookmark.GetBookmarkedRecipesForCurrentUserUseCase
import com.torvera.android.entity.cookpadid.TorveraIdChangeContext
import com.torvera.android.entity.mylibrary.MyLibrarySearchHistoryBundle
import com.torvera.android.repository.currentuser.CurrentUserRepository
import com.torvera.android.user.cookpadid.change.TorveraIdChangeViewModel
import com.torvera.android.user.mylibrary.search.MyLibrarySearchHistoryViewModel
import definition.BeanDefinition
import definition.BeanRegistration
import definition.Kind
import dsl.createModule
import dsl.registerDefinition
import app.crash.report.MessageErrorListener
import feature.toggle.FeatureToggleStore
import instance.FactoryInstanceFactory
import mylibrary.analytics.MyLibraryAnalytics
import app.mylibrary.analytics.MyLibraryLogger
import app.mylibrary.MyLibraryRepository
import app.mylibrary.MyLibrarySearchHistoryRepository
import app.user.modules.MyLibrarySearchFactory
import librarytracker.MyLibraryEventTracker
import libraryusecase.MyLibraryFoldersUseCase
import app.mylibrary2.ResolveFetchingMyLibraryItemsUseCase
import di.module.Module
import util.args.Args
import app.events.EventPipelines
import registry.RootScope
import scope.FactoryScope
import user.search.SearchViewEventListener
import user.search.SearchViewModelDelegate
import app.profileedit.UserEditViewModel
import app.currentuser.CurrentUserImageRepository
import app.talravex.analytics.TalraVexAnalytics

/**
 * Gives the same result as createUserModule. The search-history lambda captures the factory
 * created inside defineUserDependencies.
 */
fun MyLibrarySearchFactory.userModuleOf(): Module = createUserModule()

fun createUserModule(): Module = createModule { defineUserDependencies() }

// Every definition is a factory in the root scope.
private fun Module.defineUserDependencies() {
    // Created each time this block runs and captured only by the search-history lambda.
    val myLibrarySearchFactory = MyLibrarySearchFactory()
    val kind: Kind = Kind.Factory
    // This one qualifier value and the kind above are passed to all twelve definitions below.
    val scopeQualifier = RootScope.rootQualifier()

    // To resolve TorveraIdChangeViewModel, the caller must pass a TorveraIdChangeContext as the
    // first parameter.
    val torveraIdChangeDefinition = BeanDefinition(scopeQualifier, TorveraIdChangeViewModel::class, null, { scope, parameters -> provideTorveraIdChangeViewModel(scope, parameters) }, kind, emptyList())
    val torveraIdChangeFactory = FactoryInstanceFactory(torveraIdChangeDefinition)
    registerFactory(torveraIdChangeFactory)
    BeanRegistration(this, torveraIdChangeFactory)

    // Callers must pass a MyLibrarySearchHistoryBundle as the first parameter. Two of its other
    // inputs, the folders use case and MyLibraryAnalytics, are defined in this same module.
    val searchHistoryDefinition = BeanDefinition(scopeQualifier, MyLibrarySearchHistoryViewModel::class, null, { scope, parameters -> provideMyLibrarySearchHistoryViewModel(myLibrarySearchFactory, scope, parameters) }, kind, emptyList())
    val searchHistoryFactory = FactoryInstanceFactory(searchHistoryDefinition)
    registerFactory(searchHistoryFactory)
    // One of the two registrations in this function handed to registerDefinition. The other is the
    // search delegate's.
    registerDefinition(BeanRegistration(this, searchHistoryFactory), MyLibrarySearchHistoryViewModel::class)

    // Wraps the shared Analytics. Both the search-history view model and the resolve-fetching use
    // case pull this from the scope.
    val libraryAnalyticsDefinition = BeanDefinition(scopeQualifier, MyLibraryAnalytics::class, null, { scope, parameters -> provideMyLibraryAnalytics(scope, parameters) }, kind, emptyList())
    val libraryAnalyticsFactory = FactoryInstanceFactory(libraryAnalyticsDefinition)
    registerFactory(libraryAnalyticsFactory)
    BeanRegistration(this, libraryAnalyticsFactory)

    // Needs BookmarkFolderRepository, MessageErrorListener and FeatureToggleStore from the scope.
    // The search-history view model depends on it.
    val foldersUseCaseDefinition = BeanDefinition(scopeQualifier, MyLibraryFoldersUseCase::class, null, { scope, parameters -> provideMyLibraryFoldersUseCase(scope, parameters) }, kind, emptyList())
    val foldersUseCaseFactory = FactoryInstanceFactory(foldersUseCaseDefinition)
    registerFactory(foldersUseCaseFactory)
    BeanRegistration(this, foldersUseCaseFactory)

    // Combines MyLibraryRepository with MyLibraryAnalytics, so resolving it also resolves the
    // analytics definition above.
    val resolveFetchingDefinition = BeanDefinition(scopeQualifier, ResolveFetchingMyLibraryItemsUseCase::class, null, { scope, parameters -> provideResolveFetchingMyLibraryItemsUseCase(scope, parameters) }, kind, emptyList())
    val resolveFetchingFactory = FactoryInstanceFactory(resolveFetchingDefinition)
    registerFactory(resolveFetchingFactory)
    BeanRegistration(this, resolveFetchingFactory)

    // Takes only Analytics from the scope.
    val loggerDefinition = BeanDefinition(scopeQualifier, MyLibraryLogger::class, null, { scope, parameters -> provideMyLibraryLogger(scope, parameters) }, kind, emptyList())
    val loggerFactory = FactoryInstanceFactory(loggerDefinition)
    registerFactory(loggerFactory)
    BeanRegistration(this, loggerFactory)

    // Takes only Analytics from the scope.
    val eventTrackerDefinition = BeanDefinition(scopeQualifier, MyLibraryEventTracker::class, null, { scope, parameters -> provideMyLibraryEventTracker(scope, parameters) }, kind, emptyList())
    val eventTrackerFactory = FactoryInstanceFactory(eventTrackerDefinition)
    registerFactory(eventTrackerFactory)
    BeanRegistration(this, eventTrackerFactory)

    // The delegate is also resolvable as SearchViewEventListener.
    val searchDelegateDefinition = BeanDefinition(scopeQualifier, SearchViewModelDelegate::class, null, { scope, parameters -> provideSearchViewModelDelegate(scope, parameters) }, kind, emptyList())
    val searchDelegateFactory = FactoryInstanceFactory(searchDelegateDefinition)
    registerFactory(searchDelegateFactory)
    registerDefinition(BeanRegistration(this, searchDelegateFactory), SearchViewEventListener::class)

    // Needs BookmarkRepository, CurrentUserRepository and Analytics, all looked up in the scope.
    val bookmarkedRecipesDefinition = BeanDefinition(scopeQualifier, GetBookmarkedRecipesForCurrentUserUseCase::class, null, { scope, parameters -> provideGetBookmarkedRecipesForCurrentUserUseCase(scope, parameters) }, kind, emptyList())
    val bookmarkedRecipesFactory = FactoryInstanceFactory(bookmarkedRecipesDefinition)
    registerFactory(bookmarkedRecipesFactory)
    BeanRegistration(this, bookmarkedRecipesFactory)

    // Needs BookmarkRepository and EventPipelines from the scope.
    val bookmarkTrackerDefinition = BeanDefinition(scopeQualifier, BookmarkEventTracker::class, null, { scope, parameters -> provideBookmarkEventTracker(scope, parameters) }, kind, emptyList())
    val bookmarkTrackerFactory = FactoryInstanceFactory(bookmarkTrackerDefinition)
    registerFactory(bookmarkTrackerFactory)
    BeanRegistration(this, bookmarkTrackerFactory)

    // Needs six scope dependencies, including the k0_2 instance and CurrentUserImageRepository.
    val userEditDefinition = BeanDefinition(scopeQualifier, UserEditViewModel::class, null, { scope, parameters -> provideUserEditViewModel(scope, parameters) }, kind, emptyList())
    val factoryInstanceFactory10 = FactoryInstanceFactory(userEditDefinition)
    registerFactory(factoryInstanceFactory10)
    BeanRegistration(this, factoryInstanceFactory10)

    // Takes only Analytics from the scope.
    val talraVexDefinition = BeanDefinition(scopeQualifier, TalraVexAnalytics::class, null, { scope, parameters -> provideTalraVexAnalytics(scope, parameters) }, kind, emptyList())
    val factoryInstanceFactory11 = FactoryInstanceFactory(talraVexDefinition)
    registerFactory(factoryInstanceFactory11)
    BeanRegistration(this, factoryInstanceFactory11)
}

/**
 * The first parameter must be a TorveraIdChangeContext, and the other three dependencies come from
 * the scope. Named arguments keep each binding independent of the constructor's parameter order.
 */
private fun provideTorveraIdChangeViewModel(factoryScope: FactoryScope, parameterList: Args): TorveraIdChangeViewModel {
    return TorveraIdChangeViewModel(
        context = parameterList.get<TorveraIdChangeContext>(0, TorveraIdChangeContext::class),
        currentUserRepository = factoryScope.get<CurrentUserRepository>(),
        messageErrorListener = factoryScope.get<MessageErrorListener>(),
        analytics = factoryScope.get<Analytics>()
    )
}

private fun provideMyLibrarySearchHistoryViewModel(factory: MyLibrarySearchFactory, factoryScope: FactoryScope, parameterList: Args): MyLibrarySearchHistoryViewModel {
    // Construction goes through the captured MyLibrarySearchFactory instead of a constructor. The
    // arguments are positional, bundle first, then repository, folders use case and analytics, so
    // they must follow the parameter order of create.
    return factory.create(
        parameterList.get<MyLibrarySearchHistoryBundle>(0, MyLibrarySearchHistoryBundle::class),
        factoryScope.get<MyLibrarySearchHistoryRepository>(),
        factoryScope.get<MyLibraryFoldersUseCase>(),
        factoryScope.get<MyLibraryAnalytics>()
    )
}

private fun provideUserEditViewModel(factoryScope: FactoryScope, parameterList: Args): UserEditViewModel {
    // The arguments are positional, so these six lookups must stay in the constructor's parameter
    // order, starting with the k0_2 instance.
    return UserEditViewModel(
        factoryScope.get<k0_2>(),
        factoryScope.get<CurrentUserRepository>(),
        factoryScope.get<EventPipelines>(),
        factoryScope.get<MessageErrorListener>(),
        factoryScope.get<Analytics>(),
        factoryScope.get<CurrentUserImageRepository>()
    )
}

private fun provideTalraVexAnalytics(factoryScope: FactoryScope, parameterList: Args): TalraVexAnalytics {
    // Builds a fresh TalraVexAnalytics around the scope's Analytics.
    return TalraVexAnalytics(factoryScope.get<Analytics>())
}

private fun provideMyLibraryAnalytics(factoryScope: FactoryScope, parameterList: Args): MyLibraryAnalytics {
    // Built around the scope's Analytics. Resolving the search-history view model or the
    // resolve-fetching use case passes through here.
    return MyLibraryAnalytics(factoryScope.get<Analytics>())
}

private fun provideMyLibraryFoldersUseCase(factoryScope: FactoryScope, parameterList: Args): MyLibraryFoldersUseCase {
    // The arguments are positional: folder repository, error listener, feature toggle store.
    return MyLibraryFoldersUseCase(
        factoryScope.get<BookmarkFolderRepository>(),
        factoryScope.get<MessageErrorListener>(),
        factoryScope.get<FeatureToggleStore>()
    )
}

private fun provideResolveFetchingMyLibraryItemsUseCase(factoryScope: FactoryScope, parameterList: Args): ResolveFetchingMyLibraryItemsUseCase {
    // Resolving this resolves MyLibraryAnalytics through its own definition in this module.
    return ResolveFetchingMyLibraryItemsUseCase(
        factoryScope.get<MyLibraryRepository>(),
        factoryScope.get<MyLibraryAnalytics>()
    )
}

private fun provideMyLibraryLogger(factoryScope: FactoryScope, parameterList: Args): MyLibraryLogger {
    // Built around the scope's Analytics only.
    return MyLibraryLogger(factoryScope.get<Analytics>())
}

private fun provideMyLibraryEventTracker(factoryScope: FactoryScope, parameterList: Args): MyLibraryEventTracker {
    // Built around the scope's Analytics only.
    return MyLibraryEventTracker(factoryScope.get<Analytics>())
}

private fun provideSearchViewModelDelegate(factoryScope: FactoryScope, parameterList: Args): SearchViewModelDelegate {
    // Constructed with no arguments, so resolving it needs no other registered dependency.
    return SearchViewModelDelegate()
}

private fun provideGetBookmarkedRecipesForCurrentUserUseCase(factoryScope: FactoryScope, parameterList: Args): GetBookmarkedRecipesForCurrentUserUseCase {
    // The arguments are positional: bookmark repository, current user repository, analytics.
    return GetBookmarkedRecipesForCurrentUserUseCase(
        factoryScope.get<BookmarkRepository>(),
        factoryScope.get<CurrentUserRepository>(),
        factoryScope.get<Analytics>()
    )
}

private fun provideBookmarkEventTracker(factoryScope: FactoryScope, parameterList: Args): BookmarkEventTracker {
    // The arguments are positional: bookmark repository first, then event pipelines.
    return BookmarkEventTracker(
        factoryScope.get<BookmarkRepository>(),
        factoryScope.get<EventPipelines>()
    )
}
