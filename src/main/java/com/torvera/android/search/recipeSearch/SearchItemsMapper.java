/*
 * Turns a three-part page into the rows the adapter binds. A PremiumPreview row comes first when
 * the image list is non-empty, then one RecipeItem per recipe, flagged when its id is among the
 * page's bookmarked ids. The page's total count and bookmarked ids carry over to the result
 * unchanged.
 */
package com.torvera.android.search.recipeSearch;

import app.shared.core.entity.ResponseWrapper;

import com.torvera.android.entity.Image;
import com.torvera.android.entity.Recipe;
import com.torvera.android.search.recipeSearch.data.SearchMetadata;
import com.torvera.android.premium.billing.OptionalSkuDetail;
import com.torvera.android.search.recipeSearch.data.PopularPreviewMetadata;
import com.torvera.android.search.recipeSearch.items.SearchItem;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import kotlin.Triple;

/** A page's rows: the preview (when it has images), its recipes with their bookmarks, and on the first page the search guides' place. */
final class SearchItemsMapper implements Function<Triple<ResponseWrapper<List<Recipe>>, SearchMetadata, List<Image>>, ResponseWrapper<List<SearchItem>>> {
    private final RecipeSearchPresenter presenter;
    /**
     * The page this mapper was built for; only page 1 gets the guides row.
     */
    private final int page;

    SearchItemsMapper(RecipeSearchPresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public ResponseWrapper<List<SearchItem>> apply(Triple<ResponseWrapper<List<Recipe>>, SearchMetadata, List<Image>> triple) {
        ResponseWrapper<List<Recipe>> recipes = triple.getFirst();
        List<SearchItem> items = new ArrayList<>();
        if (!triple.getThird().isEmpty()) {
            SearchMetadata metadata = triple.getSecond();
            // A plan is only found on PopularPreviewMetadata. With other metadata, or when the
            // lookup gave no plan, the preview row has a null sku and the adapter hides its buy
            // button.
            OptionalSkuDetail sku = metadata instanceof PopularPreviewMetadata ? ((PopularPreviewMetadata) metadata).getSkuDetail() : null;
            items.add(new SearchItem.PremiumPreview(triple.getThird(), sku != null ? sku.getSkuDetail() : null));
        }
        for (Recipe recipe : recipes.getResult()) {
            items.add(new SearchItem.RecipeItem(recipe, recipes.getBookmarkedIds().contains(recipe.getId())));
        }
        int guidesPosition = RecipeSearchPresenter.visualGuidePositionOf(presenter);
        // A page with no recipes gets no guides row, which covers every preview page.
        if (page == 1 && !recipes.getResult().isEmpty()) {
            // The position counts rows, preview included, and is clamped to the list size. With a
            // position of 3, one preview row and two recipes, the guides go last at index 3; with
            // one recipe and no preview, they go at index 1.
            items.add(Math.min(guidesPosition, items.size()), SearchItem.Guides.INSTANCE);
        }
        return new ResponseWrapper<>(items, recipes.getTotalCount(), recipes.getBookmarkedIds());
    }
}
