package app.user.modules

import app.mylibrary.MyLibrarySearchHistoryRepository
import app.mylibrary2.MyLibraryRecipeFilterUseCase
import com.torvera.android.entity.mylibrary.MyLibrarySearchHistoryBundle
import com.torvera.android.user.mylibrary.MyLibraryFilter
import com.torvera.android.user.mylibrary.search.MyLibrarySearchHistoryViewModel
import com.torvera.android.user.mylibrary.toRecipeFilterUiModel
import mylibrary.analytics.MyLibraryAnalytics

/**
 * Holds no state; every call builds a new view model from the bundle.
 */
class MyLibrarySearchFactory {
    fun create(
        bundle: MyLibrarySearchHistoryBundle,
        myLibrarySearchHistoryRepository: MyLibrarySearchHistoryRepository,
        myLibraryRecipeFilterUseCase: MyLibraryRecipeFilterUseCase,
        analytics: MyLibraryAnalytics
    ): MyLibrarySearchHistoryViewModel {
        return MyLibrarySearchHistoryViewModel(
            selectedKeyword = bundle.query,
            initialChip = bundle.recipeFilterValue?.toRecipeFilterUiModel() ?: MyLibraryFilter.createAllFilter(),
            initialListFilterChip = bundle.secondaryRecipeFilterValue?.toRecipeFilterUiModel(),
            initialCombinedFilterChips = bundle.recipeFilters.map { it.toRecipeFilterUiModel() },
            myLibrarySearchHistoryRepository = myLibrarySearchHistoryRepository,
            myLibraryRecipeFilterUseCase = myLibraryRecipeFilterUseCase,
            analytics = analytics,
            findMethod = bundle.findMethod,
        )
    }
}
