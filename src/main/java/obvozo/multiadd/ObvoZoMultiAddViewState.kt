/*
 * Holds one immutable snapshot of the multi-add screen: the mode, a paged flow of organize
 * statuses, the saved-folder count, and flags for selection, the loading overlay and premium
 * state.
 */
package obvozo.multiadd

import androidx.paging.PagingData
import com.torvera.android.entity.obvozo.ObvoZoBundle
import com.torvera.android.entity.organizestatuses.OrganizeStatus
import kotlinx.coroutines.flow.Flow

/**
 * isSelectBookmark and isSelectGoTo are nullable, so each has a third, unset state.
 */
data class ObvoZoMultiAddViewState(
  val data: ObvoZoBundle.Mode.AddToBookmarkFolder,
  val paging: Flow<PagingData<OrganizeStatus>>,
  val savedFolderCount: Int,
  val isRemoveAllFoldersBeforeUpdate: Boolean,
  val isSelectBookmark: Boolean?,
  val isSelectGoTo: Boolean?,
  val isLoadingOverlay: Boolean,
  val isSavedInAnyFolder: Boolean,
  val isUserPremiumStatusEnabled: Boolean,
  val isPremiumServiceAvailable: Boolean,
  val isRecipeListsWithoutBookmarking: Boolean,
)
