/*
 * Contract for a receiver that handles a single view event, passed as an ImageEditor2Args.
 */
package recipe.comments

import com.torvera.android.ui.views.recipehuballcomments.ImageEditor2Args

interface CommentsViewEventHandler {
    fun handleViewEvent(viewEvent: ImageEditor2Args)
}
