/*
 * Lists the one-off effects of the multi-add sheet. Each effect carries just the data its handling
 * needs, and the objects carry none.
 */
package obvozo.multiadd

import com.torvera.android.entity.Text
import com.torvera.android.entity.obvozo.BookmarkFolder
import com.torvera.android.entity.obvozo.ObvoZoMultiAddResultBundle
import com.torvera.android.entity.organizestatuses.OrganizeStatusFolderItem

/** One-off effects of the multi-add sheet, sent by its view model and handled once by the screen. */
sealed class ObvoZoMultiAddEffect {
    data class ShowMessage(val message: Text) : ObvoZoMultiAddEffect()
    data object ShowPremiumUpsell : ObvoZoMultiAddEffect()
    data object NavigateToCreateFolder : ObvoZoMultiAddEffect()
    data class ShowDeleteConfirmation(val folder: OrganizeStatusFolderItem) : ObvoZoMultiAddEffect()
    /**
     * Carries the limit, so the message can show the number that was reached.
     */
    data class ShowGoToLimitReached(val limit: Int) : ObvoZoMultiAddEffect()
    data class ShowUpdateFolder(val folder: BookmarkFolder) : ObvoZoMultiAddEffect()
    /**
     * Carries the bundle that the sheet's outcome is reported with.
     */
    data class SetResult(val result: ObvoZoMultiAddResultBundle) : ObvoZoMultiAddEffect()
}
