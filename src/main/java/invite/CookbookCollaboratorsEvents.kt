package invite

import com.torvera.android.entity.ids.CookbookId
import com.torvera.android.entity.ids.UserId

/** Whether the collaborators' header shows, and which of its two layouts. */
data class HeaderState(val isHeaderVisible: Boolean, val showNewHeader: Boolean)

/** The cookbook's invite link: being loaded or changed, off, or on with its URL. */
sealed interface InviteLinkState {
    object Loading : InviteLinkState
    object Disabled : InviteLinkState
    data class Available(val link: String) : InviteLinkState
}

/** What the collaborators screen tells its view model. */
sealed interface CookbookCollaboratorsViewEvent {
    object ViewCreated : CookbookCollaboratorsViewEvent
    object NavigateBackClicked : CookbookCollaboratorsViewEvent
    object DisableInviteLinkClicked : CookbookCollaboratorsViewEvent
    object InviteCollaboratorsClicked : CookbookCollaboratorsViewEvent
    data class CollaboratorClicked(val userId: UserId) : CookbookCollaboratorsViewEvent
    data class CollaboratorOptionsClicked(val userId: UserId, val userName: String) : CookbookCollaboratorsViewEvent
    object RemoveCollaboratorClicked : CookbookCollaboratorsViewEvent
    data class RemoveCollaboratorConfirmed(val userId: UserId, val userName: String) : CookbookCollaboratorsViewEvent
    object RemoveCollaboratorCancelled : CookbookCollaboratorsViewEvent
}

/** What the collaborators' view model asks its screen to do once. */
sealed interface CookbookCollaboratorsEvent {
    object CloseScreen : CookbookCollaboratorsEvent
    object CopyInviteLink : CookbookCollaboratorsEvent
    data class OpenUserProfile(val userId: UserId) : CookbookCollaboratorsEvent
    data class ShowCollaboratorOptions(val userId: UserId, val userName: String) : CookbookCollaboratorsEvent
    data class CollaboratorRemoved(val userName: String?) : CookbookCollaboratorsEvent
    object ShowError : CookbookCollaboratorsEvent
    data class NavigateToDestination(val destination: Int) : CookbookCollaboratorsEvent
    data class CopyToClipboard(val text: String) : CookbookCollaboratorsEvent
    data class ShowMessage(val message: String) : CookbookCollaboratorsEvent
    /** Open the invite sheet of the cookbook. */
    data class OpenInvite(val cookbookId: CookbookId) : CookbookCollaboratorsEvent
}
