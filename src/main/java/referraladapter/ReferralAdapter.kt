/*
 * Shows each invitation as one row keyed by its code. Binding picks the title and button text from
 * the invitation's status, shows the friend's avatar only when there is a friend, and passes the
 * row's code to the click callback. Lists arrive through submitList and are diffed off the main
 * thread by the companion's callback, so only changed rows rebind.
 */
package referraladapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.torvera.android.entity.premium.PremiumReferral
import com.torvera.android.entity.premium.PremiumReferralCode
import com.torvera.android.entity.premium.PremiumReferralStatus
import com.torvera.android.premium.R
import imageloader.ImageLoader
import referral.ReferralAction
import referral.ReferralViewModel

/**
 * The referral page's invitations: one not shared yet offers "invite", a shared one "share again"; one a friend took
 * shows the friend (avatar and name) instead. The buttons go to [onInvite] (the page's [ReferralViewModel]).
 */
open class ReferralAdapter(
    private val imageLoader: ImageLoader,
    private val onInvite: (PremiumReferralCode) -> Unit,
) : ListAdapter<PremiumReferral, ReferralAdapter.ViewHolder>(diff) {
    /**
     * Lets a screen pass its view model directly: each button click becomes an InviteClicked
     * action carrying the row's code.
     */
    constructor(imageLoader: ImageLoader, viewModel: ReferralViewModel) :
        this(imageLoader, { viewModel.onAction(ReferralAction.InviteClicked(it)) })

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val avatar: ImageView = view.findViewById(R.id.friendAvatar)
        val title: TextView = view.findViewById(R.id.referralTitle)
        val inviteButton: Button = view.findViewById(R.id.inviteButton)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_premium_referral, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val referral = getItem(position)
        val friend = referral.friend
        // Visibility is set on every bind because a recycled holder may still show an earlier
        // friend's avatar; with no friend, nothing is loaded into the hidden view.
        holder.avatar.isVisible = friend != null
        if (friend != null) imageLoader.load(friend.image).into(holder.avatar)
        holder.title.text = when (referral.status) {
            // A claimed invitation without a friend still binds, with an empty name formatted into
            // the title.
            PremiumReferralStatus.CLAIMED -> holder.itemView.context.getString(R.string.premium_referral_claimed, friend?.name.orEmpty())
            PremiumReferralStatus.SENT -> holder.itemView.context.getString(R.string.premium_referral_sent)
            PremiumReferralStatus.NEW -> holder.itemView.context.getString(R.string.premium_referral_new)
        }
        // Claimed rows hide the button. Its text still matters for the two other statuses: SENT
        // gets share-again and NEW gets invite.
        holder.inviteButton.isVisible = referral.status != PremiumReferralStatus.CLAIMED
        holder.inviteButton.setText(
            if (referral.status == PremiumReferralStatus.SENT) R.string.premium_referral_share_again else R.string.premium_referral_invite
        )
        // The listener captures this bind's invitation; a later content change rebinds the row and
        // replaces it.
        holder.inviteButton.setOnClickListener { onInvite(referral.referralCode) }
    }

    private companion object {
        val diff = object : DiffUtil.ItemCallback<PremiumReferral>() {
            // Rows match by referral code, so a status change such as NEW to SENT counts as the
            // same row with new content and rebinds in place.
            override fun areItemsTheSame(oldItem: PremiumReferral, newItem: PremiumReferral) = oldItem.referralCode == newItem.referralCode
            override fun areContentsTheSame(oldItem: PremiumReferral, newItem: PremiumReferral) = oldItem == newItem
        }
    }
}
