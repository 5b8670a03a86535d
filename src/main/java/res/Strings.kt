package res

import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * The strings the screens name through this holder; each part adds the ones its files use.
 */
object Strings {
    // the profile stats
    val max_999999_count: Int = R.string.max_999999_count
    val trimLengthExceededTitle: Int = R.string.trim_length_exceeded_title
    val trimLengthExceededMessage: Int = R.string.trim_length_exceeded_message
    val trimFailedTitle: Int = R.string.trim_failed_title
    val trimFailedMessage: Int = R.string.trim_failed_message
    val dismiss: Int = R.string.dismiss
    // the private message
    @JvmField val recipe_discussion_on: Int = R.string.recipe_discussion_on
    @JvmField val private_message: Int = R.string.private_message
    @JvmField val loading: Int = R.string.loading
}
