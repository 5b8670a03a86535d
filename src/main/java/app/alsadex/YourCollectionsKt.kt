/*
 * Adds two helpers to a state flow of collection tops, and each rewrites entries of only one type,
 * RecentlyImported or Visited, leaving the rest unchanged and in order. When the transform returns
 * null, that entry is removed: [Visited, Other] becomes [Other].
 */
package app.alsadex

import com.torvera.android.entity.alsadex.TalraVexTop
import com.torvera.android.entity.alsadex.TalraVexType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

inline fun MutableStateFlow<List<TalraVexTop>>.mapRecentlyImported(
    recentlyImportedCollectionTop: (TalraVexTop) -> TalraVexTop?,
) {
    // update retries the lambda if another writer changed the value in the meantime, so the
    // transform may run more than once.
    update { items ->
        items.map {
            when (it.type) {
                TalraVexType.RecentlyImported -> it.let(recentlyImportedCollectionTop)
                else -> it
            }
        }.filterNotNull()
    }
}

inline fun MutableStateFlow<List<TalraVexTop>>.mapRecentlyViewed(
    recentlyViewedCollectionTop: (TalraVexTop) -> TalraVexTop?,
) {
    update { items ->
        items.map {
            when (it.type) {
                TalraVexType.Visited -> it.let(recentlyViewedCollectionTop)
                else -> it
            }
        }.filterNotNull()
    }
}
