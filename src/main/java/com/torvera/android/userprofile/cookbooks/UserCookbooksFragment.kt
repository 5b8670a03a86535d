/*
 * Shows the cookbooks of the user passed in the navigation arguments as a paged list, and opens a
 * cookbook's detail screen when the view model emits a navigation event. The same view model feeds
 * the list data and is handed to the adapter, so item taps go into the view model and come back as
 * events. The screen-view analytics event is sent from onCreate, so it is not sent again when only
 * the view is rebuilt; list setup and event collection are tied to the view lifecycle.
 */
package com.torvera.android.userprofile.cookbooks

import analytics.ScreenEvents
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.torvera.android.analyticscontract.snowplow.data.InteractedUserContext
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext
import com.torvera.android.analyticscontract.snowplow.events.AuthorProfileCookbooksViewEvent
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.Via
import com.torvera.android.entity.cookbooks.CookbookDetailBundle
import com.torvera.android.ui.views.decorations.SpacingItemDecoration
import com.torvera.android.ui.views.paginationsetup.PaginationSetupBuider
import com.torvera.android.userprofile.R
import com.torvera.android.userprofile.databinding.FragmentUserCookbooksBinding
import insets.applySystemWindowInsetsPadding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import navigation.CookbookRoutes
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import session.Session
import usercookbooks.UserCookbooksAdapter
import usercookbooks.UserCookbooksArgs
import usercookbooks.UserCookbooksEvent
import usercookbooks.UserCookbooksViewModel
import fragment.binding.viewBinding

class UserCookbooksFragment : Fragment(R.layout.fragment_user_cookbooks) {

    private val args by navArgs<UserCookbooksArgs>()
    /**
     * The user from the arguments is passed as a Koin creation parameter, so the view model is
     * built for that user.
     */
    private val viewModel: UserCookbooksViewModel by viewModel { parametersOf(args.user) }
    /**
     * Lazy, so Session.from runs on first use, which here is when the adapter is first built in
     * setupRecyclerView.
     */
    private val session by lazy(LazyThreadSafetyMode.NONE) { Session.from(this) }
    private val adapter by lazy(LazyThreadSafetyMode.NONE) { UserCookbooksAdapter(session, viewModel) }
    private val binding by viewBinding(FragmentUserCookbooksBinding::bind) { cookbooksRecyclerView.adapter = null }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenEvents.send(
            fragment = this,
            screenName = ScreenContext.Name.AUTHOR_PROFILE_COOKBOOKS,
            payload = AuthorProfileCookbooksViewEvent(
                InteractedUserContext(args.user.userId.value.toInt()),
                ScreenContext(name = ScreenContext.Name.AUTHOR_PROFILE_COOKBOOKS)
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.applySystemWindowInsetsPadding()
        setupRecyclerView()

        // flowWithLifecycle collects only while the view is at least STARTED and completes when
        // the view lifecycle is destroyed, so this coroutine in the fragment's scope does not
        // outlive the view.
        lifecycleScope.launch {
            viewModel.events.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { navigateToCookbook(it) }
        }
    }

    private fun navigateToCookbook(event: UserCookbooksEvent) {
        when (event) {
            is UserCookbooksEvent.NavigateToCookbook -> {
                // Tags the detail screen with the profile find method and the user-profile origin.
                findNavController()
                    .navigate(
                        CookbookRoutes.detail(
                            bundle = CookbookDetailBundle(
                                cookbookId = event.cookbookId,
                                findMethod = FindMethod.PROFILE,
                                via = Via.USER_PROFILE
                            )
                        )
                    )
            }
        }
    }

    private fun setupRecyclerView() {
        val recyclerView = binding.cookbooksRecyclerView
        val loadingStateView = binding.loadingStateView
        val errorStateView = binding.errorStateView

        // The builder wraps the adapter together with the loading and error views; the
        // RecyclerView gets this wrapped adapter, while data is still submitted to the inner
        // adapter below.
        val pagingAdapter = PaginationSetupBuider(
            adapter,
            viewLifecycleOwner,
            recyclerView,
            loadingStateView,
            errorStateView,
            null
        ).bind()
        recyclerView.adapter = pagingAdapter
        // Start, top and end use one spacing; the last item gets its own spacing and an extra
        // bottom gap.
        recyclerView.addItemDecoration(
            SpacingItemDecoration(
                context = recyclerView.context,
                startSpacing = R.dimen.user_cookbooks_spacing,
                topSpacing = R.dimen.user_cookbooks_spacing,
                endSpacing = R.dimen.user_cookbooks_spacing,
                bottomSpacing = R.dimen.user_cookbooks_item_spacing,
                lastItemSpacing = R.dimen.user_cookbooks_item_spacing,
                lastItemBottomSpacing = R.dimen.user_cookbooks_bottom_spacing
            )
        )
        // Removing the item animator turns off the default add, remove and change animations.
        recyclerView.itemAnimator = null

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops work on an older PagingData when a new one arrives; submitData
            // with the view lifecycle hands the data over without suspending.
            viewModel.pagingData.collectLatest { adapter.submitData(viewLifecycleOwner.lifecycle, it) }
        }
    }

}
