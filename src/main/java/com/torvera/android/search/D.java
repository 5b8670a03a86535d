/*
 * A stateless filter for activity results, used through its shared instance a.
 */
package com.torvera.android.search;

import android.app.Activity;

import io.reactivex.functions.Predicate;

/** Only a successful activity result counts. */
final class D implements Predicate<SearchPresenter.ActivityResultData> {
    static final D a = new D();

    @Override
    public boolean test(SearchPresenter.ActivityResultData result) {
        // RESULT_CANCELED and any other code give false.
        return result.getResultCode() == Activity.RESULT_OK;
    }
}
