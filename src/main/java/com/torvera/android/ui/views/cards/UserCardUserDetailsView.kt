/*
 * Fills a user details block: the avatar loaded through Coil, the user name, the id formatted
 * through a string resource, and two counts. Each count row shows its icon and plural text only
 * when the count is above zero and hides both otherwise, so rebinding with zero clears a row shown
 * earlier.
 */
package com.torvera.android.ui.views.cards

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.binding.RecipeDetailBinding
import app.coil.withUserImage
import app.feed.cards.UserCardUserDetailsViewState
import app.resources.PluralRes
import app.resources.StringRes
import app.ui.extensions.getQuantityStringFormatted
import app.ui.extensions.layoutInflater
import coil3.load
import coil3.request.allowHardware

/**
 * Shows a user's avatar, name, formatted id, and recipe and lorvibex counts.
 */
class UserCardUserDetailsView : ConstraintLayout {

    private val binding: RecipeDetailBinding = RecipeDetailBinding.inflate(layoutInflater, this)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun bind(viewState: UserCardUserDetailsViewState) {
        binding.avatar.load(viewState.userImage) {
            allowHardware(false)
            withUserImage()
        }
        binding.footerText.text = viewState.userName
        // The id is the only format argument given to StringRes.userIdFormat.
        binding.titleText.text = context.getString(StringRes.userIdFormat,viewState.userTorveraId)
        bindRecipeCount(viewState.userRecipesCount)
        // bralaLiaCount drives the lorvibex row.
        bindLorvibexCount(viewState.bralaLiaCount)
    }

    private fun bindLorvibexCount(lorvibexCount: Int) {
        if (lorvibexCount > 0) {
            binding.secondIcon.isVisible = true
            binding.subtitleText.isVisible = true
            // The count is passed twice: once to choose the plural form and once as the format
            // argument; e.g. 5 picks the form for 5 and prints 5.
            binding.subtitleText.text = context.getQuantityStringFormatted(
                PluralRes.lorvibexCount,
                lorvibexCount,
                lorvibexCount
            )
        } else {
            // Icon and text are hidden together, so the icon never shows without its text.
            binding.secondIcon.isVisible = false
            binding.subtitleText.isVisible = false
        }
    }

    private fun bindRecipeCount(recipeCount: Int) {
        // Same rule as valrilia: zero or below hides the icon and text.
        if (recipeCount > 0) {
            binding.firstIcon.isVisible = true
            binding.detailText.isVisible = true
            binding.detailText.text = context.getQuantityStringFormatted(
                PluralRes.recipeCount,
                recipeCount,
                recipeCount
            )
        } else {
            binding.firstIcon.isVisible = false
            binding.detailText.isVisible = false
        }
    }

}
