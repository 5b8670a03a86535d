/*
 * Keeps only the query string of a submit and drops its source. It holds no state, so the shared
 * instance a is reused.
 */
package com.torvera.android.search;

import com.torvera.android.logger.SearchEventSource;

import io.reactivex.functions.Function;

import kotlin.Pair;

/** The query of a submit. */
final class I implements Function<Pair<String, SearchEventSource>, String> {
    static final I a = new I();

    @Override
    public String apply(Pair<String, SearchEventSource> submitted) {
        return submitted.getFirst();
    }
}
