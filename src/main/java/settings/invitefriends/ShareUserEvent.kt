/*
 * Defines the commands the invite-friends view model emits. ShareUser carries the user, URL, share
 * channel and find method.
 */
package settings.invitefriends

import com.torvera.android.analyticscontract.puree.logs.sharing.ShareMethod
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.ids.UserId

sealed class ShareUserEvent {
    data class ShareUser(
        val userId: UserId,
        val userUrl: String,
        val shareMethod: ShareMethod,
        val findMethod: LegacyFindMethod
    ) : ShareUserEvent()
}
