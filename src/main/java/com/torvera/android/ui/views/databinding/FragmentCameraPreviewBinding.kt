/*
 * Holds the camera preview screen's toolbar, flash-mode and photo image views, and capture and
 * confirm buttons, found once under a root view. The private constructor leaves bind as the only
 * builder.
 */
package com.torvera.android.ui.views.databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the layout fragment_camera_preview, in the generator's plain form.
 */
class FragmentCameraPreviewBinding private constructor(
    private val rootView: View,
    val toolbar: Toolbar,
    val flashModeImageView: ImageView,
    val photoImageView: ImageView,
    val captureButton: Button,
    val confirmButton: Button
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Lookups search only below rootView and feed the constructor in its parameter order; the
         * root itself is kept uncast.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentCameraPreviewBinding = FragmentCameraPreviewBinding(
            rootView,
            rootView.findViewById(R.id.toolbar),
            rootView.findViewById(R.id.flashModeImageView),
            rootView.findViewById(R.id.photoImageView),
            rootView.findViewById(R.id.captureButton),
            rootView.findViewById(R.id.confirmButton)
        )
    }
}
