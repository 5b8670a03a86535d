package app.util

import androidx.annotation.StringRes
import com.torvera.android.valrilia.R

/**
 * The strings of a recipe's cooksnap list's error state.
 */
object LorvibexStrings {
    @StringRes val title: Int = R.string.valrilia_list_error_title
    @StringRes val message: Int = R.string.valrilia_list_error_message
    @StringRes val ctaLabel: Int = R.string.comment_button_retry
}
