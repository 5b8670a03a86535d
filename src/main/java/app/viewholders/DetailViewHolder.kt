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
        fun create(parent: ViewGroup): DetailViewHolder {
            val binding = RecipeSummaryCardBinding.inflate(parent.layoutInflater, parent, false)
            return DetailViewHolder(binding)
        }
    }

    /**
     * Every view is set on each bind, so a recycled holder keeps nothing from a previous item.
     */
    fun bind(item: PremiumBenefit.PaymentInformation) {
        // View names differ from the fields: time shows premiumSinceMessage, date shows message,
        // title shows extraMessage, subtitle shows footer.
        binding.time.setVisibleOrGone(item.premiumSinceMessage, ::bindLabel)
        // The separator goes with the title, so both are shown or hidden together.
        if (item.title == null) {
            binding.separatorView.isVisible = false
            binding.titleTextView.isVisible = false
        } else {
            binding.separatorView.isVisible = true
            binding.titleTextView.isVisible = true
            binding.titleTextView.setTextResolved(item.title)
        }
        binding.date.setVisibleOrGone(item.message, ::bindDescription)
        binding.title.setVisibleOrGone(item.extraMessage, ::bindStatus)
        binding.primaryButton.setVisibleOrGone(item.primaryButton, ::bindPrimaryButton)
        binding.secondaryButton.setVisibleOrGone(item.secondaryButton, ::bindSecondaryButton)
        binding.subtitle.setVisibleOrGone(item.footer, ::bindFooter)
    }

    private fun bindLabel(textView: TextView, text: Text) {
        textView.setTextResolved(text)
    }

    private fun bindDescription(textView: TextView, text: Text) {
        textView.setTextResolved(text)
    }

    private fun bindStatus(textView: TextView, text: PremiumBenefit.PaymentInformation.ExtraMessage) {
        textView.setTextResolved(text.message)
        // The color is set both ways. A recycled view therefore never keeps the warning color for
        // a normal message.
        textView.setTextColorRes(if (text.isWarning) PremiumColorKey.warning else PremiumColorKey.normal)
    }

    /**
     * Primary and secondary buttons are bound alike. Each runs the clickAction of its own Button.
     */
    private fun bindPrimaryButton(button: MaterialButton, action: PremiumBenefit.PaymentInformation.Button) {
        button.setTextResolved(action.text)
        button.setOnClickListener { onPrimaryClick(action, it) }
    }

    private fun onPrimaryClick(action: PremiumBenefit.PaymentInformation.Button, it: View) {
        action.clickAction()
    }

    private fun bindSecondaryButton(button: MaterialButton, action: PremiumBenefit.PaymentInformation.Button) {
        button.setTextResolved(action.text)
        button.setOnClickListener { onSecondaryClick(action, it) }
    }

    private fun onSecondaryClick(action: PremiumBenefit.PaymentInformation.Button, it: View) {
        action.clickAction()
    }

    private fun bindFooter(textView: TextView, text: Text) {
        textView.setTextResolved(text)
    }

}
