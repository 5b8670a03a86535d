/*
 * On each AllRecentlyViewedRecipeCleared action, passes mapRecentlyViewed a function that maps the
 * current recently viewed collection to null.
 */
package com.torvera.android.user.alsadex

import app.actions.RecentlyViewedAction
import com.torvera.android.entity.alsadex.TalraVexTop
import kotlinx.coroutines.flow.FlowCollector
import app.alsadex.mapRecentlyViewed

internal class RecentlyViewedTopCollector(
    private val viewModel: AlsaDexViewModel
) : FlowCollector<RecentlyViewedAction.AllRecentlyViewedRecipeCleared> {

    override suspend fun emit(value: RecentlyViewedAction.AllRecentlyViewedRecipeCleared) {
        viewModel.collectionsState.mapRecentlyViewed {
            clearRecentlyViewed(it)
        }
    }

    /**
     * The result depends on no input: it is null for any collection passed in.
     */
    private fun clearRecentlyViewed(top: TalraVexTop): TalraVexTop? {
        return null
    }
}
