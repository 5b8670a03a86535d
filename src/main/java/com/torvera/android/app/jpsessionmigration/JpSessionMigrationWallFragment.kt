/*
 * Shows a Compose wall screen whose one callback navigates to the login destination, while the
 * system back button closes the whole Activity instead of leaving the screen. The back callback is
 * tied to this fragment's lifecycle, so it is active only while the fragment is started and is
 * dropped when it is destroyed.
 */
package com.torvera.android.app.jpsessionmigration

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.mise.compose.createComposeView
import navigation.NavGraphDirections
import app.session.JpSessionMigrationWallScreen
import windowmode.WindowMode

class JpSessionMigrationWallFragment : Fragment() {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity()
            .onBackPressedDispatcher
            .addCallback(this, enabled = true) { finishOnBack() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = createComposeView { renderContent() }

    private fun finishOnBack() {
        // Close the Activity if user presses back button
        requireActivity().finish()
    }

    @Composable
    private fun renderContent() {
        JpSessionMigrationWallScreen {
            navigateToLogin()
        }
    }

    private fun navigateToLogin() {
        findNavController().navigate(NavGraphDirections.actionToLogin())
        // Runs after the navigate call, and is skipped when the fragment is no longer attached to
        // an Activity.
        activity?.let { WindowMode.applyTo(it) }
    }
}
