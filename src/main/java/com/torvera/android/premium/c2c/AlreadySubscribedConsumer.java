package com.torvera.android.premium.c2c;

import io.reactivex.functions.Consumer;

/**
 * The store account's purchase was made for another user: its payload can't be used again.
 */
final class AlreadySubscribedConsumer implements Consumer<C2CBillingPresenter.Wrapper> {
    private final C2CBillingPresenter presenter;

    AlreadySubscribedConsumer(C2CBillingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(C2CBillingPresenter.Wrapper wrapper) {
        C2CBillingPresenter.getViewOf(this.presenter).hideLoading();
        C2CBillingPresenter.finishWithErrorOf(this.presenter, new C2CBillingError(C2CBillingPresenter.readPayloadNotValidMessage(), C2CBillingError.Status.PAYLOAD_NOT_VALID, "", "", 0));
    }
}
