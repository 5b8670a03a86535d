package app.viewholders

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.CardActionBinding
import app.premium.perks.PremiumBenefit
import app.ui.extensions.layoutInflater
import app.ui.extensions.setTextResolved
import app.ui.extensions.setVisibleOrGone
import com.torvera.android.entity.Text

internal class ActionViewHolder(
    private val binding: CardActionBinding
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        /** The adapter's view type of this holder. */
        const val viewType = 6

        fun create(parent: ViewGroup): ActionViewHolder {
            val binding = CardActionBinding.inflate(parent.layoutInflater, parent, false)
            return ActionViewHolder(binding)
        }
    }

    /**
     * The footer label depends on footerText being non-null. The click listener is replaced on each
     * bind to call this item's onClick.
     */
    fun bind(item: PremiumBenefit.Resubscribe) {
        binding.label.setVisibleOrGone(item.footerText, ::bindText)
        binding.actionButton.setOnClickListener { onActionClick(item, it) }
    }

    private fun bindText(textView: TextView, text: Text) {
        textView.setTextResolved(text)
    }

    private fun onActionClick(item: PremiumBenefit.Resubscribe, view: View) {
        item.onClick.invoke()
    }

}
