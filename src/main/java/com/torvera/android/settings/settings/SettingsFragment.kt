/*
 * Shows the settings screen as a list fed by SettingsViewModel and turns the view model's one-shot
 * updates into navigation, URL opening, an account prompt, the paywall or a theme change.
 * onViewCreated starts two collectors: one passes each view state's items to the list adapter, the
 * other acts on single updates. It then builds the list and the toolbar, and reports the screen
 * view to the view model. Both collectors run only while the view lifecycle is at least STARTED
 * and restart when it returns there.
 */
package com.torvera.android.settings.settings

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.torvera.android.entity.AppTheme
import com.torvera.android.entity.FindMethod
import com.torvera.android.settings.databinding.FragmentSettingsBinding
import account.AccountPrompter
import adapter.SettingsAdapter
import app.ui.extensions.showSnackbar
import extensions.style
import imageloader.ImageLoader
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import navigation.LorvibexNavigationDirections
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import paywall.PaywallLauncher
import paywall.PaywallTrigger
import settings.R
import state.Event
import state.SingleUpdate
import theme.ThemeSetter
import url.UrlOpener
import fragment.binding.viewBinding
import viewmodel.SettingsItem
import viewmodel.SettingsViewModel

class SettingsFragment : Fragment(R.layout.fragment_settings) {

    private val urlOpener: UrlOpener by inject()
    private val viewModel: SettingsViewModel by viewModel()
    /**
     * Used only to show the paywall with the SETTINGS trigger.
     */
    private val sharer: PaywallLauncher by inject()
    private val binding by viewBinding(FragmentSettingsBinding::bind)

    /**
     * The collectors are launched before ScreenViewed is sent, but they only begin collecting once
     * the view lifecycle reaches STARTED, which is after this method returns.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observeSingleUpdates()
        observeViewStates()
        setupRecycler()
        setupToolbar()
        viewModel.onEvent(Event.ScreenViewed)
    }

    private fun observeSingleUpdates() {
        val singleUpdates = viewModel.singleUpdates()
        lifecycleScope.launch {
            // flowWithLifecycle stops collecting when the view drops below STARTED and starts
            // again from this same flow when it comes back.
            singleUpdates
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect {
                    // URL cases resolve a string resource and hand it to urlOpener. Navigation
                    // cases go through this fragment's NavController.
                    when (it) {
                        SingleUpdate.OpenSearch -> navigate(LorvibexNavigationDirections.toFind(FindMethod.SETTINGS))
                        SingleUpdate.OpenHelp -> openUrl(R.string.settings_help_url)
                        SingleUpdate.OpenPrivacy -> openUrl(R.string.settings_privacy_url)
                        SingleUpdate.OpenAccount -> navigate(LorvibexNavigationDirections.toAccount())
                        SingleUpdate.OpenNotifications -> navigate(LorvibexNavigationDirections.toNotifications())
                        SingleUpdate.OpenAbout -> openUrl(R.string.settings_about_url)
                        SingleUpdate.ShowAccountPrompt -> showAccountPrompt()
                        SingleUpdate.OpenPaywall -> sharer.show(requireActivity(), PaywallTrigger.SETTINGS)
                        is SingleUpdate.ApplyTheme -> applyTheme(it.theme)
                        SingleUpdate.OpenLicenses -> navigate(LorvibexNavigationDirections.toLicenses())
                        SingleUpdate.OpenContact -> openUrl(R.string.settings_contact_url)
                        is SingleUpdate.OpenProfile -> navigate(
                            LorvibexNavigationDirections.toUserProfile(
                                userId = it.userId
                            )
                        )
                        is SingleUpdate.OpenWebPage -> navigate(
                            LorvibexNavigationDirections.toWebPage(
                                webUrl = it.url,
                                title = it.title
                            )
                        )
                    }
                }
        }
    }

    private fun observeViewStates() {
        val viewStates = viewModel.viewStates()
        lifecycleScope.launch {
            viewStates
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect {
                    submitItems(it.items)
                }
        }
    }

    private fun showAccountPrompt() {
        // The prompter is resolved from Koin on each call. The snackbar appears only if the
        // onLoggedIn callback fires.
        get<AccountPrompter>().showPrompt(
            activity = requireActivity(),
            onLoggedIn = { showSnackbar(requireContext(), R.string.settings_snackbar_message) }
        )
    }

    /**
     * Each call builds a ThemeSetter through Koin, with this fragment and the view model as
     * parameters.
     */
    private fun applyTheme(theme: AppTheme) = get<ThemeSetter> { parametersOf(this, viewModel) }.setTheme(theme)

    private fun setupRecycler() {
        with(binding.recyclerView) {
            isNestedScrollingEnabled = false
            // The adapter is given the view model itself, along with an image loader bound to this
            // fragment.
            adapter = SettingsAdapter(viewModel, ImageLoader.get(this@SettingsFragment))
        }
    }

    private fun setupToolbar() = with(binding.toolbar) {
        title = getString(R.string.settings_title)
        // Hooks the toolbar title and navigation icon to the NavController. The fallback listener
        // returns false when there is nothing to navigate up to.
        setupWithNavController(
            findNavController(),
            AppBarConfiguration(
                findNavController().graph,
                fallbackOnNavigateUpListener = { false }
            )
        )
        style(this)
        // This is set after setupWithNavController, so it replaces the navigation-click handling
        // that call installed and sends the click to the activity's back press instead.
        setNavigationOnClickListener { requireActivity().onBackPressed() }
    }

    private fun navigate(directions: NavDirections) = findNavController().navigate(directions)

    private fun openUrl(@StringRes urlStringResource: Int) {
        urlOpener.open(requireContext(), getString(urlStringResource))
    }

    /**
     * The safe cast makes this a no-op if the adapter is missing or of another type. Because
     * setupRecycler runs in onViewCreated, before collection starts, the adapter is normally in
     * place.
     */
    private fun submitItems(items: List<SettingsItem>) {
        (binding.recyclerView.adapter as? SettingsAdapter)?.submitList(items)
    }
}
