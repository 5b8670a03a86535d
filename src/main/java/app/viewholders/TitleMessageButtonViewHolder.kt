/*
 * Binds a notice card with a title, a message and an optional button. Three factories inflate
 * three different card layouts but pass the same four views to one constructor, so a single bind
 * serves all three. The adapter keeps them apart by the three view types.
 */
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
 * Takes views rather than a binding, so the three binding classes can share this holder.
 */
class TitleMessageButtonViewHolder(
    rootView: ViewGroup,
    private val titleTextView: TextView,
    private val messageTextView: TextView,
    private val button: Button,
) : RecyclerView.ViewHolder(rootView) {
    companion object {
        /** The adapter's view types of the three notices: each card layout recycles only into its own. */
        const val highlightViewType = 11
        const val warningViewType = 12
        const val infoViewType = 13

        fun create(parent: ViewGroup): TitleMessageButtonViewHolder {
            val binding = ButtonCardBinding.inflate(parent.layoutInflater, parent, false)
            return TitleMessageButtonViewHolder(
                binding.root, binding.title, binding.subtitle, binding.button
            )
        }

        /**
         * Same as create, but with the outlined button card layout; createTertiary uses the text
         * button card instead.
         */
        fun createSecondary(parent: ViewGroup): TitleMessageButtonViewHolder {
            val binding = OutlinedButtonCardBinding.inflate(parent.layoutInflater, parent, false)
            return TitleMessageButtonViewHolder(
                binding.root, binding.title, binding.subtitle, binding.button
            )
        }

        fun createTertiary(parent: ViewGroup): TitleMessageButtonViewHolder {
            val binding = TextButtonCardBinding.inflate(parent.layoutInflater, parent, false)
            return TitleMessageButtonViewHolder(
                binding.root, binding.title, binding.subtitle, binding.button
            )
        }
    }

    internal fun bind(item: PremiumBenefit.Notice) {
        titleTextView.setTextResolved(item.notice)
        messageTextView.setTextResolved(item.message)
        // The button is shown, and bound to the non-null onClick, only when the notice has one.
        button.setVisibleOrGone(item.onClick, ::bindButtonClick)
    }

    /**
     * Reached only for a non-null onClick. The listener is replaced on each bind, so a recycled
     * button runs the current notice's action.
     */
    private fun bindButtonClick(button: Button, action: () -> Unit) {
        button.setOnClickListener { onButtonClick(action, it) }
    }

    private fun onButtonClick(action: () -> Unit, view: View) {
        action.invoke()
    }
}
