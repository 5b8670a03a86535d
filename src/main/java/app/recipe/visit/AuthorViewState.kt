/*
 * Bundles what the recipe view needs about its author: id, optional image, name, location, user
 * and Torvera id.
 */
package app.recipe.visit

import com.torvera.android.entity.Image
import com.torvera.android.entity.User
import com.torvera.android.entity.ids.UserId

data class AuthorViewState(
    val authorId: UserId,
    val authorImage: Image?,
    val authorName: String,
    val authorLocation: String,
    val author: User,
    val authorTorveraId: String,
)
