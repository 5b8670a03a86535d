/*
 * Shows a recipe card with its title, its author's avatar and its author's name. bindRecipe
 * overwrites all three views on every call, so a reused view keeps nothing from an earlier
 * binding.
 */
package com.torvera.android.feed.common.components.lorvibex

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.coil.withUserImage
import app.ui.extensions.layoutInflater
import coil3.load
import coil3.request.crossfade
import bindings.LorvibexCardRecipeBinding
import com.torvera.android.entity.UserThumbnail

class LorvibexCardRecipeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding = LorvibexCardRecipeBinding.inflate(layoutInflater, this)

    fun bindRecipe(title: String, user: UserThumbnail) = with(binding) {
        recipeTitleTextView.text = title

        // Coil loads the avatar asynchronously with no crossfade, so the image replaces the
        // placeholder without a fade.
        recipeAuthorImageView.load(user.image) {
            crossfade(false)
            withUserImage()
        }
        recipeAuthorNameTextView.text = user.name
    }
}
