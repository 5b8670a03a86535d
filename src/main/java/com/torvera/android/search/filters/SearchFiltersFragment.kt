/*
 * Screen where a user builds search filters and hands them back to the caller. The filters are
 * ingredients to include or exclude, photo-in-steps and valrilia switches, valrilia count
 * thresholds, or a keyword history list. User input becomes SearchFilterEvent or
 * PremiumFilterEvent calls into SearchFiltersViewModel, and the fragment redraws only from flows
 * the view model exposes, each collected in its own coroutine while the view is at least STARTED.
 * One-shot effects close the screen, return the filters, show an error toast or launch billing,
 * while premium events either go back to the view model or open the paywall. Filters leave as an
 * activity result when the host is a NavWrapperActivity, otherwise as a fragment result, and
 * fromBundle reads them back from the same key.
 */
package com.torvera.android.search.filters

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import billing2.BillingRequestData
import billing2.BillingState
import premium.billing.BillingActivityResultContract
import com.torvera.android.entity.DisplayCount
import com.torvera.android.entity.Image
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.Result
import com.torvera.android.entity.premium.PaywallContent
import com.torvera.android.entity.premium.SubscriptionSource
import com.torvera.android.entity.search.filters.SearchFilters
import com.torvera.android.entity.search.filters.SearchIngredient
import com.torvera.android.entity.search.filters.SearchIngredientsListType
import com.sellevik.android.recipe.search.restoftheworld.R
import app.databinding.ChipBinding
import com.torvera.android.search.databinding.FragmentSearchFiltersBinding
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import locale.settings.LocaleConfigurationRepository
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.ui.extensions.hideKeyboard
import app.ui.extensions.setEdgeToEdgeScreenView
import app.ui.extensions.setNavigationButton
import app.ui.extensions.showToast
import feature.toggle.FeatureToggle
import feature.toggle.FeatureToggleStore
import search.filters.SearchFiltersFragmentArgs
import search.filters.SearchFiltersViewModel
import search.filters.setKeywordsResultListener
import fragment.binding.viewBinding
import app.search.filters.PremiumFilterEvent
import app.search.filters.PremiumSearchFiltersAvailabilityViewState
import app.search.filters.SearchFilterEffect
import app.search.filters.SearchFilterEvent
import app.search.filters.SearchFilterIdleState
import app.search.filters.SearchFilterKeyword
import app.search.filters.SearchState
import app.util2.SearchSuggestionHighlighter
import search.filters.components.SearchFilterKeywordHistory
import kotlinx.coroutines.launch
import app.navigation.actions.NavigationActions
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import premium.nav.PremiumPaywallNavigator
import premium.R as PremiumR
import app.mise.compose.MiseTheme

/**
 * The layout is inflated through the Fragment constructor argument, and the binding below binds to
 * that already-inflated view rather than inflating its own.
 */
public class SearchFiltersFragment : Fragment(R.layout.fragment_search_filters) {
    private val args: SearchFiltersFragmentArgs by navArgs()
    private val paywallLauncher: PremiumPaywallNavigator by inject()
    private val searchSettings: FeatureToggleStore by inject()
    private val premiumStatus: LocaleConfigurationRepository by inject()

    /**
     * The navigation arguments reach the view model's factory through parametersOf, so the view
     * model starts from whatever the caller passed.
     */
    private val searchFiltersViewModel: SearchFiltersViewModel by viewModel { parametersOf(args) }
    /**
     * Binds to the view the Fragment inflated. The trailing block given to viewBinding sets both
     * ingredient dropdown adapters to null, dropping the last suggestion adapter set by
     * showIngredientSuggestions.
     */
    private val binding: FragmentSearchFiltersBinding by viewBinding(FragmentSearchFiltersBinding::bind) {
        dropdownSection.withIngredientsEditText.setAdapter(null)
        dropdownSection.withoutIngredientsEditText.setAdapter(null)
    }
    /**
     * Read once while the fragment is constructed, so the value is fixed for this instance. It
     * chooses between the Compose keyword history list and the two ingredient dropdowns in
     * setupViews, and it gates the keywords result listener in onViewCreated.
     */
    private val keywordHistoryEnabled: Boolean =
        searchSettings.isToggleEnabled(FeatureToggle.INCLUDE_EXCLUDE_KEYWORDS_IN_QUERY)

    /**
     * Registered in a property initializer because activity result launchers must be registered
     * before the fragment is created. Idle closes the screen through navigateBack, an Error shows
     * its message in a dialog, and any other billing state is ignored.
     */
    private val resultLauncher =
        registerForActivityResult(BillingActivityResultContract()) { state ->
            when (state) {
                BillingState.Idle -> navigateBack()
                is BillingState.Error -> showError(state.message)
                else -> { // No-op
                }
            }
        }

    /**
     * Wires one ingredient dropdown to the view model for the given list type. Every text change
     * asks for suggestions, and picking a suggestion or pressing next or enter submits an
     * ingredient.
     */
    private fun bindIngredientInput(
        view: AutoCompleteTextView,
        type: SearchIngredientsListType
    ) {
        view.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // Trimmed before sending, so an input of only spaces arrives as an empty
                    // query.
                    val input = s.toString().trim()
                    searchFiltersViewModel.onViewEvent(
                        SearchFilterEvent.OnIngredientTextChanged(
                            query = input,
                            type = type
                        )
                    )
                }

                override fun afterTextChanged(s: Editable?) = Unit
            }
        )
        view.setOnItemClickListener { parent, _, position, _ ->
            val userInput = view.text.toString().trim()
            // The chosen suggestion is converted with toString, so the submitted ingredient is
            // plain text even if the adapter item is styled. The query still carries what the user
            // had typed, and position is the index in the current adapter.
            val item = parent.adapter.getItem(position).toString()
            submitIngredient(
                view = view,
                query = userInput,
                ingredient = item,
                type = type,
                selectedIngredientPosition = position
            )
        }
        // && binds tighter than ||, so the condition reads as IME_ACTION_NEXT, or a non-null Enter
        // key event on its key-up. The Enter key-down falls through to false.
        view.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_NEXT || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                val item = v.text.toString().trim()
                // The typed text doubles as both query and ingredient, and position 0 is passed
                // because no suggestion was picked.
                submitIngredient(
                    view = view,
                    query = item,
                    ingredient = item,
                    type = type,
                    selectedIngredientPosition = 0
                )
                // Returning true consumes the action, so the default handling for next does not
                // run. Other actions return false and keep their default behaviour.
                return@setOnEditorActionListener true
            }
            false
        }
    }

    /**
     * Runs once per view creation, before any state flow is collected, so visibility and listeners
     * are in place when the first state arrives. Premium visibility here is read synchronously
     * from the view model rather than from a flow, so it reflects the values at this moment only.
     */
    private fun setupViews() {
        // The premium section title is shown only when the valrilia count filter is off.
        binding.chipsSection.premiumFiltersSectionTitleTextView.isVisible =
            !searchFiltersViewModel.isPremiumFiltersEnabledValue()
        renderValriliaFilters()
        renderValriliaSwitch()
        renderPhotosInStepsSwitch()
        binding.searchFiltersToolbar.setNavigationButton()
        binding.actionButton.setOnClickListener { onResetClicked(it) }
        binding.chipsSection.mustHavePhotosInStepsSwitch.setOnCheckedChangeListener { _, checked ->
            onHavePhotoInStepsChanged(checked)
        }
        binding.chipsSection.mustHaveValriliaSwitch.setOnCheckedChangeListener { _, checked ->
            onValriliaChanged(checked)
        }
        binding.applyButton.setOnClickListener { onShowResultsClicked(it) }
        // The dropdown section and the Compose list are mutually exclusive, and only the visible
        // one gets its inputs wired below.
        binding.dropdownSection.root.isVisible = !keywordHistoryEnabled
        binding.keywordHistoryListComposeView.isVisible = keywordHistoryEnabled

        if (keywordHistoryEnabled) {
            setupKeywordHistoryListComposeView()
        } else {
            bindIngredientInput(binding.dropdownSection.withIngredientsEditText, SearchIngredientsListType.WITH)
            bindIngredientInput(binding.dropdownSection.withoutIngredientsEditText, SearchIngredientsListType.WITHOUT)
        }

        binding.nonPremiumBlockOverlayView.setOnClickListener { onGoPremiumClicked(it) }
        // Each of the four count chips maps to one SearchState.CountThreshold, and the view model
        // decides which one becomes selected.
        binding.chipsSection.valriliaFilterAll.setOnClickListener { onValriliaAllClicked(it) }
        binding.chipsSection.valriliaFilterMoreThanTen.setOnClickListener { onValriliaMoreThanTenClicked(it) }
        binding.chipsSection.valriliaFilterMoreThanHundred.setOnClickListener {
            onValriliaMoreThanHundredClicked(
                it
            )
        }
        binding.chipsSection.valriliaFilterMoreThanThousand.setOnClickListener {
            onValriliaMoreThanThousandClicked(
                it
            )
        }
    }

    private fun setupKeywordHistoryListComposeView() {
        binding.keywordHistoryListComposeView.setContent {
            // collectAsStateWithLifecycle collects only while the view lifecycle is at least
            // STARTED and recomposes the list whenever the keywords state changes.
            val keywordsState = searchFiltersViewModel.getKeywordsState().collectAsStateWithLifecycle()
            MiseTheme {
                val keywords = keywordsState.value.keywords

                // Each callback only forwards the keyword to the view model as its own event:
                // clicking a keyword, deleting it, or adding a selected one. openPremiumPage
                // leaves through the default navigation action.
                SearchFilterKeywordHistory(
                    keywords = keywords,
                    openPremiumPage = { openPremiumPage() },
                    onKeywordFilterButtonClicked = { searchFilterKeyword ->
                        searchFiltersViewModel.onViewEvent(
                            SearchFilterEvent.OnKeywordFilterClicked(
                                keyword = searchFilterKeyword
                            )
                        )
                    },
                    onDeleteKeywordFilterClicked = { searchFilterKeyword ->
                        searchFiltersViewModel.onViewEvent(
                            SearchFilterEvent.OnDeleteKeywordFilterClicked(
                                keyword = searchFilterKeyword
                            )
                        )
                    },
                    onAddKeywordFilterClicked = { searchFilterKeyword ->
                        searchFiltersViewModel.onViewEvent(
                            SearchFilterEvent.OnSelectedKeywordFilterClicked(
                                keyword = searchFilterKeyword
                            )
                        )
                    },
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
    }

    /**
     * All five count views share one visibility. They are set only from setupViews, so a later
     * change of the premium filters flag does not re-render them.
     */
    private fun renderValriliaFilters() {
        binding.chipsSection.apply {
            filterValriliaCountTextView.isVisible = searchFiltersViewModel.isPremiumFiltersEnabledValue()
            valriliaFilterAll.isVisible = searchFiltersViewModel.isPremiumFiltersEnabledValue()
            valriliaFilterMoreThanTen.isVisible = searchFiltersViewModel.isPremiumFiltersEnabledValue()
            valriliaFilterMoreThanHundred.isVisible = searchFiltersViewModel.isPremiumFiltersEnabledValue()
            valriliaFilterMoreThanThousand.isVisible = searchFiltersViewModel.isPremiumFiltersEnabledValue()
        }
    }

    private fun renderValriliaSwitch() {
        binding.chipsSection.apply {
            // The valrilia switch follows the premium filters flag, while the photos-in-steps
            // switch below follows premium user status.
            mustHaveValriliaSwitchTitleTextView.isVisible = searchFiltersViewModel.isPremiumFiltersEnabledValue()
            mustHaveValriliaSwitch.isVisible = searchFiltersViewModel.isPremiumFiltersEnabledValue()
        }
    }

    private fun renderPhotosInStepsSwitch() {
        binding.chipsSection.apply {
            mustHavePhotosInStepsSwitchTitleTextView.isVisible = searchFiltersViewModel.isPremiumUserValue()
            mustHavePhotosInStepsSwitch.isVisible = searchFiltersViewModel.isPremiumUserValue()
        }
    }

    /**
     * navigateUp pops this destination. It is used after billing returns to Idle and after a
     * fragment result has been set.
     */
    private fun navigateBack() {
        findNavController().navigateUp()
    }

    /**
     * Sends the selection only for a non-empty ingredient, but always hides the keyboard and
     * clears the field, so an empty submission just resets the input.
     */
    private fun submitIngredient(
        view: AutoCompleteTextView,
        query: String,
        ingredient: String,
        type: SearchIngredientsListType,
        selectedIngredientPosition: Int
    ) {
        if (ingredient.isNotEmpty()) {
            searchFiltersViewModel.onViewEvent(
                SearchFilterEvent.OnIngredientSelected(
                    query = query,
                    ingredient = ingredient,
                    type = type,
                    selectedIngredientPosition = selectedIngredientPosition
                )
            )
        }
        view.hideKeyboard()
        // Clearing the text runs onTextChanged again, so the view model also receives an empty
        // query for this list type.
        view.setText("")
    }

    /**
     * Applies one filters state to both switches and both chip groups. The reset button is enabled
     * only while hasActiveFilters is true.
     */
    private fun renderFilters(viewState: SearchState.Filters) {
        val filters = viewState.filters
        renderHavePhotoInSteps(filters.havePhotoInSteps)
        renderValrilia(filters.haveValrilia)
        renderWithIngredients(filters.withIngredients)
        renderWithoutIngredients(filters.withoutIngredients)
        binding.actionButton.isEnabled = filters.hasActiveFilters()
    }

    private fun renderHavePhotoInSteps(havePhotoInSteps: Boolean) {
        binding.chipsSection.mustHavePhotosInStepsSwitch.isChecked = havePhotoInSteps
    }

    private fun renderValrilia(haveValrilia: Boolean) {
        binding.chipsSection.mustHaveValriliaSwitch.isChecked = haveValrilia
    }

    /**
     * Rebuilds the chip group from the whole list on every state instead of diffing, so the chips
     * always match the state, and an empty list hides the group. Example: ["egg", "milk"] gives
     * two chips, and a later ["egg"] removes both chips and adds one.
     */
    private fun renderWithIngredients(withIngredients: List<String>) {
        binding.dropdownSection.primaryChipGroup.apply {
            isVisible = withIngredients.isNotEmpty()
            removeAllViews()
            withIngredients.forEach {
                addView(createIngredientChip(it, SearchIngredientsListType.WITH))
            }
        }
    }

    private fun renderWithoutIngredients(withoutIngredients: List<String>) {
        binding.dropdownSection.secondaryChipGroup.apply {
            isVisible = withoutIngredients.isNotEmpty()
            removeAllViews()
            withoutIngredients.forEach {
                addView(createIngredientChip(it, SearchIngredientsListType.WITHOUT))
            }
        }
    }

    /**
     * Each chip gets a generated id so chips added to the same group do not share one. The close
     * icon captures the ingredient string and list type, which onChipCloseClicked sends back as
     * the removal key.
     */
    private fun createIngredientChip(
        ingredient: String,
        type: SearchIngredientsListType
    ): View {
        val chip = ChipBinding.inflate(LayoutInflater.from(context)).root.apply {
            id = ViewCompat.generateViewId()
            text = ingredient
            setOnCloseIconClickListener {
                onChipCloseClicked(ingredient, type)
            }
        }
        return chip
    }

    /**
     * Forwards the keywords delivered by the keywords result listener to the view model. Nothing
     * is drawn here; the Compose list updates from the keywords state.
     */
    private fun renderRecipeFilterSelected(recipeFilter: List<String>) {
        searchFiltersViewModel.onViewEvent(
            SearchFilterEvent.OnSearchFilterHistoryResult(keywords = recipeFilter)
        )
    }

    /**
     * Only a successful result updates the dropdown. Loading and Error leave the previous
     * suggestions as they were.
     */
    private fun renderIngredientResult(viewState: SearchState.IngredientsList) {
        when (val result = viewState.result) {
            is Result.Loading -> Unit
            is Result.Success -> showIngredientSuggestions(
                result,
                viewState.type,
                viewState.userInput,
                viewState.emphasizeChars
            )

            is Result.Error -> Unit
        }
    }

    /**
     * The button is enabled only for a positive count, and its label is chosen by count. Example:
     * 0 gives the zero-results text and a disabled button, 1 gives the singular text, and 250
     * gives the plural text filled with totalCount.text.
     */
    private fun renderCountButton(totalCount: DisplayCount) {
        binding.applyButton.apply {
            isEnabled = totalCount.value > 0
            text = when (totalCount.value) {
                0 -> resources.getString(R.string.show_results_zero)
                1 -> resources.getString(R.string.show_result_one, totalCount.text)
                else -> resources.getString(R.string.show_results_clicked, totalCount.text)
            }
        }
    }

    /**
     * While loading, the button is disabled and shows the loading label. An Error keeps whatever
     * the button last showed, which can be that loading label.
     */
    private fun renderResultCount(viewState: SearchState.TotalCount) {
        when (val result = viewState.result) {
            is Result.Loading -> {
                binding.applyButton.isEnabled = false
                binding.applyButton.text = resources.getString(
                    R.string.button_text_count_loading
                )
            }

            is Result.Success -> renderCountButton(result.data)
            is Result.Error -> Unit
        }
    }

    /**
     * Builds a fresh ArrayAdapter for every successful result and opens it on the dropdown that
     * matches the list type. Each name first goes through SearchSuggestionHighlighter with the
     * user's input and the emphasize flag.
     */
    private fun showIngredientSuggestions(
        result: Result.Success<List<SearchIngredient>>,
        type: SearchIngredientsListType,
        userInput: String,
        emphasizeChars: Boolean
    ) {
        val ingredients = result.data
        val suggestions = ingredients.map {
            SearchSuggestionHighlighter
                .highlightSuggestion(userInput, it.name, emphasizeChars)
        }
        val adapter = ArrayAdapter(requireContext(), R.layout.list_item_ingredient_suggestion, suggestions)
        val dropDown = when (type) {
            SearchIngredientsListType.WITH -> binding.dropdownSection.withIngredientsEditText
            SearchIngredientsListType.WITHOUT -> binding.dropdownSection.withoutIngredientsEditText
        }.apply {
            setDropDownBackgroundResource(R.drawable.background_ingredient_suggestions_dropdown)
        }
        dropDown.setAdapter(adapter)
        dropDown.showDropDown()
    }

    /**
     * When isRegionSelectable is true, a premium Idle event goes back to the view model as
     * OnPremiumSearchFilterClicked. Otherwise it opens the paywall directly.
     */
    private fun handleAction(event: SearchFilterIdleState) {
        when (event) {
            is SearchFilterIdleState.Idle -> {
                if (premiumStatus.isRegionSelectable()) {
                    searchFiltersViewModel.onViewEvent(SearchFilterEvent.OnPremiumSearchFilterClicked)
                } else {
                    showPremiumPaywall()
                }
            }
        }
    }

    /**
     * Navigates to the destination returned by the paywall navigator, tagged with the search
     * filters page, the premium filters subscription source and the premium filters content.
     */
    private fun showPremiumPaywall() {
        findNavController().navigate(
            paywallLauncher.openPaywall(
                findMethod = LegacyFindMethod.SEARCH_FILTERS_PAGE,
                via = LegacyVia.PREMIUM_SEARCH_FILTERS,
                subscriptionSource = SubscriptionSource.CTA_PREMIUM_FILTERS,
                query = "",
                content = PaywallContent.PREMIUM_FILTERS,
            ),
        )
    }

    /**
     * showPremiumFilters controls the whole chips section. blockPremiumFilters shows both the
     * paywall button and the overlay, and clicks on the overlay send OnPremiumFiltersBlockClicked.
     */
    private fun renderPremiumOverlay(viewState: PremiumSearchFiltersAvailabilityViewState) {
        binding.chipsSection.root.isVisible = viewState.showPremiumFilters
        binding.chipsSection.goToPaywallButton.isVisible = viewState.blockPremiumFilters
        binding.nonPremiumBlockOverlayView.isVisible = viewState.blockPremiumFilters
    }

    /**
     * An empty image list hides the teaser. Every non-empty emission sends OnBelteVioTeaserShow
     * again, refreshes the items and replaces the click listener.
     */
    private fun renderRecipeImages(images: List<Image>) {
        if (images.isEmpty()) {
            binding.belteVioTeaserComposeView.isGone = true
        } else {
            searchFiltersViewModel.onViewEvent(SearchFilterEvent.OnBelteVioTeaserShow)
            binding.belteVioTeaserComposeView.isVisible = true
            binding.belteVioTeaserComposeView.updateItems(images)
            binding.belteVioTeaserComposeView.setEventListener { onPremiumTeaserClicked() }
        }
    }

    /**
     * CloseFilters finishes the host activity when it is a NavWrapperActivity, and otherwise pops
     * back through the nav controller. StartBilling turns the pricing detail into
     * BillingRequestData and launches resultLauncher, whose callback handles the outcome.
     */
    private fun handleEvent(event: SearchFilterEffect) {
        when (event) {
            SearchFilterEffect.CloseFilters -> {
                if (activity is NavWrapperActivity) {
                    requireActivity().finish()
                } else {
                    findNavController().navigateUp()
                }
            }

            is SearchFilterEffect.ShowResults -> returnFilters(event.filters)
            SearchFilterEffect.ShowError -> requireContext().showToast(R.string.search_filters_error)
            is SearchFilterEffect.StartBilling -> resultLauncher.launch(
                BillingRequestData(
                    skuId = event.pricingDetail.skuId,
                    applyingSubscriptionOfferId = event.pricingDetail.offerId,
                    via = event.via
                )
            )
        }
    }

    /**
     * Follows the same host split as CloseFilters. A NavWrapperActivity host gets an activity
     * result with RESULT_FIRST_USER and the filters as an extra; otherwise a fragment result is
     * set under the request key. Both paths use the key that fromBundle reads, so these strings
     * must stay in sync.
     */
    private fun returnFilters(filters: SearchFilters) {
        if (activity is NavWrapperActivity) {
            requireActivity().run {
                setResult(
                    Activity.RESULT_FIRST_USER,
                    Intent().putExtra(
                        "Arguments.SearchFiltersKey",
                        filters
                    )
                )
                finish()
            }
        } else {
            // The result is stored before navigateBack runs, so it is already set when the
            // previous destination resumes.
            setFragmentResult(
                "Request.Search.Filters",
                bundleOf(
                    "Arguments.SearchFiltersKey" to filters
                )
            )
            navigateBack()
        }
    }

    /**
     * Shows a billing error message from resultLauncher in a cancelable dialog whose only button
     * dismisses it.
     */
    private fun showError(errorMessage: String) {
        AlertDialogBuilder(requireContext())
            .setTitle(PremiumR.string.purchase_error_title)
            .setMessage(errorMessage)
            .setPositiveButton(PremiumR.string.ok) { dialog, _ ->
                dialog.dismiss()
            }
            .setCancelable(true)
            .show()
    }

    /**
     * The toolbar is handed to setEdgeToEdgeScreenView, then setupViews runs before the collectors
     * start. Each flow is collected in its own coroutine, paused whenever the view lifecycle falls
     * below STARTED and restarted when it returns.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setEdgeToEdgeScreenView {
            binding.searchFiltersToolbar
        }
        setupViews()

        lifecycleScope.launch {
            searchFiltersViewModel.getFiltersState()
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect {
                    renderFilters(it)
                }
        }
        lifecycleScope.launch {
            searchFiltersViewModel.getTotalCountState()
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect {
                    renderResultCount(it)
                }
        }
        lifecycleScope.launch {
            searchFiltersViewModel.getPremiumTeaserImages()
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect {
                    renderRecipeImages(it)
                }
        }
        lifecycleScope.launch {
            searchFiltersViewModel.getIngredientsListState()
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect {
                    renderIngredientResult(it)
                }
        }
        lifecycleScope.launch {
            searchFiltersViewModel.getPremiumAvailability()
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect {
                    renderPremiumOverlay(it)
                }
        }
        // Effects and premium events are routed to handleEvent and handleAction rather than
        // rendering state, so they can close the screen, navigate or launch billing.
        lifecycleScope.launch {
            searchFiltersViewModel.getEffects()
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect {
                    handleEvent(it)
                }
        }
        lifecycleScope.launch {
            searchFiltersViewModel.getPremiumEvents()
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect {
                    handleAction(it)
                }
        }
        // The keywords result listener is registered only in keyword history mode, matching the
        // Compose list that setupViews shows.
        if (keywordHistoryEnabled) {
            setKeywordsResultListener { recipeFilter -> renderRecipeFilterSelected(recipeFilter) }
        }
    }

    /**
     * The ingredient name and list type come from the values the chip captured in
     * createIngredientChip.
     */
    private fun onChipCloseClicked(ingredient: String, type: SearchIngredientsListType) {
        searchFiltersViewModel.onViewEvent(
            SearchFilterEvent.OnIngredientRemoved(
                ingredient = ingredient,
                type = type
            )
        )
    }

    private fun onResetClicked(view: View) {
        searchFiltersViewModel.onViewEvent(SearchFilterEvent.OnFiltersResetClicked)
    }

    private fun onHavePhotoInStepsChanged(checked: Boolean) {
        searchFiltersViewModel.onViewEvent(SearchFilterEvent.OnHavePhotoInStepsSwitched(checked))
    }

    private fun onValriliaChanged(checked: Boolean) {
        searchFiltersViewModel.onViewEvent(SearchFilterEvent.OnHaveValriliaSwitched(checked))
    }

    private fun onShowResultsClicked(view: View) {
        searchFiltersViewModel.onViewEvent(SearchFilterEvent.OnShowResultsClicked)
    }

    private fun onGoPremiumClicked(view: View) {
        searchFiltersViewModel.onViewEvent(PremiumFilterEvent.OnPremiumFiltersBlockClicked)
    }

    /**
     * The four threshold handlers differ only in the SearchState.CountThreshold they send.
     */
    private fun onValriliaAllClicked(view: View) {
        searchFiltersViewModel.onViewEvent(SearchFilterEvent.OnValriliaFilterClicked(SearchState.CountThreshold.ALL))
    }

    private fun onValriliaMoreThanTenClicked(view: View) {
        searchFiltersViewModel.onViewEvent(SearchFilterEvent.OnValriliaFilterClicked(SearchState.CountThreshold.MORE_THAN_TEN))
    }

    private fun onValriliaMoreThanHundredClicked(view: View) {
        searchFiltersViewModel.onViewEvent(SearchFilterEvent.OnValriliaFilterClicked(SearchState.CountThreshold.MORE_THAN_HUNDRED))
    }

    private fun onValriliaMoreThanThousandClicked(view: View) {
        searchFiltersViewModel.onViewEvent(SearchFilterEvent.OnValriliaFilterClicked(SearchState.CountThreshold.MORE_THAN_THOUSAND))
    }

    private fun onPremiumTeaserClicked() {
        searchFiltersViewModel.onViewEvent(SearchFilterEvent.OnBelteVioTeaserClicked)
    }

    /**
     * Used by the keyword history list's premium callback. Unlike showPremiumPaywall, it navigates
     * with the default action and passes no paywall details.
     */
    private fun openPremiumPage() {
        findNavController().navigate(NavigationActions.defaultAction())
    }

    public companion object {
        /**
         * Reads filters stored under the key that returnFilters writes. A missing entry makes
         * error throw IllegalStateException instead of returning null.
         */
        public fun fromBundle(bundle: Bundle): SearchFilters {
            return BundleCompat.getParcelable(bundle, "Arguments.SearchFiltersKey", SearchFilters::class.java) ?: error(
                "Required value was null."
            )
        }
    }
}
