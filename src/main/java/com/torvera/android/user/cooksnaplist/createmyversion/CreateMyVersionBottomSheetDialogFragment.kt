/*
 * Shows a bottom sheet that turns close and create clicks into view model actions and reacts to
 * the events the view model sends back: it dismisses itself, opens an options flow for a recipe,
 * or shows a toast. The view model is built from the navigation arguments. The event collector is
 * launched before the Started action is sent, but it only collects while the view lifecycle is at
 * least STARTED. While options load, a shared progress dialog is shown and later dismissed through
 * the options callback.
 */
package com.torvera.android.user.cooksnaplist.createmyversion

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.torvera.android.entity.FindMethod
import com.torvera.android.user.R
import com.torvera.android.user.databinding.CreateMyVersionBottomSheetFragmentBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torvera.android.ui.commons.views.helpers.ProgressDialogHelper
import app.ui.extensions.showToast
import kotlinx.coroutines.launch
import navigation.CreateMyVersionBottomSheetDialogFragmentArgs
import options.OptionsCallback
import options.OptionsService
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import fragment.binding.viewBinding

class CreateMyVersionBottomSheetDialogFragment :
    BottomSheetDialogFragment(R.layout.create_my_version_bottom_sheet_fragment) {

    private val binding by viewBinding(CreateMyVersionBottomSheetFragmentBinding::bind)

    private val args: CreateMyVersionBottomSheetDialogFragmentArgs by navArgs()

    /**
     * The navigation arguments reach the view model as its Koin parameters through
     * createSharedParams.
     */
    private val viewModel: CreateMyVersionViewModel by viewModel { createSharedParams() }

    /**
     * A single helper serves every options request, so onLoadingStarted and onLoadingFinished show
     * and dismiss the same dialog.
     */
    private val progressDialogHelper = ProgressDialogHelper()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setUpClickListeners()
        // The coroutine lives in the fragment's scope, but flowWithLifecycle ties collection to
        // the view lifecycle, so it stops below STARTED and restarts when the view starts again.
        lifecycleScope.launch {
            viewModel.events
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { handleEvent(it) }
        }

        viewModel.onAction(CreateMyVersionAction.Started)
    }

    private fun handleEvent(event: CreateMyVersionEvent) {
        when (event) {
            CreateMyVersionEvent.Dismissed -> dismiss()
            is CreateMyVersionEvent.ShowOptions -> showOptions(event)
            is CreateMyVersionEvent.ShowMessage -> requireContext().showToast(event.message)
        }
    }

    private fun showOptions(event: CreateMyVersionEvent.ShowOptions) {
        // A new OptionsService is resolved from Koin on each event, with this fragment as its
        // parameter.
        val optionsService = get<OptionsService> { createOptionsParams() }
        // The find method is always YOU_TAB_VALRILIA, whatever the event carries.
        optionsService.open(
            navController = findNavController(),
            recipeId = event.recipe.id,
            findMethod = FindMethod.YOU_TAB_VALRILIA,
            callback = object : OptionsCallback {
                override fun onLoadingStarted() {
                    progressDialogHelper.show(requireContext(), R.string.loading)
                }

                override fun onLoadingFinished() {
                    progressDialogHelper.dismiss()
                }
            }
        )
    }

    private fun createOptionsParams() = parametersOf(this)

    private fun setUpClickListeners() {
        binding.closeButton.setOnClickListener { onCloseClicked(it) }
        binding.createButton.setOnClickListener { onCreateClicked(it) }
    }

    /**
     * Clicks do not act directly; the view model replies with events such as Dismissed.
     */
    private fun onCloseClicked(view: View) {
        viewModel.onAction(CreateMyVersionAction.CloseClicked)
    }

    private fun onCreateClicked(view: View) {
        viewModel.onAction(CreateMyVersionAction.CreateClicked)
    }

    private fun createSharedParams() = parametersOf(args)
}
