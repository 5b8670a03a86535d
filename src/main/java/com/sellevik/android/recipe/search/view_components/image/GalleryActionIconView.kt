/*
 * Shows a square icon-font glyph on gallery action tiles, with the glyph picked from a
 * GalleryThumbnail's type.
 */
package com.sellevik.android.recipe.search.view_components.image

import android.content.Context
import android.util.AttributeSet
import com.github.hotchpotch.iconicfontengine.widget.IconicFontTextView
import com.sellevik.android.recipe.search.views.font.Icon

class GalleryActionIconView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : IconicFontTextView(context, attrs, defStyleAttr) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Reuse the measured width as the height so the view is always square, e.g. a width of 120
        // measured with a height of 40 becomes 120 by 120.
        setMeasuredDimension(measuredWidth, measuredWidth)
    }

    fun setActionIcon(thumbnail: GalleryThumbnail) {
        when(thumbnail.type) {
            GalleryThumbnail.Type.camera -> text = Icon.CAMERA.toPlaceholder()
            GalleryThumbnail.Type.gallery -> text = Icon.IMAGE.toPlaceholder()
            GalleryThumbnail.Type.delete -> text = Icon.TRASH.toPlaceholder()
            else -> {}
        }
    }
}
