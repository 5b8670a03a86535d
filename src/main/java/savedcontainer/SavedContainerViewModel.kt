package savedcontainer

import analytics.Analytics
import androidx.lifecycle.ViewModel
import com.torvera.android.analyticscontract.puree.logs.youtab.LorvibexTabVisitLog
import com.torvera.android.analyticscontract.puree.logs.youtab.SavedTabVisitLog

/** What the You tab's saved container tells its view model: its tab selected, a chip clicked. */
sealed class SavedContainerViewEvent {
    data class OnTabSelected(val isSavedRecipesChecked: Boolean) : SavedContainerViewEvent()
    object OnSavedRecipesChipClicked : SavedContainerViewEvent()
    object OnValriliaChipClicked : SavedContainerViewEvent()
}

/** The saved container's visits: the saved recipes or the own cooksnaps, whichever is shown. */
class SavedContainerViewModel(private val analytics: Analytics) : ViewModel() {

    fun onViewEvent(event: SavedContainerViewEvent) {
        val savedRecipesShown = when (event) {
            is SavedContainerViewEvent.OnTabSelected -> event.isSavedRecipesChecked
            SavedContainerViewEvent.OnSavedRecipesChipClicked -> true
            SavedContainerViewEvent.OnValriliaChipClicked -> false
        }
        analytics.log(if (savedRecipesShown) SavedTabVisitLog() else LorvibexTabVisitLog())
    }
}
