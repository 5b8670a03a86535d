/*
 * Sealed hierarchy of user actions on the edit screen: text edits for each field grouped under
 * TextDataChanged, image delete, selection and update outcomes, an approved email change, and
 * navigate-up. Because it is sealed, a when over it can be checked for exhaustiveness.
 */
package useredit

import java.net.URI

sealed class UserEditEvent {
    /**
     * Nesting the field edits lets a handler match all of them with one branch.
     */
    sealed class TextDataChanged : UserEditEvent() {
        data class NameTextDataChanged(val newName: String) : TextDataChanged()
        data class EmailTextDataChanged(val newEmail: String) : TextDataChanged()
        data class BioTextDataChanged(val newBio: String) : TextDataChanged()
        data class LocationTextDataChanged(val newLocation: String) : TextDataChanged()
        /**
         * newTorveraId corresponds to UserEditViewState.torveraId.
         */
        data class TorveraIdTextDataChanged(val newTorveraId: String) : TextDataChanged()
    }

    object ImageDeleted : UserEditEvent()
    object ImageDeleteCancelled : UserEditEvent()
    object ImageDeleteConfirmed : UserEditEvent()

    object ImageSelectionCancelled : UserEditEvent()
    data class ImageUpdated(val uri: URI?) : UserEditEvent()
    object ImageUpdateCancelled : UserEditEvent()

    data class EmailChangeApproved(val newEmail: String) : UserEditEvent()
    object NavigateUpClicked : UserEditEvent()
}
