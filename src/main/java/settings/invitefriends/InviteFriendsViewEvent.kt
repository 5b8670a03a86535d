/*
 * Lists the events the invite-friends UI sends to its handler: a share request saying whom to
 * share and how, or a back navigation.
 */
package settings.invitefriends

import com.torvera.android.analyticscontract.puree.logs.sharing.ShareMethod
import com.torvera.android.entity.ids.UserId

internal sealed class InviteFriendsViewEvent {
    data class ShareRequest(
        val userId: UserId,
        val userUrl: String,
        val shareMethod: ShareMethod
    ) : InviteFriendsViewEvent()

    object NavigateBack : InviteFriendsViewEvent()
}
