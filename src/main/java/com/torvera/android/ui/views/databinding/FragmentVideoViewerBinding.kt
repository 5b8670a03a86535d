/*
 * Typed references to the video viewer's player view and audio button. bind finds them by id under
 * an already inflated root, and it is the only way to build one because the constructor is
 * private.
 */
package com.torvera.android.ui.views.databinding

import android.view.View
import android.widget.ImageButton
import androidx.media3.ui.PlayerView
import androidx.viewbinding.ViewBinding
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the layout fragment_video_viewer, in the generator's plain form.
 */
class FragmentVideoViewerBinding private constructor(
    private val rootView: View,
    val player: PlayerView,
    val audioButton: ImageButton
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Static for Java callers.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentVideoViewerBinding = FragmentVideoViewerBinding(
            rootView,
            rootView.findViewById(R.id.player),
            rootView.findViewById(R.id.audioButton)
        )
    }
}
