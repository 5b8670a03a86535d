/*
 * Replaces any Throwable with an empty list of recipe ids, so the stream goes on as if nothing
 * were bookmarked. It holds no state, so INSTANCE is shared.
 */
package com.torvera.android.search.recipeSearch;

import com.torvera.android.entity.ids.RecipeId;

import io.reactivex.functions.Function;

import java.util.Collections;
import java.util.List;

/** No bookmarks when they could not be had. */
final class BookmarkFilterFallback implements Function<Throwable, List<RecipeId>> {
    static final BookmarkFilterFallback INSTANCE = new BookmarkFilterFallback();

    @Override
    public List<RecipeId> apply(Throwable error) {
        // The list is immutable, so adding to it throws UnsupportedOperationException.
        return Collections.emptyList();
    }
}
