/*
 * Replaces any Throwable with an empty list, which is the shape an RxJava onErrorReturn handler
 * takes. It holds no state, so the single instance a is shared.
 */
package com.torvera.android.search;

import com.torvera.android.entity.SearchGuide;

import io.reactivex.functions.Function;

import java.util.Collections;
import java.util.List;

/** A failed search-guide request shows no guides. */
final class o implements Function<Throwable, List<SearchGuide>> {
    static final o a = new o();

    @Override
    public List<SearchGuide> apply(Throwable error) {
        return Collections.emptyList();
    }
}
