package com.torvera.android.search.tab.results.users

import androidx.recyclerview.widget.DiffUtil
import listdiff.createItemCallback

/**
 * Rows count as the same item only when both are the same variant with equal userId. A change of
 * variant for one user is a remove plus an insert.
 */
internal val diffCallback: DiffUtil.ItemCallback<UserListItem> =
    createItemCallback { oldItem, newItem ->
        when {
            oldItem is UserListItem.UserWithRelationship && newItem is UserListItem.UserWithRelationship ->
                oldItem.item.user.userId == newItem.item.user.userId

            oldItem is UserListItem.UserItem && newItem is UserListItem.UserItem ->
                oldItem.user.userId == newItem.user.userId

            else -> false
        }
    }
