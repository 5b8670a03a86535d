/*
 * Binds one challenge to an inflated card layout and forwards taps as view events. A holder is
 * built through create, which inflates the card binding. bind then fills in the name, an
 * entries-count plural, a state-dependent date line and the image. It also installs a click
 * listener that hands the bound challenge to the event listener.
 */
package challenges.list

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import coil3.load

import app.coil.withRecipeImage
import app.datetime2.formatDateTimeWithFlags
import app.ui.binding.CardItemBinding
import app.ui.extensions.getQuantityStringFormatted
import com.torvera.android.challenges.R
import com.torvera.android.entity.challenges.Challenge
import com.torvera.android.entity.challenges.ChallengeState

internal class ChallengeItemViewHolder(
    private val binding: CardItemBinding,
    private val itemEventListener: ChallengeItemEventListener
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(challenge: Challenge) {
        val context = binding.root.context

        binding.detailText.text = challenge.name
        // Setting isVisible to false makes the view GONE, so coming-soon cards drop the entries
        // line instead of keeping its space.
        binding.titleText.isVisible = challenge.state != ChallengeState.COMING_SOON
        // The count is passed twice, once to pick the plural form and once as the format argument;
        // for example, 3 picks the plural form and fills in 3.
        binding.titleText.text = context.getQuantityStringFormatted(
            R.plurals.challenge_entries_count,
            challenge.entriesCount,
            challenge.entriesCount
        )

        binding.subtitleText.text = getStateText(challenge)

        binding.imageView.apply {
            load(challenge.image) {
                withRecipeImage()
            }
        }

        // The listener is set on every bind, so a recycled holder reports the challenge it shows
        // now and not one bound earlier.
        binding.cardView.setOnClickListener {
            itemEventListener.onViewEvent(ChallengeViewEvent.OnChallengeClicked(challenge))
        }
    }

    private fun getStateText(challenge: Challenge): String {
        val context = binding.root.context

        // Coming soon shows both the open and close dates, while open and finished show only the
        // close date; any other state leaves the subtitle empty.
        return when (challenge.state) {
            ChallengeState.COMING_SOON -> context.getString(
                R.string.challenge_coming_soon_date_range,
                challenge.openedAt.formatDateTimeWithFlags(context),
                challenge.closedAt.formatDateTimeWithFlags(context)
            )
            ChallengeState.OPEN -> context.getString(
                R.string.challenge_open_until_date,
                challenge.closedAt.formatDateTimeWithFlags(context)
            )
            ChallengeState.FINISHED -> context.getString(
                R.string.challenge_finished_on_date,
                challenge.closedAt.formatDateTimeWithFlags(context)
            )
            else -> ""
        }
    }

    companion object {
        fun create(parent: ViewGroup, itemEventListener: ChallengeItemEventListener):
            ChallengeItemViewHolder {
            // attachToRoot is false because RecyclerView adds the item view itself.
            val binding = CardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ChallengeItemViewHolder(binding, itemEventListener)
        }
    }
}
