package app.viewholders

import app.ui.list.ItemCallbacks

/**
 * Items are matched by userIdentifier, so it must be unique within one list.
 */
val itemCallback = ItemCallbacks.createItemCallback<UserVoiceViewState>(
    areItemsTheSame = { oldItem, newItem -> oldItem.userIdentifier == newItem.userIdentifier },
)
