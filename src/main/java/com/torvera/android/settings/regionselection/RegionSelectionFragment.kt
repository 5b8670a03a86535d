/*
 * Shows a filterable country list for picking a region and forwards every user event to
 * RegionSelectionViewModel as a RegionSelectionAction. On view creation it sends ViewInitialized,
 * wires the toolbar back button and the filter field to actions, starts collecting the view
 * model's results, and installs a CountryAdapter preselected from the navigation arguments. Each
 * result switches the loading indicator, replaces the adapter's list or shows an error toast.
 * Choosing a country sends ItemSelected, finishes the activity and invokes
 * RestartApplicationHandler with the navigation extras.
 */
package com.torvera.android.settings.regionselection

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
import com.torvera.android.entity.AnalyticsMetadata
import com.torvera.android.entity.Result
import com.torvera.android.settings.R
import com.torvera.android.settings.databinding.FragmentRegionSelectionBinding
import countrypicker.AdapterItem
import countrypicker.CountryAdapter
import app.ui.extensions.hideKeyboard
import app.ui.extensions.setEdgeToEdgeScreenView
import app.ui.extensions.setNavigationButton
import app.ui.extensions.showToast
import app.ui.extensions.toUserText
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import language.ProviderLanguage
import language.Region2 as Region
import navargs.RegionSelectionFragmentArgs
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import restart.RestartApplicationHandler
import fragment.binding.viewBinding

class RegionSelectionFragment : Fragment(R.layout.fragment_region_selection) {

    /**
     * The trailing block sets the list adapter to null, so the adapter is dropped along with the
     * binding.
     */
    private val binding by viewBinding(FragmentRegionSelectionBinding::bind) {
        regionSelectionList.adapter = null
    }
    /**
     * The view model is created lazily on first access, and its parameters go to Koin in the order
     * providerId, languageCode, metadata.
     */
    private val viewModel by viewModel<RegionSelectionViewModel> {
        // Names that match no AnalyticsMetadata value are passed on as null
        val metadata = navArgs.metadata?.let { name ->
            try {
                // enumValueOf needs the exact constant name, so a name that differs only in case
                // also becomes null.
                enumValueOf<AnalyticsMetadata>(name)
            } catch (e: IllegalArgumentException) {
                null
            }
        }
        parametersOf(navArgs.providerId, navArgs.languageCode, metadata)
    }
    private val navArgs by navArgs<RegionSelectionFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setEdgeToEdgeScreenView({ binding.regionSelectionToolbar })

        // This first access to viewModel creates it, before the toolbar, filter and adapter are
        // set up.
        viewModel.onViewEvent(RegionSelectionAction.ViewInitialized)

        setupToolbar()
        setupFilter()
        observeViewStates()

        val provider = Region.findProviderById(navArgs.providerId)
        // The picked language's androidLanguageCode becomes the preselected provider code below,
        // while the raw languageCode argument is the preselected region code.
        val language = ProviderLanguage.pickLanguage(provider, navArgs.languageCode)

        binding.regionSelectionList.adapter = CountryAdapter(
            type = CountryAdapter.AdapterType.Preselected(
                initialProviderCode = language.androidLanguageCode,
                initialRegionCode = navArgs.languageCode
            ),
            selectedRowCallback = ::onCountrySelected
        )
    }

    private fun setupToolbar() = with(binding) {
        regionSelectionToolbar.setNavigationButton(
            onBackAction = {
                viewModel.onViewEvent(RegionSelectionAction.OnBackPressed)
                findNavController().popBackStack()
            }
        )
    }

    private fun setupFilter() = with(binding) {
        regionSelectionFilter.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                text ?: return
                // Each change sends the whole current text, not the delta, so typing "ge" sends
                // "g" and then "ge".
                viewModel.onViewEvent(RegionSelectionAction.FilterByText(text.toString()))
            }

            override fun afterTextChanged(s: Editable?) = Unit
        })
        regionSelectionFilter.setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                textView.hideKeyboard()
                true
            } else {
                false
            }
        }
    }

    private fun observeViewStates() {
        // Collection runs only while the view lifecycle is at least STARTED; the indicator is
        // shown for Loading and hidden for Success and Error.
        viewModel.results.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).onEach { result ->
            binding.loadingIndicator.isVisible = result is Result.Loading
            when (result) {
                is Result.Success -> {
                    submitCountries(result.data)
                }

                is Result.Error -> {
                    requireContext().showToast(result.error.toUserText())
                }

                is Result.Loading -> Unit
            }
        }.launchIn(lifecycleScope)
    }

    private fun onCountrySelected(selectedCountry: CountryAdapter.SelectedCountry) {
        viewModel.onViewEvent(
            RegionSelectionAction.ItemSelected(
                providerId = selectedCountry.providerId,
                countryCode = selectedCountry.countryCode,
                languageCode = selectedCountry.languageCode
            )
        )
        // The activity is finished first, then the restart handler receives the original
        // navigation extras as intent extras.
        requireActivity().finish()
        get<RestartApplicationHandler>().invoke(intentExtras = navArgs.extras)
    }

    private fun submitCountries(countryModelsListItems: List<AdapterItem>) {
        // The empty view is shown only for an empty list, such as a filter that matches no
        // country.
        val visibility = if (countryModelsListItems.isEmpty()) View.VISIBLE else View.GONE
        binding.regionSelectionEmptyView.visibility = visibility

        val adapter = binding.regionSelectionList.adapter
        // If the adapter is not a CountryAdapter, for example after the binding cleanup cleared
        // it, the list is not submitted.
        if (adapter is CountryAdapter) {
            // toMutableList hands the adapter a new list instance on every emission.
            adapter.submitList(countryModelsListItems.toMutableList())
        }
    }
}
