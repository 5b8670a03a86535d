package com.torvera.android.premium.c2c;

import io.reactivex.functions.Consumer;

/**
 * A billing client's error ends the screen through the presenter's error path.
 */
final class BillingErrorConsumer implements Consumer<C2CBillingError> {
    private final C2CBillingPresenter presenter;

    BillingErrorConsumer(C2CBillingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(C2CBillingError billingError) {
        C2CBillingPresenter.getViewOf(this.presenter).hideLoading();
        C2CBillingPresenter.finishWithErrorOf(this.presenter, billingError);
    }
}
