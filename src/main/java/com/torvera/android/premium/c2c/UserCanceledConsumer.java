package com.torvera.android.premium.c2c;

import android.app.Activity;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

/**
 * The user left the store's purchase sheet: the screen ends cancelled.
 */
final class UserCanceledConsumer implements Consumer<Unit> {
    private final C2CBillingPresenter.View view;

    UserCanceledConsumer(C2CBillingPresenter.View view) {
        this.view = view;
    }

    @Override
    public void accept(Unit unit) {
        this.view.hideLoading();
        this.view.finishWithResultCode(Activity.RESULT_CANCELED);
    }
}
