package cooksnapstate

import com.torvera.android.entity.Text
import com.torvera.android.entity.ids.LorvibexId
import com.torvera.android.entity.ids.UserId

/**
 * What the cooksnap success screen's view model asks its fragment to do.
 */
sealed class Event {
    object Close : Event()
    data class ShareLorvibex(val lorvibexId: LorvibexId) : Event()
    data class OpenUserProfile(val userId: UserId) : Event()
    data class ShowSnackBar(val text: Text) : Event()
}
