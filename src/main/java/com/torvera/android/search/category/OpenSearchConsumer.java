/*
 * For each keyword it receives, asks the view to open a search whose query is only the keyword's
 * text. Nothing else about the keyword is passed on.
 */
package com.torvera.android.search.category;

import com.torvera.android.entity.Keyword;

import io.reactivex.functions.Consumer;

/** A picked keyword is searched. */
final class OpenSearchConsumer implements Consumer<Keyword> {
    private final SearchSubCategoryListPresenter.View view;

    OpenSearchConsumer(SearchSubCategoryListPresenter.View view) {
        this.view = view;
    }

    @Override
    public void accept(Keyword keyword) {
        view.openSearch(keyword.getText());
    }
}
