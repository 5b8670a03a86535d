/*
 * Events sent from the sheet's UI to CookbookCreateViewModel.onEvent. The text events carry
 * nullable values, which the view model handles.
 */
package cookbookcreate

import com.torvera.android.entity.ids.CookbookId

/** What the create-cookbook sheet tells its view model. */
sealed interface CookbookCreateEvent {
    data class TitleChanged(val title: String?) : CookbookCreateEvent
    data object TitleUnfocused : CookbookCreateEvent
    data class DescriptionChanged(val description: String?) : CookbookCreateEvent
    data object DescriptionFocused : CookbookCreateEvent
    data object DescriptionUnfocused : CookbookCreateEvent
    data class PublishToggled(val isPublic: Boolean) : CookbookCreateEvent
    /**
     * A null id publishes a new cookbook; a non-null id saves that existing cookbook.
     */
    data class PublishClicked(val cookbookId: CookbookId?) : CookbookCreateEvent
}
