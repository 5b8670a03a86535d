/*
 * Shows a bottom sheet for choosing collections for a recipe. The navigation arguments carry the
 * recipe id, position and origin into the view model. The view model's state LiveData decides
 * which of four view groups is visible, and its event LiveData triggers the create dialog, toasts,
 * single-row refreshes and dismissal. Button clicks and the dialog's confirm send actions back
 * through onAction. The adapter gets the same view model and this fragment, is bound to the view
 * lifecycle, and is then attached to a two-column grid.
 */
package com.torvera.android.collections.picker

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torvera.android.collections.R
import com.torvera.android.ui.views.decorations.GridSpacingItemDecoration
import app.ui.extensions.showKeyboard
import app.ui.extensions.showToast
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import kotlin.math.roundToInt

class RecipeCollectionPickerFragment : BottomSheetDialogFragment() {

    /**
     * Despite its name, this holds the navigation arguments, read lazily from the fragment's
     * arguments bundle.
     */
    private val collectionsViewModel: PickerArgs by navArgs()

    /**
     * Koin builds the view model lazily from the three argument values, so its first access must
     * come after the fragment's arguments are set.
     */
    private val pickerViewModel: PickerViewModel by viewModel {
        parametersOf(collectionsViewModel.recipeId, collectionsViewModel.recipePosition, collectionsViewModel.origin)
    }

    /**
     * Resolving the adapter passes pickerViewModel as a parameter, so the first access here also
     * creates the view model.
     */
    private val adapter: PickerAdapter by inject {
        parametersOf(pickerViewModel, this@RecipeCollectionPickerFragment)
    }

    override fun getTheme(): Int {
        return R.style.CollectionPickerBottomSheetTheme
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Peek height is set in the show listener, once the sheet is shown; for example, a 2000 px
        // tall screen gives a peek height of round(2000 × 0.9) = 1800 px.
        dialog.setOnShowListener {
            if (dialog is BottomSheetDialog) {
                val screenHeight = requireContext().resources.displayMetrics.heightPixels
                val bottomSheetBehavior = dialog.behavior
                bottomSheetBehavior.isFitToContents = true
                val heightPerc = 0.9
                val calculatedHeight = (screenHeight * heightPerc).roundToInt()
                bottomSheetBehavior.peekHeight = calculatedHeight
            }
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_recipe_collection_picker, container, false)
    }

    override fun onDestroyView() {
        // The adapter is a fragment property that outlives the view, so it is detached here to
        // stop the destroyed RecyclerView from staying referenced through it.
        requireView().findViewById<RecyclerView>(R.id.collectionsRecyclerView).adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<MaterialButton>(R.id.createCollectionButton).setOnClickListener {
            pickerViewModel.onAction(PickerAction.CreateClicked)
        }

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.collectionsRecyclerView)
        recyclerView.layoutManager = GridLayoutManager(requireContext(), 2, RecyclerView.VERTICAL, false)
        recyclerView.addItemDecoration(GridSpacingItemDecoration(requireContext(), R.dimen.collection_grid_spacing))
        // The adapter gets the view lifecycle rather than the fragment's, matching the observers
        // registered below.
        adapter.bindLifecycle(viewLifecycleOwner.lifecycle)
        recyclerView.adapter = adapter

        val doneButton = requireView().findViewById<MaterialButton>(R.id.doneButton)
        doneButton.setOnClickListener {
            pickerViewModel.onAction(PickerAction.DoneClicked)
        }

        // Observing with viewLifecycleOwner drops these observers in onDestroyView, so a recreated
        // view registers fresh ones without duplicates.
        pickerViewModel.state.observe(viewLifecycleOwner) { renderState(it) }
        pickerViewModel.events.observe(viewLifecycleOwner) { handleEvent(it) }
    }

    /**
     * Each branch shows exactly one of the four views and hides the other three; any data carried
     * by Error or Success is not read here.
     */
    private fun renderState(state: PickerViewState) {
        when (state) {
            PickerViewState.Empty -> {
                requireView().findViewById<View>(R.id.successStateGroup).visibility = View.GONE
                requireView().findViewById<View>(R.id.emptyState).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.errorState).visibility = View.GONE
                requireView().findViewById<View>(R.id.progressBar).visibility = View.GONE
            }
            is PickerViewState.Error -> {
                requireView().findViewById<View>(R.id.emptyState).visibility = View.GONE
                requireView().findViewById<View>(R.id.successStateGroup).visibility = View.GONE
                requireView().findViewById<View>(R.id.errorState).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.progressBar).visibility = View.GONE
            }
            is PickerViewState.Success -> {
                requireView().findViewById<View>(R.id.successStateGroup).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.emptyState).visibility = View.GONE
                requireView().findViewById<View>(R.id.errorState).visibility = View.GONE
                requireView().findViewById<View>(R.id.progressBar).visibility = View.GONE
            }
            is PickerViewState.Loading -> {
                requireView().findViewById<View>(R.id.successStateGroup).visibility = View.GONE
                requireView().findViewById<View>(R.id.emptyState).visibility = View.GONE
                requireView().findViewById<View>(R.id.errorState).visibility = View.GONE
                requireView().findViewById<View>(R.id.progressBar).visibility = View.VISIBLE
            }
        }
    }

    /**
     * A ShowMessage that arrives while the fragment is detached is dropped, because context is
     * null then. ItemChanged refreshes only the row at the given adapter position.
     */
    private fun handleEvent(event: PickerEvent) {
        when (event) {
            PickerEvent.ShowCreateDialog -> showCreateDialog()
            is PickerEvent.ShowMessage -> context?.let { it.showToast(event.message) }
            is PickerEvent.ItemChanged -> adapter.notifyItemChanged(event.position)
            PickerEvent.Dismiss -> dismiss()
        }
    }

    private fun showCreateDialog() {
        // The layout is inflated with no parent because the alert dialog supplies its own
        // container through setView.
        val layout = LayoutInflater.from(context).inflate(R.layout.dialog_new_collection, null)
        val input = layout.findViewById<EditText>(R.id.collectionNameEditText)

        // Confirming sends the raw text, even when it is empty, and leaves any validation to the
        // view model. Cancel does nothing beyond closing the dialog.
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setView(layout)
            .setTitle(R.string.new_collection_title)
            .setPositiveButton(R.string.create) { _, _ ->
                pickerViewModel.onAction(PickerAction.NewCollectionConfirmed(input.text.toString()))
            }
            .setNegativeButton(R.string.cancel) { _, _ -> }

        // Back presses and outside taps cannot close the dialog, so it only closes through Create
        // or Cancel.
        dialog.setCancelable(false)
        dialog.show()
        // The keyboard is requested after show() so that the input is already in a displayed
        // window.
        input.showKeyboard()
    }
}
