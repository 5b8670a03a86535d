/*
 * Ends the billing screen with a CANNOT_GET_PRODUCT error for a product that cannot be had from
 * the store, hiding the loading indicator first.
 */
package com.torvera.android.premium.c2c;

import io.reactivex.functions.Consumer;

/**
 * The product can't be had from the store: the screen ends with the error.
 */
final class MissingProductConsumer implements Consumer<C2CBillingPresenter.Wrapper> {
    private final C2CBillingPresenter presenter;

    MissingProductConsumer(C2CBillingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(C2CBillingPresenter.Wrapper wrapper) {
        C2CBillingPresenter.getViewOf(this.presenter).hideLoading();
        // For product id "r1" the message reads "Couldn't get r1. Wrong product id could be
        // given."
        String message = "Couldn't get " + wrapper.getInAppProduct().getProductId() + ". Wrong product id could be given.";
        C2CBillingPresenter.finishWithErrorOf(this.presenter, new C2CBillingError(message, C2CBillingError.Status.CANNOT_GET_PRODUCT, "", "", 0));
    }
}
