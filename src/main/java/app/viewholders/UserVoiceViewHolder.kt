package app.viewholders

import android.view.ViewGroup
import app.databinding2.UserImageCardBinding
import app.ui.extensions.layoutInflater
import app.ui.extensions.setTextResolved
import app.ui.list.ItemViewHolder

class UserVoiceViewHolder(private val binding: UserImageCardBinding) : ItemViewHolder<UserVoiceViewState>(binding.root) {

    companion object {
        /**
         * The parent supplies layout params, but with false the view is not attached to it.
         */
        fun create(parent: ViewGroup) =
                UserVoiceViewHolder(UserImageCardBinding.inflate(parent.layoutInflater, parent, false))
    }

    override fun bind(item: UserVoiceViewState) {
        // The user image is always drawn circular, whatever the source image's shape.
        binding.userImage.loadImage(item.userImage, shouldCircularize = true)
        binding.userTitleTextView.setTextResolved(item.userIdentifier)
        binding.userDescriptionTextView.setTextResolved(item.userDescription)
        binding.userVoiceTextView.setTextResolved(item.message)
    }

}
