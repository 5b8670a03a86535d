/*
 * Shows a searchable list of regions during onboarding and reports each user action to the view
 * model as a view event. The view model is built from the navigation arguments, and its Result
 * stream drives the loading indicator, the empty view, the list contents and error toasts. The
 * list adapter is created in onViewCreated after observation is launched, and renderRegions
 * submits data only while that adapter is set. Choosing a region sends the selection, finishes the
 * activity and starts Launcher with the origin argument.
 */
package com.torvera.android.onboarding.onboarding.regionselection

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.torvera.android.entity.AnalyticsMetadata
import com.torvera.android.entity.Result
import com.torvera.android.onboarding.R
import com.torvera.android.onboarding.databinding.FragmentRegionSelectionBinding
import errors.errorMessage
import extensions.applyNavigationBarBottomMargin
import app.ui.extensions.hideKeyboard
import app.ui.extensions.showToast
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import launcher.Launcher
import locale.Region
import locale.RegionLocale
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import regionlist.RegionListAdapter
import regionlist.RegionListItem
import regionselection.RegionSelectionFragmentArgs
import regionselection.RegionSelectionViewEvent
import regionselection.RegionSelectionViewModel
import fragment.binding.viewBinding

class RegionSelectionFragment : Fragment(R.layout.fragment_region_selection) {

    private val binding by viewBinding(FragmentRegionSelectionBinding::bind) {
        regionSelectionList.adapter = null
    }

    private val navArgs by navArgs<RegionSelectionFragmentArgs>()

    /**
     * The view model is created lazily on first access, with region code, language code and parsed
     * metadata passed as Koin parameters in that order, so the order must match what the view
     * model's definition reads.
     */
    private val viewModel by viewModel<RegionSelectionViewModel> {
        val metadataString = navArgs.analyticsMetadata
        // An unknown metadata name is passed on as null
        val metadata = try {
            metadataString?.let { AnalyticsMetadata.valueOf(it) }
        } catch (ex: IllegalArgumentException) {
            null
        }
        parametersOf(
            navArgs.regionCode,
            navArgs.languageCode,
            metadata
        )
    }

    private fun observeViewStates() {
        val regions = viewModel.viewState
        lifecycleScope.launch {
            // flowWithLifecycle collects only while the view lifecycle is at least STARTED and
            // stops below it, so results emitted in the background do not touch the views.
            regions.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect { result ->
                binding.loadingIndicator.isVisible = result is Result.Loading
                when (result) {
                    is Result.Success -> renderRegions(result.data)
                    is Result.Error -> requireContext().showToast(
                        errorMessage(result.error)
                    )
                    Result.Loading -> Unit
                }
            }
        }
    }

    private fun setupSearchFilter() {
        with(binding) {
            regionSelectionFilter.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(p0: Editable?) = Unit

                override fun beforeTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

                // Each change sends the whole current text, not the edited range; a null text
                // sends no event.
                override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    text?.let {
                        viewModel.onViewEvent(RegionSelectionViewEvent.FilterChanged(it.toString()))
                    }
                }
            })

            regionSelectionFilter.setOnEditorActionListener { textView, actionId, _ ->
                when (actionId) {
                    // Only the Done action is consumed (true) after hiding the keyboard; returning
                    // false for other actions leaves them to the default handling.
                    EditorInfo.IME_ACTION_DONE -> {
                        textView.hideKeyboard()
                        true
                    }
                    else -> false
                }
            }
        }
    }

    private fun setupToolbar() {
        with(binding.toolbar) {
            val navController = findNavController()
            // Building from the graph makes its start destination top-level; with no openable
            // layout and a fallback that returns false, navigate-up reports failure when the
            // controller cannot go up.
            val config = AppBarConfiguration
                .Builder(navController.graph)
                .setOpenableLayout(null)
                .setFallbackOnNavigateUpListener { false }
                .build()
            setupWithNavController(navController, config)
            title = getString(R.string.region_selection_title)
            applyNavigationBarBottomMargin()
            // This listener is set after setupWithNavController and replaces the one it installed,
            // so the up button sends BackPressed and then goes through the activity's back
            // handling instead of the controller's navigate-up.
            setNavigationOnClickListener {
                viewModel.onViewEvent(RegionSelectionViewEvent.BackPressed)
                requireActivity().onBackPressed()
            }
        }
    }

    private fun renderRegions(list: List<RegionListItem>) {
        // The safe cast skips submission when the adapter is null or of another type, and toList
        // passes the adapter a new list instance.
        binding.regionSelectionEmptyView.isVisible = list.isEmpty()
        (binding.regionSelectionList.adapter as? RegionListAdapter)?.submitList(list.toList())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sent on every view creation, including when the view is rebuilt after returning from the
        // back stack.
        viewModel.onViewEvent(RegionSelectionViewEvent.ScreenViewed)

        setupToolbar()
        setupSearchFilter()
        observeViewStates()

        // The header shows the display name built from the region and language codes the screen
        // was opened with.
        val regions = RegionLocale.of(Region.fromCode(navArgs.regionCode), navArgs.languageCode)

        binding.regionSelectionList.adapter = RegionListAdapter(
            RegionListAdapter.Header.Current(regions.displayName, navArgs.languageCode)
        ) { selectedCountry ->
            viewModel.onViewEvent(
                RegionSelectionViewEvent.RegionSelected(
                    selectedCountry.code, selectedCountry.languageCode, selectedCountry.name
                )
            )


            // The selection event is sent before the activity finishes; the next screen is then
            // started through Launcher rather than through the nav controller.
            requireActivity().finish()

            get<Launcher>().launch(origin = navArgs.origin)
        }
    }
}
