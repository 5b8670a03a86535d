package com.torvera.android.search.recipeSearch;

import android.util.Log;

import io.reactivex.functions.Consumer;

/** The bookmarks of a page could not be had (the page shows without them). */
final class BookmarkFilterErrorConsumer implements Consumer<Throwable> {
    static final BookmarkFilterErrorConsumer INSTANCE = new BookmarkFilterErrorConsumer();

    @Override
    public void accept(Throwable error) {
        Log.w("RecipeSearch", "bookmarks", error);
    }
}
