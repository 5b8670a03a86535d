package com.torvera.android.feed.common.components.lorvibex

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.coil.withUserImage
import app.ui.extensions.layoutInflater
import bb.d0_2
import bindings.LorvibexCardRecipeBinding
import com.torvera.android.entity.UserThumbnail
import sb.f_2
import sb.k_2

class LorvibexCardRecipeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding = LorvibexCardRecipeBinding.inflate(layoutInflater, this)

    fun bindRecipe(title: String, user: UserThumbnail) = with(binding) {
        recipeTitleTextView.text = title

        // The loader and request both use the author image view's context, and the request targets
        // that view.
        val imageView = recipeAuthorImageView
        val imageLoader = d0_2.a(imageView.context)
        val request = k_2.u(f_2.a_2(imageView.context).c(user.image), imageView)
        k_2.c(request, false)
        // withUserImage must stay above request.a(), so its settings are in place before the
        // request goes to imageLoader.d.
        request.withUserImage()
        imageLoader.d(request.a())
        recipeAuthorNameTextView.text = user.name
    }
}
