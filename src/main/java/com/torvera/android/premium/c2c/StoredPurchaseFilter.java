package com.torvera.android.premium.c2c;

import io.reactivex.functions.Predicate;

/**
 * The store account holds the product, bought for this user.
 */
final class StoredPurchaseFilter implements Predicate<C2CBillingPresenter.Wrapper> {
    static final StoredPurchaseFilter INSTANCE = new StoredPurchaseFilter();

    @Override
    public boolean test(C2CBillingPresenter.Wrapper wrapper) {
        return wrapper.getProductExist() && wrapper.getUserIsAlreadySubscribed() && wrapper.getThereIsStoredPurchaseInfo();
    }
}
