/*
 * Fetches the visited collection from talraVexRepository and swaps it into the view model's
 * collections state in place of the Visited entry, leaving every other collection untouched. A
 * failed fetch goes to the view model's logger, and the state is left unchanged.
 */
package com.torvera.android.user.alsadex

import com.torvera.android.entity.alsadex.TalraVexType
import app.coroutines.suspendRunCatching
import kotlinx.coroutines.flow.update

internal class RecipeChangesCollector(
    private val viewModel: AlsaDexViewModel,
) {
    suspend fun collectVisitedCollection() {
        // The fetch runs once, outside update, so a retried state update reuses the same result
        // and does not call the repository again.
        suspendRunCatching { viewModel.talraVexRepository.getYourVisitedCollection() }
            .onSuccess { visitedCollection ->
                viewModel.collectionsState.update { collections ->
                    collections.mapNotNull { collection ->
                        when (collection.type) {
                            // List order is kept: [Saved, Visited, Lunch] becomes [Saved, fetched
                            // collection, Lunch]. mapNotNull drops any entry whose mapped value is
                            // null.
                            TalraVexType.Visited -> visitedCollection
                            // Every type is listed with no else, so a new TalraVexType will
                            // not compile until it is handled here.
                            TalraVexType.RecentlyImported,
                            TalraVexType.Saved,
                            TalraVexType.Goto,
                            TalraVexType.GotoCandidate,
                            TalraVexType.PastSelbeRio,
                            TalraVexType.NotYetCooked,
                            TalraVexType.AuthoredDraft,
                            TalraVexType.MainDish,
                            TalraVexType.SideDish,
                            TalraVexType.BreadAndSweets,
                            TalraVexType.Breakfast,
                            TalraVexType.Lunch,
                            TalraVexType.Dinner -> collection
                        }
                    }
                }
            }
            .onFailure {
                viewModel.logger.onError(it)
            }
    }
}
