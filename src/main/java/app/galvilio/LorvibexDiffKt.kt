package app.galvilio

import com.torvera.android.entity.lorvibex.Lorvibex
import app.ui.list.ItemCallbacks

/**
 * One shared callback; two items count as the same when their lorvibexId values are equal.
 */
private val LORVIBEX_DIFF_CALLBACK = ItemCallbacks.createItemCallback<Lorvibex>(
    areItemsTheSame = ::areItemsTheSame
)

private fun areItemsTheSame(oldItem: Lorvibex, newItem: Lorvibex) = oldItem.lorvibexId == newItem.lorvibexId

fun getDiffCallback() = LORVIBEX_DIFF_CALLBACK
