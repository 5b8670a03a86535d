package com.torvera.android.settings.about

import about.AboutAction
import about.AboutEvent
import about.AboutViewModel
import about.AboutViewState
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.torvera.android.settings.R
import com.torvera.android.settings.databinding.FragmentAboutBinding
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import kotlinx.coroutines.launch
import navigation.LorvibexNavigationDirections
import org.koin.androidx.viewmodel.ext.android.viewModel
import fragment.binding.viewBinding
import views.style

class AboutFragment : Fragment(R.layout.fragment_about) {

    private val binding by viewBinding(FragmentAboutBinding::bind)
    private val viewModel by viewModel<AboutViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupListeners()
        observeViewStates()
        observeEvents()
        viewModel.onAction(AboutAction.Load)
    }

    private fun observeEvents() {
        lifecycleScope.launch {
            // Collection pauses when the view lifecycle drops below STARTED and resumes on return,
            // so the binding is never touched while the view is stopped.
            viewModel.events().flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { collectEvent(it) }
        }
    }

    private fun collectEvent(event: AboutEvent) {
        when (event) {
            is AboutEvent.OpenLicenses -> {
                // The title is set before navigating so that the licenses screen shows it when it
                // opens.
                OssLicensesMenuActivity.setActivityTitle(getString(R.string.about_licenses))
                findNavController().navigate(LorvibexNavigationDirections.actionLicenses())
            }
        }
    }

    private fun observeViewStates() {
        lifecycleScope.launch {
            viewModel.viewState().flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { renderViewState(it) }
        }
    }

    private fun renderViewState(viewState: AboutViewState) {
        binding.versionTextView.text = getString(R.string.about_version, viewState.versionName, viewState.versionCode)
        // A null, empty or whitespace-only id such as "  " hides the row.
        if (viewState.userId.isNullOrBlank()) {
            binding.userIdTextView.isVisible = false
        } else {
            binding.userIdTextView.isVisible = true
            // Text is only written when the row is visible.
            binding.userIdTextView.text = getString(R.string.about_user_id, viewState.userId)
        }
        binding.copyrightTextView.text = viewState.copyright
    }

    private fun setupToolbar() {
        // Building the configuration from the graph treats its start destination as top level, so
        // only other destinations get an up arrow.
        binding.toolbar.setupWithNavController(
            findNavController(),
            AppBarConfiguration(findNavController().graph)
        )
        binding.toolbar.style()
    }

    private fun setupListeners() {
        binding.licensesButton.setOnClickListener {
            // The click goes through the view model, which is expected to answer with
            // OpenLicenses, handled in collectEvent.
            viewModel.onAction(AboutAction.LicensesClicked)
        }
    }
}
