/*
 * Shares one DiffUtil callback that treats inbox list items as the same entry when their inbox
 * item ids match.
 */
package inbox.ui

import androidx.recyclerview.widget.DiffUtil
import app.inbox3.InboxListItem
import app.ui.list.createItemCallback

private val DIFF_CALLBACK = createItemCallback<InboxListItem>(areItemsTheSame = { old, new ->
    old.inboxItem?.id == new.inboxItem?.id
})

internal fun getDiffCallback(): DiffUtil.ItemCallback<InboxListItem> {
    return DIFF_CALLBACK
}
