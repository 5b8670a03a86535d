package com.torvera.android.search;

import com.torvera.android.entity.CurrentUser;
import com.torvera.android.logger.SearchEventSource;
import com.torvera.android.search.suggestions.SuggestionTabs;

import io.reactivex.functions.Predicate;

import kotlin.Pair;
import kotlin.text.StringsKt;

/** A query is searched from the recipes tab of the suggestions (the people tab searches cooks), and a blank one not at all. */
final class E implements Predicate<Pair<String, SearchEventSource>> {
    private final SearchPresenter presenter;
    private final CurrentUser user;

    E(SearchPresenter presenter, CurrentUser user) {
        this.presenter = presenter;
        this.user = user;
    }

    @Override
    public boolean test(Pair<String, SearchEventSource> submitted) {
        return SearchPresenter.accessSelectedTab(presenter) == SuggestionTabs.Tab.RECIPES.ordinal()
                && !StringsKt.isBlank(submitted.getFirst());
    }
}
