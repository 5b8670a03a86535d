/*
 * Runs the recipe editing screen. Each header field, toolbar item and button sends events to the
 * view model. Coroutines collect the view model's flows back into the views, but only while the
 * view lifecycle is at least STARTED. Text fields work both ways: watchers report every edit, and
 * collectors write a value back only when it differs from what is shown, so a value that came from
 * the field is not set again. One-off flows drive navigation, toasts, snackbars, mention insertion
 * and scrolling of the story field. Back, post and draft all become save requests, and goBack
 * leaves the screen when the view model emits Finish or CloseError.
 */
package com.torvera.android.recipe.edit

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import fragment.binding.viewBinding
import com.torvera.mobile.kmp.type.FindMethod
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.Via
import com.torvera.android.entity.recipe.RecipeViewBundle
import com.torvera.android.recipe.R
import com.torvera.android.recipe.databinding.FragmentRecipeEditBinding
import com.torvera.android.recipe.edit.delegates.RecipeEditIngredientsDelegate
import com.torvera.android.recipe.edit.delegates.RecipeEditStepsDelegate
import com.torvera.android.ui.views.helpers.ProgressDialogHelper
import com.google.android.material.snackbar.Snackbar
import editor.RecipeEditFragmentArgs
import editor.RecipeEditViewModel
import editorevents.RecipeEditEvent.CloseError
import editorevents.RecipeEditEvent.Finish
import editorevents.RecipeEditEvent.NavigateToLorvibex
import editorevents.RecipeEditEvent.NavigateToEdit
import editorevents.RecipeEditEvent.ShowToast
import editorevents.SaveTrigger.BackPressed
import editorevents.SaveTrigger.DraftRequested
import editorevents.SaveTrigger.PostRequested
import editorstate.RecipeEditViewEvent.ActionClicked
import editorstate.RecipeEditViewEvent.AddIngredient
import editorstate.RecipeEditViewEvent.AddPhoto
import editorstate.RecipeEditViewEvent.DescriptionChanged
import editorstate.RecipeEditViewEvent.DescriptionFocusChanged
import editorstate.RecipeEditViewEvent.IntroChanged
import editorstate.RecipeEditViewEvent.PostClicked
import editorstate.RecipeEditViewEvent.SaveRequested
import editorstate.RecipeEditViewEvent.ServingsChanged
import editorstate.RecipeEditViewEvent.SoundToggled
import editorstate.RecipeEditViewEvent.TitleChanged
import editorstate.RecipeEditViewEvent.TitleFocusChanged
import editorstate.RecipeEditViewState
import editorviews.RecipeEditBinding
import editorviews.RecipeEditDialogsDelegate
import errorhandling.ErrorHandler
import imageloader.ImageLoader
import kotlinx.coroutines.launch
import mentionevents.RecipeEditEffect
import mentionevents.RecipeEditEffect.ScrollToCursor
import mentionevents.RecipeViewData
import mentionevents.RecipeViewData.MentionUpdate
import mentions.CommentEditor
import navigation.LorvibexNavigationDirections
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import viewextensions.applyTopInsetMargin
import viewextensions.applyTopInsetPadding
import app.ui.extensions.hideKeyboard
import app.ui.extensions.showSnackbar as showResourceSnackbar
import app.ui.extensions.showSnackbar
import app.ui.extensions.showToast as toast
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import zm.AudioButtonState
import zm.DoneButtonState
import editorevents.RecipeEditEvent
import zm.SaveButtonState

/**
 * The layout is inflated through the constructor argument, and all view wiring happens in
 * onViewCreated. Any member that reads binding therefore has to run after the view exists.
 */
class RecipeEditFragment : Fragment(R.layout.fragment_recipe_edit) {

    /**
     * The trailing block passed to viewBinding dismisses the progress dialog, clears the mention
     * presenter and drops the reference to it. onViewCreated builds a fresh presenter for each new
     * view.
     */
    internal val binding by viewBinding(FragmentRecipeEditBinding::bind) {
        progressDialogHelper.dismissDialog()
        presenter?.clear()
        presenter = null
    }

    /**
     * Nullable because it lives only between onViewCreated and the binding cleanup block above.
     */
    private var presenter: CommentEditor? = null

    /**
     * Enabled from construction and registered against the view lifecycle owner. Clearing focus
     * first makes the focus listeners below report their final text, with hasFocus false, before
     * the save request is sent.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {

        override fun handleOnBackPressed() {
            (view as? ViewGroup)?.focusedChild?.clearFocus()
            viewModel.onEvent(SaveRequested(BackPressed))
        }
    }

    private val navArgs by navArgs<RecipeEditFragmentArgs>()
    /**
     * The view model receives the navigation arguments as its creation parameter, so the fragment
     * must be opened with RecipeEditFragmentArgs present.
     */
    internal val viewModel: RecipeEditViewModel by viewModel { parametersOf(navArgs) }
    internal val imageLoader = ImageLoader.get(this)
    /**
     * Holds the content binder created in onViewCreated so it stays referenced while the fragment
     * exists.
     */
    private var contentBinder: RecipeEditBinding? = null

    private val progressDialogHelper = ProgressDialogHelper()
    /**
     * A 1-based line number of the last tap in the story field. Starting at 1 means handleScroll
     * adds no line offset before any tap.
     */
    private var currentLine = 1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialogs delegate is built with the view lifecycle owner and the dialog view states,
        // and is not kept in a field.
        RecipeEditDialogsDelegate(
            requireContext(),
            viewLifecycleOwner,
            viewModel.dialogViewStates(),
            viewModel,
            get<ErrorHandler>()
        )
        val mentionSuggestionsView = view.findViewById<View>(R.id.mentionSuggestionsView)
        // The presenter is resolved through Koin with the fragment, the suggestions view, the view
        // model's suggestion source and the view model as parameters.
        presenter = get<CommentEditor> {
            parametersOf(this, mentionSuggestionsView, viewModel.mentionSuggestions, viewModel)
        }

        setupActionButtons()
        setupTitleField()
        setupDescriptionField()
        setupServingsField()
        setupIntroField()
        setupToolbar()
        setupLocationButtons()
        setupMentionEditText()

        // repeatOnLifecycle cancels this collection when the view stops and restarts it on the
        // next start. View states are therefore only applied to views that are on screen.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.stateLiveData.collect { handleNavigationEvent(it) }
            }
        }
        observeDescription()
        observeTitle()
        observeImageSelection()
        observeCookingTime()
        observeRecipeTitleState()
        setupPostButtons()

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events().collect { handleEffect(it) }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.effects().collect { handleScroll(it) }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.mentionUpdates().collect { handleMentionUpdate(it) }
            }
        }

        // These three objects are created after all collectors are launched. The steps and
        // ingredients delegates get the binding and the view model directly.
        contentBinder = RecipeEditBinding(this, viewModel.contentViewStates(), viewModel)
        RecipeEditStepsDelegate(binding, this, viewModel)
        RecipeEditIngredientsDelegate(binding.viewIncludeRecipeEditLayout, this, viewModel)

        // Lets the progress dialog helper follow the view's lifecycle rather than the fragment's.
        viewLifecycleOwner.lifecycle.addObserver(progressDialogHelper)
        // Tied to viewLifecycleOwner, so the dispatcher drops this callback when the view is
        // destroyed. A recreated view adds it again.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    private fun setupMentionEditText() {
        with(binding.viewIncludeRecipeEditLayout.viewIncludeRecipeHeader.storyEditText) {
            mentionSuggestionsQueryListener = viewModel
            // Remember the tapped line so a later scroll can keep it in view
            setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    v as EditText
                    // getLineForVertical returns a 0-based line index, and the padding is removed
                    // so the y value is relative to the text. For example, a tap at y 130 with a
                    // top padding of 20 gives vertical 110. With 50-pixel lines that is index 2,
                    // so currentLine becomes 3.
                    currentLine = v.layout.getLineForVertical(event.y.toInt() - v.totalPaddingTop) + 1
                }
                // Returning false leaves the touch to the EditText, so cursor placement and focus
                // still happen normally.
                false
            }
        }
    }

    private fun setupLocationButtons() {
        with(binding.viewIncludeRecipeEditLayout.viewIncludeRecipeHeader.location) {
            // The whole row and its inner button send the same event; the clear control sends a
            // different one.
            root.setOnClickListener { viewModel.onEvent(AddIngredient) }
            button.setOnClickListener { viewModel.onEvent(AddIngredient) }
            clear.setOnClickListener { viewModel.onEvent(AddPhoto) }
        }

        // The label collector starts here, together with the click listeners for the same row.
        observeGeolocation()
    }

    private fun setupServingsField() {
        // Read once from resources and attached unchanged to every servings event.
        val focusPosition = resources.getInteger(R.integer.servings_focus)
        // Reads the text from the binding rather than from v, and sends it with the new focus
        // state each time focus enters or leaves.
        binding.viewIncludeRecipeEditLayout.viewIncludeRecipeHeader.metaDataServingText.setOnFocusChangeListener { v, hasFocus ->
            viewModel.onEvent(ServingsChanged(binding.viewIncludeRecipeEditLayout.viewIncludeRecipeHeader.metaDataServingText.text.toString(), hasFocus, focusPosition))
        }
        binding.viewIncludeRecipeEditLayout.viewIncludeRecipeHeader.metaDataServingText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = Unit
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            // This runs for typed edits and for setText calls alike. The current focus flag
            // travels with the text so the event records whether the field was being edited.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    viewModel.onEvent(ServingsChanged(it.toString(), binding.viewIncludeRecipeEditLayout.viewIncludeRecipeHeader.metaDataServingText.isFocused, focusPosition))
                }
            }
        })
    }

    private fun setupDescriptionField() {
        with(binding.viewIncludeRecipeEditLayout.viewIncludeRecipeHeader.storyEditText) {
            visibility = View.VISIBLE
            // Only the focus state is sent here; the text travels separately through the watcher
            // below.
            setOnFocusChangeListener { view, hasFocus ->
                viewModel.onEvent(DescriptionFocusChanged(hasFocus))
            }
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) = Unit
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    s?.let {
                        // Every change sends the whole current text, not the changed range.
                        viewModel.onEvent(DescriptionChanged(it.toString()))
                    }
                }
            })
        }
    }

    private fun setupTitleField() {
        val maxTextLength = resources.getInteger(R.integer.title_max_length)
        // LengthFilter applies to typing, pasting and setText. With a maximum of 60, an
        // 80-character value keeps only its first 60 characters, including values written back by
        // observeTitle.
        binding.viewIncludeRecipeEditLayout.viewIncludeRecipeHeader.recipeTitleText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxTextLength))
        binding.viewIncludeRecipeEditLayout.viewIncludeRecipeHeader.recipeTitleText.setOnFocusChangeListener { view, hasFocus ->
            viewModel.onEvent(TitleFocusChanged(hasFocus))
        }
        binding.viewIncludeRecipeEditLayout.viewIncludeRecipeHeader.recipeTitleText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) = Unit
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                p0?.let { viewModel.onEvent(TitleChanged(it.toString())) }
            }
        })
        // Done hides the keyboard and returns true to consume the action. Any other action returns
        // false and gets the default handling.
        binding.viewIncludeRecipeEditLayout.viewIncludeRecipeHeader.recipeTitleText.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding.viewIncludeRecipeEditLayout.viewIncludeRecipeHeader.recipeTitleText.hideKeyboard()
                true
            } else {
                false
            }
        }
    }

    private fun setupToolbar() = with(binding) {
        // The title is cleared because the toolbar carries only the navigation icon and the menu.
        toolbar.title = ""
        toolbar.applyTopInsetPadding()
        toolbar.applyTopInsetMargin()
        toolbar.setNavigationContentDescription(getString(R.string.navigate_up))
        // This goes through the activity's back dispatch, so while backPressedCallback is
        // registered the up arrow also ends in a save request.
        toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        toolbar.inflateMenu(R.menu.recipe_edit)
        // Only the post item is handled. Returning false for any other item leaves it to the
        // default handling.
        toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.menu_post -> {
                    viewModel.onEvent(PostClicked)
                    true
                }
                else -> false
            }
        }
    }

    /**
     * The callback is removed first. Otherwise activity.onBackPressed would reach
     * handleOnBackPressed again and send another save request instead of leaving.
     */
    private fun goBack() {
        backPressedCallback.remove()
        activity?.onBackPressed()
        view?.hideKeyboard()
    }

    private fun observeRecipeTitleState() {
        val headerBinding = binding.viewIncludeRecipeEditLayout.viewIncludeRecipeHeader
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only the hint changes here; the title text itself is written by observeTitle.
                viewModel.recipeTitleState().collect { titleState ->
                    headerBinding.recipeTitleText.hint = titleState.hint
                }
            }
        }
    }

    private fun observeImageSelection() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each emitted image starts a new load into the header image view.
                viewModel.selectedImage().collect { image ->
                    imageLoader.load(image)
                        .into(binding.viewIncludeRecipeEditLayout.viewIncludeRecipeHeader.recipeImage)
                }
            }
        }
    }

    private fun observeGeolocation() {
        val locationBinding = binding.viewIncludeRecipeEditLayout.viewIncludeRecipeHeader.location
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each emitted geolocation replaces the label on the location button with its
                // name.
                viewModel.geolocation().collect { geolocation ->
                    locationBinding.button.text = geolocation.name
                }
            }
        }
    }

    private fun observeCookingTime() {
        val headerBinding = binding.viewIncludeRecipeEditLayout.viewIncludeRecipeHeader
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.cookingTime().collect { cookingTime ->
                    if (headerBinding.introText.text.toString() != cookingTime.text) {
                        headerBinding.introText.setText(cookingTime.text)
                    }
                }
            }
        }
    }

    private fun observeTitle() {
        val headerBinding = binding.viewIncludeRecipeEditLayout.viewIncludeRecipeHeader
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The title collector follows the same rule. Any setText here still passes through
                // the length filter and fires the title watcher.
                viewModel.title().collect { title ->
                    if (headerBinding.recipeTitleText.text.toString() != title) {
                        headerBinding.recipeTitleText.setText(title)
                    }
                }
            }
        }
    }

    private fun observeDescription() {
        val headerBinding = binding.viewIncludeRecipeEditLayout.viewIncludeRecipeHeader
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Writing the story only when it differs avoids a setText that would send another
                // DescriptionChanged and move the cursor.
                viewModel.story().collect { story ->
                    if (headerBinding.storyEditText.text.toString() != story) {
                        headerBinding.storyEditText.setText(story)
                    }
                }
            }
        }
    }

    private fun setupPostButtons() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The post button's enabled flag follows the done button state. The toolbar post
                // item is handled separately, through setPostMenuVisible.
                viewModel.doneButtonState().collect { buttonState ->
                    binding.postButton.isEnabled = buttonState.isEnabled
                }
            }
        }
        setupSoundToggle()
        // Focus is cleared before the request so any pending focus events are sent first. The
        // request carries the recipe id from the navigation arguments and Via.POST_BUTTON.
        binding.postButton.setOnClickListener {
            (view as? ViewGroup)?.focusedChild?.clearFocus()
            viewModel.onEvent(SaveRequested(PostRequested(navArgs.recipeId, Via.POST_BUTTON)))
        }
        // Same focus handling as the post button, but with no recipe id.
        binding.draftButton.setOnClickListener {
            (view as? ViewGroup)?.focusedChild?.clearFocus()
            viewModel.onEvent(SaveRequested(DraftRequested))
        }
    }

    /**
     * Maps each view state to a single UI action. Idle does nothing, and Loading toggles the
     * toolbar post item by its enabled flag.
     */
    private fun handleNavigationEvent(event: RecipeEditViewState) {
        when (event) {
            is RecipeEditViewState.ShowError -> view?.let { showResourceSnackbar(it, R.string.error_generic) }
            is RecipeEditViewState.ShowMessage -> view?.let { showSnackbar(it, event.message) }
            is RecipeEditViewState.NavigateToRecipe -> {
                // The editor is popped before the recipe opens, so going back from the recipe does
                // not return to this editor. The bundle is built from the event's view data and
                // its id.
                findNavController().popBackStack()
                findNavController().navigate(
                    LorvibexNavigationDirections.openRecipe(
                        RecipeViewBundle(
                            event.viewData.id,
                            event.viewData,
                            LegacyFindMethod.RECIPE_EDITOR,
                            FindMethod.RECIPE_EDITOR
                        )
                    )
                )
            }
            is RecipeEditViewState.Idle -> Unit
            is RecipeEditViewState.Loading -> setPostMenuVisible(event.enabled)
        }
    }

    /**
     * Needs the menu that setupToolbar inflated. onViewCreated calls setupToolbar before it starts
     * the state collector that calls this.
     */
    private fun setPostMenuVisible(visible: Boolean) {
        binding.toolbar.menu.findItem(R.id.menu_post).isVisible = visible
    }

    /**
     * Only a MentionUpdate inserts text into the story field; every other kind of view data is
     * ignored.
     */
    private fun handleMentionUpdate(viewData: RecipeViewData) = with(binding.viewIncludeRecipeEditLayout.viewIncludeRecipeHeader.storyEditText) {
        when (viewData) {
            is MentionUpdate -> insertMention(viewData.mention)
            else -> Unit
        }
    }

    /**
     * Finish and CloseError both leave through goBack.
     */
    private fun handleEffect(effect: editorevents.RecipeEditEvent) {
        when (effect) {
            is Finish -> goBack()
            is ShowToast -> requireContext().toast(effect.toastRes)
            is CloseError -> goBack()
            is NavigateToEdit -> {
                // Pops the current editor before opening the edit destination for the event's
                // recipe id.
                findNavController().popBackStack()
                findNavController().navigate(LorvibexNavigationDirections.editRecipe(effect.recipeId))
            }
            is NavigateToLorvibex -> findNavController().navigate(
                LorvibexNavigationDirections.toAlmeRex(effect.lorvibexBundle)
            )
        }
    }

    /**
     * The scroll distance is the view height minus the current scroll position, plus the height of
     * the lines above the tapped line. With height 800, scrollY 300, currentLine 3 and lineHeight
     * 50, the result is scrollBy(0, 800 - 300 + 2 * 50), which is 600 pixels.
     */
    private fun handleScroll(effect: RecipeEditEffect) = with(binding.viewIncludeRecipeEditLayout.viewIncludeRecipeHeader.storyEditText) {
        when (effect) {
            is ScrollToCursor -> {
                val scrollView = binding.viewIncludeRecipeEditLayout.editorNestedScrollView
                scrollView.scrollBy(0, scrollView.height - scrollView.scrollY + (currentLine - 1) * lineHeight)
            }
            else -> Unit
        }
    }

    private fun setupSoundToggle() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The toggle's selected state comes only from this collector.
                viewModel.soundState().collect { isSoundOn ->
                    binding.soundToggle.isSelected = isSoundOn
                }
            }
        }
        binding.soundToggle.setOnClickListener {
            // The click reads the current selection and asks for its opposite. It does not set
            // isSelected itself, so the toggle changes only when soundState emits.
            val soundOn = !it.isSelected
            viewModel.onEvent(SoundToggled(soundOn))
            // The snackbar text follows the requested value, shown for the long duration, before
            // the view model's new state arrives.
            showSnackbar(
                    requireView(),
                    if (soundOn) {
                        getString(R.string.common_video_sound_on)
                    } else {
                        getString(R.string.common_video_sound_off)
                    },
                    Snackbar.LENGTH_LONG
            )
        }
    }

    private fun setupIntroField() {
        // Read once from resources and attached to every intro event. Like the servings field,
        // both the focus listener and the watcher send the text and the focus flag.
        val focusPosition = resources.getInteger(R.integer.intro_max_length)
        with(binding.viewIncludeRecipeEditLayout.viewIncludeRecipeHeader.introText) {
            setOnFocusChangeListener { view, hasFocus ->
                viewModel.onEvent(IntroChanged(text.toString(), hasFocus, focusPosition))
            }
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) = Unit
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    s?.let {
                        viewModel.onEvent(IntroChanged(it.toString(), isFocused, focusPosition))
                    }
                }
            })
        }
    }

    private fun setupActionButtons() {
        // The primary button sends ActionClicked. The secondary button calls goBack directly, so
        // it leaves without sending a save request.
        binding.actionButtons.primary.setOnClickListener { viewModel.onEvent(ActionClicked) }
        binding.actionButtons.secondary.setOnClickListener { goBack() }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only the row's visibility follows this state.
                viewModel.actionButtonsState().collect { actionButtonsState ->
                    binding.actionButtons.root.isVisible = actionButtonsState.isVisible
                }
            }
        }
    }


    /**
     * Writes the title only when it differs and the field does not have focus, so text being typed
     * is never overwritten. The parameter named binding hides the fragment's own binding inside
     * this function.
     */
    private suspend fun Flow<String>.collectTitleState(state: Lifecycle.State, binding: RecipeEditBinding) {
        flowWithLifecycle(viewLifecycleOwner.lifecycle, state)
            .collect { title ->
                if (binding.title.text.toString() != title && !binding.title.hasFocus())
                    binding.title.setText(title)
            }
    }

    /**
     * A Visible state shows the done button and copies its enabled flag. Each emission then starts
     * separate collectors for the save and audio buttons.
     */
    private suspend fun Flow<DoneButtonState>.collectDoneButtonState(state: Lifecycle.State) {
        flowWithLifecycle(viewLifecycleOwner.lifecycle, state)
            .collect { doneButtonState ->
                when (doneButtonState) {
                    is DoneButtonState.Visible -> {
                        binding.doneButton.isVisible = true
                        binding.doneButton.isEnabled = doneButtonState.isEnabled
                    }
                }

                // These collectors are launched again for every done button state
                lifecycleScope.launch {
                    viewModel.saveButtonState
                        .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                        .collect { saveButtonState ->
                            when (saveButtonState) {
                                is SaveButtonState.Visible -> {
                                    // Visible shows the save button and copies its enabled flag.
                                    binding.saveButton.isVisible = true
                                    binding.saveButton.isEnabled = saveButtonState.isEnabled
                                }

                                // Hidden removes the save button from view without changing its
                                // enabled flag.
                                SaveButtonState.Hidden -> binding.saveButton.isVisible = false
                            }
                        }
                }

                lifecycleScope.launch {
                    viewModel.audioButtonState
                        .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                        .collect { audioButtonState ->
                            when (audioButtonState) {
                                is AudioButtonState.Visible -> {
                                    // Here the visibility comes from the state's own flag rather
                                    // than always being true.
                                    binding.recipeAudioButton.isVisible = audioButtonState.isVisible
                                }
                            }
                        }
                }
            }
    }

    /**
     * flowWithLifecycle stops collecting below the given state and resumes above it. Each view
     * state is then handled exactly as by the collector in onViewCreated.
     */
    private suspend fun Flow<RecipeEditViewState>.collectNavigationEvents(state: Lifecycle.State) {
        flowWithLifecycle(viewLifecycleOwner.lifecycle, state)
            .collect { viewState -> handleNavigationEvent(viewState) }
    }

    /**
     * Routes each one-off event to handleEffect under the same lifecycle rule.
     */
    private suspend fun Flow<RecipeEditEvent>.collectEvents(state: Lifecycle.State) {
        flowWithLifecycle(viewLifecycleOwner.lifecycle, state)
            .collect { event -> handleEffect(event) }
    }

    /**
     * Gives callers that hold a fragment instance access to its binding and its mention handling.
     * Both functions forward directly to the fragment.
     */
    companion object {
        /** The fragment's binding, for its collectors. */
        fun bindingOf(fragment: RecipeEditFragment) = fragment.binding

        /** Hands a mention picked in the suggestions to the story field. */
        fun dispatchMentionEvent(fragment: RecipeEditFragment, data: RecipeViewData) = fragment.handleMentionUpdate(data)
    }

    /**
     * This is an inner class so emit can call the fragment's handleScroll for each effect.
     */
    inner class ScrollEffectCollector : FlowCollector<RecipeEditEffect> {
        /**
         * Each emitted effect runs handleScroll on the collecting coroutine. Because handleScroll
         * touches views, the collector has to run on the main thread.
         */
        override suspend fun emit(value: RecipeEditEffect) {
            handleScroll(value)
        }
    }
}
