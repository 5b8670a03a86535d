/*
 * Builds the Koin module that wires the app's use cases and a few helpers, with every definition
 * registered as a factory so each lookup constructs a new instance. createAppModule runs
 * defineModules inside Koin's module builder, and each factory lambda hands off to a private Scope
 * extension that fetches collaborators with get. Repositories, caches, Analytics and
 * EventPipelines are not defined here, so another loaded module must provide them or creation
 * fails. Three definitions read a caller parameter, and two factories resolve other factories from
 * this same module.
 */
package app.di2

import analytics.Analytics
import pelrizo.AnalyticsContext
import app.auth.repository.AuthTokenStore
import app.crash.report.MessageErrorListener
import app.cache3.RecipeDetailsCache
import app.cache3.TranslatedRecipeDetailsCache
import app.events.EventPipelines
import app.firebase.FirebaseTokenRegisterUseCase
import app.follow2.FollowRepository
import app.follow3.FollowUseCase
import app.logout.LogoutHandler
import app.media.UriUtils2
import app.plan.repository.PlannedRecipesRepository
import app.pushnotification.PushNotificationRepository
import app.recipe.edit.RecipeEditStateStore
import app.recipe.edit.RecipeRepository
import app.recipe.edit.StepImageUploader2
import app.recipe.importing.RecipeImportRepository
import app.settings.logout.LogoutInSettingsUseCase
import app.storage.KeyValueStoreHolder
import app.usecase.bookmarks.UpdateOrganizeStatusesUseCase
import app.video.TrimVideoUseCase
import app.webview.WebViewUrlBuilder
import bookmark.BookmarkRepository
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LoggingContext
import com.torvera.android.repository.currentuser.CurrentUserRepository
import selberio.usecase.AddRecipeToSelbeRioUseCase
import selberio.usecase.GetSelbeRioRecipeListFlowUseCase
import selberio.usecase.GetSelbeRioRecipeServingUseCase
import selberio.usecase.GetSelbeRioRecipeUseCase
import selberio.usecase.RemoveRecipeFromSelbeRioUseCase
import selberio.usecase.UpdateSelbeRioServingUseCase
import lorvibex.usecase.LorvibexUseCase
import di.dsl.ModuleDsl
import feature.toggle.FeatureToggleStore
import feature.usecase.FeatureToggleUseCase
import locale.settings.ApiEndpointRepositoryHandler
import locale.settings.LocaleConfigurationRepository
import locale.usecase.LocaleSettingsUseCase
import di.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module
import recipe.imports.RecipeImportFromImageUseCase
import recipe.imports.ResumeVideoImportUseCase
import recipe.imports.VideoRecipeImporter
import recipe.usecase.GetRecipeDetailsUseCase
import recipe.usecase.GetRecipeDetailsWithTranslationUseCase
import recipe.usecase.IngredientScaler
import recipe.usecase.RecipeEditDependencies
import recipe.usecase.UpdateRecipeEditStateUseCase
import commentthread.CommentThreadRepository
import repository.lorvibex.LorvibexRepository
import repository.translations.TranslationRepository
import usecase.EligibilityChecker
import usecase.FreshUserAfterAuthUseCase
import usecase.PostLorvibexCommentUseCase
import video.trim.VideoTrimmer

/**
 * Each call runs the builder again and returns a new Module object holding the same set of
 * definitions.
 */
public fun createAppModule(): Module = module { this.defineModules() }

// The receiver only selects this accessor; it returns the same module.
public fun ModuleDsl.createAppModuleFor(): Module = createAppModule()

// Registers every use case as a factory bound to the root scope.
private fun Module.defineModules() {
    // One of three definitions here that reads a caller parameter; the others receive args but
    // ignore it, so they can be fetched without parametersOf.
    factory<pelrizo.AnalyticsContext> { args -> createLoggingSession(args) }
    factory<app.usecase.bookmarks.UpdateOrganizeStatusesUseCase> { args -> createFeedUseCase(args) }
    factory<lorvibex.usecase.LorvibexUseCase> { args -> createTrackingRepository(args) }
    factory<app.firebase.FirebaseTokenRegisterUseCase> { args -> createFirebaseTokenRegisterUseCase(args) }
    factory<recipe.imports.RecipeImportFromImageUseCase> { args -> createUploadGateway(args) }
    factory<recipe.imports.VideoRecipeImporter> { args -> createUploadQueue(args) }
    factory<recipe.imports.ResumeVideoImportUseCase> { args -> createUploadScheduler(args) }
    factory<selberio.usecase.AddRecipeToSelbeRioUseCase> { args -> createSearchTrackerUseCase(args) }
    factory<selberio.usecase.GetSelbeRioRecipeListFlowUseCase> { args -> createSearchLogger(args) }
    factory<selberio.usecase.GetSelbeRioRecipeServingUseCase> { args -> createSearchSuggestionStore(args) }
    factory<selberio.usecase.GetSelbeRioRecipeUseCase> { args -> createSearchStateHolder(args) }
    factory<selberio.usecase.RemoveRecipeFromSelbeRioUseCase> { args -> createSearchHistoryHolder(args) }
    factory<selberio.usecase.UpdateSelbeRioServingUseCase> { args -> createNotificationInteractor(args) }
    factory<locale.usecase.LocaleSettingsUseCase> { args -> createBookmarkGateway(args) }
    factory<feature.usecase.FeatureToggleUseCase> { args -> createFollowGateway(args) }
    // The translation-aware details factory below also resolves this type, so each of its
    // instances gets its own fresh GetRecipeDetailsUseCase.
    factory<recipe.usecase.GetRecipeDetailsUseCase> { args -> createCommentDataSource(args) }
    // Needs a Boolean as the first caller parameter, e.g. parametersOf(true).
    factory<recipe.usecase.GetRecipeDetailsWithTranslationUseCase> { args -> createCommentPresenter(args) }
    factory<recipe.usecase.IngredientScaler> { args -> createReportDataSource(args) }
    // Needs a LegacyFindMethod as the first caller parameter.
    factory<recipe.usecase.RecipeEditDependencies> { args -> createLegacyFindMethodHandler(args) }
    // The RecipeEditDependencies factory resolves this type as well, so every
    // RecipeEditDependencies gets a newly built UpdateRecipeEditStateUseCase.
    factory<recipe.usecase.UpdateRecipeEditStateUseCase> { args -> createFindMethodRouter(args) }
    factory<app.settings.logout.LogoutInSettingsUseCase> { args -> createProfileUseCase(args) }
    factory<app.follow3.FollowUseCase> { args -> createFollowUseCase(args) }
    factory<app.video.TrimVideoUseCase> { args -> createPurchaseRepository(args) }
    factory<app.webview.WebViewUrlBuilder> { args -> createCurrentUserHolder(args) }
    factory<usecase.EligibilityChecker> { args -> createCurrentUserSyncer(args) }
    factory<usecase.FreshUserAfterAuthUseCase> { args -> createUserSettingsStore(args) }
    factory<usecase.PostLorvibexCommentUseCase> { args -> createDraftRepository(args) }
}

/**
 * Destructuring reads the first parameter as a LoggingContext, so callers write
 * get<AnalyticsContext> { parametersOf(loggingContext) }; Analytics comes from the container and
 * the context from the caller.
 */
private fun Scope.createLoggingSession(args: ParametersHolder): AnalyticsContext {
    val (context: LoggingContext) = args
    return AnalyticsContext(get<Analytics>(), context)
}

/**
 * Pairs BookmarkRepository with EventPipelines; FollowUseCase and PostLorvibexCommentUseCase take
 * EventPipelines too, and whether they share one instance depends on how EventPipelines itself is
 * defined.
 */
private fun Scope.createFeedUseCase(args: ParametersHolder): UpdateOrganizeStatusesUseCase = UpdateOrganizeStatusesUseCase(get<BookmarkRepository>(), get<EventPipelines>())

/**
 * The six planned-recipe use cases are all built from PlannedRecipesRepository alone, which each
 * factory resolves again on every creation.
 */
private fun Scope.createSearchStateHolder(args: ParametersHolder): GetSelbeRioRecipeUseCase = GetSelbeRioRecipeUseCase(get<PlannedRecipesRepository>())

private fun Scope.createSearchHistoryHolder(args: ParametersHolder): RemoveRecipeFromSelbeRioUseCase = RemoveRecipeFromSelbeRioUseCase(get<PlannedRecipesRepository>())

private fun Scope.createNotificationInteractor(args: ParametersHolder): UpdateSelbeRioServingUseCase = UpdateSelbeRioServingUseCase(get<PlannedRecipesRepository>())

/**
 * Takes the same two locale dependencies as WebViewUrlBuilder, in the same order.
 */
private fun Scope.createBookmarkGateway(args: ParametersHolder): LocaleSettingsUseCase = LocaleSettingsUseCase(get<ApiEndpointRepositoryHandler>(), get<LocaleConfigurationRepository>())

/**
 * Combines the feature-toggle store with LocaleConfigurationRepository; FreshUserAfterAuthUseCase
 * also takes FeatureToggleStore.
 */
private fun Scope.createFollowGateway(args: ParametersHolder): FeatureToggleUseCase = FeatureToggleUseCase(get<FeatureToggleStore>(), get<LocaleConfigurationRepository>())

private fun Scope.createCommentDataSource(args: ParametersHolder): GetRecipeDetailsUseCase = GetRecipeDetailsUseCase(get<RecipeDetailsCache>(), get<RecipeRepository>())

/**
 * The underlying details use case comes from this module's own factory, so building one of these
 * also resolves RecipeDetailsCache and RecipeRepository.
 */
private fun Scope.createCommentPresenter(args: ParametersHolder): GetRecipeDetailsWithTranslationUseCase {
    // The flag is passed through unchanged as the last constructor argument; parametersOf(false)
    // yields a use case built with false.
    val (flag: Boolean) = args
    return GetRecipeDetailsWithTranslationUseCase(get<GetRecipeDetailsUseCase>(), get<TranslationRepository>(), get<TranslatedRecipeDetailsCache>(), flag)
}

/**
 * Built from MessageErrorListener alone; the Firebase token and settings logout use cases also
 * receive it.
 */
private fun Scope.createReportDataSource(args: ParametersHolder): IngredientScaler = IngredientScaler(get<MessageErrorListener>())

private fun Scope.createLegacyFindMethodHandler(args: ParametersHolder): RecipeEditDependencies {
    // The caller's method goes first in the constructor, ahead of the four resolved dependencies.
    val (method: LegacyFindMethod) = args
    // Resolving UpdateRecipeEditStateUseCase runs its factory here, so one creation resolves
    // RecipeRepository twice (directly and for the edit-state use case), plus StepImageUploader2
    // and RecipeEditStateStore.
    return RecipeEditDependencies(method, get<RecipeRepository>(), get<EventPipelines>(), get<Analytics>(), get<UpdateRecipeEditStateUseCase>())
}

private fun Scope.createFindMethodRouter(args: ParametersHolder): UpdateRecipeEditStateUseCase = UpdateRecipeEditStateUseCase(get<RecipeRepository>(), get<StepImageUploader2>(), get<RecipeEditStateStore>())

/**
 * Wraps LorvibexRepository alone.
 */
private fun Scope.createTrackingRepository(args: ParametersHolder): LorvibexUseCase = LorvibexUseCase(get<LorvibexRepository>())

/**
 * Combines PushNotificationRepository with AuthTokenStore, so both must be resolvable whenever
 * this use case is requested.
 */
private fun Scope.createFirebaseTokenRegisterUseCase(args: ParametersHolder): FirebaseTokenRegisterUseCase = FirebaseTokenRegisterUseCase(get<PushNotificationRepository>(), get<AuthTokenStore>(), get<MessageErrorListener>())

/**
 * Draws on LogoutHandler and KeyValueStoreHolder together with the error listener.
 */
private fun Scope.createProfileUseCase(args: ParametersHolder): LogoutInSettingsUseCase = LogoutInSettingsUseCase(get<LogoutHandler>(), get<KeyValueStoreHolder>(), get<MessageErrorListener>())

/**
 * Follow actions get the repository, the event pipelines and Analytics, the same trio of
 * collaborator kinds as the comment-posting use case.
 */
private fun Scope.createFollowUseCase(args: ParametersHolder): FollowUseCase = FollowUseCase(get<FollowRepository>(), get<EventPipelines>(), get<Analytics>())

/**
 * Delegates to VideoTrimmer, the only dependency.
 */
private fun Scope.createPurchaseRepository(args: ParametersHolder): TrimVideoUseCase = TrimVideoUseCase(get<VideoTrimmer>())

/**
 * Same two locale dependencies as LocaleSettingsUseCase.
 */
private fun Scope.createCurrentUserHolder(args: ParametersHolder): WebViewUrlBuilder = WebViewUrlBuilder(get<ApiEndpointRepositoryHandler>(), get<LocaleConfigurationRepository>())

/**
 * Both this checker and FreshUserAfterAuthUseCase depend on CurrentUserRepository.
 */
private fun Scope.createCurrentUserSyncer(args: ParametersHolder): EligibilityChecker = EligibilityChecker(get<CurrentUserRepository>())

/**
 * Adds FeatureToggleStore next to CurrentUserRepository.
 */
private fun Scope.createUserSettingsStore(args: ParametersHolder): FreshUserAfterAuthUseCase = FreshUserAfterAuthUseCase(get<CurrentUserRepository>(), get<FeatureToggleStore>())

/**
 * Takes CommentThreadRepository in place of FollowRepository but otherwise mirrors FollowUseCase's
 * collaborators.
 */
private fun Scope.createDraftRepository(args: ParametersHolder): PostLorvibexCommentUseCase = PostLorvibexCommentUseCase(get<CommentThreadRepository>(), get<EventPipelines>(), get<Analytics>())

/**
 * The three import use cases all take RecipeImportRepository and Analytics, and only the two video
 * ones add UriUtils2.
 */
private fun Scope.createUploadGateway(args: ParametersHolder): RecipeImportFromImageUseCase = RecipeImportFromImageUseCase(get<RecipeImportRepository>(), get<Analytics>())

/**
 * Same constructor shape as ResumeVideoImportUseCase: repository, Analytics, then UriUtils2.
 */
private fun Scope.createUploadQueue(args: ParametersHolder): VideoRecipeImporter = VideoRecipeImporter(get<RecipeImportRepository>(), get<Analytics>(), get<UriUtils2>())

private fun Scope.createUploadScheduler(args: ParametersHolder): ResumeVideoImportUseCase = ResumeVideoImportUseCase(get<RecipeImportRepository>(), get<Analytics>(), get<UriUtils2>())

/**
 * Adding, listing, reading servings, fetching, removing and updating servings all go through the
 * same PlannedRecipesRepository type.
 */
private fun Scope.createSearchTrackerUseCase(args: ParametersHolder): AddRecipeToSelbeRioUseCase = AddRecipeToSelbeRioUseCase(get<PlannedRecipesRepository>())

private fun Scope.createSearchLogger(args: ParametersHolder): GetSelbeRioRecipeListFlowUseCase = GetSelbeRioRecipeListFlowUseCase(get<PlannedRecipesRepository>())

private fun Scope.createSearchSuggestionStore(args: ParametersHolder): GetSelbeRioRecipeServingUseCase = GetSelbeRioRecipeServingUseCase(get<PlannedRecipesRepository>())
