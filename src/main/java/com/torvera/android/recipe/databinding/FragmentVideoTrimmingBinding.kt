/*
 * A binding gives the video trimming screen its toolbar, media3 PlayerView, range slider, progress
 * bar and button, all looked up by id under a root that is not cast.
 */
package com.torvera.android.recipe.databinding

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.media3.ui.PlayerView
import androidx.viewbinding.ViewBinding
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.ui.views.media.video.VideoRangeSlider

/**
 * View binding of the layout fragment_video_trimming, in the generator's plain form.
 */
class FragmentVideoTrimmingBinding private constructor(
    private val rootView: View,
    val trimmingToolbar: Toolbar,
    val playerView: PlayerView,
    val rangeSlider: VideoRangeSlider,
    val trimmingProgressBar: ProgressBar,
    val button: Button
) : ViewBinding {

    /**
     * Returns the root unchanged.
     */
    override fun getRoot(): View = rootView

    companion object {
        /**
         * The arguments follow the constructor's order, so each lookup's type is inferred from the
         * parameter it fills. The range slider must therefore be a VideoRangeSlider.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentVideoTrimmingBinding = FragmentVideoTrimmingBinding(
            rootView,
            rootView.findViewById(R.id.trimmingToolbar),
            rootView.findViewById(R.id.playerView),
            rootView.findViewById(R.id.rangeSlider),
            rootView.findViewById(R.id.trimmingProgressBar),
            rootView.findViewById(R.id.button)
        )
    }
}
