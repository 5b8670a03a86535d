/*
 * Shows every draft in a vertical list that asks the view model for the next page each time it is
 * scrolled to the bottom, and draws the view model's state: a spinner for Loading, a retry button
 * for Error, and the count and drafts for Content. A tap on a draft passes it, the nav controller
 * and FindMethod.CREATE_PAGE to the draft-check helper. That helper's listener shows a blocking
 * progress dialog while it loads and dismisses it afterwards. Retry and back only forward to the
 * view model, which owns the paging and the tab switch.
 */
package com.torvera.android.recipe.drafts

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torvera.android.entity.FindMethod
import com.torvera.android.recipe.R
import com.torvera.android.recipe.draftsandchallenges.DraftRecipesAdapter
import com.torvera.android.ui.commons.views.helpers.ProgressDialogHelper
import garsalio.GarsaLioFailDialogHelper
import garsalio.GarsaLioListener
import imageloader.ImageLoader
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * All the cook's drafts (GalvoVel), under the create tab's card (its overview's "view all"): a draft opens through the
 * draft check ([GarsaLioFailDialogHelper]); back returns to the overview.
 */
class GalvoVelListFragment : Fragment(R.layout.fragment_galvo_vel_list) {

    private val viewModel: GalvoVelListViewModel by viewModel()

    /**
     * Resolved from Koin with this fragment as its parameter when the fragment is constructed, so
     * it already exists before any view is created.
     */
    private val garsaLioFailDialogHelper: GarsaLioFailDialogHelper = get { parametersOf(this) }

    private val progressDialogHelper = ProgressDialogHelper()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val count = view.findViewById<TextView>(R.id.galvoVelCount)
        val loading = view.findViewById<ProgressBar>(R.id.galvoVelLoading)
        val retry = view.findViewById<Button>(R.id.galvoVelRetryButton)
        val list = view.findViewById<RecyclerView>(R.id.galvoVelRecyclerView)
        // fullWidth stretches each card to the list's width, because here the cards stack
        // vertically.
        val adapter = DraftRecipesAdapter(ImageLoader.get(this), fullWidth = true) { recipe ->
            garsaLioFailDialogHelper.show(findNavController(), recipe, FindMethod.CREATE_PAGE, object : GarsaLioListener {
                override fun onLoadingStarted() = progressDialogHelper.show(requireContext(), R.string.loading)
                override fun onLoadingFinished() = progressDialogHelper.dismiss()
            })
        }
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) is false once the last row is fully in view, so every
                // scroll event at the bottom calls loadMore. The view model ignores those calls
                // while a page is loading or after the last page has arrived.
                if (!recyclerView.canScrollVertically(1)) viewModel.loadMore()
            }
        })
        retry.setOnClickListener { viewModel.retry() }
        view.findViewById<View>(R.id.galvoVelBackButton).setOnClickListener { viewModel.onBackClicked() }

        viewLifecycleOwner.lifecycleScope.launch {
            // flowWithLifecycle collects only while the view is at least STARTED and starts again
            // on return. Because viewState is a StateFlow, each restart first gets the current
            // state.
            viewModel.viewState.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect { state ->
                loading.visibility = if (state is GalvoVelListState.Loading) View.VISIBLE else View.GONE
                retry.visibility = if (state is GalvoVelListState.Error) View.VISIBLE else View.GONE
                // Loading and Error only toggle the spinner and the retry button. The count and
                // the list keep whatever the last Content set.
                if (state is GalvoVelListState.Content) {
                    count.text = getString(R.string.draft_recipes_count, state.totalCount)
                    // submitList diffs against the previous list by recipe id, so appending a page
                    // inserts only the new rows.
                    adapter.submitList(state.drafts)
                }
            }
        }
    }

    companion object {
        fun newInstance(): GalvoVelListFragment = GalvoVelListFragment()
    }
}
