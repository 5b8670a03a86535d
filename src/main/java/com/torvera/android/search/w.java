package com.torvera.android.search;

import com.torvera.android.logger.SearchEventSource;

import io.reactivex.functions.Consumer;

import kotlin.Pair;

/** A picked suggestion is searched with the source it came from. */
final class w implements Consumer<Pair<String, SearchEventSource>> {
    private final SearchPresenter.View view;

    w(SearchPresenter.View view) {
        this.view = view;
    }

    @Override
    public void accept(Pair<String, SearchEventSource> suggestion) {
        view.showSearchResults(suggestion.getFirst(), suggestion.getSecond());
    }
}
