/*
 * A side step on each loaded page: it hands the page's metadata to
 * RecipeSearchPresenter.callLogSearchEvent and leaves the recipes and images untouched.
 */
package com.torvera.android.search.recipeSearch;

import app.shared.core.entity.ResponseWrapper;

import com.torvera.android.entity.Image;
import com.torvera.android.entity.Recipe;
import com.torvera.android.search.recipeSearch.data.SearchMetadata;

import io.reactivex.functions.Consumer;

import java.util.List;

import kotlin.Triple;

/** A loaded page is logged (the presenter logs the first one). */
final class SearchEventLogger implements Consumer<Triple<ResponseWrapper<List<Recipe>>, SearchMetadata, List<Image>>> {
    private final RecipeSearchPresenter presenter;

    SearchEventLogger(RecipeSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Triple<ResponseWrapper<List<Recipe>>, SearchMetadata, List<Image>> page) {
        // Only the metadata is read, so a preview page logs its fixed values: page 1, an empty
        // query and a count of 0.
        RecipeSearchPresenter.callLogSearchEvent(presenter, page.getSecond());
    }
}
