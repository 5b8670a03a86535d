/*
 * Keeps the entry's caption as the user edits it and turns screen events into one-shot actions on
 * a buffered channel. Submit first sends ClearCaption. It then saves the trimmed caption through
 * CookbookRepository and sends NavigateBack on success or ShowError on failure. Back compares the
 * edited caption with the starting one: an unchanged caption goes back, and a changed one asks for
 * the discard dialog. Discard then goes back.
 */
package caption

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.suspendRunCatching
import com.torvera.android.cookbooks.data.CookbookRepository
import com.torvera.android.entity.ids.CookbookId
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * A cookbook entry's caption: shows the caption the entry has, saves the one the user writes
 * (`PUT cookbooks/{id}/entries/{entry_id}`) and goes back; back with a changed caption asks to discard it first.
 */
class CookbookRecipeEntryCaptionViewModel(
    private val cookbookId: CookbookId,
    private val entryId: String,
    private val initialCaption: String?,
    private val cookbookRepository: CookbookRepository,
) : ViewModel() {

    /**
     * A null starting caption counts as empty, so leaving the field empty on an entry with no
     * caption is not a change.
     */
    private var caption: String = initialCaption.orEmpty()

    private val stateFlow = MutableStateFlow<CaptionViewState>(CaptionViewState.CaptionText(caption))
    val state: StateFlow<CaptionViewState> = stateFlow

    private val actionChannel = Channel<CaptionAction>(Channel.BUFFERED)
    val actions: Flow<CaptionAction> = actionChannel.receiveAsFlow()

    fun onAction(event: CaptionViewEvent) {
        when (event) {
            is CaptionViewEvent.CaptionChanged -> caption = event.caption.orEmpty()
            CaptionViewEvent.Submit -> {
                actionChannel.trySend(CaptionAction.ClearCaption)
                viewModelScope.launch {
                    // Only the saved value is trimmed. The comparison on back uses the untrimmed
                    // text, so adding just a trailing space still counts as a change.
                    suspendRunCatching { cookbookRepository.updateEntryCaption(cookbookId, entryId, caption.trim()) }
                        .onSuccess { actionChannel.send(CaptionAction.NavigateBack) }
                        .onFailure { actionChannel.send(CaptionAction.ShowError) }
                }
            }
            CaptionViewEvent.BackPressed, CaptionViewEvent.NavigateBack -> actionChannel.trySend(
                if (caption == initialCaption.orEmpty()) CaptionAction.NavigateBack else CaptionAction.ShowDiscardDialog
            )
            CaptionViewEvent.Discard -> actionChannel.trySend(CaptionAction.NavigateBack)
        }
    }
}
