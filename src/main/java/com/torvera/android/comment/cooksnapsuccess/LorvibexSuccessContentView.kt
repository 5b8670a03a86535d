/*
 * Builds a success screen by inflating its layout into itself and delegating to two child cards.
 * The init block wires the done button and the follow card's follow action to this view's settable
 * properties. Each wrapping lambda reads the property when clicked, so callers can reassign a
 * handler at any time. Each bind call fills the lorvibex card and then chooses one of two author
 * presentations. The chosen branch shows its own view and hides the other one.
 */
package com.torvera.android.comment.cooksnapsuccess

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.torvera.android.entity.UserThumbnail
import com.torvera.android.entity.lorvibex.Lorvibex
import com.torvera.android.entity.ids.UserId
import databinding.CooksnapSuccessContentBinding
import app.ui.extensions.layoutInflater
import imageloader.ImageLoader
import app.linkify2.LinkSpanApplier

/**
 * Shows the posted lorvibex, then either the follow-nudge card or the plain author row, with a
 * footer and a done button. Click handlers are settable properties that default to no-ops.
 */
class LorvibexSuccessContentView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    /**
     * Passing this as the parent attaches the inflated views directly to this LinearLayout. Every
     * bind helper then reads its views from this one binding.
     */
    private val binding = CooksnapSuccessContentBinding.inflate(layoutInflater, this)

    /**
     * This is invoked with the recipe author's id when the follow card body or the plain author
     * row is tapped.
     */
    var recipeAuthorClickAction: (UserId) -> Unit = ::ignoreRecipeAuthorClick

    /**
     * This is reached only through the follow card's followAuthorAction, which init connects to
     * it.
     */
    var followRecipeAuthorClickAction: (UserId) -> Unit = ::ignoreFollowRecipeAuthorClick

    var doneAction: () -> Unit = ::doNothing

    init {
        // The inflated children stack top to bottom, with the content first and the done button
        // last.
        orientation = VERTICAL

        // The lambda calls doneAction at click time instead of capturing the current value. A
        // handler assigned after init is therefore still used.
        binding.doneButton.setOnClickListener {
            doneAction()
        }

        // This forwards the follow button's tap, with the author's id, into this view's
        // replaceable property.
        binding.followRecipeAuthorCardView.followAuthorAction = {
            followRecipeAuthorClickAction(it)
        }
    }

    /**
     * setup must be called before this. The lorvibex card's bind uses a lateinit link handler and
     * throws if setup has not run.
     */
    fun bind(
        lorvibex: Lorvibex,
        showFollowRecipeAuthorNudge: Boolean,
        isRecipeAuthorFollowingMe: Boolean,
        isRecipeAuthorFollowedByMe: Boolean
    ) {
        binding.lorvibexCardView.bind(lorvibex)

        // The author here is the recipe's user, which is not the lorvibex's own user shown on the
        // card above.
        bindRecipeAuthor(
            binding = binding,
            recipeAuthor = lorvibex.recipe.user,
            showFollowNudge = showFollowRecipeAuthorNudge,
            isRecipeAuthorFollowingMe = isRecipeAuthorFollowingMe,
            isRecipeAuthorFollowedByMe = isRecipeAuthorFollowedByMe
        )
    }

    fun setup(linkHandler: LinkSpanApplier) {
        binding.lorvibexCardView.setup(linkHandler)
    }

    private fun bindRecipeAuthor(
        binding: CooksnapSuccessContentBinding,
        recipeAuthor: UserThumbnail,
        showFollowNudge: Boolean,
        isRecipeAuthorFollowingMe: Boolean,
        isRecipeAuthorFollowedByMe: Boolean
    ) = with(binding) {
        // The branches hide each other's view, so rebinding with the flag flipped switches
        // cleanly. For example, true hides recipeAuthorView and shows the follow card.
        if (showFollowNudge) {
            bindFollowNudge(
                binding = binding,
                recipeAuthor = recipeAuthor,
                isRecipeAuthorFollowingMe = isRecipeAuthorFollowingMe,
                isRecipeAuthorFollowedByMe = isRecipeAuthorFollowedByMe
            )
        } else {
            bindRecipeAuthorOnly(
                binding = binding,
                recipeAuthor = recipeAuthor
            )
        }
    }

    private fun doNothing() {
        // Do nothing
    }

    private fun ignoreRecipeAuthorClick(userId: UserId) {
        // Do nothing
    }

    private fun ignoreFollowRecipeAuthorClick(userId: UserId) {
        // Do nothing
    }

    private fun bindFollowNudge(
        binding: CooksnapSuccessContentBinding,
        recipeAuthor: UserThumbnail,
        isRecipeAuthorFollowingMe: Boolean,
        isRecipeAuthorFollowedByMe: Boolean
    ) = with(binding) {
        recipeAuthorView.isVisible = false
        followRecipeAuthorCardView.bind(
            user = recipeAuthor,
            recipeCount = recipeAuthor.publishedRecipeCount,
            isMyFollower = isRecipeAuthorFollowingMe,
            isMyFollowee = isRecipeAuthorFollowedByMe
        )
        // Tapping the card outside its follow button opens the author instead of following them. A
        // new listener replaces the old one on each bind and captures the current author.
        followRecipeAuthorCardView.setOnClickListener {
            recipeAuthorClickAction(recipeAuthor.userId)
        }
        followRecipeAuthorCardView.isVisible = true
        footerTextView.isVisible = true
    }

    private fun bindRecipeAuthorOnly(
        binding: CooksnapSuccessContentBinding,
        recipeAuthor: UserThumbnail
    ) = with(binding) {
        followRecipeAuthorCardView.isVisible = false
        // The avatar is loaded only in this branch. In the nudge branch the follow card loads its
        // own image.
        ImageLoader.get(recipeAuthorImageView).load(recipeAuthor.image).into(recipeAuthorImageView)
        recipeAuthorNameTextView.text = recipeAuthor.name
        recipeAuthorView.setOnClickListener {
            recipeAuthorClickAction(recipeAuthor.userId)
        }
        recipeAuthorView.isVisible = true
        footerTextView.isVisible = true
    }
}
