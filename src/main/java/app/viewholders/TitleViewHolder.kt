/*
 * Binds the subscribed header item by showing its status text in a single text layout, created for
 * view type 4.
 */
package app.viewholders

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.SingleTextBinding
import app.premium.perks.PremiumBenefit
import app.ui.extensions.layoutInflater
import app.ui.extensions.setTextResolved

internal class TitleViewHolder(
    private val binding: SingleTextBinding
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        /** The adapter's view type of this holder. */
        const val viewType = 4

        fun create(parent: ViewGroup): TitleViewHolder {
            val binding = SingleTextBinding.inflate(parent.layoutInflater, parent, false)
            return TitleViewHolder(binding)
        }
    }

    /**
     * The text is resolved and set on every bind, replacing whatever a recycled holder showed.
     */
    fun bind(item: PremiumBenefit.SubscribedHeader) {
        binding.messageText.setTextResolved(item.statusText)
    }
}
