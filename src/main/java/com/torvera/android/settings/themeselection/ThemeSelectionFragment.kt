/*
 * Shows the theme picker as a Compose screen inside a Fragment. The navigation arguments supply a
 * ref, which is passed as a Koin parameter when the view model is created. The screen renders the
 * view model's current theme, sends picks back to the view model, and navigates up on back.
 */
package com.torvera.android.settings.themeselection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.mise.compose.createComposeView
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.themeselection.ThemeSelectionFragmentArgs
import app.themeselection.ThemeSelectionScreen
import app.themeselection.ThemeSelectionViewModel

class ThemeSelectionFragment : Fragment() {
    val sharedViewModel by navArgs<ThemeSelectionFragmentArgs>()
    /**
     * The ref is only read when the view model is first created, so this view model instance keeps
     * that ref.
     */
    val viewModel by viewModel<ThemeSelectionViewModel> { parametersOf(sharedViewModel.ref) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = createComposeView {
        // collectAsState with no initial value takes the state flow's current value, then
        // recomposes on each emission so a new selection redraws.
        val theme = viewModel.themeFlow.collectAsState().value

        ThemeSelectionScreen(
            selectedAppTheme = theme,
            onClickBack = { findNavController().navigateUp() },
            onAppThemeSelected = viewModel::selectTheme,
        )
    }
}
