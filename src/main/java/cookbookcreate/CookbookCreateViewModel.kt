/*
 * The sheet's state is the title flow, the description and isPrivate. publishEnabled combines the
 * title with the publishing flag. publish sends Loading on steps, calls the repository, then sends
 * exactly one navigation effect through the channel. A failure clears the flag and sends Error
 * instead, so the form can be submitted again. Analytics are logged on creation, on unfocusing
 * non-blank fields, on the toggle and on a successful publish.
 */
package cookbookcreate

import analytics.Analytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvera.android.analyticscontract.puree.logs.CookbookEditAddLog
import com.torvera.android.analyticscontract.puree.logs.CookbookEditOpenLog
import com.torvera.android.analyticscontract.puree.logs.CookbookPublishLog
import com.torvera.android.cookbooks.data.CookbookRepository
import com.torvera.android.entity.Via
import com.torvera.android.entity.ids.CookbookId
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The create-cookbook sheet: a title (publish is enabled once it holds more than blanks), the public toggle, then
 * publish. A new cookbook goes on to its create page, or back to the add-to-cookbook tray that asked for it; a
 * cookbook that exists is saved with the new title and opened. A refused publish shows the form again with the error.
 */
class CookbookCreateViewModel(
    private val via: Via,
    private val cookbookRepository: CookbookRepository,
    private val analytics: Analytics,
) : ViewModel() {

    /** The sheet asks for the title and the public toggle; the description is written on the create page. */
    val isDescriptionEnabled = false
    /**
     * Only PublishToggled changes isPrivate; until then a cookbook is sent as public.
     */
    val isPrivacyToggleVisible = true
    var isPrivate = false
        private set

    /**
     * The title starts empty, so publish starts disabled.
     */
    private val title = MutableStateFlow("")
    private var description: String? = null
    /**
     * The flag stays true after a success, so the same sheet cannot publish twice.
     */
    private val publishing = MutableStateFlow(false)

    /**
     * For example, a title of "  " gives false, and "Soup" gives false while a publish is running.
     */
    val publishEnabled: Flow<Boolean> = combine(title, publishing) { title, publishing -> title.isNotBlank() && !publishing }

    /**
     * The buffered channel keeps effects sent before the screen collects them. Through
     * receiveAsFlow, each effect reaches only one collector.
     */
    private val effects = Channel<CookbookCreateEffect>(Channel.BUFFERED)
    val events: Flow<CookbookCreateEffect> = effects.receiveAsFlow()

    /**
     * replay = 1 hands the latest step state to a collector that arrives late, for example after
     * the view is recreated.
     */
    private val steps = MutableSharedFlow<CookbookCreateStepState>(replay = 1)
    val stepState: SharedFlow<CookbookCreateStepState> = steps

    /**
     * The open log is sent once per view model instance.
     */
    init {
        analytics.log(CookbookEditOpenLog(via))
    }

    fun onEvent(event: CookbookCreateEvent) {
        when (event) {
            is CookbookCreateEvent.TitleChanged -> title.value = event.title.orEmpty()
            CookbookCreateEvent.TitleUnfocused ->
                if (title.value.isNotBlank()) analytics.log(CookbookEditAddLog(via, CookbookEditAddLog.Keyword.TITLE))
            is CookbookCreateEvent.DescriptionChanged -> description = event.description
            // The result of trySend is not checked.
            CookbookCreateEvent.DescriptionFocused -> effects.trySend(CookbookCreateEffect.ExpandSheet)
            CookbookCreateEvent.DescriptionUnfocused ->
                if (!description.isNullOrBlank()) analytics.log(CookbookEditAddLog(via, CookbookEditAddLog.Keyword.DESCRIPTION))
            is CookbookCreateEvent.PublishToggled -> {
                // The toggle reports "public", so the stored value is its inverse.
                isPrivate = !event.isPublic
                analytics.log(CookbookEditAddLog(via, if (event.isPublic) CookbookEditAddLog.Keyword.PUBLIC else CookbookEditAddLog.Keyword.PRIVATE))
            }
            is CookbookCreateEvent.PublishClicked -> publish(event.cookbookId)
        }
    }

    private fun publish(existing: CookbookId?) {
        // A second click while a publish runs, or a blank title, does nothing.
        if (publishing.value || title.value.isBlank()) return
        publishing.value = true
        viewModelScope.launch {
            steps.emit(CookbookCreateStepState.Loading)
            // The trimmed title is sent, so "  Soup " is saved as "Soup".
            val name = title.value.trim()
            runCatching {
                if (existing == null) {
                    cookbookRepository.createCookbook(name, description, isPrivate)
                } else {
                    // An existing cookbook keeps its stored image and description. The description
                    // typed on this sheet is used only for new cookbooks.
                    val cookbook = cookbookRepository.getCookbook(existing)
                    cookbookRepository.updateCookbook(existing, cookbook.image?.id, name, cookbook.description, isPrivate)
                    existing
                }
            }.onSuccess { id ->
                analytics.log(CookbookPublishLog(via, id.value, CookbookPublishLog.Metadata(isPrivate)))
                effects.send(
                    when {
                        // The existing-cookbook case is checked first, so an edit started from the
                        // add-to-cookbook tray still opens the detail page.
                        existing != null -> CookbookCreateEffect.NavigateToCookbookDetail(id)
                        via == Via.RECIPE_PAGE_ADD_TO_COOKBOOK_TRAY -> CookbookCreateEffect.AddResult(id)
                        else -> CookbookCreateEffect.NavigateToCreatePage(id, null)
                    }
                )
            }.onFailure {
                // Clearing the flag enables publish again for a retry.
                publishing.value = false
                steps.emit(CookbookCreateStepState.Error)
            }
        }
    }
}
