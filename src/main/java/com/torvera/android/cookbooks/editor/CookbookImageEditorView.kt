/*
 * Inflates its own cover-editor layout on creation, and redraws it each time the screen calls
 * setup with the current image. With an image, it loads and shows the cover and the delete button
 * and labels the other button as change. With none, it clears the picture and hides both the
 * picture and the delete button, and labels the button as add.
 */
package com.torvera.android.cookbooks.editor

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.isVisible
import com.torvera.android.cookbooks.R
import com.torvera.android.entity.Image
import imageloader.ImageLoader

/**
 * The cookbook editor's cover: the cover image with a button to change it and one to delete it, or, with no cover, a
 * button to add one.
 */
class CookbookImageEditorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    init {
        View.inflate(context, R.layout.view_cookbook_image_editor, this)
    }

    fun setup(imageUrl: Image?, onDeleteListener: () -> Unit, onAddListener: () -> Unit, imageLoader: ImageLoader) {
        val image = findViewById<ImageView>(R.id.cookbookCoverImage)
        // An image whose isEmpty is true counts as no cover, the same as null.
        val hasImage = imageUrl != null && !imageUrl.isEmpty()
        image.isVisible = hasImage
        if (hasImage) imageLoader.load(imageUrl).into(image) else image.setImageDrawable(null)
        findViewById<Button>(R.id.cookbookCoverDeleteButton).apply {
            isVisible = hasImage
            // Each setup call replaces the listeners, so the latest callbacks win.
            setOnClickListener { onDeleteListener() }
        }
        findViewById<Button>(R.id.cookbookCoverAddButton).apply {
            setText(if (hasImage) R.string.cookbook_cover_change else R.string.cookbook_cover_add)
            setOnClickListener { onAddListener() }
        }
    }
}
