/*
 * Shows one cookbook from its view model's state and routes the screen's buttons to other
 * destinations. onViewCreated wires the retry, edit, followers, collaborators and search buttons,
 * then collects the state while the view is at least started and passes each value to render.
 * render switches between the loading, error and content views and fills the content only for a
 * loaded cookbook. The followers and collaborators buttons read the current loaded state to decide
 * what the next screen may do, and they do nothing before the cookbook has loaded.
 */
package com.torvera.android.cookbooks.detail

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.errorview.ErrorStateView
import com.torvera.android.cookbooks.R
import com.torvera.android.entity.Via
import com.torvera.android.entity.search.SearchQueryParams
import com.torvera.mobile.kmp.type.FindMethod
import cookbookfollowers.CookbookFollowersFragmentArgs
import cookbookfollowers.CookbookFollowersMode
import invite.CookbookCollaboratorsFragmentArgs
import kotlinx.coroutines.launch
import navigation.Destinations
import navigation.LorvibexNavigationDirections
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import searchsuggestions.SearchSuggestionsArgs

/**
 * The cookbook detail (written: the screen the landing, the create sheet and the editor open exists nowhere in the
 * tree): the cookbook's title, description and numbers of recipes, followers and collaborators; its editor for those
 * who may edit it, its followers, its collaborators and the search of its recipes.
 */
class CookbookDetailFragment : Fragment(R.layout.fragment_cookbook_detail) {
    private val args by navArgs<CookbookDetailFragmentArgs>()
    /**
     * The view model is created with the cookbook id from the navigation arguments, so those
     * arguments must be present the first time viewModel is read.
     */
    private val viewModel: CookbookDetailViewModel by viewModel { parametersOf(args.bundle.cookbookId) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Retry calls load, which moves the state back to Loading; render then shows the spinner
        // again.
        view.findViewById<ErrorStateView>(R.id.cookbookDetailErrorView).setCallToActionButtonOnClickListener { viewModel.load() }
        view.findViewById<Button>(R.id.cookbookDetailEditButton).setOnClickListener {
            // Opens the editor's route tagged as reached from the edit button, passing this
            // cookbook's id and null for the last argument.
            findNavController().navigate(
                LorvibexNavigationDirections.toCreatePage(
                    Via.COOKBOOK_EDIT_BUTTON, FindMethod.COOKBOOK_CREATE_PAGE, args.bundle.cookbookId, null
                )
            )
        }
        view.findViewById<Button>(R.id.cookbookDetailFollowersButton).setOnClickListener {
            val loaded = viewModel.state.value as? CookbookDetailViewModel.State.Loaded ?: return@setOnClickListener
            // A user who may remove followers gets the owner mode of the followers list; everyone
            // else gets the visitor mode.
            val mode = if (loaded.canRemoveFollowers) CookbookFollowersMode.OWNER else CookbookFollowersMode.VISITOR
            findNavController().navigate(
                Destinations.cookbookFollowers, CookbookFollowersFragmentArgs(args.bundle.cookbookId, mode).toBundle()
            )
        }
        view.findViewById<Button>(R.id.cookbookDetailCollaboratorsButton).setOnClickListener {
            val loaded = viewModel.state.value as? CookbookDetailViewModel.State.Loaded ?: return@setOnClickListener
            val collaborators = CookbookCollaboratorsFragmentArgs(args.bundle.cookbookId, canManageCollaborators = loaded.canRemoveCollaborators)
            findNavController().navigate(Destinations.cookbookCollaborators, collaborators.toBundle())
        }
        view.findViewById<Button>(R.id.cookbookDetailSearchButton).setOnClickListener {
            // An empty query opens the suggestions screen with the search already limited to this
            // cookbook.
            val params = SearchQueryParams(query = "", findMethod = FindMethod.RECIPE_SEARCH, cookbook = args.bundle.cookbookId)
            findNavController().navigate(R.id.cookbook_search_graph, SearchSuggestionsArgs(params).toBundle())
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // flowWithLifecycle stops collecting when the view drops below STARTED and restarts
            // with the latest state, so render runs only while the view exists.
            viewModel.state.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect(::render)
        }
    }

    private fun render(state: CookbookDetailViewModel.State) {
        val view = requireView()
        view.findViewById<View>(R.id.cookbookDetailLoadingView).isVisible = state == CookbookDetailViewModel.State.Loading
        view.findViewById<View>(R.id.cookbookDetailErrorView).isVisible = state == CookbookDetailViewModel.State.Error
        val content = view.findViewById<View>(R.id.cookbookDetailContent)
        content.isVisible = state is CookbookDetailViewModel.State.Loaded
        // Only a loaded state carries a cookbook; every other state just toggles the three views.
        if (state !is CookbookDetailViewModel.State.Loaded) return
        val cookbook = state.cookbook.result
        view.findViewById<TextView>(R.id.cookbookDetailTitle).text = cookbook.name
        view.findViewById<TextView>(R.id.cookbookDetailDescription).apply {
            text = cookbook.description
            // A null or blank description hides its view instead of leaving an empty gap.
            isVisible = !cookbook.description.isNullOrBlank()
        }
        view.findViewById<TextView>(R.id.cookbookDetailCounts).text = getString(
            R.string.cookbook_detail_counts, cookbook.entriesCount, cookbook.followersCount, cookbook.collaboratorsCount
        )
        // The edit button shows only when the permissions include edit; its click handler does not
        // check this again.
        view.findViewById<View>(R.id.cookbookDetailEditButton).isVisible = state.isEditable
    }
}
