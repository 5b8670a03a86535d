/*
 * Accepts a wrapper only when getProductExist() is false; the shared INSTANCE holds no state.
 */
package com.torvera.android.premium.c2c;

import io.reactivex.functions.Predicate;

/**
 * No billing client can sell the product.
 */
final class MissingProductFilter implements Predicate<C2CBillingPresenter.Wrapper> {
    static final MissingProductFilter INSTANCE = new MissingProductFilter();

    @Override
    public boolean test(C2CBillingPresenter.Wrapper wrapper) {
        return !wrapper.getProductExist();
    }
}
