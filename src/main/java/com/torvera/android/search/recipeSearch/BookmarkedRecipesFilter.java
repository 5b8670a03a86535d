/*
 * Hands each page triple, together with the presenter it holds, to
 * RecipeSearchPresenter.callFilterBookmarked and returns the Single that call builds. Being a
 * Function that returns a Single, it has the shape flatMap takes, so a stream can wait for that
 * Single before the page moves on.
 */
package com.torvera.android.search.recipeSearch;

import app.shared.core.entity.ResponseWrapper;

import com.torvera.android.entity.Image;
import com.torvera.android.entity.Recipe;
import com.torvera.android.search.recipeSearch.data.SearchMetadata;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.List;

import kotlin.Triple;

/** A page gets its recipes' bookmarks. */
final class BookmarkedRecipesFilter implements Function<Triple<ResponseWrapper<List<Recipe>>, SearchMetadata, List<Image>>, Single<Triple<ResponseWrapper<List<Recipe>>, SearchMetadata, List<Image>>>> {
    private final RecipeSearchPresenter presenter;

    BookmarkedRecipesFilter(RecipeSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Single<Triple<ResponseWrapper<List<Recipe>>, SearchMetadata, List<Image>>> apply(Triple<ResponseWrapper<List<Recipe>>, SearchMetadata, List<Image>> page) {
        return RecipeSearchPresenter.callFilterBookmarked(presenter, page);
    }
}
