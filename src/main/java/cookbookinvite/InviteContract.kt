package cookbookinvite

import collaboratorsearch.CookbookIdAndRole
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.ShareSNSType
import com.torvera.android.entity.ids.CookbookId

/** What the invite sheet tells its view model. */
sealed interface InviteAction {
    object InviteFriends : InviteAction
    object ShareLink : InviteAction
    object Close : InviteAction
}

/** What the invite sheet's view model asks it to do once. */
sealed interface InviteSideEffect {
    object Dismiss : InviteSideEffect
    data class OpenShare(val type: ShareSNSType, val context: LoggingContext) : InviteSideEffect
    data class OpenCookbook(val cookbookId: CookbookId) : InviteSideEffect
    /** Search the users to invite (the collaborator search sheet). */
    data class OpenSearch(val cookbookIdAndRole: CookbookIdAndRole) : InviteSideEffect
}
