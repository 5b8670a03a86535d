/*
 * Shows a user's picture in a thumbnail, plus a second image view and an overlay that appear only
 * for premium users. The constructor's attribute pass sizes that second image view and gives it a
 * placeholder drawable. Each call to setUserImage enqueues a Coil load into the thumbnail and
 * toggles both premium views.
 */
package com.torvera.android.ui.views.user

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.torvera.android.entity.Image
import app.binding.ImagePreviewBinding
import app.ui.extensions.layoutInflater
import app.coil.withUserImage
import coil3.imageLoader
import coil3.request.ImageRequest
import coil3.request.allowHardware
import coil3.request.target
import resources.R

class UserImageView(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs) {
    private val binding = ImagePreviewBinding.inflate(layoutInflater, this)

    init {
        applyAttributes(
            context, attrs
        )
    }

    fun setUserImage(userImage: Image?, isPremium: Boolean) {
        binding.thumbnail.apply {
            val imageLoader = context.imageLoader
            val builder = ImageRequest.Builder(context).data(userImage).target(this)
            builder.allowHardware(false)
            builder.withUserImage()
            imageLoader.enqueue(builder.build())
        }

        binding.overlay.visibility = if (isPremium) View.VISIBLE else View.GONE
        binding.image.visibility = if (isPremium) View.VISIBLE else View.GONE
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet) {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.UserImageView,
            0, 0
        ).apply {
            // The attribute is read as a dimension resource id and then resolved, so it must
            // reference a dimen; when it is absent, defaultUserImageSize is used.
            val imageSize: Int = resources.getDimensionPixelSize(
                getResourceId(
                    R.styleable.UserImageView_imageSize,
                    R.dimen.defaultUserImageSize
                )
            )

            // The existing params are changed in place without requestLayout, and since this runs
            // in the constructor, the first layout pass picks them up.
            binding.image.layoutParams.height = imageSize
            binding.image.layoutParams.width = imageSize
            binding.image.setImageResource(R.drawable.placeholder)

            recycle()
        }
    }
}
