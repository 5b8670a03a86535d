package app.viewholders

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ButtonCardBinding
import app.databinding2.OutlinedButtonCardBinding
import app.databinding2.TextButtonCardBinding
import app.premium.perks.PremiumBenefit
import app.ui.extensions.layoutInflater
import app.ui.extensions.setTextResolved
import app.ui.extensions.setVisibleOrGone

/**
 * Takes the views directly, so three card layouts with matching view names share one bind path.
 */
class TitleMessageButtonViewHolder(
    rootView: ViewGroup,
    private val titleTextView: TextView,
    private val messageTextView: TextView,
    private val button: Button,
) : RecyclerView.ViewHolder(rootView) {
    companion object {
        /**
         * Uses the filled-button card layout.
         */
        fun create(parent: ViewGroup): TitleMessageButtonViewHolder {
            val binding = ButtonCardBinding.inflate(parent.layoutInflater, parent, false)
            return TitleMessageButtonViewHolder(
                binding.root, binding.titleTextView, binding.messageTextView, binding.primaryButton
            )
        }

        /**
         * Same binding on the outlined-button card layout.
         */
        fun createSecondary(parent: ViewGroup): TitleMessageButtonViewHolder {
            val binding = OutlinedButtonCardBinding.inflate(parent.layoutInflater, parent, false)
            return TitleMessageButtonViewHolder(
                binding.root, binding.titleTextView, binding.messageTextView, binding.primaryButton
            )
        }

        /**
         * Same binding on the text-button card layout.
         */
        fun createTertiary(parent: ViewGroup): TitleMessageButtonViewHolder {
            val binding = TextButtonCardBinding.inflate(parent.layoutInflater, parent, false)
            return TitleMessageButtonViewHolder(
                binding.root, binding.titleTextView, binding.messageTextView, binding.primaryButton
            )
        }
    }

    fun bind(item: PremiumBenefit.Notice) {
        titleTextView.setTextResolved(item.title)
        messageTextView.setTextResolved(item.message)
        // The lambda gets the button as this and the non-null clickAction as it.
        button.setVisibleOrGone(item.clickAction) { bindButtonClick(this, it) }
    }

    private fun bindButtonClick(button: Button, action: () -> Unit) {
        button.setOnClickListener { onButtonClick(action, it) }
    }

    private fun onButtonClick(action: () -> Unit, view: View) {
        action.invoke()
    }
}
