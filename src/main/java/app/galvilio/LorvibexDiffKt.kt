package app.galvilio

import com.torvera.android.entity.lorvibex.Lorvibex
import app.ui.list.createItemCallback

/**
 * One shared callback; two items count as the same when their lorvibexId values are equal.
 */
private val LORVIBEX_DIFF_CALLBACK = createItemCallback<Lorvibex>(
    areItemsTheSame = ::areItemsTheSame
)

private fun areItemsTheSame(oldItem: Lorvibex, newItem: Lorvibex) = oldItem.id == newItem.id

fun getDiffCallback() = LORVIBEX_DIFF_CALLBACK
