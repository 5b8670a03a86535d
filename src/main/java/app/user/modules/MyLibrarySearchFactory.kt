/*
 * Builds a MyLibrarySearchHistoryViewModel from a saved search history bundle plus dependencies
 * passed in by the caller, turning the bundle's stored filter values into filter UI models. The
 * factory keeps no state, so each create call returns a new view model.
 */
package app.user.modules

import app.mylibrary.MyLibrarySearchHistoryRepository
import app.mylibrary2.MyLibraryRecipeFilterUseCase
import com.torvera.android.entity.mylibrary.MyLibrarySearchHistoryBundle
import com.torvera.android.user.mylibrary.MyLibraryFilter
import com.torvera.android.user.mylibrary.search.MyLibrarySearchHistoryViewModel
import com.torvera.android.user.mylibrary.toRecipeFilterUiModel
import mylibrary.analytics.MyLibraryAnalytics

internal class MyLibrarySearchFactory {
    fun create(
        bundle: MyLibrarySearchHistoryBundle,
        myLibrarySearchHistoryRepository: MyLibrarySearchHistoryRepository,
        myLibraryRecipeFilterUseCase: MyLibraryRecipeFilterUseCase,
        analytics: MyLibraryAnalytics
    ): MyLibrarySearchHistoryViewModel {
        // A null primary filter value falls back to MyLibraryFilter.defaultFilter(), but a null
        // secondary value stays null, so the view model always starts with a primary filter and
        // maybe no secondary one.
        return MyLibrarySearchHistoryViewModel(
            initialSearchQuery = bundle.query,
            initialSelectedRecipeFilter = bundle.recipeFilterValue?.toRecipeFilterUiModel() ?: MyLibraryFilter.defaultFilter(),
            initialSelectedSecondaryRecipeFilter = bundle.secondaryRecipeFilterValue?.toRecipeFilterUiModel(),
            initialRecipeFilters = bundle.recipeFilters.map { it.toRecipeFilterUiModel() },
            myLibrarySearchHistoryRepository = myLibrarySearchHistoryRepository,
            myLibraryRecipeFilterUseCase = myLibraryRecipeFilterUseCase,
            analytics = analytics,
            findMethod = bundle.findMethod,
        )
    }
}
