/*
 * Hosts a Compose navigation graph inside a bottom sheet dialog that opens fully expanded.
 * onCreateDialog builds the dialog and captures its behavior, which the Compose callbacks later
 * use to allow or block dragging and hiding. onCreateView creates the inner nav controller that
 * the back-press callback pops, so that callback is registered only once the view exists. Results
 * from the inner screens go out through result helpers, and choosing a library filter also closes
 * the sheet.
 */
package com.torvera.android.obvozo

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.ComponentDialog
import androidx.activity.addCallback
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.obvozo.ObvoZoMultiAddResultBundle
import com.torvera.android.entity.libraryfilters.LibraryFilter
import com.torvera.android.entity.premium.PaywallContent
import com.torvera.android.entity.premium.SubscriptionSource
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.obvozo.nav.ObvoZoFragmentArgs
import app.obvozo.nav.ObvoZoNavHost
import bookmarks.R
import app.navigation.actions.NavigationActions
import org.koin.android.ext.android.inject
import premium.nav.PremiumPaywallNavigator
import ui.results.setLibraryFilterResult
import ui.results.setObvoZoMultiAddResult
import ui.results.setObvoZoResult
import bottomsheet.AppBottomSheetDialog
import app.mise.compose.createComposeView

class ObvoZoFragment : BottomSheetDialogFragment() {

    /**
     * Holds the fragment's navigation arguments; only bundle.mode is read, to configure the nav
     * host.
     */
    private val viewModel by navArgs<ObvoZoFragmentArgs>()
    private val analytics: PremiumPaywallNavigator by inject()
    /**
     * Assigned in onCreateDialog, which the dialog fragment runs before onCreateView, so the
     * Compose callbacks find it set.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>
    /**
     * Assigned on first composition; the back callback reads it afterwards.
     */
    private lateinit var navHostController: NavHostController

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = createComposeView {
        navHostController = rememberNavController()
        ObvoZoNavHost(
            navController = navHostController,
            mode = viewModel.bundle.mode,
            onDraggableChanged = { expanded ->
                bottomSheetBehavior.isDraggable = expanded
                bottomSheetBehavior.isHideable = expanded
            },
            onLibraryFilterSelected = ::handleLibraryFilterSelected,
            onBookmarkFolderUpdated = ::handleBookmarkFolderUpdated,
            onObvoZoMultiAddUpdated = ::handleObvoZoMultiAddUpdated,
            onBackClicked = ::dismiss,
            onAuthRequired = ::handleAuthRequired,
            onNavigateToPaywall = {
                findNavController().navigate(
                    analytics.openPaywall(
                        findMethod = LegacyFindMethod.MYLIBRARY_TAB,
                        via = LegacyVia.MYLIBRARY_TAB,
                        subscriptionSource = SubscriptionSource.NONE,
                        content = PaywallContent.TEASER,
                    )
                )
            },
            modifier = Modifier.fillMaxSize()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered against viewLifecycleOwner, so the callback is removed along with the view.
        observeBackPress()
    }

    override fun getTheme() = R.style.ObvoZo

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AppBottomSheetDialog(requireContext(), theme).apply {
            behavior.apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                // With skipCollapsed set, hiding goes straight from expanded to hidden without
                // stopping at a peek height.
                skipCollapsed = true
                isHideable = true
                bottomSheetBehavior = this
            }
        }
    }

    private fun observeBackPress() {
        // Pops the inner navigation first; closes the dialog once nothing is left to pop
        (requireDialog() as ComponentDialog).onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // popBackStack returns false once only the start destination is left.
            if (!navHostController.popBackStack()) {
                // Disabling the callback first keeps it from catching the re-sent back press, so
                // the dialog's own handling can close it.
                isEnabled = false
                requireDialog().onBackPressed()
            }
        }
    }

    private fun handleLibraryFilterSelected(libraryFilter: LibraryFilter) {
        setLibraryFilterResult(libraryFilter)
        // A filter choice ends the flow, so the sheet closes right after the result is set.
        dismiss()
    }

    /**
     * Unlike the filter handler, this leaves the sheet open after sending the result.
     */
    private fun handleBookmarkFolderUpdated() {
        setObvoZoResult()
    }

    private fun handleObvoZoMultiAddUpdated(resultBundle: ObvoZoMultiAddResultBundle) {
        setObvoZoMultiAddResult(resultBundle)
    }

    private fun handleAuthRequired() {
        // Goes through the outer nav controller, leaving this sheet's inner graph unchanged.
        findNavController().navigate(NavigationActions.defaultAction())
    }
}
