/*
 * Presents the video-import screen in a bottom sheet dialog, using the app's own dialog class and
 * theme. The sheet opens fully expanded and skips the collapsed state, so dragging it down hides
 * it rather than stopping half-way. The screen's close callback dismisses the sheet.
 */
package com.torvera.android.recipe.imports.video

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.mise.compose.createComposeView
import bottomsheet.AppBottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import resources.Styles
import tutorial.RecipeImportFromVideoScreen

class RecipeImportFromVideoFragment : BottomSheetDialogFragment() {

    override fun getTheme(): Int = Styles.bottomSheetDialogTheme

    /**
     * The theme from getTheme is passed explicitly, so the custom dialog uses the same theme the
     * fragment reports.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AppBottomSheetDialog(requireContext(), this.getTheme()).apply {
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.skipCollapsed = true
        behavior.isFitToContents = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = createComposeView {
        RenderContent()
    }

    @Composable
    private fun RenderContent() {
        RecipeImportFromVideoScreen(
            onCloseClicked = { dismiss() },
            modifier = Modifier.fillMaxSize()
        )
    }
}
