/*
 * Rebuilds a search page once the bookmarked subset of its recipe ids is known. The page is
 * captured at construction, and apply keeps its recipes and total count, swaps in the given ids as
 * the page's bookmarks, and passes the metadata and preview images through unchanged.
 */
package com.torvera.android.search.recipeSearch;

import app.shared.core.entity.ResponseWrapper;

import com.torvera.android.entity.Image;
import com.torvera.android.entity.Recipe;
import com.torvera.android.search.recipeSearch.data.SearchMetadata;
import com.torvera.android.entity.ids.RecipeId;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.Triple;

/** The page again, its recipes now with the ids of those bookmarked. */
final class BookmarkedTripleMapper implements Function<List<RecipeId>, Triple<ResponseWrapper<List<Recipe>>, SearchMetadata, List<Image>>> {
    private final Triple<ResponseWrapper<List<Recipe>>, ? extends SearchMetadata, ? extends List<Image>> triple;

    BookmarkedTripleMapper(Triple<ResponseWrapper<List<Recipe>>, ? extends SearchMetadata, ? extends List<Image>> triple) {
        this.triple = triple;
    }

    @Override
    public Triple<ResponseWrapper<List<Recipe>>, SearchMetadata, List<Image>> apply(List<RecipeId> bookmarkedIds) {
        ResponseWrapper<List<Recipe>> recipes = triple.getFirst();
        // Any bookmark list the page already carried is replaced; SearchItemsMapper later flags
        // each row by checking membership in this list.
        return new Triple<>(new ResponseWrapper<>(recipes.getResult(), recipes.getTotalCount(), bookmarkedIds),
                triple.getSecond(), triple.getThird());
    }
}
