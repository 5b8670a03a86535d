package com.torvera.android.search.recipeSearch;

import com.torvera.android.premium.billing.OptionalSkuDetail;

import io.reactivex.functions.Function;

/** The plan could not be had: the preview shows without one (the error is logged). */
final class SkuDetailMapper implements Function<Throwable, OptionalSkuDetail> {
    private final RecipeSearchPresenter presenter;

    SkuDetailMapper(RecipeSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public OptionalSkuDetail apply(Throwable error) {
        RecipeSearchPresenter.proxyOf(presenter).log(error);
        return new OptionalSkuDetail(null);
    }
}
