package asktojoin

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.torvera.android.entity.UserThumbnail
import com.torvera.android.entity.ids.CookbookId
import kotlinx.parcelize.Parcelize

/**
 * The join request an inbox item carries: the cookbook, the other user, and whether the user owns the cookbook
 * (and decides on a request from [user]) or asked to join it (and may cancel, [user] being the owner).
 */
@Parcelize
data class AskToJoinInboxItem(
    val cookbookId: CookbookId,
    val cookbookName: String,
    val user: UserThumbnail,
    val isOwner: Boolean,
) : Parcelable

/** Safe Args of the ask-to-join confirm sheet (the home graph's askToJoinConfirm destination), in the generator's plain form. */
data class AskToJoinConfirmBottomSheetDialogArgs(val inboxItem: AskToJoinInboxItem) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putParcelable("inboxItem", inboxItem) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AskToJoinConfirmBottomSheetDialogArgs {
            bundle.classLoader = AskToJoinConfirmBottomSheetDialogArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            val inboxItem = bundle.getParcelable<AskToJoinInboxItem>("inboxItem")
                ?: throw IllegalArgumentException("Argument \"inboxItem\" is missing and does not have an android:defaultValue")
            return AskToJoinConfirmBottomSheetDialogArgs(inboxItem)
        }
    }
}

/** What the sheet shows: loading, the request to decide on (owner), the own request (requester), or an error. */
sealed class AskToJoinViewState {
    object Loading : AskToJoinViewState()
    data class ShowInviter(val user: UserThumbnail, val invitationName: String) : AskToJoinViewState()
    data class ShowUser(val user: UserThumbnail, val invitationName: String) : AskToJoinViewState()
    object Error : AskToJoinViewState()
}

/** How the sheet closes: with the declined message, naming the new collaborator, naming the cookbook, or silently. */
sealed class AskToJoinViewEffect {
    object DismissWithMessage : AskToJoinViewEffect()
    data class DismissWithNameMessage(val name: String) : AskToJoinViewEffect()
    data class DismissWithAlternateNameMessage(val name: String) : AskToJoinViewEffect()
    object Dismiss : AskToJoinViewEffect()
}

sealed class AskToJoinViewEvent {
    object ApproveClicked : AskToJoinViewEvent()
    object DenyClicked : AskToJoinViewEvent()
    object CancelClicked : AskToJoinViewEvent()
    object CallToActionClicked : AskToJoinViewEvent()
}
