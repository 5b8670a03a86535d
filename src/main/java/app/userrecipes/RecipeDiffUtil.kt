/*
 * Treats two recipes as the same list item when their ids are equal, for list diffing.
 */
package app.userrecipes

import app.ui.list.createItemCallback
import androidx.recyclerview.widget.DiffUtil
import com.torvera.android.entity.Recipe

val diffCallback: DiffUtil.ItemCallback<Recipe> = createItemCallback(
    areItemsTheSame = { oldItem, newItem -> oldItem.id == newItem.id },
)
