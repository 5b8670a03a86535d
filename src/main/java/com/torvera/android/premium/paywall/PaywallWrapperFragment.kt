/*
 * Hosts a paywall inside a navigation destination that owns the toolbar and back handling. On view
 * creation it styles the toolbar from the navigation args, embeds a PayWallFragment built from
 * those args in a child container, registers a back callback and starts collecting view model
 * events. System back and the end-side close item do not leave the screen directly: they dispatch
 * ShowPayWall to the view model. The screen pops only when the view model emits Close, and the
 * back callback is removed first.
 */
package com.torvera.android.premium.paywall

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.torvera.android.entity.premium.PayWallBundle
import com.torvera.android.entity.premium.PaywallCloseMethod
import com.torvera.android.premium.R
import com.torvera.android.premium.databinding.FragmentPaywallWrapperBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import extensions.resolveColor
import extensions.setupBackIcon
import extensions.setupMenu
import extensions.setupNavigationIcon
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import paywall.PaywallWrapperAction
import paywall.PaywallWrapperArgs
import paywall.PaywallWrapperEvent
import paywall.PaywallWrapperViewModel
import paywall.PayWallFragmentArgs
import fragment.binding.viewBinding

class PaywallWrapperFragment : Fragment(R.layout.fragment_paywall_wrapper) {
    private val binding by viewBinding(FragmentPaywallWrapperBinding::bind)
    private val args: PaywallWrapperArgs by navArgs()
    private val viewModel: PaywallWrapperViewModel by viewModel()

    /**
     * Returns true only for the configured close item, consuming the click and dispatching
     * ShowPayWall; any other item returns false so the toolbar can handle it.
     */
    private fun onMenuItemClick(itemId: Int, menuItem: MenuItem): Boolean {
        return if (menuItem.itemId == itemId) {
            emitBackNavigation()
            true
        } else {
            false
        }
    }

    /**
     * Enabled from construction, so once it is registered in onViewCreated it takes every system
     * back press while the view is alive and turns it into a ShowPayWall request carrying the
     * original findMethod and via.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.dispatch(
                PaywallWrapperAction.ShowPayWall(
                    findMethod = args.findMethod,
                    via = args.via
                )
            )
        }
    }

    private fun processEvent(event: PaywallWrapperEvent) {
        when (event) {
            is PaywallWrapperEvent.Close -> {
                // The callback is removed before popping so it stops intercepting back presses
                // once the view model has decided to close.
                backPressedCallback.remove()
                findNavController().popBackStack()
            }
        }
    }

    /**
     * CLOSE_ICON_ON_END puts the close control in an end-side menu item. The other two methods
     * bind the toolbar to the NavController with a config built from the whole graph, no openable
     * layout and an up fallback that returns false; they differ only in the icon shown.
     */
    private fun setupCloseButton(toolbar: MaterialToolbar, closeMethod: PaywallCloseMethod) {
        when (closeMethod) {
            PaywallCloseMethod.CLOSE_ICON_ON_END -> {
                setupMenu(toolbar, R.menu.menu_paywall_close, R.id.close)
            }
            PaywallCloseMethod.CLOSE_ICON -> {
                findNavController().let { navController ->
                    val config = AppBarConfiguration.Builder(navController.graph)
                        .setOpenableLayout(null)
                        .setFallbackOnNavigateUpListener { false }
                        .build()
                    toolbar.setupWithNavController(navController, config)
                }
                toolbar.setupNavigationIcon(R.drawable.ic_close)
            }

            PaywallCloseMethod.BACK_ICON -> {
                findNavController().let { navController ->
                    val config = AppBarConfiguration.Builder(navController.graph)
                        .setOpenableLayout(null)
                        .setFallbackOnNavigateUpListener { false }
                        .build()
                    toolbar.setupWithNavController(navController, config)
                }
                toolbar.setupBackIcon()
            }
        }
    }

    // true keeps the toolbar fixed; false lets it scroll off and removes the app bar shadow
    private fun applyToolbarScroll(toolbar: Toolbar, scrollable: Boolean) {
        if (scrollable) {
            (toolbar.layoutParams as? AppBarLayout.LayoutParams)?.scrollFlags = 0
        } else {
            (toolbar.layoutParams as? AppBarLayout.LayoutParams)?.scrollFlags =
                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
            // The app bar shadow is cleared only in this branch; the fixed-toolbar branch leaves
            // the outline provider untouched.
            binding.appBar.outlineProvider = null
        }
    }

    private fun setupToolbar() {
        binding.toolbar.let { toolbar ->
            toolbar.setBackgroundColor(
                requireContext().resolveColor(
                    args.toolbarColor,
                )
            )

            toolbar.setNavigationOnClickListener { onNavigationClick(it) }

            setupCloseButton(toolbar, args.closeMethod)
            applyToolbarScroll(toolbar, args.isScrollable)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupToolbar()

        // A new child is created on every view creation and replaces whatever is in
        // pay_wall_container. Its PayWallBundle copies the wrapper's args except toolbarColor,
        // closeMethod and isScrollable, which only shape the toolbar here.
        val fragment = PayWallFragment()
        fragment.arguments = PayWallFragmentArgs(
            PayWallBundle(
                findMethod = args.findMethod,
                via = args.via,
                query = args.query,
                content = args.content,
                referralCode = args.referralCode,
                subscriptionSource = args.subscriptionSource,
            )
        ).toBundle()
        childFragmentManager
            .beginTransaction()
            .replace(R.id.pay_wall_container, fragment)
            .commit()

        // Binding the callback to viewLifecycleOwner detaches it automatically when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )

        // flowWithLifecycle pauses collection below STARTED and resumes it on restart, so Close is
        // never handled while the view is stopped.
        lifecycleScope.launch {
            viewModel.events.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { processEvent(it) }
        }
    }

    /**
     * Routes toolbar menu clicks through onMenuItemClick, with the given item id as the only one
     * consumed.
     */
    private fun setupMenu(toolbar: Toolbar, menu: Int, itemId: Int) {
        toolbar.setupMenu(menu) { onMenuItemClick(itemId, it) }
    }

    /**
     * Sends the same action as the back callback, so the menu and click paths and system back
     * reach the view model identically.
     */
    private fun emitBackNavigation() {
        viewModel.dispatch(
            PaywallWrapperAction.ShowPayWall(
                findMethod = args.findMethod,
                via = args.via
            )
        )
    }

    /**
     * The clicked view is ignored; only the shared dispatch matters.
     */
    private fun onNavigationClick(view: View) {
        emitBackNavigation()
    }
}
