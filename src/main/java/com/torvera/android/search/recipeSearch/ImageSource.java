package com.torvera.android.search.recipeSearch;

import com.torvera.android.entity.CurrentUser;

import io.reactivex.functions.Consumer;

/** Once the user is known: the popularity search is open to a premium user, and the results start loading. */
final class ImageSource implements Consumer<CurrentUser> {
    private final RecipeSearchPresenter presenter;

    ImageSource(RecipeSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(CurrentUser user) {
        presenter.setPopularityEnabled(user.isPremium());
        RecipeSearchPresenter.callObserveResults(presenter);
    }
}
