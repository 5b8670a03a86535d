/*
 * Widens a premium user's popularity page, which pairs recipes with metadata, into the three-part
 * page shape. The third part is an empty image list, so SearchItemsMapper never adds a preview row
 * to such a page. The shared instance holds no state.
 */
package com.torvera.android.search.recipeSearch;

import app.shared.core.entity.ResponseWrapper;

import com.torvera.android.entity.Image;
import com.torvera.android.entity.Recipe;
import com.torvera.android.search.recipeSearch.data.SearchMetadata;

import io.reactivex.functions.Function;

import java.util.Collections;
import java.util.List;

import kotlin.Pair;
import kotlin.Triple;

/** A page of the popularity search, with no preview images. */
final class PopularResultsMapper implements Function<Pair<ResponseWrapper<List<Recipe>>, SearchMetadata>, Triple<ResponseWrapper<List<Recipe>>, SearchMetadata, List<Image>>> {
    static final PopularResultsMapper INSTANCE = new PopularResultsMapper();

    @Override
    public Triple<ResponseWrapper<List<Recipe>>, SearchMetadata, List<Image>> apply(Pair<ResponseWrapper<List<Recipe>>, SearchMetadata> page) {
        return new Triple<>(page.getFirst(), page.getSecond(), Collections.<Image>emptyList());
    }
}
