/*
 * Maps each follow-button state to a label string and four colour resources, in the order
 * background, text, stroke and ripple.
 */
package follow

import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * A follow button's state: its label and colours.
 */
enum class FollowState(
    val text: Int,
    val backgroundColor: Int,
    val textColor: Int,
    val strokeColor: Int,
    val rippleColor: Int,
) {
    FOLLOW(R.string.follow, R.color.follow_button_accent, R.color.follow_button_on_accent, R.color.follow_button_accent, R.color.follow_button_ripple),
    FOLLOW_BACK(R.string.follow_back, R.color.follow_button_accent, R.color.follow_button_on_accent, R.color.follow_button_accent, R.color.follow_button_ripple),
    /**
     * FOLLOWING reverses the fill: the on-accent colour becomes the background, and the neutral
     * colour is used for both text and stroke. This sets it apart from the two accent-filled
     * states.
     */
    FOLLOWING(R.string.following, R.color.follow_button_on_accent, R.color.follow_button_neutral, R.color.follow_button_neutral, R.color.follow_button_ripple),
}
