/*
 * Shared list-diff callback for premium benefit rows, built by passing createItemCallback a lambda
 * that compares two items by key.
 */
package app.premium.perks

import androidx.recyclerview.widget.DiffUtil
import app.ui.list.createItemCallback

internal val itemCallback: DiffUtil.ItemCallback<PremiumBenefit> =
    createItemCallback<PremiumBenefit> { oldItem, newItem ->
        oldItem.key == newItem.key
    }
