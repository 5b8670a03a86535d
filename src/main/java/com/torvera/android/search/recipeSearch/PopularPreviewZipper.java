/*
 * Builds a non-premium user's popularity tab in the same three-part page shape the real searches
 * produce, so later steps handle it like any other page. The shared instance holds no state.
 */
package com.torvera.android.search.recipeSearch;

import app.shared.core.entity.ResponseWrapper;

import com.torvera.android.entity.Image;
import com.torvera.android.entity.Recipe;
import com.torvera.android.search.recipeSearch.data.SearchMetadata;
import com.torvera.android.premium.billing.OptionalSkuDetail;
import com.torvera.android.search.recipeSearch.data.PopularPreviewMetadata;

import io.reactivex.functions.BiFunction;

import java.util.Collections;
import java.util.List;

import kotlin.Triple;

/** The popularity tab without the premium service: no recipes, the preview images and the plan. */
final class PopularPreviewZipper implements BiFunction<List<Image>, OptionalSkuDetail, Triple<ResponseWrapper<List<Recipe>>, SearchMetadata, List<Image>>> {
    static final PopularPreviewZipper INSTANCE = new PopularPreviewZipper();

    @Override
    public Triple<ResponseWrapper<List<Recipe>>, SearchMetadata, List<Image>> apply(List<Image> images, OptionalSkuDetail skuDetail) {
        // An empty recipe list with a total of 0 and no bookmarks, so SearchItemsMapper adds no
        // recipe rows and no guides row. It adds only the preview row, and only when images is
        // non-empty.
        ResponseWrapper<List<Recipe>> noRecipes = new ResponseWrapper<>(Collections.<Recipe>emptyList(), 0, Collections.emptyList());
        // The plan travels inside PopularPreviewMetadata; SearchItemsMapper finds it there by
        // type.
        return new Triple<>(noRecipes, new PopularPreviewMetadata(skuDetail), images);
    }
}
