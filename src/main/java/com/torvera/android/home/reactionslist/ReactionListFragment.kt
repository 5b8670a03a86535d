/*
 * Shows a bottom sheet listing the reactions on a resource as pager tabs: an all-reactions tab and
 * per-emoji tabs that show their count. The view model is built from the navigation args and emits
 * a Result stream. onViewCreated collects that stream while the view is at least STARTED and
 * switches between the loading view, the error view and the pager. On success the tab list goes to
 * the adapter, and the TabLayoutMediator calls configureTab for each position to build that tab's
 * custom view. The error view's retry button sends an event back to the view model.
 */
package com.torvera.android.home.reactionslist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.torvera.android.entity.Result
import com.torvera.android.entity.Text
import com.torvera.android.home.R
import com.torvera.android.home.databinding.FragmentReactionsListBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.ui.extensions.resolveText
import app.ui.extensions.toUserText
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.reactions.args.EmptyArgs
import app.reactions.args.ReactionListFragmentArgs
import fragment.binding.viewBinding

class ReactionListFragment : BottomSheetDialogFragment() {

    /**
     * args is a lazy delegate, so it is read on first use of viewModel, not at construction, and
     * the order of these declarations does not matter.
     */
    private val viewModel: ReactionsListViewModel by viewModel {
        parametersOf(args.resourceType, args.loggingContext)
    }

    /**
     * The lambda detaches the pager's adapter as the binding is released; onViewCreated builds a
     * new adapter for every view.
     */
    private val binding by viewBinding(FragmentReactionsListBinding::bind) { reactionListViewPager.adapter = null }

    private val args: ReactionListFragmentArgs by navArgs()

    override fun getTheme(): Int = R.style.ReactionListBottomSheetTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.fragment_reactions_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // the sheet drags by the page's list, not by the pager's own (horizontal) one
        binding.reactionListViewPager.getChildAt(0).isNestedScrollingEnabled = false

        // The adapter is built on this fragment's viewLifecycleOwner, so it can only be made here,
        // once a view exists, and never in a field initializer.
        val adapter = ReactionTabsAdapter(args.resourceType, args.loggingContext, this)

        binding.reactionListViewPager.adapter = adapter
        // The adapter must be set before attach; the mediator then rebuilds the tabs from the
        // adapter whenever its data changes, so each submitTabs call also reruns configureTab.
        TabLayoutMediator(binding.tabs, binding.reactionListViewPager) { tab, position ->
            configureTab(adapter, tab, position)
        }.attach()

        // The stream is collected only while the view is STARTED or above and stops once the view
        // is gone, so the binding is never touched without a view.
        lifecycleScope.launch {
            viewModel.reactionsTabs
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect {
                    when (it) {
                        is Result.Success -> displayTabs(adapter, it.data)
                        is Result.Error -> displayError(it.error.toUserText())
                        is Result.Loading -> showLoadingState()
                    }
                }
        }
    }

    /**
     * Both other state views are hidden first, so only the pager is visible whatever state came
     * before.
     */
    private fun displayTabs(vpAdapter: ReactionTabsAdapter, tabs: List<ReactionsTab>) {
        binding.loadingStateView.isVisible = false
        binding.errorStateView.isVisible = false

        with(binding.reactionListViewPager)
        {
            isVisible = true
            vpAdapter.submitTabs(tabs)
            // Every success resets the selection to the first page, even if the user had moved to
            // another tab.
            setCurrentItem(0)
        }
    }

    private fun configureTab(
        adapter: ReactionTabsAdapter,
        tab: TabLayout.Tab,
        position: Int
    ) {
        configureTabView(tab, adapter.getTab(position))
    }

    /**
     * Each call inflates a fresh custom view, so tab views are never reused between rebuilds; for
     * example, an EmojiTab with count 12 shows its emoji and the text "12", and an AllTab shows
     * only the default group.
     */
    private fun configureTabView(tab: TabLayout.Tab, reactionTabType: ReactionsTab) {
        tab.setCustomView(R.layout.reaction_tab_item)

        tab.customView?.apply {
            val defaultGroup = findViewById<View>(R.id.reactionTabDefaultGroup)
            val emojiText = findViewById<TextView>(R.id.reactionTabEmoji)
            val emojiCount = findViewById<TextView>(R.id.reactionTabCount)

            when (reactionTabType) {
                is ReactionsTab.AllTab -> {
                    defaultGroup.isVisible = true
                    emojiText.isVisible = false
                    emojiCount.isVisible = false
                }
                is ReactionsTab.EmojiTab -> {
                    defaultGroup.isVisible = false
                    emojiText.isVisible = true
                    emojiText.text = reactionTabType.emoji
                    emojiCount.isVisible = true
                    emojiCount.text = reactionTabType.count.toString()
                }
            }
        }
    }

    /**
     * The error message is resolved against the context here, so the view model can pass a Text
     * without a Context.
     */
    private fun displayError(errorMessage: Text) {
        with(binding)
        {
            reactionListViewPager.isVisible = false
            loadingStateView.isVisible = false
            errorStateView.descriptionText = requireContext().resolveText(errorMessage)
            errorStateView.isVisible = true
            // The listener is set again on every error and replaces the previous one, so one tap
            // sends a single retry.
            errorStateView.setCallToActionButtonOnClickListener { onRetryClicked(it) }
        }
    }

    /**
     * Retry only notifies the view model; the loading view appears only if the view model then
     * emits Loading.
     */
    private fun onRetryClicked(view: View) {
        viewModel.onViewEvent(EmptyArgs)
    }

    private fun showLoadingState() {
        binding.reactionListViewPager.isVisible = false
        binding.loadingStateView.isVisible = true
        binding.errorStateView.isVisible = false
    }
}
