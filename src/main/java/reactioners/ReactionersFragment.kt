/*
 * Shows a paged list of the users who reacted to one resource and carries out the list's
 * navigation effects. newInstance packs the resource type, an optional emoji and an optional
 * logging context into the arguments bundle. The view model is built from the first two. The
 * logging context is read only when a profile is opened. onViewCreated connects the list adapter
 * to the view model and the follow pool, then runs two collectors on the view's lifecycle: one for
 * paging data and one for events.
 */
package reactioners

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.follow.FollowViewModelPool
import app.navigation.actions.NavigationActions
import app.reactionslist.NavigateBack
import app.reactionslist.NavigateToProfile
import app.reactionslist.ReactersListAdapter
import app.reactionslist.ReactersViewModel
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.reactions.ReactionResourceType
import com.torvera.android.entity.userprofile.UserProfileComposeBundle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * One tab of the reactions sheet: the users who reacted to a resource, with one emoji or (a null emoji) any.
 */
class ReactionersFragment : Fragment() {

    /**
     * This is read from the arguments on every access. requireArguments throws when the fragment
     * has no arguments, and the !! throws when the type is absent, so the fragment must be made
     * through newInstance.
     */
    @Suppress("DEPRECATION")
    private val resourceType: ReactionResourceType
        get() = requireArguments().getParcelable(ARG_RESOURCE_TYPE)!!

    /**
     * This is null when newInstance was given no context, and it is passed as is into the profile
     * bundle.
     */
    @Suppress("DEPRECATION")
    private val loggingContext: LoggingContext?
        get() = requireArguments().getParcelable(ARG_LOGGING_CONTEXT)

    private val viewModel: ReactersViewModel by viewModel {
        // The parameters follow the order the ReactersViewModel definition destructures them in:
        // the resource type, then the emoji. A null emoji stands for all reacters.
        parametersOf(resourceType, requireArguments().getString(ARG_EMOJI))
    }

    /**
     * This is a second fragment-scoped view model, handed to the adapter so each row can show and
     * change its follow state.
     */
    private val followViewModelPool: FollowViewModelPool by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_reactioners, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = ReactersListAdapter(viewModel, followViewModelPool, viewLifecycleOwner)
        view.findViewById<RecyclerView>(R.id.reactersList).adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels a submitData that is still suspended when a newer PagingData
            // arrives, so the adapter always ends on the latest one.
            viewModel.pagingDataFlow.collectLatest(adapter::submitData)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Events are collected only while the view is at least STARTED, so navigation is not
            // attempted while the screen is stopped.
            viewModel.eventFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect { effect ->
                when (effect) {
                    is NavigateToProfile -> findNavController().navigate(
                        NavigationActions.toUserProfileCompose(UserProfileComposeBundle(effect.userId, loggingContext))
                    )
                    // This pops the current destination off the fragment's nav controller.
                    NavigateBack -> findNavController().popBackStack()
                }
            }
        }
    }

    companion object {
        private const val ARG_RESOURCE_TYPE = "resourceType"
        private const val ARG_EMOJI = "emoji"
        private const val ARG_LOGGING_CONTEXT = "loggingContext"

        fun newInstance(resourceType: ReactionResourceType, emoji: String?, loggingContext: LoggingContext?) =
            ReactionersFragment().apply {
                // A null emoji or logging context is stored as a null entry, which the getters
                // above read back as null.
                arguments = bundleOf(
                    ARG_RESOURCE_TYPE to resourceType,
                    ARG_EMOJI to emoji,
                    ARG_LOGGING_CONTEXT to loggingContext
                )
            }
    }
}
