/*
 * Shows one cooking tip inside a modal bottom sheet. The fragment embeds a TipsViewFragment as a
 * child into the sheet's container and opens the sheet to most of the screen height when the
 * dialog appears. The toolbar's navigation button routes through the activity's back handling. The
 * view-tip button passes the tip id back to the previous navigation entry and then closes the
 * sheet.
 */
package com.torvera.android.midenor.view.simple

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.torvera.android.midenor.view.TipsViewFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.TipsViewerBinding
import ui.common.ScreenMetrics
import app.ui.extensions.setNavigationButton
import modal.TipsViewModel
import resources.Drawables
import navids.Ids
import res.Layouts
import resources.Strings
import resources.Styles
import fragment.binding.viewBinding
import kotlin.math.roundToInt

/**
 * Shows a cooking tip in a modal bottom sheet dialog
 */
public class TipsModalViewFragment : BottomSheetDialogFragment() {

    private val binding: TipsViewerBinding by viewBinding(TipsViewerBinding::bind)

    private val viewModel: TipsViewModel by navArgs()

    override fun getTheme(): Int {
        return Styles.bottomSheetDialogTheme
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The sheet's behavior is changed only once the dialog is shown, so the layout is sized
        // against the real screen.
        dialog.setOnShowListener { expandBottomSheet(dialog, it) }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(Layouts.fragmentBottomSheetTipsViewer, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tipsModalViewToolbar.setNavigationButton(Drawables.navigationIcon) {
            navigateBack()
        }

        setupViewTipButton()

        // Because the child is added with replace under a fixed tag, running this again after the
        // view is recreated swaps the existing child instead of stacking a second copy.
        val fragment = TipsViewFragment.newInstance(viewModel.cookingTipId, true)
        val tag = resources.getString(Strings.tipsViewTag)
        childFragmentManager
            .beginTransaction()
            .replace(Ids.tipsViewContainer, fragment, tag)
            .commit()
    }

    private fun setupViewTipButton() {
        binding.viewTipButton!!.apply {
            isVisible = viewModel.shouldShowViewTip()
            setOnClickListener {
                onViewTipClicked()
            }
        }
    }

    private fun onViewTipClicked() {
        // The id is stored before dismiss, so the previous entry can already read it when it
        // returns to the foreground.
        linkPreviewedTip()
        dismiss()
    }

    private fun linkPreviewedTip() {
        // The previous screen can read this value from its SavedStateHandle under this key. When
        // there is no previous back stack entry, the safe calls skip the write.
        findNavController().previousBackStackEntry?.savedStateHandle?.set(
            "PREVIEWED_TIP_LINKED_KEY",
            viewModel.cookingTipId
        )
    }

    private fun navigateBack() {
        // Going through the back dispatcher lets any registered back callbacks run instead of just
        // dismissing the dialog.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun expandBottomSheet(dialog: Dialog, dialogInterface: DialogInterface) {
        if (dialog !is BottomSheetDialog) return
        val screenHeight = ScreenMetrics.getScreenHeight(requireContext())
        val behavior = dialog.behavior
        behavior.isFitToContents = true
        // The peek height is 90% of the screen height, rounded. For example, a 2000 px screen
        // gives a peek of 1800 px.
        behavior.peekHeight = (screenHeight * 0.9).roundToInt()
    }
}
