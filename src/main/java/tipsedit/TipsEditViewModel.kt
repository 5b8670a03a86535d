/*
 * Holds a new tip's editing state and publishes it. The title, the sound flag and a keyed list of
 * text sections are state flows that the screen reads, and the screen's events and the section
 * list's callbacks change them. The toolbar state is derived from the title and sections together.
 * Publishing moves the view state from Idle to Saving, then back to Idle with a navigation effect,
 * or to an error. One-off effects and section events go out through buffered channels, and each
 * element reaches one collector.
 */
package tipsedit

import action.TipsEditAction
import action.TipsEditEffect
import analytics.Analytics
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ralvovio.MideNorRepository
import com.torvera.android.analyticscontract.puree.logs.midenor.TipsEditorLog
import com.torvera.android.openapi.data.TipSectionRequestBodyDTO
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import model.ErrorState
import model.Idle
import model.Saving
import model.TipsEditEvent
import model.TipsEditViewState
import sections.SectionEvent
import sections.SectionEventsListener
import sections.SectionListener
import sections.SectionsSource
import sections.TipSectionState

/** The toolbar's publish button (enabled once the tip has a title and a written section) and sound toggle. */
data class ToolbarButtonState(val enabled: Boolean, val visible: Boolean)

/**
 * The tip editor: a new tip's title and sections, published to the API as the user's tip. The sound toggle
 * belongs to a video section's audio; the editor's sections are text only, so it stays hidden.
 */
class TipsEditViewModel(
    private val tipsRepository: MideNorRepository,
    private val analytics: Analytics,
) : ViewModel(), SectionsSource, SectionListener, SectionEventsListener {

    /**
     * This must be declared before sectionList, whose first section reads it. Keys only ever grow,
     * so a section keeps a unique key even after others are deleted.
     */
    private var nextKey = 0L
    private val title = MutableStateFlow("")
    val titleState: StateFlow<String> = title.asStateFlow()
    private val soundSelected = MutableStateFlow(false)
    val selectedState: StateFlow<Boolean> = soundSelected.asStateFlow()
    /**
     * The editor starts with one empty section under key 0, which leaves nextKey at 1.
     */
    private val sectionList = MutableStateFlow(listOf(TipSectionState(nextKey++, "")))
    override val sections: StateFlow<List<TipSectionState>> = sectionList.asStateFlow()
    /**
     * This starts eagerly in the view model's scope, so its value stays current with no collector.
     * For example, title "Rice" with sections "" and "Soak it" gives enabled true, while a title
     * of only spaces gives false.
     */
    val toolbarButtonState: StateFlow<ToolbarButtonState> = combine(title, sectionList) { title, sections ->
        ToolbarButtonState(title.isNotBlank() && sections.any { it.description.isNotBlank() }, false)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, ToolbarButtonState(enabled = false, visible = false))

    /**
     * The buffer lets trySend succeed while no one is collecting, until the buffer is full.
     */
    private val effectChannel = Channel<TipsEditEffect>(Channel.BUFFERED)
    val effects: Flow<TipsEditEffect> = effectChannel.receiveAsFlow()
    private val sectionEventChannel = Channel<SectionEvent>(Channel.BUFFERED)
    val sectionEvents: Flow<SectionEvent> = sectionEventChannel.receiveAsFlow()
    /**
     * This holds Idle, Saving or ErrorState, as publish and CancelConfirmed set them.
     */
    private val state = MutableLiveData<TipsEditViewState>(Idle)
    val viewState: LiveData<TipsEditViewState> = state

    init {
        // The open is logged once, when the view model is created.
        analytics.log(TipsEditorLog(event = TipsEditorLog.Event.OPEN, ref = null))
    }

    fun dispatchEvent(event: TipsEditEvent) {
        when (event) {
            is TipsEditEvent.Action -> when (event.action) {
                TipsEditAction.Back -> effectChannel.trySend(TipsEditEffect.Exit)
                TipsEditAction.Publish -> publish()
            }
            is TipsEditEvent.TitleChanged -> title.value = event.title
            // a title left is kept without its outer spaces
            is TipsEditEvent.TitleFocusChanged -> if (!event.hasFocus) title.value = event.title.trim()
            is TipsEditEvent.SoundToggled -> soundSelected.value = event.isSelected
            // Only the view state goes back to Idle; the title and sections are left as they were.
            TipsEditEvent.CancelConfirmed -> state.value = Idle
        }
    }

    /**
     * Positions count only the written sections. For example, sections "A", " ", "B" are sent as A
     * at position 0 and B at position 1.
     */
    private fun publish() {
        // blank sections are not sent; the others keep their order as positions
        val written = sectionList.value.filter { it.description.isNotBlank() }.mapIndexed { position, section ->
            TipSectionRequestBodyDTO(null, null, section.description.trim(), position, null, null, false)
        }
        // Saving is set before the coroutine starts, so the screen sees it at once.
        state.value = Saving
        viewModelScope.launch {
            // The title is read and trimmed when the request runs. Any exception from the
            // repository becomes an ErrorState holding it. On success the state returns to Idle
            // before the log and the effect.
            runCatching { tipsRepository.createCookingTip(title.value.trim(), written) }
                .onSuccess { tip ->
                    state.value = Idle
                    analytics.log(TipsEditorLog(tip.tipId.value, TipsEditorLog.Event.PUBLISH, null))
                    // send suspends while the buffer is full instead of failing, unlike the
                    // trySend calls elsewhere.
                    effectChannel.send(TipsEditEffect.NavigateToFeed(tip))
                }
                .onFailure { state.value = ErrorState(it) }
        }
    }

    override fun onSectionTextChanged(key: Long, text: String) {
        // Only the section with this key changes; an unknown key leaves the list unchanged.
        sectionList.value = sectionList.value.map { if (it.key == key) it.copy(description = text) else it }
    }

    override fun onAddSectionClicked() {
        // The new section is already in the list when Added is sent.
        sectionList.value = sectionList.value + TipSectionState(nextKey++, "")
        sectionEventChannel.trySend(SectionEvent.Added)
    }

    override fun onDeleteSectionClicked(key: Long) {
        // Nothing is removed here: the screen is asked to confirm, and the list changes only when
        // onSectionDeleteConfirmed comes back with the key.
        sectionEventChannel.trySend(SectionEvent.ConfirmDelete(key))
    }

    override fun onSectionDeleteConfirmed(key: Long) {
        // Deleting the last section leaves an empty list, which keeps the publish button disabled.
        sectionList.value = sectionList.value.filterNot { it.key == key }
    }
}
