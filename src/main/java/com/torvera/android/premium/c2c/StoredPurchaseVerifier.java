package com.torvera.android.premium.c2c;

import com.torvera.android.entity.PurchaseInfo;
import com.torvera.android.premium.billing.PurchaseReceipt;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.functions.Function;

/**
 * Verifies the store account's purchase of the product with the API before it counts; a refusal
 * or a failed call is reported as the API's error, and its cause is logged.
 */
final class StoredPurchaseVerifier implements Function<C2CBillingPresenter.Wrapper, ObservableSource<PurchaseInfo>> {
    private final C2CBillingPresenter.View view;
    private final C2CBillingPresenter presenter;

    StoredPurchaseVerifier(C2CBillingPresenter.View view, C2CBillingPresenter presenter) {
        this.view = view;
        this.presenter = presenter;
    }

    @Override
    public ObservableSource<PurchaseInfo> apply(C2CBillingPresenter.Wrapper wrapper) {
        Single<PurchaseReceipt> receipt = this.view.getPurchaseInfo();
        return receipt.map(PurchaseReceipt::getPurchaseInfo).toObservable().onErrorResumeNext((Throwable error) -> {
            if (!(error instanceof C2CBillingError)) {
                C2CBillingPresenter.getProxyOf(this.presenter).log(error);
            }
            return Observable.error(BillingClient.apiError(error));
        });
    }
}
