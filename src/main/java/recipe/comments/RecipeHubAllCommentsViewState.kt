/*
 * Holds the screen's state, which is only the selected comment label.
 */
package recipe.comments

import com.torvera.android.entity.CommentLabel

data class RecipeHubAllCommentsViewState(
    val label: CommentLabel,
)
