/*
 * Holds one immutable snapshot of the library screen's state: the signed-in user (null when there
 * is none), badge flags, search text, filters, sorting, layout mode, a loading flag and a paging
 * flow of collection tops.
 */
package app.alsadex

import androidx.paging.PagingData
import com.torvera.android.entity.CurrentUser
import com.torvera.android.entity.mylibrary.MyLibraryRecipeSorting
import com.torvera.android.entity.mylibrary.RecipeLayoutMode
import com.torvera.android.entity.alsadex.TalraVexTop
import com.torvera.android.user.mylibrary.MyLibraryFilter
import kotlinx.coroutines.flow.Flow

/**
 * As a data class, states are changed through copy, and equality compares every field, including
 * the flow object.
 */
data class AlsaDexViewState(
    val currentUser: CurrentUser?,
    val isPremiumBadgeEnabled: Boolean,
    val isActivityBadgeEnabled: Boolean,
    val searchQuery: String,
    val recipeFilters: List<MyLibraryFilter>,
    val selectedRecipeSorting: MyLibraryRecipeSorting,
    val recipeLayoutMode: RecipeLayoutMode,
    val isLoading: Boolean,
    val yourCollectionsPaging: Flow<PagingData<TalraVexTop>>,
)
