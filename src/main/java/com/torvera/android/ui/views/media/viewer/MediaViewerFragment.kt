/*
 * Full-screen media viewer: a pager of attachments from the navigation arguments, plus a toolbar
 * with a back button. As the ImageViewerListener, it lets pages hide or show the toolbar. Each
 * time its view is created, it sends an Opened event to the view model.
 */
package com.torvera.android.ui.views.media.viewer

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.binding.PagerToolbarBinding as FragmentMediaViewerBinding
import app.ui.extensions.setEdgeToEdgeTopView
import app.ui.extensions.setNavigationButton
import app.imageviewer.ImageViewerListener
import app.mediaviewer.MediaViewerFragmentArgs
import app.mediaviewer.MediaViewerPagerAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import res.DrawableRes
import res.LayoutIds
import fragment.binding.viewBinding

class MediaViewerFragment : Fragment(LayoutIds.mediaViewer), ImageViewerListener {

    private val binding: FragmentMediaViewerBinding by viewBinding(FragmentMediaViewerBinding::bind)

    /**
     * Navigation arguments supply the attachments, start position, video playback position and
     * preview flag for the pager.
     */
    private val stateViewModel by navArgs<MediaViewerFragmentArgs>()
    private val mediaViewModel: MediaViewerViewModel by viewModel()

    private fun setupPager() {
        binding.pager.adapter = MediaViewerPagerAdapter(
            fragment = this,
            mediaAttachments = stateViewModel.mediaAttachments,
            initialPosition = stateViewModel.position,
            initialVideoPlaybackPosition = stateViewModel.videoPlaybackPosition,
            isPreviewViewer = stateViewModel.isPreviewViewer
        )
        // Jumps straight to the start page without a scroll animation.
        binding.pager.setCurrentItem(stateViewModel.position, false)
        setupToolbar()
    }

    private fun setupToolbar() {
        val toolbar = binding.toolbar
        toolbar.setNavigationButton(DrawableRes.back) {
            // The toolbar is hidden before navigating up.
            hideControls()
            findNavController().navigateUp()
        }

        // Pushes the toolbar below the system bars.
        ViewCompat.setOnApplyWindowInsetsListener(toolbar) { _, insets ->
            val statusBarsInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            toolbar.layoutParams = (toolbar.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                topMargin = statusBarsInset
            }
            // Consuming the insets stops them from being passed on to the toolbar's children.
            WindowInsetsCompat.CONSUMED
        }
    }

    override fun hideControls() {
        binding.toolbar.visibility = View.GONE
    }

    override fun showControls() {
        binding.toolbar.visibility = View.VISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The edge-to-edge setup runs before the pager and toolbar are configured. The Opened
        // event is sent last, after the pager exists.
        setEdgeToEdgeTopView { binding.toolbar }
        setupPager()
        mediaViewModel.onViewEvent(MediaViewEvent.Opened)
    }
}
