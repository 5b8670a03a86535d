/*
 * A bottom sheet acts as the presenter's view for one cooked recipe. Its buttons feed two subjects
 * that the presenter observes, and the presenter calls back to hide the menu, show toasts, report
 * a removal and dismiss. The add button emits at once, while the remove button first opens a
 * confirmation dialog and only its positive button emits. The recipe id travels in the arguments
 * that newInstance sets and is read again on each call.
 */
package com.torvera.android.recipe.cooked

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import app.ui.extensions.showToast
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.network.http.HttpErrorMessages
import core.shared.app.entity.Recipe
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The options of one cooked recipe (its row's options button in the cooked list): add it to today's cooking plan, or
 * remove it from the cooked recipes once the dialog confirms it; the list hears of a removal (REMOVED) and loads again.
 */
class CookedRecipeOptionsFragment : BottomSheetDialogFragment(), CookedRecipeOptionsPresenter.View {
    /**
     * These are hot subjects with no replay, so a click made before the presenter subscribes is
     * lost.
     */
    private val addClicks = PublishSubject.create<Unit>()
    private val removeClicks = PublishSubject.create<Unit>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A new presenter is built on each onCreate and tied to the fragment's lifecycle, so a
        // recreated sheet gets a fresh presenter and proxy.
        lifecycle.addObserver(CookedRecipeOptionsPresenter(this, CookedRecipeOptionsProxy()))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_cooked_recipe_options, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.cookedRecipeAddToCookplan).setOnClickListener { addClicks.onNext(Unit) }
        view.findViewById<View>(R.id.cookedRecipeRemove).setOnClickListener { showRemoveDialog() }
    }

    /**
     * This throws if the fragment has no arguments or no recipe id in them; newInstance supplies
     * both.
     */
    override fun getRecipeId(): String = requireArguments().getString(ARG_RECIPE_ID)!!

    override fun getRecipeInfo() = Recipe(getRecipeId())

    override fun onAddToCookplanClicked(): Observable<Unit> = addClicks

    override fun onRemoveButtonClicked(): Observable<Unit> = removeClicks

    override fun showAddSuccess() = requireContext().showToast(R.string.cooked_recipe_added_to_cookplan, Toast.LENGTH_SHORT)

    override fun showError(error: Throwable) =
        Toast.makeText(requireContext(), HttpErrorMessages.getErrorMessage(resources, error), Toast.LENGTH_LONG).show()

    override fun showRemoveDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.cooked_recipe_remove_title)
            .setMessage(R.string.cooked_recipe_remove_message)
            .setPositiveButton(R.string.cooked_recipe_remove) { _, _ -> removeClicks.onNext(Unit) }
            .setNegativeButton(R.string.cooked_recipe_remove_cancel, null)
            .show()
    }

    override fun showRemoveSuccess() {
        requireContext().showToast(R.string.cooked_recipe_removed, Toast.LENGTH_SHORT)
        // The result carries the recipe id under the same key the arguments use.
        setFragmentResult(REMOVED, bundleOf(ARG_RECIPE_ID to getRecipeId()))
    }

    override fun dismiss() = super.dismiss()

    override fun hideOptionsMenu() {
        // The safe calls make this a no-op when the fragment has no view.
        view?.findViewById<View>(R.id.cookedRecipeOptionsMenu)?.isVisible = false
        view?.findViewById<View>(R.id.cookedRecipeOptionsProgress)?.isVisible = true
    }

    companion object {
        /** The fragment result key of a recipe removed from the cooked recipes. */
        const val REMOVED = "cooked_recipe_removed"
        private const val ARG_RECIPE_ID = "arg_recipe_id"

        /**
         * Create the sheet through this method, since getRecipeId requires the id argument.
         */
        fun newInstance(recipeId: String) = CookedRecipeOptionsFragment().apply { arguments = bundleOf(ARG_RECIPE_ID to recipeId) }
    }
}
