package recipe.edit.components

import app.mise.compose.AppTheme
import app.scrollbar.alphaByEnabled
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Creates a text counter composable to display the current character count relative to a maximum limit.
 *
 * The counter is shown as "count/maxCount", or as "count" alone when no [maxCount] is given. It is drawn in the error color when the
 * current count exceeds the provided [maxCount], and the modifier is enabled when the count
 * is exceeded or when [isError] is set and a [maxCount] is given.
 *
 * @param isError A boolean flag indicating if this text counter should be displayed with error styling due to other
 * errors besides character count being exceeded
 * @param count The current number of characters in the text input.
 * @param maxCount The maximum allowed number of characters.
 * @param modifier The [Modifier] to be applied to the text counter.
 */
@Composable
fun RecipeEditTextCounterContent(
    isError: Boolean,
    count: Int,
    maxCount: Int?,
    modifier: Modifier = Modifier,
) {
    // A null maxCount never counts as exceeded, and a count equal to the limit is still within it.
    // For example, 200/200 is fine and 201/200 is exceeded.
    val hasExceededMaxCount = maxCount != null && count > maxCount
    // When maxCount is null, the enabled flag is always false, even if isError is set.
    Text(
        text = if (maxCount != null) "$count/$maxCount" else "$count",
        modifier =
            modifier
                .alphaByEnabled(hasExceededMaxCount || (isError && maxCount != null)),
        color = if (hasExceededMaxCount) AppTheme.colors.error else AppTheme.colors.onBackground,
        style = AppTheme.typography.caption,
    )
}
