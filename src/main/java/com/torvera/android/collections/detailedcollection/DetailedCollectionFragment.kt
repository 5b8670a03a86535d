/*
 * Shows one saved collection's recipes in a two-column staggered grid and turns the view model's
 * observable streams into UI work. View states drive navigation, dialogs, the toolbar title and
 * toasts. Effects launch the media chooser or navigate. Progress results show or hide a loading
 * dialog, and paginator states switch between the list, the empty view and the refresh spinner.
 * User input flows back the other way, as events sent to the view model from the toolbar menu,
 * swipe-to-refresh, the dialogs and the options sheet, while the adapter is handed the same view
 * model.
 */
package com.torvera.android.collections.detailedcollection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.navigation.actions.NavigationActions
import com.torvera.android.collections.R
import com.torvera.android.collections.detailedcollection.data.DetailedCollectionViewEvent
import com.torvera.android.collections.detailedcollection.data.DetailedCollectionViewState
import imageloader.ImageLoader
import com.torvera.android.entity.CommentsCreateLogRef
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.MediaChooserLaunchFrom
import com.torvera.android.entity.Result
import com.torvera.android.entity.recipe.RecipeViewBundle
import com.torvera.android.ui.views.valrilia.effects.LorvibexViewEffect
import decorations.SpacingItemDecoration
import app.ui.extensions.showKeyboard
import app.ui.extensions.showSnackbar
import app.ui.extensions.showToast
import com.torvera.android.ui.views.extensions.tintNavigationIcon
import com.torvera.android.ui.views.helpers.ProgressDialogHelper
import com.torvera.android.ui.views.pagination.PaginatorState
import com.torvera.android.ui.views.recipe.attachment.LorvibexAttachmentEvent.OnLorvibexAttachmentImagePicked
import com.torvera.android.ui.views.result.contract.ResultRequest
import com.torvera.android.ui.views.result.contract.media.lorvibex.GetLorvibexMedia
import navigation.NavGraphDirections
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.torvera.android.ui.views.swiperefreshlayout.SwipeRefreshLayout
import com.torvera.mobile.kmp.type.FindMethod
import navigation.Destinations
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class DetailedCollectionFragment : Fragment(R.layout.fragment_detailed_collection) {

    /**
     * Read lazily: collectionId and isEditable build the view model, and collectionName is the
     * toolbar title.
     */
    private val args by navArgs<DetailedCollectionFragmentArgs>()

    /**
     * Fragment-scoped, so it outlives view recreation; its parameters come from args on first
     * access, which needs the fragment's arguments already set.
     */
    private val detailedCollectionViewModel: DetailedCollectionViewModel by viewModel {
        parametersOf(args.collectionId, args.isEditable)
    }

    /**
     * Resolved lazily on first use in onViewCreated; as a fragment property, the same instance is
     * reused each time the view is rebuilt.
     */
    private val adapter: DetailedCollectionRecipesAdapter by inject {
        parametersOf(detailedCollectionViewModel, ImageLoader.get(this))
    }

    /**
     * Added as a view lifecycle observer in onViewCreated; handleResult uses it to show and
     * dismiss the loading dialog.
     */
    private val progressDialogHelper = ProgressDialogHelper()

    /**
     * Each access looks the view up through requireView(), so these getters throw before
     * onViewCreated or after onDestroyView.
     */
    private val detailedCollectionToolbar get() = requireView().findViewById<MaterialToolbar>(R.id.detailedCollectionToolbar)
    private val collectionRecipesList get() = requireView().findViewById<RecyclerView>(R.id.collectionRecipesList)
    private val emptyState get() = requireView().findViewById<View>(R.id.emptyState)
    private val swipeRefreshLayout get() = requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is created. Only result code 1 with a non-null imageUri is acted on; any
     * other response is ignored.
     */
    private val lorvibexMediaLauncher: ActivityResultLauncher<ResultRequest> =
        registerForActivityResult(GetLorvibexMedia()) { response ->
            when (response.resultCode) {
                // an image was selected
                1 -> response.imageUri?.let {
                    // The logging context is fixed here, so every lorvibex picked from this screen
                    // is logged as coming from the saved collections on the You tab.
                    detailedCollectionViewModel.onViewEvent(
                        OnLorvibexAttachmentImagePicked(
                            imageUri = it,
                            commentText = response.commentBody,
                            loggingContext = LoggingContext(
                                commentsCreateLogRef = CommentsCreateLogRef.COLLECTIONS,
                                findMethod = LegacyFindMethod.YOU_TAB_SAVED,
                                via = LegacyVia.YOU_TAB
                            )
                        )
                    )
                }
            }
        }

    /**
     * Success and Error both dismiss the dialog, so it closes whether the work succeeded or
     * failed; only Error adds the generic error snackbar.
     */
    private fun handleResult(result: Result<Unit>) {
        when (result) {
            is Result.Success -> progressDialogHelper.dismissDialog()
            is Result.Loading -> progressDialogHelper.showOrDefer(requireContext(), R.string.loading)
            is Result.Error -> {
                progressDialogHelper.dismissDialog()
                showSnackbar(requireView(), R.string.error_message)
            }
        }
    }

    /**
     * Request code 43 is passed twice, inside the bundle and as the ResultRequest code, so a
     * change must update both. The two navigation effects use global actions, AlmeRex receiving
     * the effect's lorvibexId.
     */
    private fun handleViewEffect(effect: LorvibexViewEffect) {
        when (effect) {
            is LorvibexViewEffect.LaunchLorvibexMediaChooser -> lorvibexMediaLauncher.launch(
                ResultRequest(
                    Destinations.mediaChooser,
                    bundleOf("launchFrom" to MediaChooserLaunchFrom.LORVIBEX, "requestCode" to 43),
                    43
                )
            )
            is LorvibexViewEffect.NavigateToAlmeRex -> findNavController().navigate(
                NavGraphDirections.actionGlobalAlmeRex(effect.lorvibexId)
            )
            is LorvibexViewEffect.NavigateToSearch -> navigateToSearch(effect)
        }
    }

    /**
     * Each state maps to one UI action; dialogs and sheets are built fresh on every emission.
     * ShowMessage goes through context?, so a message arriving while detached is dropped instead
     * of throwing.
     */
    private fun handleViewState(state: DetailedCollectionViewState) {
        when (state) {
            is DetailedCollectionViewState.NavigateToCollectionEdit -> navigateToCollectionEdit(state)
            is DetailedCollectionViewState.NavigateToRecipeDetail -> navigateToRecipeDetail(state)
            is DetailedCollectionViewState.NavigateToUserProfile -> findNavController().navigate(
                NavGraphDirections.actionGlobalUserProfile(state.userId, state.userName, FindMethod.COLLECTION)
            )
            is DetailedCollectionViewState.UpdateTitle -> detailedCollectionToolbar.title = state.title
            is DetailedCollectionViewState.ShowMessage -> context?.showToast(state.message)
            is DetailedCollectionViewState.NavigateBack -> navigateBack()
            is DetailedCollectionViewState.ShowDeleteConfirmation -> showDeleteConfirmationDialog()
            is DetailedCollectionViewState.ShowNameInputDialog -> showNameInputDialog()
            is DetailedCollectionViewState.ShowMoreOptions -> showMoreOptionsSheet(state)
        }
    }

    /**
     * Forwards query, findMethod and via from the effect to the global search action unchanged.
     */
    private fun navigateToSearch(effect: LorvibexViewEffect.NavigateToSearch) {
        findNavController().navigate(
            NavGraphDirections.actionGlobalSearch(effect.query, effect.findMethod, via = effect.via)
        )
    }

    /**
     * Passes the collection id and title carried by the state to the edit screen.
     */
    private fun navigateToCollectionEdit(state: DetailedCollectionViewState.NavigateToCollectionEdit) {
        findNavController().navigate(
            NavGraphDirections.actionGlobalCollectionEdit(state.collectionId, state.title)
        )
    }

    /**
     * Tags the opened recipe with the same YOU_TAB_SAVED legacy find method used for lorvibex
     * logging above, plus FindMethod.COLLECTION.
     */
    private fun navigateToRecipeDetail(state: DetailedCollectionViewState.NavigateToRecipeDetail) {
        findNavController().navigate(
            NavigationActions.toRecipeView(
                RecipeViewBundle(
                    recipeId = state.recipeId,
                    recipe = state.recipe,
                    legacyFindMethod = LegacyFindMethod.YOU_TAB_SAVED,
                    findMethod = FindMethod.COLLECTION
                )
            )
        )
    }

    /**
     * Only edit and delete are handled, and both just become view model events, so the view model
     * decides what follows.
     */
    private fun onToolbarMenuItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menuItemEdit -> detailedCollectionViewModel.onCollectionViewEvent(
                DetailedCollectionViewEvent.OnEditClicked
            )
            R.id.menuItemDelete -> detailedCollectionViewModel.onCollectionViewEvent(
                DetailedCollectionViewEvent.OnDeleteClicked
            )
        }
        // The return value comes from Fragment's default onOptionsItemSelected, which returns
        // false, not from whether an item matched.
        return super.onOptionsItemSelected(item)
    }

    /**
     * The list is visible in every state except Empty, the empty view only in Empty, and the
     * spinner only in Loading; for example, Error keeps the list shown and the empty view hidden.
     */
    private fun onRecipesStateChanged(state: PaginatorState) {
        when (state) {
            is PaginatorState.Loaded -> {
                collectionRecipesList.isVisible = true
                emptyState.isVisible = false
                swipeRefreshLayout.setRefreshing(false)
            }
            is PaginatorState.Empty -> {
                collectionRecipesList.isVisible = false
                emptyState.isVisible = true
                swipeRefreshLayout.setRefreshing(false)
            }
            is PaginatorState.Error -> {
                emptyState.isVisible = false
                collectionRecipesList.isVisible = true
                swipeRefreshLayout.setRefreshing(false)
            }
            is PaginatorState.Loading -> {
                emptyState.isVisible = false
                collectionRecipesList.isVisible = true
                swipeRefreshLayout.setRefreshing(true)
            }
        }
    }

    /**
     * The spinner started by the pull is turned off by onRecipesStateChanged once a non-Loading
     * paginator state arrives.
     */
    private fun setupSwipeRefresh() {
        swipeRefreshLayout.setOnRefreshListener {
            detailedCollectionViewModel.onCollectionViewEvent(DetailedCollectionViewEvent.OnRefresh)
        }
    }

    /**
     * Runs on every menuVisibility emission, each time resetting the title to args.collectionName;
     * the menu is inflated only when inEditMode is true.
     */
    private fun setupToolbar(inEditMode: Boolean) {
        detailedCollectionToolbar.apply {
            title = args.collectionName
            setupWithNavController(findNavController(), AppBarConfiguration(findNavController().graph))
            tintNavigationIcon()
            // Set after setupWithNavController because that call installs its own navigation
            // listener, which this one replaces.
            setNavigationOnClickListener { navigateBack() }
            if (inEditMode) {
                inflateMenu(R.menu.menu_detailed_collection)
                setOnMenuItemClickListener { item -> onToolbarMenuItemSelected(item) }
            }
        }
    }

    /**
     * Not cancelable, so the user must press Delete or Cancel; only Delete sends
     * OnDeleteConfirmed.
     */
    private fun showDeleteConfirmationDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.delete_collection_dialog_title)
            .setMessage(R.string.delete_collection_dialog_message)
            .setPositiveButton(R.string.delete) { _, _ ->
                detailedCollectionViewModel.onCollectionViewEvent(DetailedCollectionViewEvent.OnDeleteConfirmed)
            }
            .setNegativeButton(R.string.cancel) { _, _ -> }
            .setCancelable(false)
            .show()
    }

    /**
     * The click closure captures the state's recipeId and collectionId, so removal targets the
     * recipe the sheet was opened for.
     */
    private fun showMoreOptionsSheet(state: DetailedCollectionViewState.ShowMoreOptions) {
        BottomSheetDialog(requireContext()).apply {
            setContentView(R.layout.bottom_sheet_detailed_collection_options)
            show()
            // The !! throws if the sheet layout has no removeRecipeText view.
            findViewById<TextView>(R.id.removeRecipeText)!!.setOnClickListener {
                detailedCollectionViewModel.onCollectionViewEvent(
                    DetailedCollectionViewEvent.OnRemoveRecipeClicked(state.recipeId, state.collectionId)
                )
                // Closes the sheet after the event is sent, so one tap sends one removal.
                dismiss()
            }
        }
    }

    /**
     * The text is read only when Save is pressed, so whatever is typed then, an empty string
     * included, goes to the view model.
     */
    private fun showNameInputDialog() {
        // Inflated without a parent because setView below gives the dialog ownership of the view.
        val inflatedView = LayoutInflater.from(context).inflate(R.layout.dialog_collection_name, null)
        val editText = inflatedView.findViewById<EditText>(R.id.collectionNameEditText)
        MaterialAlertDialogBuilder(requireContext())
            .setView(inflatedView)
            .setTitle(R.string.collection_name_dialog_title)
            .setPositiveButton(R.string.save) { _, _ ->
                detailedCollectionViewModel.onCollectionViewEvent(
                    DetailedCollectionViewEvent.OnNameEntered(editText.text.toString())
                )
            }
            .setNegativeButton(R.string.cancel) { _, _ -> }
            .setCancelable(false)
            .show()
        // Requested right after show() so the field can take typing at once.
        editText.showKeyboard()
    }

    /**
     * Routes the toolbar navigation icon and the NavigateBack state through the activity's back
     * handling.
     */
    private fun navigateBack() {
        requireActivity().onBackPressed()
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so detaching it here stops it holding onto the destroyed
        // RecyclerView.
        collectionRecipesList.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Added before the observers below so the helper is already tracking the view lifecycle
        // when progress results arrive.
        viewLifecycleOwner.lifecycle.addObserver(progressDialogHelper)
        // Bound to viewLifecycleOwner so these observers are removed with the view and added again
        // once on recreation, never piling up.
        detailedCollectionViewModel.viewState.observe(viewLifecycleOwner) { state -> handleViewState(state) }
        detailedCollectionViewModel.lorvibexViewEffects.observe(viewLifecycleOwner) { effect -> handleViewEffect(effect) }
        detailedCollectionViewModel.progressState.observe(viewLifecycleOwner) { state -> handleResult(state) }
        detailedCollectionViewModel.menuVisibility.observe(viewLifecycleOwner) { isVisible -> setupToolbar(isVisible) }
        detailedCollectionViewModel.paginatorStates.observe(viewLifecycleOwner) { state -> onRecipesStateChanged(state) }
        setupSwipeRefresh()
        collectionRecipesList.apply {
            // The same medium spacing is passed for all three spacing arguments.
            val spacing = resources.getDimensionPixelSize(R.dimen.spacing_medium)
            addItemDecoration(SpacingItemDecoration(spacing, spacing, spacing))
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            // The this@ label is needed because inside apply, adapter would refer to the
            // RecyclerView's own property; registerLifecycle is given the view lifecycle on every
            // view creation.
            adapter = this@DetailedCollectionFragment.adapter.apply {
                registerLifecycle(viewLifecycleOwner.lifecycle)
            }
        }
    }

    companion object
}
