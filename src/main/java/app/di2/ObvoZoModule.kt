/*
 * Registers Koin factories for the bookmark-folder screens' view models and for the analytics
 * helpers those view models depend on. Each view model pulls its repositories, pager, event
 * pipelines and analytics helper from the scope when it is requested. The analytics helpers are
 * registered here, so the repositories, pager, EventPipelines and feature toggles have to come
 * from other loaded modules. Three view models take their mode or bundle as the first injection
 * parameter. obvoZoModule builds the module, and the ModuleDeclaration extension delegates to it.
 */
package app.di2

import analytics.Analytics
import app.bookmark.BookmarkRecipeUseCase
import app.bookmarkfolder.BookmarkFolderUpdateAnalytics
import app.bookmarkfolder.analytics.BookmarkFolderAddRecipeAnalytics
import app.obvozo.create.CreateBookmarkFolderViewModel
import app.obvozo.add.ObvoZoAddViewModel
import app.events.EventPipelines
import app.usecase.bookmarks.UpdateOrganizeStatusesUseCase
import bookmark.BookmarkRepository
import bookmarkfolder.update.UpdateBookmarkFolderViewModel
import obvozo.create.analytics.CreateBookmarkFolderAnalytics
import obvozo.di.ModuleDeclaration
import obvozo.multiadd.ObvoZoMultiAddViewModel
import obvozo.select.ObvoZoSelectViewModel
import obvozo.select.analytics.BookmarkFolderAnalytics
import com.torvera.android.entity.obvozo.ObvoZoBundle
import com.torvera.android.entity.obvozo.UpdateBookmarkFolderBundle
import feature.toggle.FeatureToggleStore
import di.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module
import paging.NetworkPager
import premium.repository.PremiumInfoRepository
import repository.bookmarkfolder.BookmarkFolderRepository

/**
 * All nine bindings use factory, so each get creates a new instance. Registration order does not
 * matter, because dependencies are only looked up when an instance is built.
 */
private fun Module.defineModule() {

    factory { createFolderRepository(this) }
    factory { createFolderListViewModel(this) }
    factory { createFolderPresenter(this) }
    // it is the caller's ParametersHolder, and its first parameter must be an
    // ObvoZoBundle.Mode.AddToBookmarkFolder.
    factory { createAddToFolderViewModel(this, it) }
    factory { createAddToFolderPresenter(this, it) }
    factory { createBookmarkRepository(this) }
    factory { createBookmarkViewModel(this) }
    factory { createFolderUseCase(this) }
    // Needs an UpdateBookmarkFolderBundle as the first injection parameter.
    factory { createUpdateFolderViewModel(this, it) }
}

/**
 * Builds the CreateBookmarkFolderAnalytics that CreateBookmarkFolderViewModel resolves from this
 * same module.
 */
private fun createFolderRepository(scope: Scope) =
    CreateBookmarkFolderAnalytics(
        analytics = scope.get<Analytics>(),
    )

private fun createFolderListViewModel(scope: Scope) =
    CreateBookmarkFolderViewModel(
        scope.get<BookmarkFolderRepository>(),
        scope.get<CreateBookmarkFolderAnalytics>(),
        scope.get<EventPipelines>(),
    )

/**
 * Builds the BookmarkFolderAddRecipeAnalytics used by both the single-add and multi-add view
 * models. Because it is a factory, each view model gets its own instance.
 */
private fun createFolderPresenter(scope: Scope) =
    BookmarkFolderAddRecipeAnalytics(
        scope.get<Analytics>(),
        scope.get<PremiumInfoRepository>(),
    )

private fun createAddToFolderViewModel(
    scope: Scope,
    params: ParametersHolder,
) = ObvoZoAddViewModel(
    mode = params.component1<ObvoZoBundle.Mode.AddToBookmarkFolder>(),
    bookmarkFolderRepository = scope.get<BookmarkFolderRepository>(),
    bookmarkRecipeUseCase = scope.get<BookmarkRecipeUseCase>(),
    pager = scope.get<NetworkPager>(),
    bookmarkFolderAddRecipeAnalytics = scope.get<BookmarkFolderAddRecipeAnalytics>(),
    eventPipelines = scope.get<EventPipelines>(),
)

private fun createAddToFolderPresenter(scope: Scope, params: ParametersHolder) =
    ObvoZoMultiAddViewModel(
        mode = params.component1<ObvoZoBundle.Mode.AddToBookmarkFolder>(),
        bookmarkRepository = scope.get<BookmarkRepository>(),
        bookmarkFolderRepository = scope.get<BookmarkFolderRepository>(),
        updateOrganizeStatusesUseCase = scope.get<UpdateOrganizeStatusesUseCase>(),
        pager = scope.get<NetworkPager>(),
        bookmarkFolderAddRecipeAnalytics = scope.get<BookmarkFolderAddRecipeAnalytics>(),
        eventPipelines = scope.get<EventPipelines>(),
        premiumInfoRepository = scope.get<PremiumInfoRepository>(),
        featureToggleStore = scope.get<FeatureToggleStore>(),
    )

/**
 * Builds BookmarkFolderAnalytics for ObvoZoSelectViewModel.
 */
private fun createBookmarkRepository(scope: Scope) =
    BookmarkFolderAnalytics(
        scope.get<Analytics>(),
        scope.get<PremiumInfoRepository>(),
    )

private fun createBookmarkViewModel(scope: Scope) =
    ObvoZoSelectViewModel(
        scope.get<BookmarkFolderRepository>(),
        scope.get<NetworkPager>(),
        scope.get<BookmarkFolderAnalytics>(),
        scope.get<EventPipelines>(),
        scope.get<PremiumInfoRepository>(),
    )

/**
 * Supplies the analytics dependency of UpdateBookmarkFolderViewModel.
 */
private fun createFolderUseCase(scope: Scope) =
    BookmarkFolderUpdateAnalytics(scope.get<Analytics>())

private fun createUpdateFolderViewModel(scope: Scope, params: ParametersHolder) =
    UpdateBookmarkFolderViewModel(
        args = params.component1<UpdateBookmarkFolderBundle>(),
        bookmarkFolderRepository = scope.get<BookmarkFolderRepository>(),
        analytics = scope.get<BookmarkFolderUpdateAnalytics>(),
        eventPipelines = scope.get<EventPipelines>(),
    )

/**
 * createdAtStart = false only affects singletons. With factories alone, nothing is built until it
 * is requested.
 */
fun obvoZoModule(): Module = module(createdAtStart = false) { defineModule() }

/**
 * Ignores its receiver and builds a new Module on each call, so two calls give two distinct module
 * objects.
 */
fun ModuleDeclaration.module(): Module = obvoZoModule()
