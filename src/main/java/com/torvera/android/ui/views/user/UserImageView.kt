package com.torvera.android.ui.views.user

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import bb.d0_2
import com.torvera.android.entity.Image
import app.binding.ImagePreviewBinding
import app.ui.extensions.layoutInflater
import imageloading.userImage
import resources.R
import sb.f_2
import sb.k_2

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
        binding.userImageView.apply {
            val imageLoader = d0_2.a(context)
            val builder = k_2.u(f_2.a_2(context).c(userImage), this)
            k_2.c(builder, false)
            builder.userImage()
            imageLoader.d(builder.a())
        }

        // Border and icon toggle together, so premium shows both or neither.
        binding.premiumBorderView.visibility = if (isPremium) View.VISIBLE else View.GONE
        binding.premiumIconView.visibility = if (isPremium) View.VISIBLE else View.GONE
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet) {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.UserImageView,
            0, 0
        ).apply {
            // The attribute is read as a resource id and resolved through resources, so it must
            // reference a dimen. Without it, the default user image size applies.
            val imageSize: Int = resources.getDimensionPixelSize(
                getResourceId(
                    R.styleable.UserImageView_imageSize,
                    R.dimen.defaultUserImageSize
                )
            )

            // Only the premium icon is resized, by mutating its params in place before the first
            // layout.
            binding.premiumIconView.layoutParams.height = imageSize
            binding.premiumIconView.layoutParams.width = imageSize
            binding.premiumIconView.setImageResource(R.drawable.placeholder)

            // Recycle last, after every read from the TypedArray.
            recycle()
        }
    }
}
