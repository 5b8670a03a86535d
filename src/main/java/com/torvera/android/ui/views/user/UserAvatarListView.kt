/*
 * Shows a row of overlapping user avatars in the image slots of an inflated layout, with an
 * optional plus button. Construction reads the avatar size, the plus-button visibility and the
 * overlap ratio from XML attributes. setAvatarImages then hides every slot and shifts each child
 * after the first to the left by a fraction of avatarSize. Finally it loads one image per slot
 * through Coil.
 */
package com.torvera.android.ui.views.user

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.torvera.android.entity.Image
import app.binding.ImageButtonsBinding
import app.ui.extensions.layoutInflater
import androidx.core.view.children
import app.coil.withUserImage
import coil3.imageLoader
import coil3.request.ImageRequest
import coil3.request.allowHardware
import coil3.request.target
import resources.R

class UserAvatarListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {
    private val binding: ImageButtonsBinding =
        ImageButtonsBinding.inflate(layoutInflater, this)

    private var avatarSize =
        context.resources.getDimensionPixelSize(R.dimen.defaultAvatarSize)

    /**
     * Fraction of avatarSize by which each child after the first overlaps its left neighbour; init
     * replaces it with the XML value.
     */
    private var overlapRatio: Double = 0.25

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.UserAvatarListView, 0, 0)
        val avatarSize: Int =
            array.getDimensionPixelOffset(R.styleable.UserAvatarListView_avatarSize, 0)

        // A zero size means the attribute was absent, so the dimension default stays in place.
        if (avatarSize != 0) {
            setUsersAvatarSize(avatarSize)
        }

        val button: Boolean = array.getBoolean(R.styleable.UserAvatarListView_showPlusButton, false)

        setPlusButtonVisible(button)

        overlapRatio =
            array.getFloat(R.styleable.UserAvatarListView_overlapRatio, 0.25f).toDouble()

        array.recycle()
    }

    private fun setPlusButtonVisible(isVisible: Boolean) {
        binding.button.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun setUsersAvatarSize(avatarSize: Int) {
        this.avatarSize = avatarSize

        // Resizes every current child, the plus button included, and the cast requires
        // LinearLayout params.
        children.toList().forEach { child ->
            val params = child.layoutParams as LayoutParams
            params.width = avatarSize
            params.height = avatarSize
            child.layoutParams = params
        }
    }

    fun setAvatarImages(avatarImages: List<Image>) {
        val views = children.toList()
        // Avatar slots are all image views except the plus button
        val (images, _) = children.filterIsInstance<ImageView>().toList().partition {
            it.id != binding.button.id
        }
        images.forEach {
            it.visibility = View.GONE
        }

        views.forEachIndexed { index, view ->
            val margin = if (index == 0 || avatarImages.isEmpty()) {
                0
            } else {
                (avatarSize * overlapRatio).toInt()
            }

            val params = view.layoutParams as LayoutParams
            params.setMargins(-margin, 0, 0, 0)
            view.layoutParams = params
        }

        // zip stops at the shorter list, so extra images are dropped and extra slots stay hidden.
        images.zip(avatarImages).map {
            val (image, avaImage) = it
            image.visibility = View.VISIBLE
            val imageLoader = image.context.imageLoader
            val builder = ImageRequest.Builder(image.context).data(avaImage).target(image)
            builder.allowHardware(false)
            builder.withUserImage()
            imageLoader.enqueue(builder.build())
        }
    }
}
