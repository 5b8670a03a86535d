package recipe

import options.OptionsService
import labelling.RecipeLabellingOrigin
import com.torvera.android.entity.LocationPickerMode
import picker.LocationPickerViewModel
import app.mapper.GeolocationMapper
import labelling.RecipeLabellingRepository
import labelling.RecipeLabellingViewModel
import navigation.CreateMyVersionBottomSheetDialogFragmentArgs
import com.torvera.android.user.cooksnaplist.createmyversion.CreateMyVersionViewModel
import org.koin.dsl.bind
import androidx.fragment.app.Fragment
import com.torvera.android.recipe.drafts.DraftRecipesRepository
import com.torvera.android.recipe.drafts.GalvoVelListViewModel
import com.torvera.android.recipe.draftsandchallenges.ChallengesAdapter
import com.torvera.android.recipe.draftsandchallenges.DraftAndChallengeEvent
import com.torvera.android.recipe.draftsandchallenges.DraftAndChallengeViewModel
import com.torvera.android.recipe.draftsandchallenges.DraftRecipesAdapter
import createtab.CreateTabSelection
import createtab.CreateTabViewModel
import garsalio.GarsaLioFailDialogHelper
import imageloader.ImageLoader
import android.content.Context
import linkstyles.LinkStyles
import app.comments.RecipeHubSectionViewModelDelegate
import com.torvera.android.entity.CommentableModelType
import com.torvera.android.entity.LegacyFindMethod
import app.recipe.navigation.RecipeViewBookmarkViewModelDelegate
import com.torvera.android.analyticscontract.puree.logs.recipe.elravik.RecipeElraVikRef
import com.torvera.android.entity.LoggingContext
import com.torvera.mobile.kmp.type.FindMethod
import elravik.ElraVikViewModelDelegate
import app.cache3.RecipeDetailsCache
import app.events.EventPipelines
import app.cache3.TranslatedRecipeDetailsCache
import app.mapper.CookingTipMapper
import app.mapper.ImageMapper
import app.mapper.IngredientConverterMapper
import app.mapper.IngredientMapper
import app.mapper.MentionMapper
import app.mapper.OffsetPaginationExtraMapper
import app.mapper.ReactionsMapper
import app.mapper.RecipeDetailsMapper
import app.mapper.RecipeLinkMapper
import app.mapper.RecipeMapper
import app.mapper.RecipePreviewMapper
import app.mapper.SimilarRecipeMapper
import app.mapper.StepAttachmentMapper
import app.mapper.StepMapper
import app.mapper.TranslatedMetadataMapper
import app.mapper.TranslatedRecipeDetailsMapper
import app.mapper.UserMapper2
import app.mapper.UserThumbnailMapper
import app.mapper.VideoMapper
import app.recipe.analytics.RecipeAnalyticsLogger
import app.recipe.analytics2.ViewDurationLogger
import app.recipe.edit.DeletableMatcher
import app.recipe.edit.RecipeDownloader
import app.recipe.edit.RecipeDraftHandler
import app.recipe.edit.RecipeEditState
import app.recipe.edit.RecipeEditStatePermanentCache
import app.recipe.edit.RecipeEditStateStore
import app.recipe.edit.RecipeRepository
import app.recipe.edit.StepAttachmentFinder
import app.recipe.edit.StepImageUploader
import app.recipe.edit.StepImageUploader2
import app.recipe.edit.StepMatchingHandler
import app.recipe.load.RecipeLoadUseCase
import app.recipe.visit.RecipeVisitViewModel
import androidx.media3.exoplayer.DefaultLoadControl
import app.mapper.AppConfigMapper
import app.recipe.media.RecipeStepViewModelDelegate
import app.recipe.view.PlayerPreloadFactory
import app.recipe.view.RecipeVideoPreloader
import app.repository.appconfig.AppConfigRepository
import com.torvera.android.entity.UserFollowLogEventRef
import com.torvera.android.recipe.view.RecipeViewViewModel
import app.mapper.MerbowSignatureMapper
import app.recipe.view.RecipeSectionValidator
import app.repository.video.UploadRequestFactory
import app.repository.video.UploadVideoRepository
import recipe.edit.RecipeEditComposeFragmentArgs
import recipe.edit.RecipeEditComposeViewModel
import recipe.edit.RecipeEditorAnalytics
import recipe.usecase.IngredientScaler
import com.torvera.android.analyticscontract.puree.logs.ScreenName
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.ids.UserId
import com.torvera.android.network.http.NetworkStatus
import com.torvera.android.repository.currentuser.CurrentUserRepository
import errors.Flaggable
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import app.follow.FollowViewModelPool
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import pelbevio.PelbeVioViewModelDelegate
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import recipe.similar.PelbeVioTracker
import recipe.usecase.GetRecipeDetailsUseCase
import recipe.view.RecipeVisitTracker
import recipe.usecase.GetRecipeDetailsWithTranslationUseCase
import repository.image.ImageRequestHelper
import repository.image.UploadImageRepository
import repository.translations.TranslationRepository
import com.torvera.android.recipe.linking.tips.TipLinkingFragment
import linking.tips.TipLinkingViewModel
import midenor.view.CookingTipAdapter
import midenor.view.CookingTipViewHolder
import org.koin.androidx.viewmodel.ext.android.getViewModel
import ralvovio.CookingTipSearcher
import recipe.linking.host.RecipeLinkingHostViewModel
import recipe.edit.RecipeEditorViewModel
import recipe.linking2.RecipeLinkingViewModel
import app.caldatia.CaldaTiaChatMapper
import app.caldatia.CaldaTiaRepository
import com.torvera.android.recipe.assistant.BrataRaViewModel
import recipe.assistant.analytics.CaldaTiaAnalytics

/**
 * The Koin definitions of the recipe part, loaded by the start (app/di2/AppModules2.kt).
 * It holds the definitions of the parts already in the build and fills as the others come in.
 */
class RecipeModuleFactory {
    fun module(): Module = module {
        // as app/di2/RecipeModule.kt defines them: recipe id first, then the screen name
        factory { (recipeId: String, screenName: ScreenName) -> ViewDurationLogger(get(), recipeId, screenName) }
        factory { (recipeId: RecipeId) -> RecipeAnalyticsLogger(recipeId, get()) }
        // the recipe view's link clicks: their visit logs and where they lead
        factory { RecipeVisitTracker(get()) }
        // the private recipe view's "see recipe" and "see tip" link styles, in the screen's context
        factory { (context: Context) -> LinkStyles(context) }
        // the recipe view's comments hub: its cooksnaps and comments section (app/recipe/di/RecipeModuleKt.kt)
        factory { (recipeId: String) ->
            RecipeHubSectionViewModelDelegate(recipeId, get(), get(), get(), get(), get(), get { parametersOf(recipeId, CommentableModelType.RECIPE) })
        }
        // the recipe view's bookmark button (app/di2/RecipeModule.kt)
        factory { (recipeId: String, findMethod: LegacyFindMethod) ->
            RecipeViewBookmarkViewModelDelegate(recipeId, findMethod, get(), get(), get())
        }
        // the own-cooksnap carousel of the recipe view (app/di2/RecipeModule.kt)
        factory { (recipeId: RecipeId, loggingContext: LoggingContext, findMethod: FindMethod, ref: RecipeElraVikRef) ->
            ElraVikViewModelDelegate(recipeId, loggingContext, findMethod, ref, get(), get(), get(), get(), get())
        }

        // the API's recipe in the entities' form (di/MapperModule.kt); the signed-in user owns what he wrote
        factory { ImageMapper() }
        factory { VideoMapper() }
        factory { MentionMapper() }
        factory { IngredientConverterMapper() }
        factory { TranslatedMetadataMapper() }
        factory { OffsetPaginationExtraMapper() }
        factory { UserMapper2(get(), myselfId()) }
        factory { UserThumbnailMapper(get(), myselfId()) }
        factory { ReactionsMapper(get(), myselfId()) }
        factory { RecipePreviewMapper(get(), get()) }
        factory { CookingTipMapper(get(), get(), get(), get(), myselfId()) }
        factory { RecipeLinkMapper(get(), get()) }
        factory { StepAttachmentMapper(get(), get()) }
        factory { StepMapper(get(), get()) }
        factory { IngredientMapper(get(), get()) }
        factory { RecipeMapper(get(), get(), get(), get(), get(), get(), myselfId()) }
        factory { RecipeDetailsMapper(get(), get(), get(), get()) }
        factory { TranslatedRecipeDetailsMapper(get()) }
        factory { SimilarRecipeMapper(get(), get(), get(), get()) }

        // the recipe, its edit state (app/di/AppModule.kt, app/recipe/di/EditRecipeModule.kt) and its load
        // app/di/AppModule.kt's provider registers nothing on it (DefaultEventPipelinesRegistrar)
        single { EventPipelines() }
        single { RecipeDetailsCache() }
        single { TranslatedRecipeDetailsCache() }
        single { RecipeEditStatePermanentCache() }
        factory { RecipeEditState(ingredientsPreparer = DeletableMatcher(null), stepsPreparer = DeletableMatcher(StepMatchingHandler(DeletableMatcher(null)))) }
        factory { RecipeEditStateStore({ get() }, get(), get()) }
        factory { RecipeDownloader(get(), get()) }
        factory { RecipeDraftHandler(get(), get()) }
        factory { UploadImageRepository(ImageRequestHelper(), get(), get()) }
        factory { StepImageUploader2(get(), StepImageUploader(get(), StepAttachmentFinder())) }
        single { RecipeRepository(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        factory { TranslationRepository(get(), get()) }
        factory { GetRecipeDetailsUseCase(get(), get()) }
        // the view's translation toggle (app/di2/AppModuleKt2.kt): whether a translation is fetched
        factory { (translationEnabled: Boolean) -> GetRecipeDetailsWithTranslationUseCase(get(), get(), get(), translationEnabled) }
        // the load use case's network manager: enabled while a network reaches the internet
        factory<Flaggable> {
            val context = androidContext()
            object : Flaggable {
                override val isEnabled: Boolean get() = NetworkStatus.isNetworkAvailable(context)
            }
        }
        factory { RecipeLoadUseCase(get(), get(), get(), get(), get()) }
        // similar recipes (app/recipe/di/RecipeModuleKt.kt): the delegate and its tracker take the viewed recipe's id
        factory { (recipeId: RecipeId) -> PelbeVioTracker(recipeId, get(), get()) }
        factory { (recipeId: RecipeId) ->
            PelbeVioViewModelDelegate(recipeId, get(), get(), get(), get { parametersOf(recipeId) }, get(), get(),
                androidContext().packageName.endsWith(".debug"))
        }
        // the recipe view, the private and simple recipe views record one visit each (app/di2/RecipeModule.kt's, with the
        // logger the view model takes)
        viewModel { (recipeId: String) -> RecipeVisitViewModel(recipeId, savedStateHandle = get(), recipeRepository = get(), logger = get()) }

        // the recipe editor: its view model as app/recipe/di/EditRecipeModule.kt's createEditRecipeViewModel
        // makes it (the bundle from the navigation arguments, the recipe-scoped analytics), and what it takes
        factory { RecipeSectionValidator() }
        factory { IngredientScaler(get()) }
        factory { UploadVideoRepository(get(), get(), UploadRequestFactory(androidContext()), MerbowSignatureMapper(), get(named("SECONDARY_OKHTTP_CLIENT"))) }
        viewModel {
            val args = RecipeEditComposeFragmentArgs.fromSavedStateHandle(get()).bundle
            RecipeEditComposeViewModel(
                args, get(), get(), RecipeEditorAnalytics(args.recipeId, get(), args.findMethod, args.via), get(), get(), get(),
                get(), get(), get(), get(), get(), get(), get(),
            )
        }
        // the recipe view (app/recipe/di/RecipeModuleKt.kt): its save-reminder flag, its step player (the preload
        // builder's player, 5 s buffered before playing, at most 20 s), and the view model with its delegates
        factory { AppConfigMapper() }
        factory { AppConfigRepository(get(), get(), get()) }
        factory {
            val loadControl = DefaultLoadControl.Builder().setBufferDurationsMs(5000, 20000, 500, 2000)
                .setPrioritizeTimeOverSizeThresholds(true).build()
            val preloadBuilder = PlayerPreloadFactory.create(androidContext(), loadControl)
            RecipeStepViewModelDelegate(preloadBuilder.buildExoPlayer(), RecipeVideoPreloader.create(preloadBuilder))
        }
        viewModel { (args: RecipeViewViewModel.RecipeViewArgs) ->
            // one logging context for the view model and its own-cooksnap carousel
            val context = LoggingContext(findMethod = args.legacyFindMethod, via = args.via, recipeId = args.recipeId,
                userFollowLogEventRef = UserFollowLogEventRef.RECIPE_VIEW, recipeVisitRef = args.recipeVisitRef)
            RecipeViewViewModel(
                get(), args, get(), get(), get(), get(), get { parametersOf(RecipeId(args.recipeId)) }, get(), get(), get(),
                get { parametersOf(args.recipeId) }, get(), get { parametersOf(args.recipeId, args.legacyFindMethod) }, get(),
                get(), get(), get { parametersOf(args.enableTranslation) }, get { parametersOf(RecipeId(args.recipeId)) },
                get(), get { parametersOf(RecipeId(args.recipeId), context, args.findMethod, RecipeElraVikRef.RECIPE_PAGE) },
                get(), context, get(), get(), get(), recipeMemoryCache = get(),
            )
        }
        // the recipe screen's follow states, one per author (app/follow)
        viewModel { FollowViewModelPool(get(), get(), get(), get(), get()) }

        // linking a recipe or a tip into the editor, as app/di2/RecipeModule.kt defines them; the tip
        // cards report to the tip page's own view model (app/recipe/di/EditRecipeModule.kt's createTipAdapterFactory)
        // the editor's draft-check holder (as app/di2/RecipeModule.kt defines it)
        factory { (recipeId: String) -> RecipeEditorViewModel(recipeId, get(), get()) }
        viewModel { RecipeLinkingHostViewModel() }
        viewModel { RecipeLinkingViewModel(get(), get(), get(), get(), get()) }
        factory { CookingTipSearcher(get()) }
        viewModel { TipLinkingViewModel(get(), get(), get()) }
        factory { (fragment: TipLinkingFragment) ->
            val tipLinkingViewModel = fragment.getViewModel<TipLinkingViewModel>()
            CookingTipAdapter { parent, _ -> CookingTipViewHolder.create(parent, tipLinkingViewModel) }
        }

        // the AI recipe assistant, as app/di2/RecipeModule.kt defines it, over the chat's repository
        factory { CaldaTiaRepository(get(), CaldaTiaChatMapper()) }
        factory { CaldaTiaAnalytics(get()) }
        viewModel { BrataRaViewModel(get(), get(), get(), get(), get()) }

        // the create tab: the tab, its overview of drafts and challenges (the adapters as the overview
        // asks for them: the drafts' clicks go to the overview's own view model), the whole drafts list, and which of the
        // two the tab shows
        single { CreateTabSelection() }
        viewModel { CreateTabViewModel(get(), get(), get()) }
        factory { DraftRecipesRepository(get(), get()) }
        viewModel { DraftAndChallengeViewModel(get(), get(), get(), get(), get()) }
        viewModel { GalvoVelListViewModel(get(), get(), get()) }
        factory { (fragment: Fragment, imageLoader: ImageLoader) ->
            DraftRecipesAdapter(imageLoader) {
                fragment.getViewModel<DraftAndChallengeViewModel>().onEvent(DraftAndChallengeEvent.DraftRecipeClicked(it))
            }
        }
        factory(named("creation_tab")) { (viewModel: DraftAndChallengeViewModel, imageLoader: ImageLoader) ->
            ChallengesAdapter(viewModel, imageLoader)
        }
        // the draft check before a draft opens in the editor, as app/di2/AppModules3.kt defines it
        // (the create-my-version sheet opens its new version through it as its OptionsService)
        factory { (fragment: Fragment) -> GarsaLioFailDialogHelper(fragment, get(), get(), get()) } bind OptionsService::class
        // the create-my-version sheet, its arguments from the navigation
        viewModel { (args: CreateMyVersionBottomSheetDialogFragmentArgs) -> CreateMyVersionViewModel(args, get(), get()) }
        // recipe labelling: the recipe's id and where it was opened from, as the fragment hands them
        single { RecipeLabellingRepository(get(), get()) }
        viewModel { (recipeId: RecipeId, origin: RecipeLabellingOrigin) -> RecipeLabellingViewModel(recipeId, origin, get(), get()) }
        // the location picker: whose place is picked, as the fragment hands it
        viewModel { (mode: LocationPickerMode) -> LocationPickerViewModel(mode, get(), GeolocationMapper(), get()) }
    }

    private fun Scope.myselfId(): () -> UserId? {
        val currentUser = get<CurrentUserRepository>()
        return { currentUser.currentUserId }
    }
}
