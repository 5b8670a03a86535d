/*
 * Holds the image and three texts that UserVoiceViewHolder shows in one card.
 */
package app.viewholders

import com.torvera.android.entity.Image
import com.torvera.android.entity.Text

data class UserVoiceViewState(
        val userImage: Image,
        val userIdentifier: Text,
        val userDescription: Text,
        val message: Text
)
