/*
 * Shows one user's tips as a paged list with a search bar, driven by a view model created for the
 * user ID from the navigation arguments. onCreate sends one screen-view analytics event.
 * onViewCreated connects the search container to a binder, sets up the list and collects four
 * view-model flows: search state, events, view effects and paging data. Each flow is collected
 * only while the view lifecycle is at least STARTED. Events lead to navigation or to the empty
 * state, and view effects show or hide the keyboard through a posted runnable that onDestroyView
 * cancels.
 */
package com.torvera.android.userprofile.tips

import android.os.Bundle
import android.view.View
import androidx.core.view.isInvisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import fragment.binding.viewBinding
import com.torvera.android.analyticscontract.snowplow.data.InteractedUserContext
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext
import com.torvera.android.analyticscontract.snowplow.events.AuthorProfileTipsViewEvent
import com.torvera.mobile.kmp.type.FindMethod
import com.torvera.android.ui.views.paginationsetup.PaginationSetupBuider
import com.torvera.android.userprofile.R
import com.torvera.android.userprofile.databinding.FragmentUserTipsBinding
import decorations.addItemDecoration
import insets.applyStatusBarInsets as applyInsets
import app.ui.extensions.getQuantityStringFormatted as getQuantityText
import app.ui.extensions.hideKeyboard
import app.ui.extensions.showKeyboard
import kotlinx.coroutines.launch
import logging.EventLogger
import navigation.UserTipsFragmentDirections
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import search.TipsSearchBinder
import search.TipsSearchState
import search.TipsViewEffect
import tracking.send
import usertips.UserTipsAction
import usertips.UserTipsAdapter
import usertips.UserTipsEvent
import usertips.UserTipsFragmentArgs
import usertips.UserTipsViewModel

class UserTipsFragment : Fragment(R.layout.fragment_user_tips) {

    private val binding by viewBinding(FragmentUserTipsBinding::bind)

    private val args: UserTipsFragmentArgs by navArgs()

    /**
     * The view model is built with args.userId, so the navigation arguments must be present the
     * first time viewModel is read.
     */
    private val viewModel: UserTipsViewModel by viewModel {
        parametersOf(args.userId)
    }

    private val eventLogger = EventLogger.get(this)

    /**
     * One adapter serves both the list setup and the empty-state refresh in handleEvent. It is not
     * synchronized because fragment callbacks and lifecycleScope coroutines run on the main
     * thread.
     */
    private val tipsAdapter by lazy(LazyThreadSafetyMode.NONE) {
        UserTipsAdapter(eventLogger, viewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val screenContext = ScreenContext.Name.AUTHOR_PROFILE_TIPS
        val snowplowContext = InteractedUserContext(args.userId.value.toInt())
        // Sending this in onCreate rather than onViewCreated fires it once per fragment instance,
        // not on every view rebuild.
        send(this, screenContext, AuthorProfileTipsViewEvent(snowplowContext, ScreenContext(name = screenContext)))
    }

    override fun onPause() {
        super.onPause()
        view?.hideKeyboard()
    }

    override fun onDestroyView() {
        // A show-keyboard task posted up to 500 ms earlier may still be pending. Removing it
        // before the view is torn down stops it from reading binding afterwards.
        view?.removeCallbacks(showKeyboardTask)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            toolbar.applyInsets()

            suggestionsList.setCallToActionButtonOnClickListener(::onCallToActionClick)

            tipsListSearchContainer.searchEditText.setHint(getString(R.string.tips_list_search_hint))
            val searchBinder = TipsSearchBinder(
                tipsListSearchContainer,
                viewModel.searchActionListener()
            )

            setupTipsList()

            val searchState = viewModel.searchState()
            // The coroutine lives in the fragment's scope, but flowWithLifecycle stops collecting
            // when the view drops below STARTED and starts again when it returns.
            lifecycleScope.launch {
                searchState
                    .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                    .collect { renderState(it, searchBinder) }
            }
            val events = viewModel.events()
            lifecycleScope.launch {
                events
                    .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                    .collect { handleEvent(it) }
            }
            val viewEffects = viewModel.viewEffects()
            lifecycleScope.launch {
                viewEffects
                    .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                    .collect { handleViewEffect(it) }
            }
        }
    }

    private fun renderState(state: TipsSearchState, binder: TipsSearchBinder) =
        with(binding) {
            // The search bar is only hidden when there are no tips and no query
            val isHidden = state.count == 0 && state.query.isEmpty()
            // isInvisible rather than isGone keeps the bar's space, so the list does not jump when
            // the bar appears. With count 0 and query "abc" the bar stays visible, so the query
            // can still be cleared.
            tipsListSearchContainer.searchRootView.isInvisible = isHidden
            // The count is passed twice: once to pick the plural form, for example singular for 1,
            // and once as the format argument.
            tipsListSearchContainer.tipsCountTextView.text = requireContext().getQuantityText(
                R.plurals.tips_count,
                state.count,
                state.count
            )
            binder.render(state)
        }

    private fun handleEvent(event: UserTipsEvent) {
        when (event) {
            UserTipsEvent.Back -> findNavController().navigate(UserTipsFragmentDirections.toBack())
            is UserTipsEvent.ShowProfile -> {
                findNavController().navigate(
                    UserTipsFragmentDirections.toProfile(event.id, findMethod = FindMethod.PROFILE)
                )
            }
            is UserTipsEvent.ShowEmpty -> {
                // The empty-state text is set first, then the adapter reloads its data.
                binding.showEmptyState(event.query, event.showCallToAction)
                tipsAdapter.refresh()
            }
        }
    }

    private fun handleViewEffect(viewEffect: TipsViewEffect) {
        when (viewEffect) {
            is TipsViewEffect.ShowKeyboard -> view?.postDelayed(showKeyboardTask, 500)
            TipsViewEffect.HideKeyboard -> view?.hideKeyboard()
        }
    }

    private fun onCallToActionClick(view: View) {
        // The view parameter is unused. The reference only has to match the click-listener
        // signature.
        viewModel.onAction(UserTipsAction.Retry)
    }

    private fun FragmentUserTipsBinding.setupTipsList() {
        tipsListRecyclerView.layoutManager = LinearLayoutManager(tipsListRecyclerView.context)
        // A null animator turns off item change animations, so paged updates redraw without
        // flicker.
        tipsListRecyclerView.itemAnimator = null
        tipsListRecyclerView.addItemDecoration(R.drawable.tips_divider)

        // The RecyclerView gets whatever bind() returns, not tipsAdapter directly. The builder
        // also takes the loading, error and suggestion views.
        tipsListRecyclerView.adapter = PaginationSetupBuider(
            tipsAdapter,
            viewLifecycleOwner,
            tipsListRecyclerView,
            loadingState,
            errorStateView,
            suggestionsList
        ).bind()

        val pagingData = viewModel.pagingDataFlow()
        lifecycleScope.launch {
            pagingData
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { tipsAdapter.submitData(it) }
        }
    }

    private fun FragmentUserTipsBinding.showEmptyState(filterText: String, showCTA: Boolean) {
        with(suggestionsList) {
            // With no filter, the headline and image appear and the call to action follows
            // showCTA. With a filter such as "abc", only a "no results" line with that text
            // appears.
            if (filterText.isEmpty()) {
                headlineText = getString(R.string.empty_tips_list_message)
                descriptionText = ""
                showImage = true
                showCallToAction = showCTA
            } else {
                headlineText = ""
                descriptionText = getString(R.string.common_no_results_found, filterText)
                showImage = false
                showCallToAction = false
            }
        }
    }

    /**
     * This property is set up at construction, but it reads binding only when it runs, so it may
     * only run while the view exists.
     */
    private val showKeyboardTask = Runnable {
        binding.tipsListSearchContainer.searchEditText.showKeyboard()
    }
}
