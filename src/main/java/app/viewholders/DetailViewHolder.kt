/*
 * Binds a payment information card where each optional field hides its view when it is null. Most
 * views go through setVisibleOrGone with a binder that receives the non-null value. The footer and
 * its divider are switched by hand because they hide together. Both action buttons set their
 * listeners again on every bind, so a recycled card runs the current item's actions.
 */
package app.viewholders

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.RecipeSummaryCardBinding
import app.premium.keys.PremiumColorKey
import app.premium.perks.PremiumBenefit
import app.ui.extensions.layoutInflater
import app.ui.extensions.setTextColorRes
import app.ui.extensions.setTextResolved
import app.ui.extensions.setVisibleOrGone
import com.torvera.android.entity.Text
import com.google.android.material.button.MaterialButton

internal class DetailViewHolder(
    private val binding: RecipeSummaryCardBinding
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        /** The adapter's view type of this holder. */
        const val viewType = 5

        fun create(parent: ViewGroup): DetailViewHolder {
            val binding = RecipeSummaryCardBinding.inflate(parent.layoutInflater, parent, false)
            return DetailViewHolder(binding)
        }
    }

    fun bind(item: PremiumBenefit.PaymentInformation) {
        // View names differ from the fields: time shows paidSince, date shows statusMessage,
        // title shows extraMessage, subtitle shows footerText, footer shows title.
        binding.time.setVisibleOrGone(item.paidSince, ::bindLabel)
        // Both branches set visibility explicitly because a recycled holder keeps the previous
        // item's state. A null title also hides the divider, so a divider never shows without a
        // footer.
        if (item.title == null) {
            binding.divider.isVisible = false
            binding.footer.isVisible = false
        } else {
            binding.divider.isVisible = true
            binding.footer.isVisible = true
            binding.footer.setTextResolved(item.title)
        }
        binding.date.setVisibleOrGone(item.statusMessage, ::bindDescription)
        // The extra message also carries a requiresAttention flag, which bindStatus uses to pick
        // the text color.
        binding.title.setVisibleOrGone(item.extraMessage, ::bindStatus)
        binding.primaryButton.setVisibleOrGone(item.primaryActionButton, ::bindPrimaryButton)
        // The secondary button is shown or hidden separately from the primary one, so either may
        // appear alone.
        binding.secondaryButton.setVisibleOrGone(item.secondaryActionButton, ::bindSecondaryButton)
        binding.subtitle.setVisibleOrGone(item.footerText, ::bindFooter)
    }

    private fun bindLabel(textView: TextView, text: Text) {
        textView.setTextResolved(text)
    }

    private fun bindDescription(textView: TextView, text: Text) {
        textView.setTextResolved(text)
    }

    private fun bindStatus(textView: TextView, text: PremiumBenefit.PaymentInformation.ExtraMessage) {
        textView.setTextResolved(text.text)
        // For example, requiresAttention true gives the warning color and false gives the normal
        // one. Since the color is set on each bind, a warning color left over from a recycled
        // holder is cleared.
        textView.setTextColorRes(if (text.requiresAttention) PremiumColorKey.warning else PremiumColorKey.normal)
    }

    /**
     * Primary and secondary buttons are bound alike. Each runs the onClick of its own Button2.
     */
    private fun bindPrimaryButton(button: MaterialButton, action: PremiumBenefit.PaymentInformation.Button2) {
        button.setTextResolved(action.text)
        button.setOnClickListener { onPrimaryClick(action, it) }
    }

    private fun onPrimaryClick(action: PremiumBenefit.PaymentInformation.Button2, it: View) {
        action.onClick()
    }

    private fun bindSecondaryButton(button: MaterialButton, action: PremiumBenefit.PaymentInformation.Button2) {
        button.setTextResolved(action.text)
        button.setOnClickListener { onSecondaryClick(action, it) }
    }

    private fun onSecondaryClick(action: PremiumBenefit.PaymentInformation.Button2, it: View) {
        action.onClick()
    }

    private fun bindFooter(textView: TextView, text: Text) {
        textView.setTextResolved(text)
    }

}
