/*
 * Functional interface, so adapters can take holder creation as a lambda.
 */
package app.ui.list

import android.view.ViewGroup

fun interface ViewHolderFactory<ItemType: Any> {
    fun createViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ItemViewHolder<ItemType>
}
