package com.torvera.android.premium.c2c;

import io.reactivex.functions.Predicate;

/**
 * The product is on sale and the store account does not hold it yet.
 */
final class NewPurchaseFilter implements Predicate<C2CBillingPresenter.Wrapper> {
    static final NewPurchaseFilter INSTANCE = new NewPurchaseFilter();

    @Override
    public boolean test(C2CBillingPresenter.Wrapper wrapper) {
        return wrapper.getProductExist() && !wrapper.getUserIsAlreadySubscribed();
    }
}
