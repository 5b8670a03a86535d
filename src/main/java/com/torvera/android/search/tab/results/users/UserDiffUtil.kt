/*
 * Compares two search rows by user id: API rows match on their nested user's id and history rows
 * on the user's id.
 */
package com.torvera.android.search.tab.results.users

import androidx.recyclerview.widget.DiffUtil
import app.ui.list.createItemCallback

internal val diffCallback: DiffUtil.ItemCallback<SearchUserItem> =
    createItemCallback { oldItem, newItem ->
        when {
            oldItem is SearchUserItem.UserByApi && newItem is SearchUserItem.UserByApi ->
                oldItem.user.user.userId == newItem.user.user.userId

            oldItem is SearchUserItem.UserByHistory && newItem is SearchUserItem.UserByHistory ->
                oldItem.user.userId == newItem.user.userId

            else -> false
        }
    }
