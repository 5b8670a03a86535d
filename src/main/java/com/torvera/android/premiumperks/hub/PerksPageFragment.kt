/*
 * Shows one page of the perks hub, either offered or claimed perks, and renders what its view
 * model publishes. The page and find method travel in the fragment's arguments, set by
 * newInstance, and are read back to build the view model through Koin. onViewCreated wires the
 * views to the view model's state and turns each effect into navigation or a snackbar. onStart
 * asks for a fresh load, so returning to the page reloads it.
 */
package com.torvera.android.premiumperks.hub

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.setTextResolved
import app.ui.extensions.setVisibleOrGone
import app.ui.extensions.showSnackbar
import com.torvera.android.entity.FindMethod
import com.torvera.android.premiumperks.R
import com.torvera.android.ui.views.errorstate.ErrorStateViewWrapper
import imageloader.ImageLoader
import kotlinx.coroutines.launch
import navdirections.CooksnapNavigationDirections
import navigation.NavGraphDirections
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import perks.PerksAdapter
import perks.PremiumPerk
import perksui.PerksItem

/** A page of the perks hub (its pager's [PremiumPerk]): the page's perks, loaded each time the page starts. */
class PerksPageFragment : Fragment(R.layout.fragment_perks_page) {

    /**
     * Read from the arguments on each access, so requireArguments throws if the fragment was made
     * without them.
     */
    @Suppress("DEPRECATION")
    private val page: PremiumPerk get() = requireArguments().getSerializable(KEY_PAGE) as PremiumPerk

    @Suppress("DEPRECATION")
    private val viewModel: PerksPageViewModel by viewModel {
        // Both values are cast without checks and handed over page first, then find method.
        parametersOf(page, requireArguments().getSerializable(KEY_FIND_METHOD) as FindMethod)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val header = view.findViewById<TextView>(R.id.perksHeader)
        val list = view.findViewById<RecyclerView>(R.id.perksList)
        val loading = view.findViewById<View>(R.id.loadingView)
        val error = view.findViewById<ErrorStateViewWrapper>(R.id.errorStateView)
        val adapter = PerksAdapter(ImageLoader.get(this))
        adapter.setOnPerkClickListener { perkId, _ -> viewModel.onPerkClicked(perkId) }
        list.adapter = adapter
        // Retrying calls load, which first puts the state back to Loading.
        error.setCallToActionButtonOnClickListener { viewModel.load() }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collects only while the view is at least started. Each state shows exactly one of
            // the loading view, the error view or the list.
            viewModel.state.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect { state ->
                loading.isVisible = state == PerksPageViewModel.State.Loading
                error.isVisible = state == PerksPageViewModel.State.Error
                val content = state as? PerksPageViewModel.State.Content
                list.isVisible = content != null
                header.setVisibleOrGone(content?.header) { view, text -> view.setTextResolved(text) }
                // Loading and Error yield null content, so the list is emptied and stale perks are
                // cleared. Each perk is wrapped as a list item for the adapter.
                adapter.submitList(content?.perks.orEmpty().map { PerksItem.Perk(it) })
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Effects come from a buffered channel. An effect sent while the view is stopped waits
            // in the buffer until collection resumes at the next start.
            viewModel.effects.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect { effect ->
                when (effect) {
                    is PerksPageViewModel.Effect.OpenDetails -> findNavController().navigate(NavGraphDirections.toPerkDetails(effect.bundle))
                    is PerksPageViewModel.Effect.OpenClaimed ->
                        findNavController().navigate(CooksnapNavigationDirections.claimedPerk(effect.findMethod, effect.perk))
                    PerksPageViewModel.Effect.ShowError -> showSnackbar(requireView(), R.string.generic_error_message)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back from the details or claimed screen reloads the page.
        viewModel.load()
    }

    companion object {
        private const val KEY_PAGE = "page"
        private const val KEY_FIND_METHOD = "findMethod"

        /**
         * Arguments set here are kept when the fragment is recreated, so page and viewModel can
         * read them again.
         */
        fun newInstance(page: PremiumPerk, findMethod: FindMethod) = PerksPageFragment().apply {
            arguments = bundleOf(KEY_PAGE to page, KEY_FIND_METHOD to findMethod)
        }
    }
}
