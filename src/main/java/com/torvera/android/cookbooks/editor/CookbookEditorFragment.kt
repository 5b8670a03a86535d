/*
 * Implements a cookbook editor screen that forwards every user edit to CookbookEditorViewModel as
 * an intent and redraws itself from four flows the view model exposes. Typed title and
 * description, the public switch, image buttons, save and back each become a CookbookEditorIntent.
 * The state, actions, imageState and publicState flows feed the rendering, navigation and
 * image-picker code. Picking an image runs in a loop: a LaunchImageSelector action opens the
 * picker, and its result returns as another intent. Saving locks the form through DisablePublish;
 * ShowSnackbarError unlocks it, and NavigateToDetail leaves for the detail screen.
 */
package com.torvera.android.cookbooks.editor

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.torvera.android.cookbooks.R
import com.torvera.android.cookbooks.databinding.FragmentEditCookbookBinding
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.Image
import com.torvera.android.entity.cookbooks.CookbookDetailBundle
import com.torvera.android.entity.ids.CookbookId
import app.ui.extensions.hideKeyboard
import extensions.applyNotificationsToolbarStyle
import app.ui.extensions.showSnackbar
import imagechooser.ImageChooserArgs
import imageloader.ImageLoader
import imagepicker.ImagePickerRequest
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import navigation.LorvibexNavigationDirections
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import fragment.binding.viewBinding

class CookbookEditorFragment : Fragment(R.layout.fragment_edit_cookbook) {

    /**
     * Both navigation arguments reach the view model's constructor through Koin; the delegate
     * resolves only on first access, after the fragment's arguments are set.
     */
    private val viewModel: CookbookEditorViewModel by viewModel { parametersOf(args.cookbookId, args.recipeId) }

    private val binding by viewBinding(FragmentEditCookbookBinding::bind)

    private val args: CookbookEditorFragmentArgs by navArgs()

    /**
     * Created once per fragment instance and handed to the image editor widget on every imageState
     * emission.
     */
    private val imagePicker = ImageLoader.get(this)

    /**
     * AndroidX requires this registration during construction, before the fragment reaches
     * STARTED, so it is a field initializer rather than a call inside launchImageSelector. A null
     * result, or any result code other than 1 or 2, is ignored.
     */
    private val launcher = registerForActivityResult(ImagePickerContract()) { result ->
        result?.let {
            when (it.resultCode) {
                // Code 1 carries the chosen image URI back to the view model; code 2 reports the
                // same change request as the widget's add button.
                1 -> viewModel.onIntent(CookbookEditorIntent.ImageSelected(it.imageUri))
                2 -> viewModel.onIntent(CookbookEditorIntent.ImageEditorChange)
            }
        }
    }

    /**
     * Runs on every imageState emission, rebinding both listeners and the loader each time; a null
     * image is passed through unchanged to the widget.
     */
    private fun setImageEditor(imageUrl: Image?) {
        binding.cookbookImageViewEditor.setup(
            imageUrl = imageUrl,
            onDeleteListener = { viewModel.onIntent(CookbookEditorIntent.ImageEditorDelete) },
            onAddListener = { viewModel.onIntent(CookbookEditorIntent.ImageEditorChange) },
            imageLoader = imagePicker
        )
    }

    private fun launchImageSelector() {
        val navigationId = R.id.imageChooserDestination
        // hasImage and image both come from the view model's current image, so a cookbook without
        // one gives hasImage = false and image = null.
        val arguments = ImageChooserArgs(
            hasImage = viewModel.currentImage != null,
            image = viewModel.currentImage
        ).toBundle()

        launcher.launch(ImagePickerRequest(navigationId, arguments, 57))
    }

    private fun navigateToCookbookDetail(cookbookId: CookbookId) {
        // Pops what stands above the editor (inclusive = false); the options below then pop the
        // editor itself, so the detail screen takes its place.
        findNavController().popBackStack(R.id.cookbookEditorDestination, false)
        val navController = findNavController()
        navController.navigate(
            LorvibexNavigationDirections.toCookbookDetail(
                CookbookDetailBundle(
                    cookbookId = cookbookId,
                    findMethod = FindMethod.UNKNOWN
                )
            ),
            navOptions {
                navController.popBackStack()
                popUpTo(R.id.cookbookDetailPopUpDestination) { inclusive = true }
            }
        )
    }

    /**
     * All four collectors use the view's lifecycle with STARTED as the floor, so collection stops
     * while the screen is below STARTED and restarts when it returns; a flow that replays its
     * latest value redraws the screen on return.
     */
    private fun setupObservers() {
        val minState = Lifecycle.State.STARTED
        lifecycleScope.launch {
            viewModel.state.flowWithLifecycle(viewLifecycleOwner.lifecycle, minState).collect { state ->
                when (state) {
                    is CookbookEditorState.Loaded -> renderState(state.value)
                    CookbookEditorState.Loading -> showLoadingState()
                    CookbookEditorState.LoadError -> showLoadErrorState()
                }
            }
        }
        lifecycleScope.launch {
            viewModel.actions.flowWithLifecycle(viewLifecycleOwner.lifecycle, minState).collect { actions ->
                when (actions) {
                    is CookbookEditorAction.NavigateToDetail -> navigateToCookbookDetail(actions.cookbookId)
                    CookbookEditorAction.DisablePublish -> setPublishingInProgress(true)
                    CookbookEditorAction.LaunchImageSelector -> launchImageSelector()
                    CookbookEditorAction.ShowSnackbarError -> showSnackbarError()
                    // When the fragment is detached, activity is null and the action does nothing.
                    CookbookEditorAction.NavigateBack -> activity?.onBackPressed()
                    CookbookEditorAction.ShowUploadingImage -> binding.progressUploadingImage.isVisible = true
                    CookbookEditorAction.HideUploadingImage -> binding.progressUploadingImage.isVisible = false
                }
            }
        }
        lifecycleScope.launch {
            viewModel.imageState.flowWithLifecycle(viewLifecycleOwner.lifecycle, minState).collect { image ->
                setImageEditor(image)
            }
        }
        lifecycleScope.launch {
            viewModel.publicState.flowWithLifecycle(viewLifecycleOwner.lifecycle, minState).collect { isPublic ->
                setPublishEnabled(isPublic)
            }
        }
    }

    /**
     * The save button follows publicState directly: a true emission enables it and a false one
     * disables it.
     */
    private fun setPublishEnabled(enableSaveAndPublish: Boolean) {
        binding.saveButton.isEnabled = enableSaveAndPublish
    }

    private fun setupToolbar() {
        with(binding.toolbar) {
            title = null
            applyNotificationsToolbarStyle()
            setupWithNavController(findNavController(), AppBarConfiguration(findNavController().graph))
            // Replaces the navigation-up handling that setupWithNavController installs, so the
            // view model decides what the up arrow does.
            setNavigationOnClickListener { viewModel.onIntent(CookbookEditorIntent.NavigateUp) }
        }
    }

    private fun setupViews() {
        setupToolbar()
        val titleMaxLength = resources.getInteger(R.integer.cookbook_title_max_length)
        val descriptionMaxLength = resources.getInteger(R.integer.cookbook_description_max_length)

        binding.title.apply {
            // The length filter truncates typed or pasted text at the limit from resources, so the
            // view model never receives a longer title.
            filters = arrayOf(InputFilter.LengthFilter(titleMaxLength))
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) = Unit

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Programmatic setText in renderState also fires this watcher, so a rendered
                    // title is sent back as a TitleChanged intent.
                    viewModel.onIntent(CookbookEditorIntent.TitleChanged(s?.toString()))

                    // The listener is reassigned on every text change and only the latest one is
                    // kept; until the first change the field has no focus listener.
                    onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                        if (hasFocus.not()) {
                            viewModel.onIntent(CookbookEditorIntent.TitleFocusLost)
                        }
                    }
                }
            })
        }
        // The public row stays hidden and its listener unset unless the view model allows it.
        if (viewModel.isPublicVisible()) {
            binding.publicContainer.isVisible = true
            binding.publicSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                if (buttonView.isPressed) viewModel.onIntent(CookbookEditorIntent.PublicChanged(isChecked))
            }
        }
        binding.description.apply {
            filters = arrayOf(InputFilter.LengthFilter(descriptionMaxLength))
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) = Unit

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    viewModel.onIntent(CookbookEditorIntent.DescriptionChanged(s?.toString()))

                    onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                        if (hasFocus.not()) {
                            viewModel.onIntent(CookbookEditorIntent.DescriptionFocusLost)
                        }
                    }
                }
            })
        }
        with(binding.saveButton) {
            setOnClickListener { viewModel.onIntent(CookbookEditorIntent.SaveClicked) }
            text = getString(R.string.cookbook_save)
        }
        binding.loadingCookbookErrorStateView.setCallToActionButtonOnClickListener {
            viewModel.publish(args.cookbookId ?: error("Required value was null."))
        }
    }

    private fun renderState(state: CookbookEditorViewState) {
        binding.loadingCookbookStateView.isVisible = false
        binding.loadingCookbookErrorStateView.isVisible = false
        binding.cookbookContainerEditor.isVisible = true
        // Skipping setText while the field is focused keeps the text and cursor the user is
        // editing from being overwritten by each state emission.
        if (!binding.title.hasFocus()) binding.title.setText(state.title)
        if (!binding.description.hasFocus()) binding.description.setText(state.description)
        binding.publicSwitch.isChecked = state.isPublic
        // Called on every Loaded emission, not only the first.
        viewModel.onLoaded(true)
    }

    private fun showSnackbarError() {
        // Unlocks the form that DisablePublish locked, so the user can retry after the error.
        setPublishingInProgress(false)
        showSnackbar(requireView(), R.string.cookbook_error)
    }

    private fun showLoadingState() {
        binding.loadingCookbookStateView.isVisible = true
        binding.loadingCookbookErrorStateView.isVisible = false
    }

    private fun showLoadErrorState() {
        binding.loadingCookbookStateView.isVisible = false
        binding.loadingCookbookErrorStateView.isVisible = true
    }

    /**
     * One flag drives the progress bar and the enabled state of every input and the save button;
     * true shows progress and disables them all.
     */
    private fun setPublishingInProgress(inProgress: Boolean) {
        binding.progressPublishCookbook.isVisible = inProgress
        binding.title.isEnabled = !inProgress
        binding.description.isEnabled = !inProgress
        binding.publicSwitch.isEnabled = !inProgress
        binding.saveButton.isEnabled = !inProgress
    }

    override fun onPause() {
        super.onPause()
        // view is null once the view is destroyed, in which case nothing is hidden.
        view?.hideKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views and listeners are wired first, then the collectors, and ViewCreated is sent last,
        // so the view model's first reaction finds both the listeners and the collectors in place.
        setupViews()
        setupObservers()
        viewModel.onIntent(CookbookEditorIntent.ViewCreated)
    }
}
