/*
 * Binds a perks offer item. The offer view renders the offer, and the action button shows the
 * eligibility text and runs the item's onClick when clicked.
 */
package app.viewholders

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.PremiumOfferBinding
import app.premium.perks.PremiumBenefit
import app.ui.extensions.layoutInflater
import app.ui.extensions.setTextResolved

internal class ButtonViewHolder(
    private val binding: PremiumOfferBinding
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        /** The adapter's view type of this holder. */
        const val viewType = 1

        fun create(parent: ViewGroup): ButtonViewHolder {
            val binding = PremiumOfferBinding.inflate(parent.layoutInflater, parent, false)
            return ButtonViewHolder(binding)
        }
    }

    fun bind(item: PremiumBenefit.PerksOffer) {
        binding.offerView.render(item.offer)
        binding.actionButton.setTextResolved(item.eligibilityText)
        // The listener is replaced on every bind, so a recycled holder runs the current item's
        // onClick rather than that of an earlier item.
        binding.actionButton.setOnClickListener { onButtonClick(item, it) }
    }

    private fun onButtonClick(item: PremiumBenefit.PerksOffer, view: View) {
        item.onClick.invoke()
    }

}
