package com.torvera.android.premium.c2c;

import io.reactivex.functions.Consumer;

/**
 * Opens the store's purchase sheet for the product, bought for the signed-in user.
 */
final class NewPurchaseConsumer implements Consumer<C2CBillingPresenter.Wrapper> {
    private final C2CBillingPresenter.View view;

    NewPurchaseConsumer(C2CBillingPresenter.View view) {
        this.view = view;
    }

    @Override
    public void accept(C2CBillingPresenter.Wrapper wrapper) {
        this.view.launchPurchase(wrapper.getInAppProduct(), wrapper.getUser().getUserId().asString());
    }
}
