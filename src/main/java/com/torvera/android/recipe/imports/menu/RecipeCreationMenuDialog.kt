/*
 * Shows a bottom sheet listing the ways to start a new recipe and sends each choice to its own
 * screen or background job. onCreateView reads four import feature toggles and passes them into a
 * Compose menu. That menu picks the US screen or the default screen from the locale configuration
 * and wires each button to one of the private handlers. Each handler logs the click through
 * importSettings before navigating. The video handler first copies the picked files to the cache
 * and queues a WorkManager import. onCreateDialog opens the sheet fully expanded.
 */
package com.torvera.android.recipe.imports.menu

import recipe.creation.menu.RecipeCreationMenuLogger
import android.app.Dialog
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.work.WorkManager
import bottomsheet.AppBottomSheetDialog
import com.torvera.android.entity.recipe.EditRecipeBundle
import com.torvera.android.recipe.imports.video.RecipeImportFromVideoFragment
import com.torvera.android.usecase.imports.RecipeImportWorker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.mise.compose.createComposeView
import app.coroutines.suspendRunCatching
import designsystem.R
import app.crash.report.MessageErrorListener
import feature.toggle.FeatureToggle
import feature.toggle.FeatureToggleStore
import kotlinx.coroutines.launch
import locale.settings.LocaleConfigurationRepository
import app.media.UriUtils2
import navigation.NavigationDirections
import org.koin.android.ext.android.inject
import app.garsafen.RecipeCreationMenuScreen
import app.garsafen.USRecipeCreationMenuScreen
import app.recipe.importing.RecipeImportRepository

class RecipeCreationMenuDialog : BottomSheetDialogFragment() {

    /**
     * Koin resolves these dependencies lazily, on first access rather than when the fragment is
     * constructed.
     */
    private val featureToggles: FeatureToggleStore by inject()
    private val importRepository: LocaleConfigurationRepository by inject()
    private val pickerPreferences: RecipeImportRepository by inject()
    private val importSettings: RecipeCreationMenuLogger by inject()
    private val recipeUploader: UriUtils2 by inject()

    private val chatInteractor: MessageErrorListener by inject()

    /**
     * Assigned in onCreateDialog from the dialog it creates.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null

    /**
     * Logs first and dismisses last, so the navigation runs through this fragment's NavController
     * while the fragment is still attached.
     */
    private fun handleChatClick() {
        importSettings.logChatWithAiClick()
        findNavController().navigate(NavigationDirections.actionGlobalCreateWithAi())
        dismiss()
    }

    private fun handleImageToRecipeClick(selectedPhotosUri: List<Uri>) {
        importSettings.logImageToRecipeClick()
        findNavController().navigate(NavigationDirections.actionGlobalCreateRecipeFromImage(selectedPhotosUri.toTypedArray()))
    }

    private fun handleTextToRecipeClick() {
        importSettings.logTextToRecipeClick()
        findNavController().navigate(NavigationDirections.actionGlobalCreateRecipeFromText())
        dismiss()
    }

    private fun handleUrlToRecipeClicked() {
        importSettings.logUrlToRecipeClick()
    }

    private fun handleVideoToRecipeClicked(selectedVideosUri: List<Uri>) {
        importSettings.logVideoToRecipeClick()
        // The copy suspends, so it runs in lifecycleScope; if the fragment is destroyed first, the
        // copy, the enqueue and the navigation are cancelled together.
        lifecycleScope.launch {
            // Falls back to the picked URIs when caching fails or yields nothing.
            val cachedVideoUris = suspendRunCatching {
                // For two picked videos, if the copy returns an empty list, the two original URIs
                // are used instead; a thrown error is reported through chatInteractor and also
                // falls back to them.
                recipeUploader.copySelectedVideosToCache(selectedVideosUri).takeIf { it.isNotEmpty() } ?: selectedVideosUri
            }
                .onFailure { chatInteractor.onError(it) }
                .getOrDefault(selectedVideosUri)
            // The work request is scheduled apart from this dialog, so the import can keep running
            // after the sheet is dismissed and the URL-import screen is shown.
            WorkManager.getInstance(requireContext())
                .beginWith(RecipeImportWorker.videoRequest(cachedVideoUris.toTypedArray()))
                .enqueue()
            findNavController().navigate(NavigationDirections.actionGlobalCreateRecipeFromUrl())
            dismiss()
        }
    }

    private fun handleVideoToRecipeTutorialRequested() {
        // Opens the tutorial as a separate dialog on the parent fragment manager with no tag,
        // leaving this sheet open behind it.
        RecipeImportFromVideoFragment().show(parentFragmentManager, null)
    }

    private fun handleWriteClick() {
        importSettings.logWriteRecipeClick()
        findNavController().navigate(NavigationDirections.actionGlobalCreateRecipe(EditRecipeBundle()))
        dismiss()
    }

    /**
     * Returns false when there is no active network or its capabilities are null, and true only
     * when the active network uses Wi-Fi transport. It is passed to the screen as a function
     * reference, so each call checks the current network rather than a value fixed at composition.
     */
    private fun isConnectedToWifi(): Boolean {
        val connectivityManager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork ?: return false
        val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
        return networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false
    }

    /**
     * The tip flag is the negation of the repository's first-time check; the
     * markImagePickerFirstTime and markVideoPickerFirstTime callbacks passed to the default screen
     * update that state.
     */
    private fun shouldShowImageTip(): Boolean = !pickerPreferences.isImagePickerFirstTime()

    private fun shouldShowVideoTip(): Boolean = !pickerPreferences.isVideoPickerFirstTime()

    // Shows the US menu or the default menu depending on the locale configuration.
    @Composable
    private fun buildMenuContent(
        dialog: RecipeCreationMenuDialog,
        isImageRecipeEnabled: Boolean,
        isVideoRecipeEnabled: Boolean,
        isTextRecipeEnabled: Boolean,
        isUrlRecipeEnabled: Boolean,
    ) {
        // The US screen receives only the image toggle, so the video, text and URL flags have no
        // effect in this branch.
        if (dialog.importRepository.isUsCountry()) {
            USRecipeCreationMenuScreen(
                isImageToRecipeEnabled = isImageRecipeEnabled,
                onChatClicked = dialog::handleChatClick,
                onWriteClicked = dialog::handleWriteClick,
                onImageToRecipeClicked = dialog::handleImageToRecipeClick,
                onBackClicked = dialog::dismiss,
                modifier = Modifier.fillMaxWidth(),
            )
        } else {
            // Both tip flags are read from the repository each time this branch composes, not
            // captured once in onCreateView.
            RecipeCreationMenuScreen(
                showImagePickerFirstTimeDialog = dialog.shouldShowImageTip(),
                showVideoPickerFirstTimeDialog = dialog.shouldShowVideoTip(),
                urlToRecipeEnabled = isUrlRecipeEnabled,
                imageToRecipeEnabled = isImageRecipeEnabled,
                videoToRecipeEnabled = isVideoRecipeEnabled,
                textToRecipeEnabled = isTextRecipeEnabled,
                onChatClicked = dialog::handleChatClick,
                onWriteClicked = dialog::handleWriteClick,
                onVideoToRecipeTutorialRequested = dialog::handleVideoToRecipeTutorialRequested,
                onVideoToRecipeClicked = dialog::handleVideoToRecipeClicked,
                onImageToRecipeClicked = dialog::handleImageToRecipeClick,
                onTextToRecipeClicked = dialog::handleTextToRecipeClick,
                onUrlToRecipeClicked = dialog::handleUrlToRecipeClicked,
                onImagePickerFirstTimeDialogShown = dialog.pickerPreferences::markImagePickerFirstTime,
                onVideoPickerFirstTimeDialogShown = dialog.pickerPreferences::markVideoPickerFirstTime,
                isConnectedToWifi = dialog::isConnectedToWifi,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The toggles are read once per view creation and captured by the Compose lambda, so a
        // change takes effect only when the view is created again.
        val isImageRecipeEnabled = featureToggles.isToggleEnabled(FeatureToggle.RECIPE_IMPORT_FROM_IMAGE)
        val isVideoRecipeEnabled = featureToggles.isToggleEnabled(FeatureToggle.RECIPE_IMPORT_FROM_VIDEO)
        val isTextRecipeEnabled = featureToggles.isToggleEnabled(FeatureToggle.RECIPE_IMPORT_FROM_TEXT)
        val isUrlRecipeEnabled = featureToggles.isToggleEnabled(FeatureToggle.RECIPE_IMPORT_FROM_URL)
        return createComposeView {
            buildMenuContent(this@RecipeCreationMenuDialog, isImageRecipeEnabled, isVideoRecipeEnabled, isTextRecipeEnabled, isUrlRecipeEnabled)
        }
    }

    /**
     * onCreateDialog reads this style through the theme property when it builds the dialog.
     */
    override fun getTheme(): Int = R.style.CreateFromUrlBottomSheetStyle

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The assignment compiles only because AppBottomSheetDialog is a BottomSheetDialog, which
        // gives access to behavior.
        val dialog: BottomSheetDialog = AppBottomSheetDialog(requireContext(), theme)
        // Starting expanded with skipCollapsed set means a downward drag hides the sheet directly,
        // with no stop at the peek height.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.behavior.skipCollapsed = true
        // With isFitToContents, the expanded height follows the content height rather than a fixed
        // offset.
        dialog.behavior.isFitToContents = true
        bottomSheetBehavior = dialog.behavior
        return dialog
    }
}
