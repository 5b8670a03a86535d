package res

import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * The strings the screens name through this holder; each part adds the ones its files use.
 */
object Strings {
    val trimLengthExceededTitle: Int = R.string.trim_length_exceeded_title
    val trimLengthExceededMessage: Int = R.string.trim_length_exceeded_message
    val trimFailedTitle: Int = R.string.trim_failed_title
    val trimFailedMessage: Int = R.string.trim_failed_message
    val dismiss: Int = R.string.dismiss
}
