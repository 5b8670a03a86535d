/*
 * Shows one to three small images or emojis, plus a remaining-count label, laid out with
 * ConstraintLayout inside the inflated item layout. The binding holds three TextViews for emojis
 * and three ImageViews for images. Each bind call picks a layout by count, hides the other group,
 * then hands the visible views to a caller callback to fill. Layouts are built by cloning the
 * current constraints, changing only the three views involved and applying them back. Circular
 * placements orbit binding.separator, using a radius and size whose dimension resource ids are
 * read from styled attributes in init.
 */
package com.torvera.android.ui.views.multipleimagesthumbnail

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import app.binding.ItemDetailBinding
import res.DimenRes
import res.LayoutIds
import res.StringIds
import res.Styleable

class MultipleThumbnailsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with this view as parent, so the layout's children become children of this
     * ConstraintLayout and can be constrained by applyConstraintChanges.
     */
    private val binding: ItemDetailBinding =
        ItemDetailBinding.bind(inflate(context, LayoutIds.ITEM_DETAIL, this))

    /**
     * These hold dimension resource ids, not pixel values; they are resolved with
     * getDimensionPixelSize each time a layout is built.
     */
    private var radiusResId = 0
    private var thumbnailSizeResId = 0

    init {
        context.theme.obtainStyledAttributes(
            attrs,
            Styleable.MULTIPLE_THUMBNAILS_VIEW,
            0, 0
        ).apply {
            try {
                setupPositionRadius(this)
                setupThumbnailsSize(this)
            } finally {
                // A TypedArray must be recycled after use; finally does this even if reading an
                // attribute throws.
                recycle()
            }
        }
    }

    /**
     * Rebuilt on each access; the order fixes which view a callback index maps to, and the setup
     * methods destructure exactly these three.
     */
    private val emojiViewList
        get() = listOf(
            binding.title,
            binding.caption,
            binding.badge
        )
    private val thumbnailViewList
        get() = listOf(
            binding.avatar,
            binding.thumbnail,
            binding.icon
        )

    private fun applyConstraintChanges(changesBlock: ConstraintSet.() -> Unit) {
        ConstraintSet().apply {
            // Cloning first means the other children keep their current constraints while only the
            // listed views change.
            clone(this@MultipleThumbnailsView)
            changesBlock()
            applyTo(this@MultipleThumbnailsView)
        }
    }

    private fun ConstraintSet.clearConstraints(vararg views: View) = views.forEach { view -> clear(view.id) }

    // Spreads the views evenly around the anchor, mirrored for right-to-left layouts
    private fun ConstraintSet.arrangeInCircle(initialAngle: Float, vararg views: View) {
        // 360 degrees split evenly: 180 for two views, 120 for three.
        val angleStep = Math.toDegrees(2.0 * Math.PI).toFloat() / views.size
        // In right-to-left layouts the angles run the other way, for example three views at 0,
        // -120 and -240 degrees.
        val direction = if (layoutDirection == LAYOUT_DIRECTION_RTL) -1 else 1

        views.forEachIndexed { index, view ->
            placeOnCircle(view, initialAngle + index * angleStep * direction)
        }
    }

    private fun hideEmojiViews() = emojiViewList.forEach { it.visibility = GONE }
    private fun hideThumbnailViews() = thumbnailViewList.forEach { it.visibility = GONE }

    private fun ConstraintSet.constrainSquareViews(vararg views: View) = views.forEach { view ->
        constrainWidth(view.id, 0)
        constrainHeight(view.id, 0)
        setDimensionRatio(view.id, "1:1")
        connect(view.id, ConstraintSet.START, 0, ConstraintSet.START)
        connect(view.id, ConstraintSet.END, 0, ConstraintSet.END)
        connect(view.id, ConstraintSet.TOP, 0, ConstraintSet.TOP)
        connect(view.id, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM)
    }

    private fun ConstraintSet.setViewSizes(vararg views: View) = views.forEach {
        // Every view gets the same fixed edge length in pixels.
        val size = resources.getDimensionPixelSize(thumbnailSizeResId)
        constrainWidth(it.id, size)
        constrainHeight(it.id, size)
    }

    private fun ConstraintSet.placeOnCircle(view: View, angle: Float) =
        constrainCircle(
            view.id,
            binding.separator.id,
            resources.getDimensionPixelSize(radiusResId),
            angle
        )

    fun bindEmojis(
        totalAmountOfImages: Int,
        remainingImagesCount: Int = 0,
        loadEmojiCallback: (index: Int, view: TextView) -> Unit
    ) {
        // Counts of 3 and above share the three-view layout; 0 or negative counts hide every view
        // and keep the current constraints.
        when (totalAmountOfImages) {
            1 -> setupOneImageLayout(emojiViewList)
            2 -> setupTwoImagesLayout(emojiViewList)
            in 3..Integer.MAX_VALUE -> setupThreeImages(emojiViewList)
            else -> {
                hideEmojiViews()
                hideThumbnailViews()
            }
        }

        setRemainingImagesCount(remainingImagesCount)
        // Done after the layout so the image views stay hidden whichever branch ran.
        hideThumbnailViews()

        // Callbacks go only to as many views as are shown: a count of 5 loads indices 0 to 2, and
        // a count of 0 loads none.
        emojiViewList.take(totalAmountOfImages.coerceIn(0, 3)).forEachIndexed { index, view ->
            loadEmojiCallback.invoke(index, view)
        }
    }

    fun bindPreview(
        loadImageCallback: (ImageView) -> Unit,
        loadEmojiCallback: (TextView) -> Unit
    ) {
        val lastThumbnail = thumbnailViewList.last()
        // This mixes the two groups: the avatar and the first emoji view take the two circle
        // slots, and the icon is the hidden third view the layout needs.
        val views = listOf(thumbnailViewList.first(), emojiViewList.first(), lastThumbnail)

        hideEmojiViews()
        hideThumbnailViews()
        setupTwoImagesLayout(views)
        setRemainingImagesCount(0)

        loadImageCallback.invoke(thumbnailViewList.first())
        loadEmojiCallback.invoke(emojiViewList.first())
    }

    fun bindImages(
        totalAmountOfImages: Int,
        remainingImagesCount: Int = 0,
        loadImageCallback: (index: Int, view: ImageView) -> Unit
    ) {
        when (totalAmountOfImages) {
            1 -> setupOneImageLayout(thumbnailViewList)
            2 -> setupTwoImagesLayout(thumbnailViewList)
            in 3..Integer.MAX_VALUE -> setupThreeImages(thumbnailViewList)
            else -> {
                hideEmojiViews()
                hideThumbnailViews()
            }
        }

        setRemainingImagesCount(remainingImagesCount)
        hideEmojiViews()

        thumbnailViewList.take(totalAmountOfImages.coerceIn(0, 3)).forEachIndexed { index, view ->
            loadImageCallback.invoke(index, view)
        }
    }

    private fun setRemainingImagesCount(remainingImagesCount: Int) {
        with(binding.subtitle) {
            // Counts above 99 show as 99; 0 or less hides the label and clears its text.
            isVisible = remainingImagesCount > 0
            text = if (remainingImagesCount > 0) {
                resources.getString(
                    StringIds.follow_up_remaining_images_count,
                    remainingImagesCount.coerceIn(1, 99)
                )
            } else {
                ""
            }
        }
    }

    private fun setupOneImageLayout(views: List<View>) {
        val (primaryView, secondaryView, terciaryView) = views

        applyConstraintChanges {
            clearConstraints(primaryView, secondaryView, terciaryView)
            // All three views are sized and centred alike, but only the first is made visible.
            constrainSquareViews(primaryView, secondaryView, terciaryView)
        }

        primaryView.isVisible = true
        secondaryView.isVisible = false
        terciaryView.isVisible = false
    }

    private fun setupPositionRadius(typedArray: TypedArray) =
        typedArray.getResourceId(Styleable.RADIUS, DimenRes.DEFAULT_RADIUS).let {
            radiusResId = it
        }

    private fun setupThreeImages(views: List<View>) {
        val (primaryView, secondaryView, terciaryView) = views

        applyConstraintChanges {
            clearConstraints(primaryView, secondaryView, terciaryView)
            setViewSizes(primaryView, secondaryView, terciaryView)
            arrangeInCircle(0f, primaryView, secondaryView, terciaryView)
        }

        primaryView.isVisible = true
        secondaryView.isVisible = true
        terciaryView.isVisible = true
    }

    private fun setupThumbnailsSize(typedArray: TypedArray) =
        typedArray.getResourceId(Styleable.THUMBNAIL_SIZE, DimenRes.DEFAULT_THUMBNAIL_SIZE).let {
            thumbnailSizeResId = it
        }

    private fun setupTwoImagesLayout(views: List<View>) {
        val (primaryView, secondaryView, terciaryView) = views

        applyConstraintChanges {
            clearConstraints(primaryView, secondaryView, terciaryView)
            setViewSizes(primaryView, secondaryView, terciaryView)
            // The two views land on opposite sides, at 315 and 135 degrees (495 wraps to 135). RTL
            // gives the same pair, since 315 - 180 = 135.
            arrangeInCircle(315f, primaryView, secondaryView)
            // The third view still gets a position at 0 degrees even though it is hidden below.
            placeOnCircle(terciaryView, 0f)
        }

        primaryView.isVisible = true
        secondaryView.isVisible = true
        terciaryView.isVisible = false
    }

    companion object
}
