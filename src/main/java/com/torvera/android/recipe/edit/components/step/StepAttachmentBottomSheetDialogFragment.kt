/*
 * Shows a bottom sheet of actions for one step attachment and sends the user's choice back to
 * whoever opened it. The attachment comes from the navigation arguments, parsed lazily through a
 * provider that throws if none were set. Preview, change and delete each pop this sheet and then
 * post a fragment result whose request key names the action; back only pops and posts nothing.
 */
package com.torvera.android.recipe.edit.components.step

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import com.torvera.android.entity.recipe.edit.StepAttachmentBundle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.mise.compose.createComposeView
import bottomsheet.AppBottomSheetDialog
import valvador.StepAttachmentBottomSheet
import valvador.StepAttachmentBottomSheetDialogFragmentArgs
import theme.BottomSheetTheme

class StepAttachmentBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * Holds the parsed navigation arguments, built on first access from the bundle
     * StepAttachmentArgumentsProvider returns.
     */
    private val viewModel: StepAttachmentBottomSheetDialogFragmentArgs by NavArgsLazy(
        StepAttachmentBottomSheetDialogFragmentArgs::class,
        StepAttachmentArgumentsProvider(this),
    )

    private val stepAttachmentBundle: StepAttachmentBundle
        get() = viewModel.bundle

    @Composable
    private fun content() {
        StepAttachmentBottomSheet(
            onBackClicked = ::onBackClicked,
            onPreviewClicked = ::onPreviewClicked,
            onChangeClicked = ::onChangeClicked,
            onDeleteClicked = ::onDeleteClicked,
        )
    }

    private fun onBackClicked() {
        findNavController().popBackStack()
    }

    /**
     * The three result handlers differ only in request key; the bundle key is the same string in
     * each, so a listener tells the actions apart by request key and reads the attachment with
     * that one key.
     */
    private fun onPreviewClicked() {
        findNavController().popBackStack()
        setFragmentResult(
            "Request.StepAttachment.Preview",
            bundleOf(
                "Arguments.StepAttachmentKey" to stepAttachmentBundle,
            ),
        )
    }

    private fun onChangeClicked() {
        findNavController().popBackStack()
        setFragmentResult(
            "Request.StepAttachment.Change",
            bundleOf(
                "Arguments.StepAttachmentKey" to stepAttachmentBundle,
            ),
        )
    }

    private fun onDeleteClicked() {
        findNavController().popBackStack()
        setFragmentResult(
            "Request.StepAttachment.Delete",
            bundleOf(
                "Arguments.StepAttachmentKey" to stepAttachmentBundle,
            ),
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return createComposeView(this) {
            content()
        }
    }

    /**
     * The same theme id is passed to the dialog built in onCreateDialog.
     */
    override fun getTheme(): Int = BottomSheetTheme.THEME

    /**
     * Opens fully expanded, and skipCollapsed with isHideable lets a drag down hide the sheet
     * rather than stopping at a peek height.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AppBottomSheetDialog(requireContext(), theme)
            .apply {
                with(behavior) {
                    state = BottomSheetBehavior.STATE_EXPANDED
                    skipCollapsed = true
                    isHideable = true
                }
            }

    /**
     * Feeds the arguments bundle to NavArgsLazy, throwing IllegalStateException instead of
     * yielding an empty bundle when the fragment has no arguments.
     */
    private class StepAttachmentArgumentsProvider(
        private val fragment: Fragment,
    ) : () -> Bundle {
        override fun invoke(): Bundle = fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
