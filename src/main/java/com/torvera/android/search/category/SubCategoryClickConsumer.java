/*
 * Logs each picked keyword through the presenter's PresenterProxy, paired with the view's category
 * parameter. The click log thus gets that category and the keyword's position among its keywords.
 */
package com.torvera.android.search.category;

import com.torvera.android.entity.Keyword;

import io.reactivex.functions.Consumer;

/** A picked keyword is logged with its category and place. */
final class SubCategoryClickConsumer implements Consumer<Keyword> {
    private final SearchSubCategoryListPresenter.View view;
    private final SearchSubCategoryListPresenter presenter;

    SubCategoryClickConsumer(SearchSubCategoryListPresenter.View view, SearchSubCategoryListPresenter presenter) {
        this.view = view;
        this.presenter = presenter;
    }

    @Override
    public void accept(Keyword keyword) {
        presenter.getProxy().logKeywordPicked(view.getCategoryParam(), keyword);
    }
}
