/*
 * User actions on a feed card header and its menu; FeedMenuBuilder's items send the follow, share
 * and report events, and FeedHeaderViewModelDelegate.onEvent turns each one into an effect or a
 * follow request.
 */
package app.feedmenu

import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.ShareSNSType
import com.torvera.android.entity.User
import com.torvera.android.entity.ids.LorvibexId
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.ids.UserId

sealed class FeedHeaderEvent {

    /**
     * The whole User is carried because the delegate reads both its userId and its isMyFollowee
     * state.
     */
    data class OnFollowClicked(val user: User, val loggingContext: LoggingContext) : FeedHeaderEvent()

    data class OnReportLorvibexMenuItemClicked(val lorvibexId: LorvibexId, val loggingContext: LoggingContext) :
        FeedHeaderEvent()

    data class OnReportRecipeMenuItemClicked(val recipeId: RecipeId, val loggingContext: LoggingContext) :
        FeedHeaderEvent()

    data class OnShareItemClicked(val shareType: ShareSNSType, val loggingContext: LoggingContext) : FeedHeaderEvent()

    data class OnUserInfoClicked(val userId: UserId, val via: LegacyVia?) : FeedHeaderEvent()
}
