/*
 * Shows media attachments in a full-screen bottom-sheet dialog whose Compose screen opens at a
 * given position. newInstance stores the list and position in the fragment arguments, and the
 * getters read them back on every access. onCreateDialog builds the sheet and keeps its behavior,
 * which the screen's callbacks later use to toggle dragging, switch immersive system bars and
 * dismiss. Those callbacks rely on onCreateDialog having set bottomSheetBehavior, which a dialog
 * fragment does before onCreateView.
 */
package app.mediaviewer2

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import app.mise.compose.createComposeView
import app.ui.R
import app.ui.extensions.isDarkTheme
import bottomsheet.AppBottomSheetDialog
import com.torvera.android.entity.MediaAttachment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class MediaViewerDialog : BottomSheetDialogFragment() {
    // Kept in the arguments, so the fragment manager can rebuild the dialog after a configuration
    // change or a process restore.
    private val mediaAttachments: List<MediaAttachment>
        get() = requireArguments().getParcelableArray(ARG_MEDIA_ATTACHMENTS)!!.map { it as MediaAttachment }
    /**
     * Reads 0 if the argument is missing, because getInt falls back to zero.
     */
    private val position: Int
        get() = requireArguments().getInt(ARG_POSITION)
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>
    private fun setEdgeToEdge(isEnable: Boolean) {
        val isLightTheme = !requireContext().isDarkTheme()
        // Does nothing if the dialog or its window does not exist yet.
        val window = dialog?.window ?: return
        WindowCompat.setDecorFitsSystemWindows(window, isEnable)
        val insetsController = WindowCompat.getInsetsController(window, window.decorView)

        if (isEnable) {
            insetsController.hide(WindowInsetsCompat.Type.systemBars())
            // Bars reappear temporarily on swipe
            insetsController.setSystemBarsBehavior(2)
        } else {
            insetsController.show(WindowInsetsCompat.Type.systemBars())
        }

        // Applied in both branches, so bar icons always follow the theme: light bars when the
        // theme is not dark.
        insetsController.isAppearanceLightStatusBars = isLightTheme
        insetsController.isAppearanceLightNavigationBars = isLightTheme
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return createComposeView(owner = this) {
            MediaViewerDialogComposable()
        }
    }

    override fun getTheme(): Int {
        return R.style.MediaViewerDialogTheme
    }

    @Composable
    private fun MediaViewerDialogComposable() {
        MediaViewerScreen(
            mediaAttachments = mediaAttachments,
            initialPage = position,
            onDraggableChanged = ::setSheetHideable,
            onSetImmersiveMode = ::setImmersiveMode,
            onClickBack = ::dismiss,
            modifier = Modifier.fillMaxSize(),
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = AppBottomSheetDialog(requireContext(), theme)
        // Starting expanded with skipCollapsed means a downward swipe hides the sheet rather than
        // stopping at a peek height.
        dialog.behavior.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = true
            isHideable = true
        }

        bottomSheetBehavior = dialog.behavior

        return dialog
    }

    private fun setSheetHideable(isHideable: Boolean) {
        // Changes only dragging; isHideable stays true from onCreateDialog, so when dragging is
        // on, a swipe can still dismiss the sheet.
        bottomSheetBehavior.isDraggable = isHideable
    }

    private fun setImmersiveMode(isEnable: Boolean) {
        setEdgeToEdge(isEnable)
    }

    companion object {
        private const val ARG_MEDIA_ATTACHMENTS = "mediaAttachments"
        private const val ARG_POSITION = "position"

        fun newInstance(mediaAttachments: List<MediaAttachment>, position: Int) = MediaViewerDialog().apply {
            // The list becomes an array for the bundle, and the mediaAttachments getter casts each
            // element back.
            arguments = bundleOf(ARG_MEDIA_ATTACHMENTS to mediaAttachments.toTypedArray(), ARG_POSITION to position)
        }
    }
}
