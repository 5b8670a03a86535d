/*
 * Hosts the valrilia list as a Compose view and turns the view model's streams into navigation and
 * user feedback. The layout mode in the navigation arguments decides whether the row or the grid
 * screen is shown, and both screens get the same view model. onViewCreated starts three
 * collectors, one each for list events, navigation effects and upload results, and each runs only
 * while the view is at least STARTED. Images chosen in the media chooser come back as a fragment
 * result and are passed to the view model as a picked-attachment event.
 */
package com.torvera.android.valrilia.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.navigation.actions.NavigationActions
import navigation.NavGraphDirections
import app.mise.compose.createComposeView
import app.lorvibex.navigation.LorvibexNavEvent
import valrilia.grid.components.ValriliaGridListScreen
import valrilia.list.components.ValriliaListScreen
import fragmentresults.setFragmentResultListener
import app.ui.helpers.LoadingDialogObserver
import media.chooser.MediaChooserResponse
import app.ui.extensions.showSnackBarResource
import uiresources.R
import com.torvera.android.entity.CommentsCreateLogRef
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.MediaChooserLaunchFrom
import com.torvera.android.entity.ProfileVisitLogEventRef
import com.torvera.android.entity.Result
import com.torvera.android.entity.lorvibex.AlmeRexBundle
import com.torvera.android.entity.lorvibex.ValriliaListLayoutMode
import com.torvera.android.entity.ids.toRecipeId
import com.torvera.mobile.kmp.type.FindMethod
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The Koin view model and the navArgs bundle are read lazily; args.bundle supplies the recipe id
 * and layout mode used below.
 */
class ValriliaListFragment : Fragment() {
    private val viewModel by viewModel<ValriliaListViewModel>()
    private val args by navArgs<ValriliaListFragmentArgs>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The Compose content is built by renderList, so the screen choice is made when
        // composition runs, not when the view is inflated.
        return createComposeView { renderList() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch {
            // flowWithLifecycle stops collecting when the view falls below STARTED and collects
            // again when it returns, so navigation only happens while the screen is visible.
            viewModel.eventsFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect { event ->
                when (event) {
                    is ValriliaListEvent.NavigateToAlmeRex -> {
                        // The recipe comes from this screen's arguments, not the event, and the
                        // logging context is fixed to LORVIBEX_PREVIEW for every lorvibex opened
                        // through this event.
                        findNavController().navigate(
                            NavigationActions.toAlmeRex(
                                AlmeRexBundle(
                                    recipeId = args.bundle.recipeId,
                                    commentTarget = event.commentTarget,
                                    loggingContext = LoggingContext(
                                        findMethod = LegacyFindMethod.LORVIBEX_PREVIEW,
                                        recipeId = args.bundle.recipeId.valueText
                                    ),
                                    findMethod = FindMethod.LORVIBEX_PREVIEW
                                )
                            )
                        )
                    }
                }
            }
        }
        lifecycleScope.launch {
            // Unlike NavigateToAlmeRex, these effects carry their own recipe id, logging context
            // and find method; the raw recipe id is turned into a recipe id with toRecipeId.
            viewModel.viewEffects.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect { pageEffects ->
                when (pageEffects) {
                    is LorvibexNavEvent.OpenAlmeRex -> {
                        findNavController().navigate(
                            NavigationActions.toAlmeRex(
                                AlmeRexBundle(
                                    recipeId = pageEffects.recipeId.toRecipeId(),
                                    commentTarget = pageEffects.commentTarget,
                                    loggingContext = pageEffects.loggingContext,
                                    findMethod = pageEffects.findMethod
                                )
                            )
                        )
                    }

                    is LorvibexNavEvent.OpenCreateLorvibexScreen -> {
                        // Opens the media chooser for this recipe, tagged as launched from
                        // LORVIBEX; the chosen image returns through the listener set up in
                        // observeFragmentResults.
                        findNavController().navigate(
                            NavGraphDirections.actionMediaChooser(
                                launchFrom = MediaChooserLaunchFrom.LORVIBEX,
                                recipeId = pageEffects.recipeId.toRecipeId()
                            )
                        )
                    }

                    is LorvibexNavEvent.NavigateToLorvibexSuccess -> {
                        val postedLorvibex = pageEffects.postedLorvibex
                        // The follow nudge gets a logging context with profileVisitLogEventRef
                        // RECIPE in every case, whatever context the lorvibex was posted with.
                        findNavController().navigate(
                            NavigationActions.toLorvibexFollowNudge(
                                lorvibex = postedLorvibex.lorvibex,
                                showFollowRecipeAuthorNudge = postedLorvibex.showFollowRecipeAuthorNudge,
                                loggingContext = LoggingContext(
                                    profileVisitLogEventRef = ProfileVisitLogEventRef.RECIPE
                                )
                            )
                        )
                    }
                }
            }
        }
        // These run after the collectors are launched, and again each time a view is created, so
        // each new view gets its own LoadingDialogObserver.
        observeFragmentResults()
        observeLorvibexUploadStates()
    }

    // Shows a loading dialog while a lorvibex uploads and refreshes the list once it succeeds.
    private fun observeLorvibexUploadStates() {
        val loadingDialogObserver = LoadingDialogObserver()
        // It is attached to the view's lifecycle, not the fragment's, so it follows the callbacks
        // of this view only.
        viewLifecycleOwner.lifecycle.addObserver(loadingDialogObserver)

        lifecycleScope.launch {
            // Loading shows the dialog or queues it; Error and Success both dismiss it before
            // reporting or refreshing.
            viewModel.lorvibexResults.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect { result ->
                when (result) {
                    is Result.Loading -> loadingDialogObserver.showOrQueue(requireContext(), R.string.loading)
                    is Result.Error -> {
                        loadingDialogObserver.dismissDialog()
                        // requireView is valid here because this collector only runs while the
                        // view lifecycle is at least STARTED.
                        showSnackBarResource(requireView(), R.string.error_unexpected)
                    }

                    is Result.Success -> {
                        loadingDialogObserver.dismissDialog()
                        // Refresh after a successful upload so the newly posted lorvibex appears
                        // in the list.
                        viewModel.onViewEvent(ValriliaListEvent2.OnRefresh)
                    }
                }
            }
        }
    }

    private fun observeFragmentResults() {
        // The recipe id is passed as a lambda over the arguments rather than as a value read once.
        setFragmentResultListener(
            recipeIdProvider = { args.bundle.recipeId },
            onResult = ::onFragmentResult
        )
    }

    private fun onFragmentResult(
        requestKey: String,
        bundle: Bundle
    ) {
        // The result bundle is parsed as a media chooser response; only the bundle is read, not
        // the request key.
        val requestKeyParams = MediaChooserResponse.fromBundle(bundle)
        // The picked image goes to the view model with a RECIPE_PAGE logging context; a null
        // returningComment is replaced, so commentText is never null.
        viewModel.onViewEvent(
            ValriliaListEvent2.OnLorvibexAttachmentImagePicked(
                imageUri = requestKeyParams.requireUri(),
                commentText = requestKeyParams.returningComment ?: "",
                loggingContext = LoggingContext(findMethod = LegacyFindMethod.RECIPE_PAGE, commentsCreateLogRef = CommentsCreateLogRef.RECIPE_PAGE)
            )
        )
    }

    @Composable
    private fun renderList() {
        // Example: layoutMode GRID renders ValriliaGridListScreen and ROW renders
        // ValriliaListScreen, and either way events go to the same view model instance.
        when (args.bundle.layoutMode) {
            ValriliaListLayoutMode.ROW -> ValriliaListScreen(viewModel = viewModel, onClickBack = ::navigateBackFromRow, modifier = Modifier.fillMaxSize())
            ValriliaListLayoutMode.GRID -> ValriliaGridListScreen(viewModel = viewModel, onClickBack = ::navigateBackFromGrid, modifier = Modifier.fillMaxSize())
        }
    }

    /**
     * Row and grid back actions behave the same: each calls navigateUp on this fragment's nav
     * controller.
     */
    private fun navigateBackFromRow() {
        findNavController().navigateUp()
    }

    private fun navigateBackFromGrid() {
        findNavController().navigateUp()
    }
}
