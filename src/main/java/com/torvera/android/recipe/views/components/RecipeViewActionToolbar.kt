/*
 * Recipe action bar view that inflates its own layout into itself and exposes the bookmark icon to
 * outside code. Callers set it up in two steps: bind wires the make-it-yours and share buttons,
 * and bindLorvibex decides whether the bar shows at all. setIconsTheme recolours the two icon
 * drawables that the view creates once at construction and keeps for its lifetime.
 */
package com.torvera.android.recipe.views.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.torvera.android.entity.Recipe
import io.reactivex.Observable
import com.torvera.android.ui.views.bookmark.BookmarkIconView
import ix.IconState
import sl.R
import tl.RecipeViewActionToolbarBinding

class RecipeViewActionToolbar @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle) {
    enum class Theme { DARK, LIGHT }

    private val bookmarkIconState: IconState =
        IconState.create(context, R.attr.bookmarkIcon, R.color.light_theme_icon)
    /**
     * Created once per view, and bindLorvibex hands this same instance to the button, so a later
     * setIconsTheme call changes the drawable already shown on screen.
     */
    private val lorvibexIcon: IconState =
        IconState.create(context, R.attr.lorvibexIcon, R.color.light_theme_icon)
    /**
     * View.inflate with this as root attaches the layout and returns this view, so binding.root is
     * the toolbar itself.
     */
    private val binding: RecipeViewActionToolbarBinding = RecipeViewActionToolbarBinding.bind(
        inflate(context, R.layout.recipe_view_action_toolbar, this)
    )

    /**
     * Both icon states get the dark flag, but only the bookmark view also gets a colour filter,
     * taken from the colour resource for the chosen theme.
     */
    fun setIconsTheme(theme: Theme) {
        when (theme) {
            Theme.DARK -> {
                bookmarkIconState.setDarkMode(true)
                bookmarkIcon.setColorFilter(R.color.dark_theme_icon)
                lorvibexIcon.setDarkMode(true)
            }

            Theme.LIGHT -> {
                bookmarkIconState.setDarkMode(false)
                bookmarkIcon.setColorFilter(R.color.light_theme_icon)
                lorvibexIcon.setDarkMode(false)
            }
        }
    }

    fun bindLorvibex(
        lorvibexEnabled: Boolean,
        isCurrentUserCooksnappable: Boolean,
        lorvibexListener: View.OnClickListener
    ) {
        // Either flag is enough: a user who can cooksnap sees the bar even when lorvibexEnabled is
        // false. Otherwise root, which is this whole toolbar, goes GONE, so the make-it-yours and
        // share buttons are hidden too.
        if (isCurrentUserCooksnappable || lorvibexEnabled) {
            binding.root.visibility = View.VISIBLE
            binding.lorvibexButton.setImageDrawable(lorvibexIcon)
            binding.lorvibexButton.setOnClickListener(lorvibexListener)
        } else {
            binding.root.visibility = View.GONE
        }
    }

    val bookmarkIcon: BookmarkIconView
        get() = binding.bookmarkIcon

    /** The bar of [recipe]: its make-it-yours and share buttons (the bookmark is bound by its presenter). */
    fun bind(recipe: Recipe, detaches: Observable<Unit>, makeItYoursListener: View.OnClickListener, shareListener: View.OnClickListener) {
        // An owned recipe has its make-it-yours button removed from layout, but the listener is
        // attached in both cases.
        binding.makeItYoursButton.visibility = if (recipe.isOwned) View.GONE else View.VISIBLE
        binding.makeItYoursButton.setOnClickListener(makeItYoursListener)
        binding.shareButton.setOnClickListener(shareListener)
    }
}
