package com.torvera.android.premium.c2c;

import io.reactivex.functions.Predicate;

/**
 * The store account holds the product, bought for another user.
 */
final class AlreadySubscribedFilter implements Predicate<C2CBillingPresenter.Wrapper> {
    static final AlreadySubscribedFilter INSTANCE = new AlreadySubscribedFilter();

    @Override
    public boolean test(C2CBillingPresenter.Wrapper wrapper) {
        return wrapper.getProductExist() && wrapper.getUserIsAlreadySubscribed() && !wrapper.getThereIsStoredPurchaseInfo();
    }
}
