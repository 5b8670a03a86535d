/*
 * Forwards each BillingClient callback to one of the C2CBillingActivity's subjects, so that their
 * subscribers see billing readiness, purchases, cancellations and errors as stream items.
 */
package com.torvera.android.premium.c2c;

import com.torvera.android.entity.C2CInAppProduct;
import com.torvera.android.entity.PurchaseInfo;

import kotlin.Unit;

/**
 * Pushes the billing client's results into the activity's subjects, which the presenter reads.
 */
final class ActivityBillingListener implements BillingClient.Listener {
    private final C2CBillingActivity activity;

    ActivityBillingListener(C2CBillingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBillingInitialized() {
        C2CInAppProduct product = C2CBillingActivity.getProductOf(this.activity);
        // Without a product there is nothing to sell, so readiness is turned into a
        // CANNOT_GET_PRODUCT error and the product subject gets no item.
        if (product == null) {
            onBillingError(new C2CBillingError("The screen was started without a product", C2CBillingError.Status.CANNOT_GET_PRODUCT, "", "", 0));
            return;
        }
        C2CBillingActivity.getProductSubjectOf(this.activity).onNext(product);
    }

    @Override
    public void onProductPurchased(PurchaseInfo purchaseInfo) {
        C2CBillingActivity.getPurchaseSubjectOf(this.activity).onNext(purchaseInfo);
    }

    @Override
    public void onPurchaseCanceled() {
        // A cancellation carries no data, so Unit.INSTANCE is the item.
        C2CBillingActivity.getUserCanceledSubjectOf(this.activity).onNext(Unit.INSTANCE);
    }

    @Override
    public void onBillingError(C2CBillingError error) {
        C2CBillingActivity.getErrorSubjectOf(this.activity).onNext(error);
    }
}
