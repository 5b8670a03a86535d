package com.torvera.android.premium.c2c;

/**
 * An error on a purchase's way ends the screen through the presenter's error path; one that is no
 * billing error counts as unexpected.
 */
final class BillingErrorHandler {
    private final C2CBillingPresenter.View view;
    private final C2CBillingPresenter presenter;

    BillingErrorHandler(C2CBillingPresenter.View view, C2CBillingPresenter presenter) {
        this.view = view;
        this.presenter = presenter;
    }

    public final void invoke(Throwable throwable) {
        this.view.hideLoading();
        C2CBillingError error = throwable instanceof C2CBillingError ? (C2CBillingError) throwable
                : new C2CBillingError(String.valueOf(throwable.getMessage()), C2CBillingError.Status.UNEXPECTED_ERROR, "", "", 0);
        C2CBillingPresenter.finishWithErrorOf(this.presenter, error);
    }
}
