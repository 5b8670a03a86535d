/*
 * View actions the dialog handles; the unblock click carries the target user.
 */
package block.dialog

import com.torvera.android.entity.ids.UserId

sealed class ViewEvent {
    object OnCancelButtonClicked : ViewEvent()
    data class OnUnblockButtonClicked(val userId: UserId) : ViewEvent()
}
