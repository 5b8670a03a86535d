/*
 * Holds the author name and optional avatar that AuthorHeader shows.
 */
package app.ui.recipe

import com.torvera.android.entity.Image

data class AuthorHeaderViewState(
    val authorAvatarImage: Image?,
    val authorName: String
)
