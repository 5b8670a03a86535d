package com.torvera.android.search.recipeSearch;

import kotlin.jvm.functions.Function0;

/** Where the search guides show among the first page's rows: after the first three recipes. */
final class VisualGuidePositionInitializer implements Function0<Integer> {
    private static final int ROWS_BEFORE_GUIDES = 3;
    private final RecipeSearchPresenter presenter;

    VisualGuidePositionInitializer(RecipeSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Integer invoke() {
        return ROWS_BEFORE_GUIDES;
    }
}
