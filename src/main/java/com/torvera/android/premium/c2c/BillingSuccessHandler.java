package com.torvera.android.premium.c2c;

import android.app.Activity;

import com.torvera.android.entity.PurchaseInfo;

/**
 * A purchase the API has verified, bought now or held already: the recipe is the user's.
 */
final class BillingSuccessHandler {
    private final C2CBillingPresenter.View view;

    BillingSuccessHandler(C2CBillingPresenter.View view) {
        this.view = view;
    }

    public final void invoke(PurchaseInfo purchaseInfo) {
        this.view.hideLoading();
        this.view.finishWithResultCode(Activity.RESULT_OK);
    }
}
