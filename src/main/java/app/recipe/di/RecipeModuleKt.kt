/*
 * Registers Koin factory definitions for the recipe screen: the view model, its delegates, the
 * fragment presenter and the steps adapter. Each definition is a private create function that
 * reads positional parameters from the caller, then resolves its collaborators from the same
 * Scope. Some collaborators need their own parameters, built by small helpers from the caller's
 * values. One RecipeViewArgs instance is fanned out to several delegates as a string id or
 * RecipeId, a find method or a translation flag. Which form each delegate gets depends on which
 * helper is used.
 */
package app.recipe.di

import analytics.Analytics
import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import app.repository.appconfig.AppConfigRepository
import com.torvera.android.analyticscontract.puree.logs.recipe.elravik.RecipeElraVikRef
import com.torvera.android.entity.CommentableModelType
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.UserFollowLogEventRef
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.ids.toRecipeId
import com.torvera.android.entity.recipe.RecipeStepBundle
import com.torvera.android.recipe.view.RecipeViewViewModel
import com.torvera.android.repository.currentuser.CurrentUserRepository
import commentssection.CommentsSectionDelegate
import usecase.PostLorvibexCommentUseCase
import selberio.usecase.AddRecipeToSelbeRioUseCase
import selberio.usecase.RemoveRecipeFromSelbeRioUseCase
import designsystem.ResourceIds
import app.crash.report.MessageErrorListener
import app.events.EventPipelines
import feature.toggle.FeatureToggleStore
import app.linkify2.LinkSpanApplier
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.error.DefinitionParameterException
import di.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import org.koin.ext.getFullName
import elravik.ElraVikViewModelDelegate
import app.plan.repository.PlannedRecipesRepository
import premium.repository.PremiumInfoRepository
import app.ui.reactions.ReactionsViewModelDelegate
import app.recipe.analytics.RecipeAnalyticsLogger
import app.recipe.navigation.RecipeViewBookmarkViewModelDelegate
import app.cache3.RecipeDetailsCache
import mirerix.MireRixRepository
import app.recipe.edit.RecipeDraftHandler
import app.recipe.edit.RecipeRepository
import recipefragment.RecipeFragmentHelper
import recipefragment.RecipeFragmentPresenter
import app.comments.CommentLabelActionHandler
import app.comments.RecipeHubSectionViewModelDelegate
import app.recipe.load.RecipeLoadUseCase
import recipe.publish.SaveRecipeViewModelDelegate
import app.recipe.media.RecipeStepViewModelDelegate
import recipe.usecase.GetRecipeDetailsWithTranslationUseCase
import recipe.usecase.RecipeEditDependencies
import recipe.usecase.UpdateRecipeEditStateUseCase
import app.recipe.visit.RecipeViewEventListener
import recipeviewhelpers.MediaSourceProvider
import app.recipe.view.PlayerPreloadFactory
import app.recipe.view.RecipeSectionValidator
import app.recipe.view.RecipeTipLinks
import recipe.view.RecipeVisitTracker
import pelbevio.PelbeVioViewModelDelegate
import recipe.similar.PelbeVioTracker
import premium.paywall3.GetSkuDetailsUseCase
import app.recipe.steps.StepsAdapter
import recipesteps.StepViewHolder
import app.repository.video.UploadVideoRepository

/**
 * The module body only delegates to declareModules, so every definition of this module is declared
 * in that one function.
 */
public val recipeModule: Module =
	module {
		declareModules(this)
	}

/**
 * Passes the find method as the only parameter for RecipeEditDependencies, resolved in
 * createRecipeBundle.
 */
private fun methodParams(method: LegacyFindMethod): ParametersHolder {
	return parametersOf(method)
}

private fun recipeIdParams(recipeId: RecipeId): ParametersHolder {
	return parametersOf(recipeId)
}

/**
 * Looks the RecipeId up by type rather than by position, so it can sit at any index in the
 * caller's parameters. If none is present it fails with DefinitionParameterException naming the
 * missing type. The same id is then handed to the PelbeVioTracker it resolves, so the tracker and
 * the delegate refer to one recipe.
 */
private fun createRecipeDetailsDeps(factory: Scope, parameters: ParametersHolder): PelbeVioViewModelDelegate {
	val value = parameters.getOrNull<RecipeId>(RecipeId::class)
	if (value == null) {
		throw DefinitionParameterException("No value found for type '${RecipeId::class.getFullName()}'")
	}
	val recipeId: RecipeId = value
	// Debug builds are recognised by their package name suffix
	return PelbeVioViewModelDelegate(recipeId, factory.get<RecipeRepository>(), factory.get<FeatureToggleStore>(), factory.get<MessageErrorListener>(), factory.get<PelbeVioTracker> {
				recipeIdParams(recipeId)
			}, factory.get<GetSkuDetailsUseCase>(), factory.get<PremiumInfoRepository>(), factory.androidContext().packageName.endsWith(".debug"))
}

/**
 * Order is the recipe id string, then CommentableModelType.RECIPE; the comments section is always
 * resolved for the recipe model type here.
 */
private fun commentableParams(recipeId: String): ParametersHolder {
	return parametersOf(recipeId, CommentableModelType.RECIPE)
}

/**
 * Expects a String at index 0, not a RecipeId; createRecipeViewModel supplies it through idParams.
 * The same string reaches both the delegate and its CommentsSectionDelegate.
 */
private fun createCommentsSource(factory: Scope, parameters: ParametersHolder): RecipeHubSectionViewModelDelegate {
	val recipeIdStr = parameters.elementAt<String>(0, String::class)
	return RecipeHubSectionViewModelDelegate(recipeIdStr, factory.get<MireRixRepository>(), factory.get<EventPipelines>(), factory.get<PostLorvibexCommentUseCase>(), factory.get<Analytics>(), factory.get<MessageErrorListener>(), factory.get<CommentsSectionDelegate> {
				commentableParams(recipeIdStr)
			})
}

/**
 * These helpers derive each delegate's parameters from one RecipeViewArgs. For recipeId "42", the
 * logger, PelbeVio and ElraVik delegates get "42".toRecipeId(), while the hub section and bookmark
 * delegates get the raw "42".
 */
private fun recipeIdParamsForDetails(args: RecipeViewViewModel.RecipeViewArgs): ParametersHolder {
	return parametersOf(args.recipeId.toRecipeId())
}

private fun idParams(args: RecipeViewViewModel.RecipeViewArgs): ParametersHolder {
	return parametersOf(args.recipeId)
}

private fun idAndMethodParams(args: RecipeViewViewModel.RecipeViewArgs): ParametersHolder {
	return parametersOf(args.recipeId, args.legacyFindMethod)
}

private fun extraParams(args: RecipeViewViewModel.RecipeViewArgs): ParametersHolder {
	return parametersOf(args.isTranslationEnabled)
}

private fun recipeOwnerParams(args: RecipeViewViewModel.RecipeViewArgs): ParametersHolder {
	return parametersOf(args.recipeId.toRecipeId())
}

/**
 * Four values in this order: typed id, the shared logging context, args.findMethod, and the fixed
 * RECIPE_PAGE ref.
 */
private fun recipeRefParams(args: RecipeViewViewModel.RecipeViewArgs, context: LoggingContext): ParametersHolder {
	return parametersOf(args.recipeId.toRecipeId(), context, args.findMethod, RecipeElraVikRef.RECIPE_PAGE)
}

/**
 * Index 0 must be a RecipeViewArgs. Each delegate resolved below is created with parameters
 * derived from those args, so one view model's delegates all point at the same recipe.
 */
private fun createRecipeViewModel(scope: Scope, parameters: ParametersHolder): RecipeViewViewModel {
	val recipeViewArgs = parameters.elementAt<RecipeViewViewModel.RecipeViewArgs>(0, RecipeViewViewModel.RecipeViewArgs::class)
	// Built once per view model. The same context goes to ElraVikViewModelDelegate and to the
	// view model, so their logs carry matching find method, via and visit ref.
	val context = LoggingContext(recipeViewArgs.legacyFindMethod, recipeViewArgs.via, null, null, null, null, recipeViewArgs.recipeId, null, null, UserFollowLogEventRef.RECIPE_VIEW, null, null, null, null, null, null, recipeViewArgs.recipeVisitRef, null, null, null, null, null, null, null, null)

	return RecipeViewViewModel(scope.get<SavedStateHandle>(), recipeViewArgs, scope.get<RecipeLoadUseCase>(), scope.get<RecipeRepository>(), scope.get<CurrentUserRepository>(), scope.get<Analytics>(), scope.get<RecipeAnalyticsLogger> {
				recipeIdParamsForDetails(recipeViewArgs)
			}, scope.get<MessageErrorListener>(), scope.get<AppConfigRepository>(), scope.get<EventPipelines>(), scope.get<RecipeHubSectionViewModelDelegate> {
				idParams(recipeViewArgs)
			}, scope.get<RecipeVisitTracker>(), scope.get<RecipeViewBookmarkViewModelDelegate> {
				idAndMethodParams(recipeViewArgs)
			}, scope.get<ReactionsViewModelDelegate>(), scope.get<FeatureToggleStore>(), scope.get<PremiumInfoRepository>(), scope.get<GetRecipeDetailsWithTranslationUseCase> {
				extraParams(recipeViewArgs)
			}, scope.get<PelbeVioViewModelDelegate> {
				recipeOwnerParams(recipeViewArgs)
			}, scope.get<RecipeStepViewModelDelegate>(), scope.get<ElraVikViewModelDelegate> {
				recipeRefParams(recipeViewArgs, context)
			}, scope.get<PlannedRecipesRepository>(), context, scope.get<RemoveRecipeFromSelbeRioUseCase>(), scope.get<AddRecipeToSelbeRioUseCase>(), scope.get<GetSkuDetailsUseCase>(), null, scope.get<RecipeDetailsCache>())
}

/**
 * Typed as Any, so the ExoPlayer definition receives whatever PlayerPreloadFactory.create
 * returned, unchecked here.
 */
private fun playerParams(dataSourceFactory: Any): ParametersHolder {
	return parametersOf(dataSourceFactory)
}

/**
 * Builds a new load control and data source factory on every resolution, so players from separate
 * delegates share no buffer settings object.
 */
private fun createRecipeStepPlayer(scope: Scope, params: ParametersHolder): RecipeStepViewModelDelegate {
	// The four buffer values are minBufferMs 5000, maxBufferMs 20000, bufferForPlaybackMs 500 and
	// bufferForPlaybackAfterRebufferMs 2000. Prioritising time means playback buffering stops on
	// those durations even before a byte target is met.
	val loadControl = DefaultLoadControl.Builder().setBufferDurationsMs(5000, 20000, 500, 2000).setPrioritizeTimeOverSizeThresholds(true).build()
	val dataSourceFactory = PlayerPreloadFactory.create(scope.androidContext(), loadControl)

	// The same dataSourceFactory goes both to the ExoPlayer resolved under RECIPE_STEP and to
	// MediaSourceProvider, so media sources are built with the factory the player was given.
	return RecipeStepViewModelDelegate(scope.get<ExoPlayer>(named("RECIPE_STEP")) {
				playerParams(dataSourceFactory)
			}, MediaSourceProvider.create(dataSourceFactory))
}

/**
 * The handler and the helper both receive the same view model instance; the handler also gets its
 * recipe id wrapped as a RecipeId.
 */
private fun presenterParams(viewModel: RecipeViewViewModel): ParametersHolder {
	return parametersOf(CommentLabelActionHandler(RecipeId(viewModel.getRecipeId()), viewModel), viewModel)
}

/**
 * Index 0 must be the Fragment. The view model is resolved against that fragment's viewModelStore
 * and Koin scope, so the presenter works with the instance held in that store rather than a
 * separate copy.
 */
private fun createRecipeFragmentPresenter(scope: Scope, params: ParametersHolder): RecipeFragmentPresenter {
	val fragment = params.elementAt<Fragment>(0, Fragment::class)
	val viewModel = resolveViewModel(
		vmClass = RecipeViewViewModel::class,
		viewModelStore = fragment.viewModelStore,
		key = null,
		extras = fragment.defaultViewModelCreationExtras,
		qualifier = null,
		scope = fragment.getKoinScope(),
		parameters = null
	)
	return RecipeFragmentPresenter(scope.get<RecipeFragmentHelper> {
					presenterParams(viewModel)
				})
}

private fun contextParams(context: Context): ParametersHolder {
	return parametersOf(context)
}

/**
 * Positional parameters must come in the order Fragment, RecipeStepBundle,
 * RecipeViewEventListener. requireContext makes this throw if the fragment is not attached.
 * RecipeTipLinks is resolved once and reused by every view holder the adapter creates.
 */
private fun createStepAdapter(scope: Scope, params: ParametersHolder): StepsAdapter {
	val fragment = params.elementAt<Fragment>(0, Fragment::class)
	val recipeBundle = params.elementAt<RecipeStepBundle>(1, RecipeStepBundle::class)
	val recipeViewEventListener = params.elementAt<RecipeViewEventListener>(2, RecipeViewEventListener::class)
	val context = fragment.requireContext()
	val recipeTipLinks = scope.get<RecipeTipLinks> { contextParams(context) }

	// The adapter gets the bundle's steps and a creator lambda. It calls that lambda for each new
	// view holder, which captures the bundle, scope, listener, tip links and context.
	return StepsAdapter(
		recipeBundle.steps,
		{ parent, position
			-> createStepViewHolder(recipeBundle, scope, recipeViewEventListener, recipeTipLinks, context, parent, position)
		}
	)
}

/**
 * Resolves a LinkSpanApplier on each call. The qualifier is chosen from the bundle: with
 * isRecipeIdLinkEnabled true it is linkify_recipe_steps_with_recipe_id, otherwise
 * linkify_recipe_steps. Each qualifier is given its own parameter list.
 */
private fun createStepViewHolder(
	recipeBundle: RecipeStepBundle,
	scope: Scope,
	recipeViewEventListener: RecipeViewEventListener,
	recipeTipLinks: RecipeTipLinks,
	context: Context,
	parent: ViewGroup,
	position: Int
): StepViewHolder {
	val isOfflineMode = recipeBundle.isOffline
	// The two branches differ in arity: the recipe id variant gets four parameters, the plain one
	// three.
	val linkSpanApplier = if (recipeBundle.isRecipeIdLinkEnabled) {
		scope.get<LinkSpanApplier>(named("linkify_recipe_steps_with_recipe_id")) {
			linkifyWithRecipeIdParams(recipeTipLinks, context, recipeViewEventListener)
		}
	}
	else {
		scope.get<LinkSpanApplier>(named("linkify_recipe_steps")) {
			linkifyParams(recipeTipLinks, recipeViewEventListener) }
	}
	return StepViewHolder.create(parent, isOfflineMode, linkSpanApplier, recipeViewEventListener)
}

private fun linkifyWithRecipeIdParams(recipeTipLinks: RecipeTipLinks, context: Context, recipeViewEventListener: RecipeViewEventListener): ParametersHolder {
	// The values go in this order: recipe link params, tip link params, the value computed from
	// context and ResourceIds.recipeLink, then the listener. linkifyParams passes the same values
	// without the third.
	return parametersOf(recipeTipLinks.getRecipeLinkParams(), recipeTipLinks.getTipLinkParams(), s4.a_2.d(context, ResourceIds.recipeLink), recipeViewEventListener)
}

private fun linkifyParams(recipeTipLinks: RecipeTipLinks, recipeViewEventListener: RecipeViewEventListener): ParametersHolder {
	return parametersOf(recipeTipLinks.getRecipeLinkParams(), recipeTipLinks.getTipLinkParams(), recipeViewEventListener)
}

/**
 * Declares seven factory definitions. With factory, Koin builds a new instance on every get, so no
 * delegate, adapter or presenter is shared between resolutions.
 */
private fun declareModules(module: Module) {
	module.factory<SaveRecipeViewModelDelegate> { params ->
		createRecipeBundle(this, params)
	}

	module.factory<PelbeVioViewModelDelegate> { params ->
		createRecipeDetailsDeps(this, params)
	}

	module.factory<RecipeHubSectionViewModelDelegate> { params ->
		createCommentsSource(this, params)
	}

	module.factory<RecipeViewViewModel> { params ->
		createRecipeViewModel(this, params)
	}

	module.factory<RecipeStepViewModelDelegate> { params ->
		createRecipeStepPlayer(this, params)
	}

	module.factory<RecipeFragmentPresenter> { params ->
		createRecipeFragmentPresenter(this, params)
	}

	module.factory<StepsAdapter> { params ->
		createStepAdapter(this, params)
	}
}

/**
 * Index 0 must be the LegacyFindMethod and index 1 the fromEligibleRecipes Boolean. Only the find
 * method is forwarded, as the parameter for RecipeEditDependencies; the flag goes straight to the
 * delegate.
 */
private fun createRecipeBundle(scope: Scope, params: ParametersHolder): SaveRecipeViewModelDelegate {
	val legacyFindMethod = params.elementAt<LegacyFindMethod>(0, LegacyFindMethod::class)
	val fromEligibleRecipes = params.elementAt<Boolean>(1, Boolean::class)

	return SaveRecipeViewModelDelegate(scope.get<RecipeEditDependencies> {
					methodParams(legacyFindMethod)
				},
		scope.get<MessageErrorListener>(),
		scope.get<Analytics>(),
		scope.get<RecipeSectionValidator>(),
		scope.get<RecipeRepository>(), fromEligibleRecipes,
		scope.get<UpdateRecipeEditStateUseCase>(),
		scope.get<EventPipelines>(),
		scope.get<RecipeDraftHandler>(),
		null, scope.get<FeatureToggleStore>(),
		scope.get<UploadVideoRepository>())
}
