/*
 * Binds a UserVoiceViewState to an inflated user image card: create() builds the holder for a
 * parent, and bind() fills the image, title, subtitle and footer from the state's four fields.
 */
package app.viewholders

import android.view.ViewGroup
import app.databinding2.UserImageCardBinding
import app.ui.extensions.layoutInflater
import app.ui.extensions.setTextResolved
import app.ui.list.ItemViewHolder

class UserVoiceViewHolder(private val binding: UserImageCardBinding) : ItemViewHolder<UserVoiceViewState>(binding.root) {

    companion object {
        /**
         * Passing false inflates without attaching, leaving the list to add the card to the
         * parent.
         */
        fun create(parent: ViewGroup) =
                UserVoiceViewHolder(UserImageCardBinding.inflate(parent.layoutInflater, parent, false))
    }

    override fun bind(item: UserVoiceViewState) {
        // A user voice is a premium member's: the image carries the premium mark.
        binding.userImage.setUserImage(item.userImage, isPremium = true)
        binding.titleText.setTextResolved(item.userIdentifier)
        binding.subtitleText.setTextResolved(item.userDescription)
        binding.footerText.setTextResolved(item.message)
    }

}
