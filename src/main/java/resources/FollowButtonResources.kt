package resources

import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * The attribute, styleable, style and string the follow button names through these holders.
 */
object Attrs {
    val followButtonStyle: Int = R.attr.followButtonStyle
}

object Styleables {
    val FollowButton: IntArray = R.styleable.FollowButton
    val FollowButton_tintEnabled: Int = R.styleable.FollowButton_tintEnabled
    val FollowButton_buttonSize: Int = R.styleable.FollowButton_buttonSize
}

object Styles {
    val followButtonSmall: Int = R.style.FollowButtonSmall
}

object Strings {
    val followButtonMeasureText: Int = R.string.following
    // the recipe editor's image sheet and servings (issue 13)
    val editImage: Int = R.string.recipe_edit_edit_image
    val addImage: Int = R.string.recipe_edit_change_image
    val servingsLabel: Int = R.string.servings
    val servingsPlaceholder: Int = R.string.servings_example
}
