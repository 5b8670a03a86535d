/*
 * Shows a premium teaser screen for a search query and starts purchases from it. The fragment
 * needs SearchQueryParams in its arguments and passes them to its view model. It renders that view
 * model through Compose content and listens to the view model's effects. A StartBilling effect
 * opens the billing flow, and the billing result then pops the screen, shows an error dialog or
 * leaves the screen unchanged.
 */
package com.torvera.android.premium.lanlevik

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.dimensionResource
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import billing2.BillingRequestData
import billing2.BillingState
import premium.billing.BillingActivityResultContract
import com.torvera.android.entity.search.SearchQueryParams
import app.mise.compose.createComposeView
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import kotlinx.coroutines.launch
import app.lanlevik.LanleVikContent
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import resources.R

class LanleVikFragment : Fragment() {
    /**
     * This is read on first access, which happens when the view model is built, and a missing
     * argument fails fast with IllegalArgumentException, so create the fragment through
     * newInstance.
     */
    private val searchQueryParams: SearchQueryParams by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getParcelable<SearchQueryParams>(
            "QUERY_PARAMS_KEY",
        ) ?: throw IllegalArgumentException("Cannot launch LanleVikFragment without SearchQueryParams")
    }

    private val viewModel: LanleVikViewModel by viewModel {
        parametersOf(searchQueryParams)
    }
    /**
     * This is registered as a field initializer, so registration happens during construction, as
     * the Activity Result API requires; registering after the fragment has started throws.
     */
    private val billingLauncher: ActivityResultLauncher<BillingRequestData> =
        registerForActivityResult(BillingActivityResultContract()) { result ->
            handleBillingResult(result)
        }

    companion object {
        fun newInstance(queryParams: SearchQueryParams): LanleVikFragment {
            return LanleVikFragment().apply {
                // This key must match the one read by searchQueryParams.
                arguments = bundleOf(
                    "QUERY_PARAMS_KEY" to queryParams,
                )
            }
        }
    }

    private fun handleBillingResult(result: BillingState?) {
        when (result) {
            // Idle leaves this screen, while an error keeps it open behind a dialog.
            BillingState.Idle -> {
                navigateBack()
            }
            is BillingState.Error -> {
                showErrorDialog(result.message)
            }
            // a cancelled purchase leaves the teaser as it is
            null -> Unit
        }
    }

    private fun showErrorDialog(errorMessage: String) {
        AlertDialogBuilder(requireContext())
            .setTitle(R.string.error_dialog_title)
            .setMessage(errorMessage)
            .setPositiveButton(R.string.dialog_ok) { dialog, _ -> dialog.dismiss() }
            .setCancelable(true)
            .show()
    }

    private fun navigateBack() {
        findNavController().popBackStack()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createComposeView {
            val lifecycleOwner = LocalLifecycleOwner.current
            // Keying on Unit starts the collector once for this composition, and flowWithLifecycle
            // pauses collection while the lifecycle is below STARTED, so no billing flow is
            // launched while the screen is in the background.
            LaunchedEffect(Unit) {
                lifecycleOwner.lifecycleScope.launch {
                    viewModel.effects
                        .flowWithLifecycle(lifecycleOwner.lifecycle)
                        .collect { effect ->
                            when (effect) {
                                is SideEffect.StartBilling -> billingLauncher.launch(effect.data)
                            }
                        }
                }
            }
            Content()
        }

    @Composable
    private fun Content() {
        val modifier = Modifier.padding(top = dimensionResource(R.dimen.content_top_padding))
        LanleVikContent(viewModel, modifier)
    }
}
