/*
 * Lets the user search for a location and hands the chosen one back to the host activity. The view
 * model is created with the navigation arguments, and the toolbar's search field sends each
 * trimmed query to it as an action. The view model's state stream decides which of the list,
 * empty, loading or intro views is visible and feeds items to the adapter. Its event stream
 * delivers a selection, which the fragment places in a result intent before finishing the
 * activity.
 */
package com.torvera.android.location

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController
import fragment.binding.viewBinding
import com.torvera.android.location.databinding.FragmentLocationPickerBinding
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import picker.LocationPickerAdapter
import picker.LocationPickerArgs
import picker.LocationPickerViewModel
import pickerui.LocationPickerAction
import pickerui.LocationPickerEvent
import pickerui.LocationPickerState
import viewutils.applyStyle
import app.ui.extensions.showToast

class LocationPickerFragment : Fragment(R.layout.fragment_location_picker) {

    /**
     * The trailing block clears the list's adapter and is handed to the binding delegate, which
     * decides when it runs.
     */
    private val binding by viewBinding(FragmentLocationPickerBinding::bind) {
        locationPickerRecyclerView.adapter = null
    }
    /**
     * Created on first use and accessed only from UI callbacks, so no lazy locking is used; it
     * receives the view model directly.
     */
    private val adapter: LocationPickerAdapter by lazy(LazyThreadSafetyMode.NONE) { LocationPickerAdapter(viewModel) }

    private val argsViewModel by navArgs<LocationPickerArgs>()
    /**
     * The navigation arguments are read only when the view model is first requested, and their
     * args are passed to it as a Koin parameter.
     */
    private val viewModel by viewModel<LocationPickerViewModel> { parametersOf(argsViewModel.args) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        setupToolbar()

        // Both streams are only collected while the view lifecycle is at least STARTED
        val stateFlow = viewModel.state.filterNotNull()
        lifecycleScope.launch {
            stateFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { renderState(it) }
        }
        val eventsFlow = viewModel.events
        lifecycleScope.launch {
            eventsFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { handleEvent(it) }
        }
    }

    private fun handleEvent(event: LocationPickerEvent) {
        when (event) {
            is LocationPickerEvent.GeolocationSelected -> {
                // The caller reads the geolocation back under this key, together with result code
                // 1; finish then closes the whole activity, not just this fragment.
                val replyIntent = Intent().putExtra("Arguments.GeolocationSelectedKey", event.geolocation)
                requireActivity().setResult(1, replyIntent)
                requireActivity().finish()
            }
        }
    }

    private fun renderState(state: LocationPickerState) {
        // Each of the four views is shown only for its own state, so an Error state hides all four
        // and shows only a toast.
        binding.locationPickerRecyclerView.isVisible = state is LocationPickerState.Success
        binding.locationPickerEmptyView.root.isVisible = state is LocationPickerState.Empty
        binding.locationPickerLoadingStateView.isVisible = state is LocationPickerState.Loading
        binding.locationPickerIntroView.root.isVisible = state is LocationPickerState.Intro
        when (state) {
            is LocationPickerState.Success -> adapter.submitItems(state.items)
            is LocationPickerState.Error -> requireContext().showToast(R.string.location_picker_error)
            is LocationPickerState.Empty -> {}
            is LocationPickerState.Loading -> {}
            is LocationPickerState.Intro -> {}
        }
    }

    private fun setupRecyclerView() {
        binding.locationPickerRecyclerView.adapter = adapter
    }

    private fun setupToolbar() = with(binding.locationPickerToolbar) {
        setupWithNavController(findNavController())
        applyStyle()
        setNavigationOnClickListener { activity?.onBackPressed() }
        inflateMenu(R.menu.location_picker)
        val searchItem: MenuItem? = menu.findItem(R.id.search)
        val searchView = searchItem?.actionView as? SearchView

        searchView?.apply {
            // Keeps the search field expanded and focused, and the maximum width lets it fill the
            // toolbar.
            setIconifiedByDefault(false)
            requestFocus()
            queryHint = getString(R.string.location_picker_search_hint)
            maxWidth = Int.MAX_VALUE

            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    // Returning false leaves submit to the default handling, because searching is
                    // driven only by text changes.
                    return false
                }

                override fun onQueryTextChange(newText: String): Boolean {
                    // Every text change sends a query, trimmed first, so "  park " becomes "park"
                    // and cleared text sends an empty string.
                    viewModel.onAction(LocationPickerAction.SearchQueryChanged(newText.trim()))
                    return true
                }
            })
        }
    }
}
