/*
 * Holds the image editor's toolbar, CropImageView, and close and confirm buttons, found once under
 * a root view. Because the constructor is private, bind is the only builder.
 */
package com.torvera.android.ui.views.databinding

import android.view.View
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.imageeditor.imageeditor.CropImageView

/**
 * View binding of the layout fragment_image_editor, in the generator's plain form.
 */
class FragmentImageEditorBinding private constructor(
    private val rootView: View,
    val imageEditorToolbar: Toolbar,
    val cropView: CropImageView,
    val closeButton: Button,
    val confirmButton: Button
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Each id is searched for only beneath rootView, so matching ids elsewhere in the window
         * are not picked up; the root is kept as a plain View.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentImageEditorBinding = FragmentImageEditorBinding(
            rootView,
            rootView.findViewById(R.id.imageEditorToolbar),
            rootView.findViewById(R.id.cropView),
            rootView.findViewById(R.id.closeButton),
            rootView.findViewById(R.id.confirmButton)
        )
    }
}
