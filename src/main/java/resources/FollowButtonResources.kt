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
    // the bottom sheets' theme (the video import's tutorial)
    val bottomSheetDialogTheme: Int = com.google.android.material.R.style.Theme_MaterialComponents_DayNight_BottomSheetDialog
}

