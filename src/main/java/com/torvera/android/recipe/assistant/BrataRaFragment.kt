/*
 * Hosts a Compose screen driven by its view model through two channels: BrataRaScreen renders the
 * view model directly, while one-off effects from effectFlow are collected here and turned into
 * navigation, focus clearing or an error dialog. The dialog sits in remembered composition state,
 * which ShowError sets and the dismiss handlers clear. Once the view exists, the fragment sends
 * ViewCreated to the view model and registers for the media chooser's single-image result, which
 * becomes an ImageSelected event.
 */
package com.torvera.android.recipe.assistant

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import recipe.assistant.components.BrataRaScreen
import com.torvera.android.entity.Image
import com.torvera.android.entity.MediaChooserHostMode
import com.torvera.android.entity.MediaChooserLaunchFrom
import com.torvera.android.entity.recipe.EditRecipeBundle
import com.torvera.android.recipe.R
import app.mise.compose.createComposeView
import app.mise.compose.miseAlertDialog
import app.screenshot.setResultListener
import media.chooser.MediaChooserResponse
import app.navigation.actions.NavigationActions
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BrataRaFragment : Fragment() {

    private val viewModel by viewModel<BrataRaViewModel>()

    /**
     * Setting the shared state to null makes the when block below fall to its null branch, so the
     * dialog is no longer composed.
     */
    private fun dismissImageErrorDialog(dialogState: MutableState<DialogState?>) {
        dialogState.value = null
    }

    private fun dismissNoInternetDialog(dialogState: MutableState<DialogState?>) {
        dialogState.value = null
    }

    private fun onRecipeImageSelected(imageBundle: Bundle) {
        // The chooser's URI is wrapped as a locally loaded image, and the view model receives the
        // same event type that the upload-error retry button sends.
        val imageUri = MediaChooserResponse.fromBundle(imageBundle)
        viewModel.onViewEvent(
            AssistantEvent.ImageSelected(selectedImage = Image(uri = imageUri.requireUri().toString(), shouldLoadFromLocal = true))
        )
    }

    @Composable
    private fun BrataRaContent() {
        val focusManager = LocalFocusManager.current
        // A single nullable slot means only one dialog shows at a time, and a newer ShowError
        // replaces the current one.
        val displayDialog = remember { mutableStateOf<DialogState?>(null) }

        // Keyed on the view model, so collection starts once per composition and restarts only if
        // the view model instance changes; it is cancelled when the composable leaves the
        // composition.
        LaunchedEffect(key1 = viewModel) {
            // on the main thread, whatever the composition's dispatcher: the view model emits from its IO dispatcher
            withContext(Dispatchers.Main) { viewModel.effectFlow.collect { effect ->
                when (effect) {
                    is NavigationEvent.ShowError -> displayDialog.value = effect.dialogsViewState
                    NavigationEvent.UnfocusTextField -> focusManager.clearFocus()
                    NavigationEvent.OpenImageChooser -> {
                        // Opens the chooser in image-only, single-selection mode; the picked image
                        // returns through the result listener registered in onViewCreated, not
                        // through this call.
                        findNavController().navigate(
                            directions = NavigationActions.toMediaChooser(
                                launchFrom = MediaChooserLaunchFrom.RECIPE,
                                requestCode = 0,
                                lorvibexRecipeId = null,
                                deletable = false,
                                lastSelectedImageUri = null,
                                itemSelectedId = null,
                                replaceableStepAttachmentId = null,
                                mediaChooserHostMode = MediaChooserHostMode.IMAGE_CHOOSER_ONLY,
                                multipleImageChooserMode = false,
                                defaultSelectedTabPosition = 0,
                                isLaunchFromActivity = false
                            )
                        )
                    }

                    is NavigationEvent.OpenCreatedRecipeEditor -> {
                        findNavController().run {
                            // Popping first removes this screen, so the editor takes its place and
                            // going back from the editor does not return here.
                            popBackStack()
                            navigate(
                                directions = NavigationActions.toEditRecipe(
                                    bundle = EditRecipeBundle(recipeId = effect.recipeId?.valueText.orEmpty())
                                )
                            )
                        }
                    }

                    NavigationEvent.CloseScreen -> findNavController().popBackStack()
                }
            } }
        }
        BrataRaScreen(viewModel = viewModel, modifier = Modifier.fillMaxWidth())

        // The dialog is composed after the screen and only while the state is non-null.
        when (val dialogState = displayDialog.value) {
            is DialogState.ProblemWithImageUpload -> {
                // The positive action resends the image that failed, as a fresh ImageSelected
                // event, so the view model retries the upload.
                miseAlertDialog(
                    message = stringResource(id = R.string.image_upload_error_message),
                    positiveButtonText = stringResource(id = R.string.image_upload_error_confirm),
                    negativeButtonText = stringResource(id = R.string.image_upload_error_dismiss),
                    onPositiveButtonClicked = { viewModel.onViewEvent(AssistantEvent.ImageSelected(dialogState.image)) },
                    onDismissRequest = { dismissImageErrorDialog(displayDialog) }
                )
            }
            DialogState.NoInternetConnection -> {
                miseAlertDialog(
                    message = stringResource(id = R.string.no_internet_connection_message),
                    positiveButtonText = stringResource(id = R.string.no_internet_connection_confirm),
                    onDismissRequest = { dismissNoInternetDialog(displayDialog) }
                )
            }
            null -> Unit
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return createComposeView {
            BrataRaContent()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.onViewEvent(AssistantEvent.ViewCreated)
        // The key must match the one the media chooser posts its result under; the result bundle
        // is parsed by onRecipeImageSelected.
        setResultListener("Request.Image.SingleSelected", ::onRecipeImageSelected)
    }
}
