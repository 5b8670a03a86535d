/*
 * Hosts the Compose recipe editor inside a fragment and turns the view model's navigation effects
 * into Navigation Component calls. It also feeds the results of the screens it opens back into the
 * view model as editor events. Effects flow from viewEffects through handleEvent, which opens the
 * linking, media chooser, image editor, attachment sheet or labelling destinations, tagging most
 * of them with numeric request codes. Results return through the listeners registered in
 * registerFragmentResultListeners, and each handler reads its bundle and branches on those same
 * codes. The codes form the shared contract: 50 and 51 for step and ingredient linking, 60 for
 * replacing one step attachment, 61 for adding step images and 64 for the main-image editor.
 */
package com.torvera.android.recipe.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.torvera.android.entity.MediaChooserHostMode
import com.torvera.android.entity.MediaChooserLaunchFrom
import com.torvera.android.entity.RecipeLinkingType
import com.torvera.android.entity.StepAttachment
import com.torvera.android.entity.recipe.edit.StepAttachmentBundle
import recipe.edit.components.RecipeEditScreen
import app.mise.compose.createComposeView
import app.recipeedit.RecipeEditNavigation
import app.recipeedit.RecipeEditorEvent
import app.ui.extensions.showToast
import kotlinx.coroutines.launch
import app.linking.LinkingResponseData
import locale.settings.LocaleConfigurationRepository
import app.media.toAndroidUri
import media.chooser.MediaChooserResponse
import media.chooser.VideoChooserResponse
import app.navigation.actions.NavigationActions
import labelling.RecipeLabellingFragmentArgs
import labelling.RecipeLabellingOrigin
import navigation.Destinations
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import recipe.edit.RecipeEditComposeViewModel
import recipe.edit.getStepMediaAttachments
import app.screenshot.setResultListener

class RecipeEditComposeFragment : Fragment() {

    /**
     * Read only by isJapanUser, to choose which kinds of content the linking screen offers.
     */
    private val configProvider: LocaleConfigurationRepository by inject()
    /**
     * Every editor event in this fragment goes through this view model, and it is the only source
     * of navigation effects.
     */
    private val viewModel: RecipeEditComposeViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        createComposeView {
            composeContent()
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // flowWithLifecycle collects only while the view lifecycle is at least STARTED and cancels
        // collection below that. Effects are therefore not turned into navigation while the
        // fragment is stopped.
        lifecycleScope.launch {
            viewModel.viewEffects
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { event -> handleEvent(event) }
        }
        // This runs on each view creation, so the result listeners are set up again whenever the
        // view is rebuilt.
        registerFragmentResultListeners()
    }

    @Composable
    private fun composeContent() {
        // System back is sent to the view model instead of popping directly. The view model
        // answers with a Close effect when the editor should actually leave.
        BackHandler {
            viewModel.submitViewEvent(RecipeEditorEvent.OnBackButtonClicked)
        }

        val navController = findNavController()
        RecipeEditScreen(
            viewModel = viewModel,
            navController = navController,
            mentionSuggestionsEventFlow = viewModel.mentionSuggestionsEffects,
            mentionSuggestionsViewEventListener = { event -> viewModel.onEvent(event) }
        )
    }

    /**
     * This is a getter, so the provider is queried on every access rather than once.
     */
    private val isJapanUser: Boolean
        get() = configProvider.isJapanProvider()

    private fun handleEvent(event: RecipeEditNavigation) {
        when (event) {
            is RecipeEditNavigation.ShowNetworkErrorToast -> requireContext().showToast(event.errorText)
            RecipeEditNavigation.Close -> findNavController().popBackStack()
            is RecipeEditNavigation.LaunchRecipePublishedSuccessfully -> {
                // The editor is popped before navigating, so the labelling screen takes the
                // editor's place on the back stack and back from labelling does not return to the
                // editor.
                findNavController().popBackStack()
                findNavController().navigate(Destinations.recipeLabelling, RecipeLabellingFragmentArgs(event.recipe.id, RecipeLabellingOrigin.PUBLISHED_RECIPE).toBundle())
            }

            is RecipeEditNavigation.LaunchImageEditorForRecipeImage -> {
                // Request code 64 comes back under "Request.Image.Edit". Only onRecipeImageUpdated
                // handles it, turning it into OnMainImageSelected.
                findNavController().navigate(
                    NavigationActions.toImageCaptureLocal(
                        imageUri = event.imageUri,
                        requestCode = 64,
                        isLocalImage = event.isLocalImage
                    )
                )
            }

            is RecipeEditNavigation.LaunchLinkRecipeToStep -> {
                // Request code 50 with the step id as the selected item.
                // onLinkTargetToRecipeReceived maps 50 to OnRecipeLinkedToStep. For Japan users
                // only recipes are offered; for everyone else, tips and recipes.
                findNavController().navigate(
                    NavigationActions.toRecipeLinking(
                        recipeLinkingType = if (isJapanUser) RecipeLinkingType.RECIPES else RecipeLinkingType.TIPS_AND_RECIPES,
                        requestCode = 50,
                        itemSelectedId = event.stepId
                    )
                )
            }

            is RecipeEditNavigation.LaunchLinkRecipeToIngredient -> {
                // Request code 51 with the ingredient id. onLinkTargetToRecipeReceived maps 51 to
                // OnRecipeLinkedToIngredient.
                findNavController().navigate(
                    NavigationActions.toRecipeLinking(
                        recipeLinkingType = if (isJapanUser) RecipeLinkingType.RECIPES else RecipeLinkingType.TIPS_AND_RECIPES,
                        requestCode = 51,
                        itemSelectedId = event.ingredientId
                    )
                )
            }

            is RecipeEditNavigation.LaunchStepAttachmentBottomSheetDialog -> {
                // The sheet receives the step id and its attachment as a StepAttachmentBundle. The
                // preview, change and delete handlers below read that bundle back under
                // "Arguments.StepAttachmentKey".
                findNavController().navigate(
                    NavigationActions.stepAttachmentAction(
                        StepAttachmentBundle(
                            stepId = event.stepId,
                            stepAttachment = event.stepAttachment
                        )
                    )
                )
            }

            is RecipeEditNavigation.LaunchMediaChooserToAddStepImages -> {
                // Multiple selection with request code 61. The result reaches onStepImagesSelected
                // either directly under "Request.Image.MultipleSelected" or through code 61 under
                // "Request.Image.SingleSelected".
                findNavController().navigate(
                    NavigationActions.toMediaChooser(
                        launchFrom = MediaChooserLaunchFrom.RECIPE_STEP,
                        requestCode = 61,
                        lorvibexRecipeId = null,
                        deletable = false,
                        lastSelectedImageUri = null,
                        itemSelectedId = event.stepId,
                        replaceableStepAttachmentId = null,
                        mediaChooserHostMode = MediaChooserHostMode.IMAGE_AND_VIDEO_CHOOSER,
                        multipleImageChooserMode = true,
                        defaultSelectedTabPosition = 0,
                        isLaunchFromActivity = false
                    )
                )
            }

            is RecipeEditNavigation.OpenUri -> {
                // Request code 0 matches neither 60 nor 61 in onRecipeImageSelected, so the chosen
                // image goes to the else branch and opens the image editor with code 64. The
                // current uri is passed as the last selected image.
                findNavController().navigate(
                    NavigationActions.toMediaChooser(
                        launchFrom = MediaChooserLaunchFrom.RECIPE,
                        requestCode = 0,
                        lorvibexRecipeId = null,
                        deletable = false,
                        lastSelectedImageUri = event.uri,
                        itemSelectedId = null,
                        replaceableStepAttachmentId = null,
                        mediaChooserHostMode = MediaChooserHostMode.IMAGE_CHOOSER_ONLY,
                        multipleImageChooserMode = false,
                        defaultSelectedTabPosition = 0,
                        isLaunchFromActivity = false
                    )
                )
            }
        }
    }

    private fun onLinkTargetToRecipeReceived(bundle: Bundle) {
        // If the bundle has no LinkingResponseData under this key, the let block is skipped and
        // nothing is submitted.
        BundleCompat.getParcelable(
            bundle,
            "Arguments.RecipeLinkingResponseDataKey",
            LinkingResponseData::class.java
        )?.let {
            // Request codes are the ones passed to toRecipeLinking
            when (it.requestCode) {
                50 -> {
                    viewModel.submitViewEvent(RecipeEditorEvent.OnRecipeLinkedToStep(it.getLinkingTargetId(), it.getLinkedData()))
                }

                51 -> {
                    viewModel.submitViewEvent(RecipeEditorEvent.OnRecipeLinkedToIngredient(it.getLinkingTargetId(), it.getLinkedData()))
                }

                else -> {
                    // Any code other than 50 or 51 throws IllegalStateException, so an unexpected
                    // linking result crashes the fragment instead of being ignored.
                    error("Unknown request code ${it.requestCode}")
                }
            }
        }
    }

    /**
     * The bundle is ignored; the arrival of the "Request.Image.Deleted" result alone triggers the
     * main-image deletion event.
     */
    private fun onImageDeleted() {
        viewModel.submitViewEvent(RecipeEditorEvent.OnDeleteMainImageConfirmationButtonClicked)
    }

    private fun onRecipeImageSelected(bundle: Bundle) {
        val mediaChooserResponse = MediaChooserResponse.fromBundle(bundle)
        // Example: code 60 comes from onStepAttachmentChange and replaces one attachment. Code 61
        // adds step images. Code 0 from OpenUri falls to the else branch.
        when (mediaChooserResponse.requestCode) {
            60 -> {
                handleMediaChooserResponse(mediaChooserResponse)
            }

            61 -> {
                onStepImagesSelected(bundle)
            }

            else -> {
                // The chosen image is reopened in the image editor as a local image. Its edited
                // result then returns with code 64 to onRecipeImageUpdated.
                handleEvent(
                    RecipeEditNavigation.LaunchImageEditorForRecipeImage(
                        imageUri = mediaChooserResponse.requireUri().toAndroidUri(),
                        isLocalImage = true
                    )
                )
            }
        }
    }

    private fun onRecipeImageUpdated(bundle: Bundle) {
        val mediaChooserResponse = MediaChooserResponse.fromBundle(bundle)
        // Only code 64 is handled here; an edit result with any other code is dropped without an
        // event.
        when (mediaChooserResponse.requestCode) {
            64 -> {
                viewModel.submitViewEvent(RecipeEditorEvent.OnMainImageSelected(mediaChooserResponse.requireUri(), mediaChooserResponse.focusOption))
            }
        }
    }

    private fun onStepAttachmentChange(bundle: Bundle) {
        // If the bundle has no StepAttachmentBundle, nothing is opened.
        bundle.getParcelable<StepAttachmentBundle>("Arguments.StepAttachmentKey")?.let {
            // Request code 60 together with the replaceable attachment id sends the choice back
            // through onRecipeImageSelected to handleMediaChooserResponse.
            findNavController().navigate(
                NavigationActions.toMediaChooser(
                    launchFrom = MediaChooserLaunchFrom.RECIPE_STEP,
                    requestCode = 60,
                    lorvibexRecipeId = null,
                    deletable = false,
                    lastSelectedImageUri = null,
                    itemSelectedId = it.stepId,
                    replaceableStepAttachmentId = it.stepAttachment.id,
                    mediaChooserHostMode = MediaChooserHostMode.IMAGE_AND_VIDEO_CHOOSER,
                    multipleImageChooserMode = false,
                    // the video tab is the second
                    defaultSelectedTabPosition = if (it.stepAttachment is StepAttachment.VideoStepAttachment) 1 else 0,
                    isLaunchFromActivity = false
                )
            )
        }
    }

    private fun onStepAttachmentDelete(bundle: Bundle) {
        bundle.getParcelable<StepAttachmentBundle>("Arguments.StepAttachmentKey")?.let {
            viewModel.submitViewEvent(RecipeEditorEvent.OnDeleteStepAttachment(it.stepId, it.stepAttachment))
        }
    }

    private fun onStepAttachmentPreview(bundle: Bundle) {
        bundle.getParcelable<StepAttachmentBundle>("Arguments.StepAttachmentKey")?.let { stepAttachmentBundle ->
            val mediaAttachments = viewModel.readOnlyViewState.value.recipeEditItemList.getStepMediaAttachments()
            // Matches by equality on the attachment's media. indexOfFirst gives -1 when nothing
            // matches, and that value is passed to the preview unchanged.
            val selectedIndex = mediaAttachments.indexOfFirst { it == stepAttachmentBundle.stepAttachment.media }

            // The preview always starts video playback at position 0.
            findNavController().navigate(
                NavigationActions.toMediaPreview(mediaAttachments.toTypedArray(), selectedIndex, videoPlaybackPosition = 0L, isPreviewViewer = true)
            )
        }
    }

    /**
     * Both the uri list and the step id come from the chooser response, so the event targets
     * whichever step the chooser was opened for.
     */
    private fun onStepImagesSelected(bundle: Bundle) {
        val response = MediaChooserResponse.fromBundle(bundle)
        viewModel.submitViewEvent(
            RecipeEditorEvent.OnStepImagesSelected(
                uris = response.requireUriList(),
                stepId = response.requireStepId()
            )
        )
    }

    private fun onTrimmedVideoMediaUpdated(bundle: Bundle) {
        // The old attachment id is passed through as received, together with the step id.
        val mediaChooserResponse = VideoChooserResponse.fromBundle(bundle)
        viewModel.submitViewEvent(
            RecipeEditorEvent.OnStepVideoSelected(
                uri = mediaChooserResponse.uri,
                stepId = mediaChooserResponse.requireStepId(),
                oldAttachmentId = mediaChooserResponse.oldAttachmentId
            )
        )
    }

    private fun onVideoMediaUpdated(bundle: Bundle) {
        val videoChooserResponse = VideoChooserResponse.fromBundle(bundle)
        // A selected video is not submitted here. It opens the video preview with its uri,
        // duration, replaced attachment id and step id. The editor only receives a video event
        // through onTrimmedVideoMediaUpdated.
        findNavController().navigate(
            NavigationActions.toVideoPreview(
                videoUri = videoChooserResponse.requireUri(),
                duration = videoChooserResponse.duration,
                oldAttachmentId = videoChooserResponse.oldAttachmentId,
                requestCode = 50,
                itemSelectedId = videoChooserResponse.stepId
            )
        )
    }

    private fun handleMediaChooserResponse(response: MediaChooserResponse) {
        // A response without an old attachment id returns silently, so no replacement event is
        // sent.
        val oldAttachmentId = response.oldAttachmentId ?: return
        // Once a replacement is known, a missing step id throws IllegalStateException.
        val stepId = checkNotNull(response.stepId)

        viewModel.submitViewEvent(
            RecipeEditorEvent.OnStepAttachmentReplacementSelected(
                uri = response.requireUri(),
                stepId = stepId,
                oldAttachmentId = oldAttachmentId
            )
        )
    }

    /**
     * Each result key is paired with the handler for that result. Both image-selection keys can
     * lead to onStepImagesSelected: directly for multiple selection, and through code 61 for
     * single selection.
     */
    private fun registerFragmentResultListeners() {
        setResultListener("Request.Image.SingleSelected", ::onRecipeImageSelected)
        setResultListener("Request.Image.MultipleSelected", ::onStepImagesSelected)
        setResultListener("Request.Image.Edit", ::onRecipeImageUpdated)
        setResultListener("Request.Image.Deleted") { onImageDeleted() }
        setResultListener("Arguments.RecipeLinkingResponseDataKey", ::onLinkTargetToRecipeReceived)
        setResultListener("Request.Video.SingleSelected", ::onVideoMediaUpdated)
        setResultListener("Request.Video.Trim", ::onTrimmedVideoMediaUpdated)
        setResultListener("Request.StepAttachment.Preview", ::onStepAttachmentPreview)
        setResultListener("Request.StepAttachment.Change", ::onStepAttachmentChange)
        setResultListener("Request.StepAttachment.Delete", ::onStepAttachmentDelete)
    }

}
