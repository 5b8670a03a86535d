/*
 * Joins a search page with a list of images into one Triple. The page is a Pair of the recipes
 * response and its SearchMetadata, and the Triple holds response, metadata and images in that
 * order, the shape an RxJava zip combiner takes. It holds no state, so INSTANCE is shared.
 */
package com.torvera.android.search.recipeSearch;

import app.shared.core.entity.ResponseWrapper;

import com.torvera.android.entity.Image;
import com.torvera.android.entity.Recipe;
import com.torvera.android.search.recipeSearch.data.SearchMetadata;

import io.reactivex.functions.BiFunction;

import java.util.List;

import kotlin.Pair;
import kotlin.Triple;

/** A page of the search with the images beside it. */
final class BookmarkResultsZipper implements BiFunction<Pair<ResponseWrapper<List<Recipe>>, SearchMetadata>, List<Image>, Triple<ResponseWrapper<List<Recipe>>, SearchMetadata, List<Image>>> {
    static final BookmarkResultsZipper INSTANCE = new BookmarkResultsZipper();

    @Override
    public Triple<ResponseWrapper<List<Recipe>>, SearchMetadata, List<Image>> apply(Pair<ResponseWrapper<List<Recipe>>, SearchMetadata> page, List<Image> images) {
        return new Triple<>(page.getFirst(), page.getSecond(), images);
    }
}
