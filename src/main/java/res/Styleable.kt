/*
 * Styleable arrays and attribute indices for the thumbnails view and the expandable section.
 */
package res

import com.sellevik.android.recipe.search.restoftheworld.R

object Styleable {
    /**
     * The IntArray goes to obtainStyledAttributes, and RADIUS and THUMBNAIL_SIZE are indices into
     * the TypedArray it returns.
     */
    @JvmField val MULTIPLE_THUMBNAILS_VIEW: IntArray = R.styleable.MultipleThumbnailsView
    @JvmField val RADIUS: Int = R.styleable.MultipleThumbnailsView_thumbnailsRadius
    @JvmField val THUMBNAIL_SIZE: Int = R.styleable.MultipleThumbnailsView_thumbnailsSize
    // the expandable section
    @JvmField val ExpandableSectionView: IntArray = R.styleable.ExpandableSectionView
    @JvmField val ExpandableSectionView_title: Int = R.styleable.ExpandableSectionView_title
}
