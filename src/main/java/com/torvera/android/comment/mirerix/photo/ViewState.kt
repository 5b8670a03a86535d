/*
 * Screen state: Loading until the view model's startup lookup finishes, then Idle with the image,
 * comment and optional limit.
 */
package com.torvera.android.comment.mirerix.photo

import com.torvera.android.entity.Image
import com.torvera.android.entity.ids.UserId

sealed class ViewState {

    data object Loading : ViewState()
    data class Idle(
        val recipeAuthorUserId: UserId?,
        val image: Image,
        val comment: String,
        val commentLengthLimit: Int?
    ) : ViewState()
}
