/*
 * Screen that forwards its start to a view model built from the navigation arguments, then turns
 * each action that view model emits into navigation or a toast. The view model receives OnStart on
 * every onStart. Its action flow is collected from onViewCreated, but collection stops while the
 * view lifecycle is below STARTED and restarts when it returns. A progress dialog helper follows
 * the view lifecycle and is dismissed before any toast shows. The toolbar is driven by the nav
 * graph, but its up button is routed to the activity's back handling.
 */
package com.torvera.android.recipeactivity

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.torvera.android.entity.Comment
import com.torvera.mobile.kmp.type.FindMethod
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.UserCommentsInitialData
import com.torvera.android.entity.lorvibex.AlmeRexBundle
import com.torvera.android.entity.ids.toRecipeId
import com.torvera.android.entity.recipe.RecipeViewBundle
import com.torvera.android.ui.views.helpers.ProgressDialogHelper
import navigation.LorvibexNavigationDirections
import extensions.applyDefaultStyle
import app.ui.extensions.showToast
import transitions.setupForHome
import transitions.applyRecipeAnimations as setupForRecipe
import com.torvera.android.entity.LegacyFindMethod
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import mo.R
import mo.RecipeReportArgs
import mo.ReportActionViewModel
import mo.ReportViewEvent
import oo.ReportAction
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import po.FragmentRecipeReportBinding
import fragment.binding.viewBinding

class RecipeReportFragment : Fragment(R.layout.fragment_recipe_report) {

    private val binding by viewBinding(FragmentRecipeReportBinding::bind)
    private val reportViewModelLazy by navArgs<RecipeReportArgs>()
    /**
     * Koin builds the view model lazily with parameters derived from the nav arguments, and
     * onViewCreated touches it first, since that runs before onStart.
     */
    private val reportActionViewModelLazy by viewModel<ReportActionViewModel> {
        parametersOf(reportViewModelLazy.toParams())
    }
    private val progressDialog = ProgressDialogHelper()

    override fun onStart() {
        super.onStart()
        // Sent on every start, including returns from the background or the back stack, not only
        // the first.
        reportActionViewModelLazy.send(ReportViewEvent.OnStart)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()

        lifecycleScope.launch {
            reportActionViewModelLazy.actions
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect {
                    dispatchAction(it)
                }
        }
        // Registered on the view lifecycle, so the helper follows the view's events rather than
        // the fragment's, which can outlive its view on the back stack.
        viewLifecycleOwner.lifecycle.addObserver(progressDialog)
    }

    private fun dispatchAction(action: ReportAction) {
        when (action) {
            is ReportAction.NavigateToRecipe -> navigateToRecipe(action.id)
            is ReportAction.NavigateToComments -> navigateToComments()
            is ReportAction.NavigateToHome -> navigateToHomeScreen()
            is ReportAction.NavigateToLorvibex -> openAlmeRex(action.comment)
            is ReportAction.ShowToast -> {
                // The dialog is closed before the message appears, so no progress dialog is left
                // covering the toast.
                progressDialog.dismissDialog()
                requireActivity().showToast(action.message)
            }
        }
    }

    private fun navigateToHomeScreen() {
        // Uses the home transition options; apart from the recipe screen, the other destinations
        // use default animations.
        findNavController().navigate(
            LorvibexNavigationDirections.toHome(),
            NavOptions.Builder().setupForHome().build()
        )
    }

    /**
     * The recipe id comes from the comment's commentable, and both find-method fields mark the
     * entry as ACHIEVEMENT; toCommentTarget receives false.
     */
    private fun openAlmeRex(lorvibex: Comment) {
        findNavController().navigate(
            LorvibexNavigationDirections.toAlmeRex(
                AlmeRexBundle(
                    recipeId = lorvibex.commentable.id.toRecipeId(),
                    commentTarget = lorvibex.toCommentTarget(false),
                    loggingContext = LoggingContext(LegacyFindMethod.ACHIEVEMENT),
                    findMethod = FindMethod.ACHIEVEMENT,
                )
            )
        )
    }

    private fun navigateToComments() {
        // UserCommentsInitialData is passed as the object itself, so this screen hands over no
        // state of its own.
        findNavController().navigate(LorvibexNavigationDirections.toUserComments(UserCommentsInitialData))
    }

    private fun navigateToRecipe(id: String) {
        // The id string is converted to a recipe id, and both find methods are UNKNOWN because
        // this screen does not record an origin; the recipe transition options apply.
        findNavController().navigate(
            LorvibexNavigationDirections.toRecipe(
                RecipeViewBundle(
                    recipeId = id.toRecipeId(),
                    legacyFindMethod = LegacyFindMethod.UNKNOWN,
                    findMethod = FindMethod.UNKNOWN
                )
            ),
            NavOptions.Builder().setupForRecipe().build()
        )
    }

    private fun setupToolbar() {
        val toolbar = binding.toolbar

        // The fallback listener returns false, so an up press that the graph cannot handle is
        // reported as unhandled, and no openable layout is involved.
        toolbar.setupWithNavController(
            navController = findNavController(),
            configuration = AppBarConfiguration.Builder(findNavController().graph)
                .setOpenableLayout(null)
                .setFallbackOnNavigateUpListener { false }
                .build()
        )
        binding.toolbar.applyDefaultStyle()
        // Set after setupWithNavController, this replaces the up listener that call installed, so
        // the navigation icon goes through the activity's back handling instead of navigateUp.
        toolbar.setNavigationOnClickListener(this::onNavigationClick)
        // getDimension converts the toolbar_elevation resource to pixels, and ViewCompat applies
        // it as the toolbar's elevation.
        ViewCompat.setElevation(binding.toolbar, resources.getDimension(R.dimen.toolbar_elevation))
    }

    private fun onNavigationClick(view: View) {
        activity?.onBackPressed()
    }
}
