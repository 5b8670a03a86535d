/*
 * Shows a list of users in a RecyclerView, driven by UserListViewModel, which is built from the
 * navigation args. The view model's state LiveData sets the toolbar and invite banner, its effects
 * choose between the list, a search-empty view and an empty-state panel, and its share events
 * start an email share. Follow actions from the app-wide user action pipeline are passed back into
 * the view model as view events. A query given before the view exists is stored and replayed in
 * onViewCreated, while search applies a query at once to both the view model and the adapter.
 */
package com.torvera.android.ui.views.userlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.torvera.android.analyticscontract.puree.logs.ProfileVisitLog
import com.torvera.android.common.rx.addTo
import imageloader.ImageLoader
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.UserListType
import com.torvera.android.entity.UserWithRelationship
import com.torvera.android.entity.ids.UserId
import com.torvera.android.events.pipelines.EventPipelines
import com.torvera.android.events.pipelines.actions.UserActionFollow
import com.torvera.android.share.helpers.ShareHelper
import com.torvera.android.ui.views.R
import com.torvera.android.ui.views.databinding.FragmentUserListBinding
import com.torvera.android.ui.views.decorations.DividerDecoration
import com.torvera.android.ui.views.extensions.applyToolbarInsets
import com.torvera.android.ui.views.extensions.formatPlural
import app.ui.extensions.hideKeyboard
import com.torvera.android.ui.views.follow.FollowViewModel
import com.torvera.android.ui.views.recyclerview.HeaderDecoration
import com.torvera.android.ui.views.userlist.data.ShareEvent
import com.torvera.android.ui.views.userlist.data.ToolbarTitle
import com.torvera.android.ui.views.userlist.data.UserListEffect
import com.torvera.android.ui.views.userlist.data.UserListState
import com.torvera.android.ui.views.userlist.data.UserListViewEvent
import fragment.binding.viewBinding
import com.torvera.navigation.Directions
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.lifecycle.rx.bindOnBackground

class UserListFragment : Fragment(R.layout.fragment_user_list) {

    /**
     * Set by setInitialQuery and read in onViewCreated; it is never reset, so the same query is
     * applied again each time the view is recreated.
     */
    private var searchQuery: String? = null
    /**
     * Holds the follow pipeline subscription; it is cleared in onDestroy, not when the view is
     * destroyed, so it lasts as long as the fragment.
     */
    private val disposables = CompositeDisposable()
    /**
     * The lambda passed to viewBinding detaches the adapter and clears followViewModel;
     * userListAdapter is created once per fragment, so it outlives each view.
     */
    private val binding by viewBinding(FragmentUserListBinding::bind) {
        userListView.adapter = null
        followViewModel.clear()
    }
    /**
     * The whole args object is passed to the view model as its Koin parameter.
     */
    private val viewModel by viewModel<UserListViewModel> {
        parametersOf(args)
    }
    private val followViewModel by viewModel<FollowViewModel>()
    /**
     * NONE mode does no locking, so the first read must happen on one thread; here that read is in
     * setupRecyclerView. It reads args and viewModel, so it cannot be used before arguments are
     * set.
     */
    private val userListAdapter by lazy(LazyThreadSafetyMode.NONE) {
        UserListAdapter(
            userListType = args.userListType,
            followViewModel = followViewModel,
            imageLoader = ImageLoader.get(this),
            analytics = get(),
            navigateToProfile = ProfileNavigator(this),
            userListUpdates = viewModel.userUpdates
        )
    }
    /**
     * navArgs reads the fragment's arguments Bundle, filled either by the navigation graph or by
     * newInstance.
     */
    private val args: UserListFragmentArgs by navArgs()

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    companion object {
        /**
         * Builds the same Bundle that navArgs later reads back; with the defaults it shows a
         * followers list with no user id.
         */
        fun newInstance(
            userListType: UserListType = UserListType.FOLLOWERS,
            userId: UserId? = null,
            isFromBottomTab: Boolean = false,
            preFilledQuery: String? = null,
            users: Array<UserWithRelationship>? = null,
            isCurrentUser: Boolean = false
        ) = UserListFragment().apply {
            arguments = UserListFragmentArgs(
                userListType = userListType,
                userId = userId,
                isFromBottomTab = isFromBottomTab,
                preFilledQuery = preFilledQuery,
                users = users,
                isCurrentUser = isCurrentUser
            ).toBundle()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All three streams are observed with viewLifecycleOwner, so their callbacks stop when the
        // view is destroyed and binding is not touched without a view.
        viewModel.state.observe(viewLifecycleOwner) { renderState(it) }
        viewModel.effects.observe(viewLifecycleOwner, ::handleViewEvent)
        viewModel.shareEvents.observe(viewLifecycleOwner, ::handleShareEvent)

        setupRecyclerView()

        binding.searchView.setOnClickListener { viewModel.onViewEvent(UserListViewEvent.SearchClicked) }

        // Must run after setupRecyclerView, so that search finds the UserListAdapter already
        // attached.
        searchQuery?.let(::search)

        subscribeToFollows()
    }

    /**
     * showUserList and showEmptyView hide both other panes; showEmptyState hides only the list.
     */
    private fun handleViewEvent(effect: UserListEffect) {
        when (effect) {
            is UserListEffect.ShowUserList -> showUserList()
            is UserListEffect.ShowEmptyView -> showEmptyView(effect)
            is UserListEffect.ShowEmptyState -> showEmptyState(effect)
        }
    }

    private fun handleShareEvent(shareEvent: ShareEvent) {
        when (shareEvent) {
            ShareEvent.JoinMeByEmail -> {
                // If the fragment is not attached, activity is null and nothing is shared.
                val context = activity
                if (context != null) {
                    context.get<ShareHelper>().share(
                        context = context,
                        subject = context.getString(R.string.join_me_email_title),
                        longMessage = context.getString(R.string.user_join_me_email_body, context.getString(R.string.download_app)),
                    )
                }
            }
        }
    }

    private fun subscribeToFollows() {
        // Keeps only UserActionFollow events from the shared pipeline and passes each to the view
        // model, so follows made on other screens show up in this list.
        val disposable = get<EventPipelines>()
            .userActionsPipeline
            .stream()
            .bindOnBackground(lifecycle)
            .ofType(UserActionFollow::class.java)
            .subscribe { viewModel.onViewEvent(UserListViewEvent.FollowUserPipelineViewEvent(it)) }

        disposable.addTo(disposables)
    }

    // Stored query is applied once the view has been created
    fun setInitialQuery(query: String?) {
        // Only stores the query; if the view already exists, it is not applied until the next
        // onViewCreated, so call search for an immediate effect.
        searchQuery = query
    }

    fun search(query: String) {
        // Reads binding, so this must only be called while the view exists; the is-check also
        // skips the update when no adapter or another adapter is set.
        viewModel.onViewEvent(UserListViewEvent.SearchQueryChanged(query))
        val adapter = binding.userListView.adapter
        if (adapter is UserListAdapter) {
            adapter.updateQuery(query)
        }
    }

    /**
     * The unused View parameter lets this be passed as a click listener by method reference.
     */
    private fun navigateToSearch(view: View) {
        findNavController().navigate(Directions.toSearch())
    }

    private fun navigateToMyRecipes(view: View) {
        findNavController().navigate(Directions.toMyRecipes(findMethod = FindMethod.MY_RECIPE))
    }

    /**
     * Up is handled as a system back press by the activity, not by the NavController.
     */
    private fun navigateUp(view: View) {
        activity?.onBackPressed()
    }

    private fun renderState(state: UserListState) {

        binding.inviteWithEmailLayout.visibility = if (state.showInviteWithEmail) View.VISIBLE else View.GONE

        with(binding.toolbar) {
            // The toolbar is shown only when not opened from a bottom tab; the setup below runs on
            // every state emission while it is shown.
            visibility = if (!args.isFromBottomTab) View.VISIBLE else View.GONE

            if (visibility == View.VISIBLE) {
                val navController = findNavController()
                // With the graph passed to the builder, its start destination is treated as top
                // level; the fallback returning false reports that up was not handled.
                val appBarConfiguration = AppBarConfiguration.Builder(findNavController().graph)
                    .setDrawerLayout(null)
                    .setFallbackOnNavigateUpListener { false }
                    .build()

                setupWithNavController(navController, appBarConfiguration)
                applyToolbarInsets()

                // Set after setupWithNavController so it replaces the navigation listener that
                // call installed.
                this.setNavigationOnClickListener(::navigateUp)

                // The count titles use count both to pick the plural form and as the format
                // argument, so in English a count of 1 gives the singular text with 1 in it; if
                // context is null, the title becomes null.
                title = when (val title = state.toolbarTitle) {
                    ToolbarTitle.Empty -> ""
                    ToolbarTitle.FollowersTitle -> getString(R.string.followers_title)
                    ToolbarTitle.FolloweesTitle -> getString(R.string.followees_title)
                    is ToolbarTitle.FollowersCountTitle -> context?.formatPlural(R.plurals.followers_count, title.count, title.count)
                    ToolbarTitle.ProfileTitle -> getString(R.string.profile_title)
                    is ToolbarTitle.FolloweesCountTitle -> context?.formatPlural(R.plurals.followees_count, title.count, title.count)
                }
            }
        }
    }

    private fun showUserList() {
        with(binding) {
            emptyStateView.isGone = true
            emptyView.isGone = true
            userListView.isVisible = true
        }
    }

    /**
     * Clears the title and action button and shows a subtitle that depends on the query text.
     */
    private fun showEmptyView(view: UserListEffect.ShowEmptyView) {
        with(binding.emptyView) {
            setIconDrawable(R.drawable.ic_empty_search)
            setIconTint(R.color.empty_view_icon_tint)
            setActionButtonText(null)
            setTitleText(null)

            // A blank query such as "" or "  " shows the generic hint; otherwise the query is
            // placed in the no-results message.
            if (view.text.isBlank()) {
                setSubtitleText(context.getString(R.string.empty_search_hint))
            } else {
                setSubtitleText(context.getString(R.string.empty_search_results, view.text))
            }
            isVisible = true
        }

        binding.userListView.isGone = true
        binding.emptyStateView.isGone = true
    }

    private fun showEmptyState(effect: UserListEffect.ShowEmptyState) {
        val userListType = effect.userListType
        val isCurrentUser = effect.isCurrentUser

        // Handles the four combinations of FOLLOWERS or FOLLOWEES with the current user or another
        // user; any other list type falls to the generic message. Only the current-user branches
        // set button text and a target: my recipes for followers, search for followees.
        when {
            (userListType == UserListType.FOLLOWERS && isCurrentUser) -> {
                with(binding.emptyStateImage) {
                    setImageResource(R.drawable.empty_user_list)
                }
                binding.emptyStateText.text = getString(R.string.followers_empty_current_user_message)
                with(binding.emptyStateButton) {
                    text = getString(R.string.followers_empty_current_user_button)
                    setOnClickListener(::navigateToMyRecipes)
                }
            }
            (userListType == UserListType.FOLLOWERS && !isCurrentUser) -> {
                with(binding.emptyStateImage) {
                    setImageResource(R.drawable.empty_user_list)
                }
                binding.emptyStateText.text = getString(R.string.followers_empty_message)
                binding.emptyStateButton.isGone = true
            }
            (userListType == UserListType.FOLLOWEES && isCurrentUser) -> {
                with(binding.emptyStateImage) {
                    setImageResource(R.drawable.empty_user_list)
                }
                with(binding.emptyStateText) {
                    text = getString(R.string.followees_empty_current_user_message)
                }
                with(binding.emptyStateButton) {
                    text = getString(R.string.followees_empty_current_user_button)
                    setOnClickListener(::navigateToSearch)
                }
            }
            (userListType == UserListType.FOLLOWEES && !isCurrentUser) -> {
                with(binding.emptyStateImage) {
                    setImageResource(R.drawable.empty_user_list)
                }
                binding.emptyStateText.text = getString(R.string.followees_empty_message)
                binding.emptyStateButton.isGone = true
            }
            else -> {
                with(binding.emptyStateImage) {
                    setImageResource(R.drawable.empty_user_list)
                }
                with(binding.emptyStateText) {
                    text = getString(R.string.user_list_empty_message)
                }
                binding.emptyStateButton.isGone = true
            }
        }

        binding.userListView.isGone = true
        // emptyView is left as it was here.
        binding.emptyStateView.isGone = false
    }

    private fun setupRecyclerView() {
        with(binding.userListView) {
            layoutManager = LinearLayoutManager(context)
            // The same adapter instance is rebound to each new view lifecycle.
            adapter = userListAdapter.apply {
                bindLifecycle(viewLifecycleOwner.lifecycle)
            }
            // The header is added only for follower and followee lists; the decorations go onto
            // the RecyclerView of the new view each time it is created.
            if (args.userListType == UserListType.FOLLOWERS || args.userListType == UserListType.FOLLOWEES) {
                val headerView = LayoutInflater.from(context).inflate(R.layout.user_list_header, this, false)
                addItemDecoration(HeaderDecoration(headerView))
            }
            addItemDecoration(DividerDecoration(context))
        }
    }

    /**
     * Given to the adapter as its navigateToProfile callback; it opens the profile tagged with the
     * USER_LIST origin.
     */
    private class ProfileNavigator(private val fragment: UserListFragment) : Function1<UserId, Unit> {
        override fun invoke(userId: UserId) {
            fragment.findNavController().navigate(
                Directions.toProfile(userId = userId, comingFrom = ProfileVisitLog.ComingFrom.USER_LIST.value)
            )
            // The keyboard is hidden only if the fragment still has a view.
            fragment.view?.let { hideKeyboard(it) }
        }
    }
}
