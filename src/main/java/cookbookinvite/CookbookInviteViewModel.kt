package cookbookinvite

import androidx.lifecycle.ViewModel
import collaboratorsearch.CookbookIdAndRole
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.ShareSNSType
import com.torvera.android.entity.ids.CookbookId
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * The invite sheet over a cookbook's collaborators: invite friends opens the search of the users to invite, share
 * link the share sheet of the cookbook; close dismisses it.
 */
class CookbookInviteViewModel(private val cookbookId: CookbookId) : ViewModel() {

    private val effects = Channel<InviteSideEffect>(Channel.BUFFERED)
    val sideEffects: Flow<InviteSideEffect> = effects.receiveAsFlow()

    fun onAction(action: InviteAction) {
        effects.trySend(
            when (action) {
                InviteAction.InviteFriends -> InviteSideEffect.OpenSearch(CookbookIdAndRole(cookbookId))
                InviteAction.ShareLink -> InviteSideEffect.OpenShare(
                    ShareSNSType.Cookbook(cookbookId), LoggingContext(via = LegacyVia.SHARE_BUTTON)
                )
                InviteAction.Close -> InviteSideEffect.Dismiss
            }
        )
    }
}
