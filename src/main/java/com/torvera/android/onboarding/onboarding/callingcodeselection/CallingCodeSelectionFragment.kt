/*
 * Shows a searchable country calling-code picker as a bottom sheet dialog. The sheet opens at 70%
 * of the screen height, can stretch to full height and cannot be dragged away, and its toolbar
 * shows only near full expansion. Each change to the search text goes to the view model as a query
 * event. The view model's country results drive a loading indicator, an error toast or the list.
 * Tapping a country sends a selection event to the view model, posts a fragment result and
 * navigates up; the view model itself is built from the selection source in the navigation
 * arguments.
 */
package com.torvera.android.onboarding.onboarding.callingcodeselection

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import callingcode.CallingCodeSelectionEvent
import callingcode.CallingCodeSelectionFragmentArgs
import callingcode.CallingCodeSelectionViewModel
import com.torvera.android.entity.Result
import com.torvera.android.onboarding.R
import com.torvera.android.onboarding.databinding.FragmentCallingCodeSelectionBinding
import fragment.binding.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import countries.CountryAdapter
import countries.CountryItem
import android.widget.Toast
import app.ui.extensions.hideKeyboard
import app.ui.extensions.showToast
import com.torvera.android.network.http.HttpErrorMessages
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CallingCodeSelectionFragment : BottomSheetDialogFragment() {

    private val binding: FragmentCallingCodeSelectionBinding by viewBinding(FragmentCallingCodeSelectionBinding::bind)

    private val args: CallingCodeSelectionFragmentArgs by navArgs()

    /**
     * Resolving the view model reads the navigation arguments, so it must not be touched before
     * the fragment has its arguments.
     */
    private val viewModel: CallingCodeSelectionViewModel by viewModel { parametersOf(args.selectionSource) }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Read once when the dialog is built; for example, a 2000 px tall display gives a peek
        // height of 1400 px.
        val displayHeight = requireContext().resources.displayMetrics.heightPixels
        // The toolbar is only shown while the sheet is close to fully expanded
        val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {}

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Offsets from 0.70 to 0.75 match neither branch, so the toolbar keeps its current
                // visibility there and does not toggle back and forth on small drags around one
                // threshold.
                when {
                    slideOffset > 0.75 -> {
                        binding.toolbar.visibility = View.VISIBLE
                    }
                    slideOffset < 0.70 -> {
                        binding.toolbar.visibility = View.GONE
                    }
                }
            }
        }
        // The behavior and the sheet view are set up in the show listener, when the
        // design_bottom_sheet view can be found in the dialog.
        dialog.setOnShowListener {
            val sheetDialog = dialog as? BottomSheetDialog ?: return@setOnShowListener
            sheetDialog.behavior.run {
                // With fit-to-contents off and hiding disabled, the sheet rests at the peek height
                // or expanded, and dragging down cannot dismiss it.
                isFitToContents = false
                isHideable = false
                peekHeight = (displayHeight * 0.70).roundToInt()
                addBottomSheetCallback(bottomSheetCallback)
            }
            // Making the sheet container fill the parent lets the expanded state cover the whole
            // screen rather than wrap the list.
            sheetDialog.findViewById<View?>(R.id.design_bottom_sheet)?.layoutParams?.height =
                ViewGroup.LayoutParams.MATCH_PARENT
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_calling_code_selection, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setUpToolbar()
        setUpSearch()
        observeViewStates()
        // showCountries finds this adapter through a safe cast. Results are collected only once
        // the view lifecycle is STARTED, which comes after this assignment. Missing default code
        // or name arguments become empty strings.
        binding.recyclerView.adapter = CountryAdapter(
            CountryAdapter.Selection.Initial(
                countryCode = args.defaultCountryCode.orEmpty(),
                countryName = args.defaultCountryName.orEmpty()
            )
        ) { selectedItem ->
            viewModel.onEvent(
                CallingCodeSelectionEvent.CountrySelected(
                    selectedItem.countryCode,
                    selectedItem.countryName
                )
            )
            // The country itself goes to the view model. The fragment result carries only
            // NAVIGATE_UP, so a listener learns that a pick was made but not which one.
            findNavController().run {
                setFragmentResult(
                    CALLING_CODE_REQUEST_KEY,
                    bundleOf(
                        CALLING_CODE_RESULT_KEY to NAVIGATE_UP
                    )
                )
                navigateUp()
            }
        }
    }

    private fun setUpSearch() {
        binding.searchEditText.addTextChangedListener(
            afterTextChanged = {},
            beforeTextChanged = { _, _, _, _ -> },
            onTextChanged = { query, _, _, _ ->
                if (query != null) {
                    // Sends the full current text on each change, not only the changed characters.
                    viewModel.onEvent(CallingCodeSelectionEvent.QueryChanged(query.toString()))
                }
            }
        )
        // Done hides the keyboard and consumes the action; other actions return false and get
        // default handling.
        binding.searchEditText.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                view.hideKeyboard()
                true
            } else {
                false
            }
        }
    }

    private fun setUpToolbar() {
        binding.toolbar.apply {
            val navController = findNavController()
            val appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
                .setOpenableLayout(null)
                .setFallbackOnNavigateUpListener {
                    false
                }
                .build()
            setupWithNavController(navController, appBarConfiguration)
            setNavigationIcon(com.torvera.android.onboarding.R.drawable.ic_arrow_back)
            // Replaces the click handler installed by setupWithNavController, so the arrow goes
            // through the activity's back handling.
            setNavigationOnClickListener {
                requireActivity().onBackPressed()
            }
        }
    }

    private fun observeViewStates() {
        lifecycleScope.launch {
            // Null results are dropped before collection, and collection pauses while the view is
            // below STARTED.
            viewModel.countriesResult.filterNotNull()
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { result ->
                    binding.loadingIndicator.visibility =
                        if (result is Result.Loading) View.VISIBLE else View.GONE
                    // On Loading only the indicator changes; on an error the list already shown
                    // stays as it is.
                    when (result) {
                        is Result.Error -> activity?.showToast(HttpErrorMessages.getErrorMessage(resources, result.error), Toast.LENGTH_SHORT)
                        Result.Loading -> Unit
                        is Result.Success -> showCountries(result.data)
                    }
                }
        }
    }

    private fun showCountries(allCountries: List<CountryItem>) {
        binding.recyclerView.visibility = View.VISIBLE
        (binding.recyclerView.adapter as? CountryAdapter)?.submitList(allCountries.toList())
    }

    companion object {
        private const val CALLING_CODE_REQUEST_KEY = "callingCodeRequestKey"
        private const val CALLING_CODE_RESULT_KEY = "callingCodeResultKey"
        /**
         * The value sent under CALLING_CODE_RESULT_KEY when a country is picked.
         */
        private const val NAVIGATE_UP = -1
    }
}
