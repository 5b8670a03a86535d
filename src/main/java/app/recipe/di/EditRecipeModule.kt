/*
 * Builds the objects for the recipe editing screen. Each method constructs its result from its
 * arguments alone, and the methods share no state, so they can be called in any order. The edit
 * view model takes its navigation arguments from the saved state and gets an analytics wrapper
 * tied to that recipe. The video player is configured and prepared before it is returned. In the
 * tip adapter, every view holder receives one TipLinkingViewModel that is owned by the given
 * fragment.
 */
package app.recipe.di

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import analytics.Analytics
import app.crash.report.MessageErrorListener
import app.events.EventPipelines
import app.recipe.edit.DeletableMatcher
import app.recipe.edit.RecipeDraftHandler
import app.recipe.edit.RecipeRepository
import app.recipe.edit.StepMatchingHandler
import app.recipe.view.RecipeSectionValidator
import app.repository.ingredient.IngredientRepository
import app.repository.video.UploadVideoRepository
import com.torvera.android.entity.Ingredient
import com.torvera.android.entity.Step
import com.torvera.android.entity.StepAttachment
import com.torvera.android.recipe.linking.tips.TipLinkingFragment
import midenor.view.CookingTipAdapter
import midenor.view.CookingTipViewHolder
import feature.toggle.FeatureToggleStore
import linking.tips.TipLinkingViewModel
import errors.Flaggable
import org.koin.androidx.viewmodel.ext.android.getViewModel
import player.PlayerFactory
import recipe.edit.RecipeEditComposeFragmentArgs
import recipe.edit.RecipeEditComposeViewModel
import recipe.edit.RecipeEditorAnalytics
import recipe.usecase.IngredientScaler
import repository.image.UploadImageRepository
import ui.mentions.suggestions.MentionSuggestionsViewModelDelegate

class EditRecipeModule {
    /**
     * Built with null instead of a StepMatchingHandler; only the Step matcher below receives one.
     */
    fun provideIngredientHandler(): DeletableMatcher<Ingredient> {
        return DeletableMatcher(null)
    }

    fun provideStepAttachmentHandler(): DeletableMatcher<StepAttachment> {
        return DeletableMatcher(null)
    }

    /**
     * The injected StepMatchingHandler is handed straight to the matcher, so Step matching can use
     * it while ingredient and attachment matching cannot.
     */
    fun provideStepHandler(stepMatchingHandler: StepMatchingHandler): DeletableMatcher<Step> {
        return DeletableMatcher(stepMatchingHandler)
    }

    fun createEditRecipeViewModel(
        savedStateHandle: SavedStateHandle,
        networkManager: Flaggable,
        recipeRepository: RecipeRepository,
        analytics: Analytics,
        recipeDraftHandler: RecipeDraftHandler,
        featureTogglesRepository: FeatureToggleStore,
        uploadImageRepository: UploadImageRepository,
        uploadVideoRepository: UploadVideoRepository,
        recipeValidator: RecipeSectionValidator,
        logger: MessageErrorListener,
        eventPipelines: EventPipelines,
        ingredientBulkConversionUseCase: IngredientScaler,
        ingredientRepository: IngredientRepository,
        mentionSuggestionsViewModelDelegate: MentionSuggestionsViewModelDelegate,
    ): RecipeEditComposeViewModel {
        // The same argument bundle feeds both the analytics wrapper and the view model, so both
        // see the same recipeId, findMethod and via.
        val args = RecipeEditComposeFragmentArgs.fromSavedStateHandle(savedStateHandle).bundle
        // The raw Analytics is wrapped here, so the view model only receives this recipe-scoped
        // RecipeEditorAnalytics and never the plain Analytics instance.
        val recipeEditorAnalytics = RecipeEditorAnalytics(
            recipeId = args.recipeId,
            analytics = analytics,
            findMethod = args.findMethod,
            via = args.via,
        )

        return RecipeEditComposeViewModel(
            bundle = args,
            networkManager = networkManager,
            recipeRepository = recipeRepository,
            analytics = recipeEditorAnalytics,
            recipeDraftHandler = recipeDraftHandler,
            featureTogglesRepository = featureTogglesRepository,
            uploadImageRepository = uploadImageRepository,
            uploadVideoRepository = uploadVideoRepository,
            recipeValidator = recipeValidator,
            logger = logger,
            eventPipelines = eventPipelines,
            ingredientBulkConversionUseCase = ingredientBulkConversionUseCase,
            ingredientRepository = ingredientRepository,
            mentionSuggestionsViewModelDelegate = mentionSuggestionsViewModelDelegate,
        )
    }

    /**
     * The returned player has already been prepared, so the caller owns a live ExoPlayer and is
     * responsible for releasing it.
     */
    fun createExoPlayer(builder: PlayerFactory.Builder): ExoPlayer {
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(C.USAGE_MEDIA)
            .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
            .build()

        // Muted, looping player that starts playing as soon as it is prepared
        return builder.buildExoPlayer().apply {
            repeatMode = Player.REPEAT_MODE_ALL
            videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
            playWhenReady = true
            // Passing false means the player does not manage audio focus, which suits a player
            // whose volume is set to zero.
            setAudioAttributes(audioAttributes, false)
            volume = 0F
            // prepare runs last so that repeat mode, scaling, audio attributes and volume are all
            // set before playback can begin.
            prepare()
        }
    }

    /**
     * The view model is resolved once per adapter rather than once per view holder, so all rows
     * share its state.
     */
    fun createTipAdapterFactory(fragment: TipLinkingFragment): CookingTipAdapter {
        // The ownerProducer returns this fragment, so the view model is scoped to the fragment's
        // own ViewModelStore.
        val tipLinkingViewModel = fragment.getViewModel<TipLinkingViewModel>(
            ownerProducer = FragmentProvider(fragment = fragment),
        )

        // Each call to createViewHolder captures the same tipLinkingViewModel instance.
        return CookingTipAdapter(
            createViewHolder = { parent, viewType ->
                createViewHolder(
                    viewModel = tipLinkingViewModel,
                    parent = parent,
                    viewType = viewType,
                )
            },
        )
    }

    private fun createViewHolder(
        viewModel: TipLinkingViewModel,
        parent: ViewGroup,
        viewType: Int,
    ): CookingTipViewHolder {
        return CookingTipViewHolder.FACTORY.create(
            parent = parent,
            viewModel = viewModel,
        )
    }

    /**
     * A Function0 that always returns the fragment it was built with, which lets it serve as the
     * ownerProducer for getViewModel.
     */
    class FragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
        override fun invoke(): Fragment {
            return fragment
        }
    }
}
