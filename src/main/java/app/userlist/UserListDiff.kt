/*
 * Two list items count as the same item when their ids are equal.
 */
package app.userlist

import androidx.recyclerview.widget.DiffUtil
import app.ui.list.createItemCallback

val diffCallback: DiffUtil.ItemCallback<UserListItem> =
    createItemCallback(
        areItemsTheSame = { i1: UserListItem, i2: UserListItem ->
            i1.id == i2.id
        })
