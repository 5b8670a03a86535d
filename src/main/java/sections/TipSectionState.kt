package sections

import kotlinx.coroutines.flow.StateFlow

/** One section of the tip being written: its key in the editor and its text. */
data class TipSectionState(val key: Long, val description: String)

/** The sections the editor shows, in their order. */
interface SectionsSource {
    val sections: StateFlow<List<TipSectionState>>
}

/** What the section list reports: a section's text typed, a section added, a section's delete tapped. */
interface SectionListener {
    fun onSectionTextChanged(key: Long, text: String)
    fun onAddSectionClicked()
    fun onDeleteSectionClicked(key: Long)
}

/** What the section list asks of the screen: log an added section, confirm a delete. */
sealed class SectionEvent {
    object Added : SectionEvent()
    data class ConfirmDelete(val key: Long) : SectionEvent()
}

/** Told when the user confirms a section's delete. */
interface SectionEventsListener {
    fun onSectionDeleteConfirmed(key: Long)
}
