package collaboratorsearch

import com.torvera.android.entity.Text
import com.torvera.android.entity.cookbooks.CookbookCollaboratorCandidate

/** What the collaborator search sheet tells its view model. */
sealed interface CookbookSearchCollaboratorsViewEvent {
    data class QueryChanged(val query: String) : CookbookSearchCollaboratorsViewEvent
    data class InviteClicked(val candidate: CookbookCollaboratorCandidate) : CookbookSearchCollaboratorsViewEvent
}

/** What the collaborator search's view model asks its sheet to do once. */
sealed interface CookbookSearchCollaboratorsEvent {
    data class ShowMessage(val message: Text) : CookbookSearchCollaboratorsEvent
}
