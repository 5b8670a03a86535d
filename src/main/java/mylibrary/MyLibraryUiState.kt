/*
 * Holds one immutable snapshot of what the library screen shows: the user, toggles for badges and
 * recipe positioning, the count, query, paged recipes, filters, sorting, layout mode and view
 * state.
 */
package mylibrary

import androidx.paging.PagingData
import com.torvera.android.entity.CurrentUser
import com.torvera.android.entity.mylibrary.MyLibraryRecipeSorting
import com.torvera.android.entity.mylibrary.RecipeLayoutMode
import com.torvera.android.user.mylibrary.MyLibraryFilter
import com.torvera.android.user.mylibrary.RecipeListItem
import kotlinx.coroutines.flow.Flow

internal data class MyLibraryUiState(
    val currentUser: CurrentUser?,
    val isPremiumBadgeEnabled: Boolean,
    val isActivityBadgeEnabled: Boolean,
    val isDynamicRecipePositionEnabled: Boolean,
    val numberOfRecipes: Int,
    val searchQuery: String,
    val recipesPaging: Flow<PagingData<RecipeListItem>>,
    val recipeFilters: List<MyLibraryFilter>,
    val selectedRecipeFilter: MyLibraryFilter,
    val selectedSecondaryRecipeFilter: MyLibraryFilter?,
    val selectedRecipeSorting: MyLibraryRecipeSorting,
    val recipeLayoutMode: RecipeLayoutMode,
    val viewState: MyLibraryViewState
)
