/*
 * Drives the billing screen through the View interface and is tied to the host's lifecycle. On
 * ON_CREATE it stops with an error if billing is unsupported. Otherwise it shows loading,
 * subscribes to the purchase, cancellation and error streams, asks the view to connect billing,
 * and splits the product stream into four filtered branches of Wrapper values, each with its own
 * outcome. Errors end in finishWithError, which shows a message, logs the error and finishes with
 * code 0. The subscriptions held in compositeDisposable are disposed on ON_DESTROY.
 */
package com.torvera.android.premium.c2c;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.shared.android.core.extensions.rx.DisposableExtensions;
import com.torvera.android.entity.C2CInAppProduct;
import com.torvera.android.entity.PurchaseInfo;
import com.torvera.android.entity.User;
import com.torvera.android.premium.billing.PurchaseReceipt;
import com.torvera.presentation.R;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observables.ConnectableObservable;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class C2CBillingPresenter implements LifecycleObserver {
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private final View view;
    private final ErrorLogger proxy;
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * These English texts are used as exception messages for logging; the user sees the resource
     * strings chosen in finishWithError.
     */
    private static String iabNotSupportedMessage = "This device doesn't support Google Play In-App Billing.";
    private static String apiErrorMessage = "An error occurred while requesting Torvera API";
    private static String payloadNotValidMessage = "Payload validation failed. Payload may be re-used or the user has already subscribed in other provider.";

    /**
     * Immutable value that pairs a product and user with three boolean flags. Each filtered branch
     * in subscribeToView receives these values from ProductWrapperTransformer.
     */
    static final class Wrapper {
        private final boolean userIsAlreadySubscribed;
        private final boolean thereIsStoredPurchaseInfo;
        private final boolean productExist;
        private final C2CInAppProduct inAppProduct;
        private final User user;

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                return (obj instanceof Wrapper) && this.userIsAlreadySubscribed == ((Wrapper) obj).userIsAlreadySubscribed && this.thereIsStoredPurchaseInfo == ((Wrapper) obj).thereIsStoredPurchaseInfo && this.productExist == ((Wrapper) obj).productExist && Intrinsics.areEqual(this.inAppProduct, ((Wrapper) obj).inAppProduct) && Intrinsics.areEqual(this.user, ((Wrapper) obj).user);
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Each field is folded in with multiplier 31. For example, the flags true, false, true
            // give 31, then 961, then 29822 before the product and user hashes are added.
            int hashCode = (this.userIsAlreadySubscribed ? 1 : 0) * 31;
            hashCode = (hashCode + (this.thereIsStoredPurchaseInfo ? 1 : 0)) * 31;
            hashCode = (hashCode + (this.productExist ? 1 : 0)) * 31;
            C2CInAppProduct c2CInAppProduct = this.inAppProduct;
            hashCode = (hashCode + (c2CInAppProduct != null ? c2CInAppProduct.hashCode() : 0)) * 31;
            User user = this.user;
            return hashCode + (user != null ? user.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "Wrapper(userIsAlreadySubscribed=" + this.userIsAlreadySubscribed + ", thereIsStoredPurchaseInfo=" + this.thereIsStoredPurchaseInfo + ", productExist=" + this.productExist + ", inAppProduct=" + this.inAppProduct + ", user=" + this.user + ")";
        }

        public Wrapper(boolean userIsAlreadySubscribed, boolean thereIsStoredPurchaseInfo, boolean productExist, C2CInAppProduct inAppProduct, User user) {
            Intrinsics.checkParameterIsNotNull(inAppProduct, "inAppProduct");
            Intrinsics.checkParameterIsNotNull(user, "user");
            this.userIsAlreadySubscribed = userIsAlreadySubscribed;
            this.thereIsStoredPurchaseInfo = thereIsStoredPurchaseInfo;
            this.productExist = productExist;
            this.inAppProduct = inAppProduct;
            this.user = user;
        }

        public final boolean getUserIsAlreadySubscribed() {
            return this.userIsAlreadySubscribed;
        }

        public final C2CInAppProduct getInAppProduct() {
            return this.inAppProduct;
        }

        public final boolean getProductExist() {
            return this.productExist;
        }

        public final boolean getThereIsStoredPurchaseInfo() {
            return this.thereIsStoredPurchaseInfo;
        }

        public final User getUser() {
            return this.user;
        }
    }

    /**
     * Static accessors give other classes in the package, such as the handlers built in
     * subscribeToView, access to private state and to finishWithError.
     */
    public static final void finishWithErrorOf(C2CBillingPresenter presenter, C2CBillingError error) {
        presenter.finishWithError(error);
    }

    public static final String readApiErrorMessage() {
        return apiErrorMessage;
    }

    public static final String readPayloadNotValidMessage() {
        return payloadNotValidMessage;
    }

    public static final ErrorLogger getProxyOf(C2CBillingPresenter presenter) {
        return presenter.proxy;
    }

    public static final View getViewOf(C2CBillingPresenter presenter) {
        return presenter.view;
    }

    private final void finishWithError(C2CBillingError error) {
        View view = this.view;
        // Only the user-facing message depends on the status. Logging and finishing follow for
        // every status.
        switch (error.getStatus()) {
            case IAB_NOT_SUPPORTED:
                view.showErrorMessage(R.string.subscription_error_in_app_billing_not_supported);
                break;
            case PAYLOAD_NOT_VALID:
                view.showErrorMessage(R.string.subscription_error_payload_not_valid);
                break;
            case TORVERA_API_ERROR:
                view.showNetworkError();
                break;
            default:
                view.showErrorMessage(R.string.subscription_error);
                break;
        }
        // Every error is logged before the screen closes, including the unsupported-billing case
        // raised in onCreate.
        this.proxy.log(error);
        // Result code 0 matches Activity.RESULT_CANCELED, so the caller sees a cancelled result
        // for every error.
        view.finishWithResult(0);
    }

    private final ObservableTransformer<C2CInAppProduct, Wrapper> createProductTransformer() {
        // A new transformer is returned on each call, so each product branch gets its own
        // instance.
        return new ProductWrapperTransformer(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        View view = this.view;
        // When billing is unsupported, the presenter returns before showing loading or
        // subscribing, so onDestroy then only disposes an empty composite.
        if (!view.isBillingSupported()) {
            finishWithError(new C2CBillingError(iabNotSupportedMessage, C2CBillingError.Status.IAB_NOT_SUPPORTED, "", "", 0));
            return;
        }
        view.showLoading();
        subscribeToView();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        this.compositeDisposable.dispose();
    }

    private final void subscribeToView() {
        View view = this.view;
        BillingSuccessHandler handleBillingSuccess = new BillingSuccessHandler(view);
        BillingErrorHandler handleBillingError = new BillingErrorHandler(view, this);
        // Purchase successes go to BillingSuccessHandler and stream errors go to
        // BillingErrorHandler, through function references wrapped as Rx consumers.
        Observable<PurchaseInfo> onBillingProductPurchaseSignal = view.getPurchaseObservable();
        Function1 onPurchaseSuccess = new PurchaseSuccessReference(handleBillingSuccess);
        Consumer onPurchaseSuccessConsumer = new FunctionConsumer(onPurchaseSuccess);
        Function1 onPurchaseError = new PurchaseErrorReference(handleBillingError);
        Disposable onBillingProductPurchaseSuccessfulSignal = onBillingProductPurchaseSignal.subscribe(onPurchaseSuccessConsumer, new FunctionConsumer(onPurchaseError));
        Intrinsics.checkExpressionValueIsNotNull(onBillingProductPurchaseSuccessfulSignal, "onBillingProductPurchase…ss, ::handleBillingError)");
        DisposableExtensions.addTo(onBillingProductPurchaseSuccessfulSignal, this.compositeDisposable);
        // User cancellations and billing errors from the view are handled for as long as the
        // screen lives; errors end the screen through finishWithError.
        Disposable onBillingUserCanceledSignal = view.getUserCanceledObservable().subscribe(new UserCanceledConsumer(view));
        Intrinsics.checkExpressionValueIsNotNull(onBillingUserCanceledSignal, "onBillingUserCanceledSig…ED)\n                    }");
        DisposableExtensions.addTo(onBillingUserCanceledSignal, this.compositeDisposable);
        Disposable onBillingErrorSignal = view.getErrorObservable().subscribe(new BillingErrorConsumer(this));
        Intrinsics.checkExpressionValueIsNotNull(onBillingErrorSignal, "onBillingErrorSignals\n  …WithError(billingError) }");
        DisposableExtensions.addTo(onBillingErrorSignal, this.compositeDisposable);
        // The purchase, cancellation and error streams are PublishSubjects, so they are subscribed
        // before billing is connected; events emitted during connection would otherwise be lost.
        view.connectBilling();
        // The product stream is shared by the branches below and only starts once connect() is called.
        ConnectableObservable<C2CInAppProduct> onBillingInitializedConnectable = view.getProductObservable().publish();
        // Each branch composes the shared stream through its own transformer and keeps only the
        // wrappers its filter accepts. Stored purchases are passed to StoredPurchaseVerifier
        // before reaching the success or error handler.
        onBillingInitializedConnectable.compose(createProductTransformer()).filter(AlreadySubscribedFilter.INSTANCE).subscribe(new AlreadySubscribedConsumer(this));
        Observable storedPurchaseSignal = onBillingInitializedConnectable.compose(createProductTransformer()).filter(StoredPurchaseFilter.INSTANCE).flatMap(new StoredPurchaseVerifier(view, this));
        Function1 onStoredPurchaseSuccess = new StoredPurchaseSuccessReference(handleBillingSuccess);
        Consumer onStoredPurchaseSuccessConsumer = new FunctionConsumer(onStoredPurchaseSuccess);
        Function1 onStoredPurchaseError = new StoredPurchaseErrorReference(handleBillingError);
        storedPurchaseSignal.subscribe(onStoredPurchaseSuccessConsumer, new FunctionConsumer(onStoredPurchaseError));
        onBillingInitializedConnectable.compose(createProductTransformer()).filter(MissingProductFilter.INSTANCE).subscribe(new MissingProductConsumer(this));
        onBillingInitializedConnectable.compose(createProductTransformer()).filter(NewPurchaseFilter.INSTANCE).subscribe(new NewPurchaseConsumer(view));
        // connect is called only after all four branches have subscribed, so each one sees every
        // product. Adding the connection to compositeDisposable stops the shared upstream on
        // destroy.
        Disposable onBillingInitializedConnectableDisposable = onBillingInitializedConnectable.connect();
        Intrinsics.checkExpressionValueIsNotNull(onBillingInitializedConnectableDisposable, "onBillingInitializedConnectable.connect()");
        DisposableExtensions.addTo(onBillingInitializedConnectableDisposable, this.compositeDisposable);
    }

    /**
     * Contract the activity implements. It exposes the event streams and billing access the
     * presenter reads, and the UI actions the presenter triggers.
     */
    public interface View {
        void connectBilling();

        void finishWithResult(int resultCode);

        void finishWithResultCode(int resultCode);

        Observable<C2CBillingError> getErrorObservable();

        Observable<C2CInAppProduct> getProductObservable();

        Single<PurchaseReceipt> getPurchaseInfo();

        Observable<PurchaseInfo> getPurchaseObservable();

        Map<String, PurchaseInfo> getStoredPurchases();

        Observable<Unit> getUserCanceledObservable();

        void hideLoading();

        boolean isBillingSupported();

        void launchPurchase(C2CInAppProduct product, String userId);

        void showErrorMessage(int messageId);

        void showLoading();

        void showNetworkError();
    }

    public C2CBillingPresenter(View view, ErrorLogger proxy) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(proxy, "proxy");
        this.view = view;
        this.proxy = proxy;
    }

    public static final class Companion {
        private Companion() {
        }

        public final String getApiErrorMessage() {
            return C2CBillingPresenter.apiErrorMessage;
        }

        public final String getPayloadNotValidMessage() {
            return C2CBillingPresenter.payloadNotValidMessage;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
