/*
 * Treats two user voice states as one item when their userIdentifier values match.
 */
package app.viewholders

import app.ui.list.createItemCallback

val itemCallback = createItemCallback<UserVoiceViewState>(
    areItemsTheSame = { oldItem, newItem -> oldItem.userIdentifier == newItem.userIdentifier },
)
