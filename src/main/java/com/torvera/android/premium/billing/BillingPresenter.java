/*
 * Drives the purchase flow for a View as a lifecycle observer. On ON_CREATE it takes one of three
 * starts: debug mode shows the view's debug dialog, supported billing shows loading and loads the
 * current user through the proxy, and anything else reports IAB_NOT_SUPPORTED. subscribeToView
 * wires the view's purchase, cancel and error streams, starts billing, then splits the product
 * stream into four branches over Wrapper values. Failures end in handleError, which shows
 * feedback, logs and tracks the error and finishes the view. The CompositeDisposable built up
 * along the way is disposed on ON_DESTROY.
 */
package com.torvera.android.premium.billing;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.core.android.common.helpers.rx.DisposableExtensions;
import app.core.android.entity.InAppProduct;
import app.core.android.entity.PurchaseInfo;
import app.core.android.entity.User;
import app.core.android.presentation.threading.rx.SchedulerExtensions;
import app.core.premium.R;

import com.torvera.android.logger.LogEvent;
import com.torvera.android.logger.SearchEventSource;
import com.torvera.android.logger.TrackingEvent;
import com.torvera.android.logger.events.subscription.SubscriptionLog;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observables.ConnectableObservable;

import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BillingPresenter implements LifecycleObserver {
    public static final Companion companion = new Companion(null);
    /**
     * Texts and event names used by this presenter; some of them are also exposed through the
     * Companion getters and the access methods.
     */
    private static String apiErrorMessage = "An error occurred while requesting Example API";
    private static String cancelledEvent = "subscription.cancelled";
    private static String completedEvent = "subscription.completed";
    private static String errorEvent = "subscription.error";
    private static String iabNotSupportedMessage = "This device doesn't support Google Play In-App Billing.";
    private static String payloadErrorMessage = "Payload validation failed. Payload may be re-used or the user has already subscribed in other provider.";
    /**
     * Holds the subscriptions made here so that onDestroy can stop them together; once disposed,
     * anything added later is disposed immediately.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final BillingProxy proxy;
    private final View view;

    /**
     * The activity side of the flow: the presenter reads state and event streams from it and asks
     * it to show feedback or finish. BillingActivity backs the event streams with subjects.
     */
    public interface View {
        Observable<BillingError> getErrorObservable();

        Map<String, PurchaseInfo> getPurchaseInfos();

        Observable<InAppProduct> getProductObservable();

        Observable<PurchaseInfo> getPurchaseInfoObservable();

        /**
         * May return null when billing has not been initialized, as BillingActivity's version
         * does.
         */
        e.b.B<PurchaseResult> getPurchaseSingle();

        SearchEventSource getPurchaseSource();

        Observable<Unit> getUserCancelObservable();

        void hideLoading();

        void initBilling();

        boolean isBillingSupported();

        void launchPurchase(InAppProduct inAppProduct, String userId);

        void showApiErrorDialog();

        void showLoading();

        void showMessage(int messageRes);

        void finishWithResult(int resultCode);

        void finishWithResultIntent(int resultCode);

        Observable<Boolean> showDebugDialog();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String getApiErrorMessage() {
            return BillingPresenter.apiErrorMessage;
        }

        public final String getPayloadErrorMessage() {
            return BillingPresenter.payloadErrorMessage;
        }

        public final String getCancelledEvent() {
            return BillingPresenter.cancelledEvent;
        }

        public final String getCompletedEvent() {
            return BillingPresenter.completedEvent;
        }
    }

    /**
     * Value that combines a product with user and purchase state; the product branches in
     * subscribeToView route on these values. Product and user may be null, and equals and hashCode
     * treat a null field as equal only to null.
     */
    static final class Wrapper {
        private final InAppProduct inAppProduct;
        private final boolean productExist;
        private final boolean thereIsStoredPurchaseInfo;
        private final User user;
        private final boolean userIsAlreadySubscribed;

        public Wrapper(boolean userIsAlreadySubscribed, boolean thereIsStoredPurchaseInfo, boolean productExist, InAppProduct inAppProduct, User user) {
            this.userIsAlreadySubscribed = userIsAlreadySubscribed;
            this.thereIsStoredPurchaseInfo = thereIsStoredPurchaseInfo;
            this.productExist = productExist;
            this.inAppProduct = inAppProduct;
            this.user = user;
        }

        public final InAppProduct getInAppProduct() {
            return this.inAppProduct;
        }

        public final boolean isProductExist() {
            return this.productExist;
        }

        public final boolean isThereStoredPurchaseInfo() {
            return this.thereIsStoredPurchaseInfo;
        }

        public final User getUser() {
            return this.user;
        }

        public final boolean isUserAlreadySubscribed() {
            return this.userIsAlreadySubscribed;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof Wrapper) {
                    Wrapper wrapper = (Wrapper) obj;
                    if (this.userIsAlreadySubscribed == wrapper.userIsAlreadySubscribed && this.thereIsStoredPurchaseInfo == wrapper.thereIsStoredPurchaseInfo && this.productExist == wrapper.productExist && Intrinsics.areEqual(this.inAppProduct, wrapper.inAppProduct) && Intrinsics.areEqual(this.user, wrapper.user)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        /**
         * Mixes the five fields with factor 31, counting booleans as 1 or 0 and null objects as 0.
         * With all flags true and both objects null: 31, then (31+1)*31=992, (992+1)*31=30783,
         * (30783+0)*31=954273, plus 0 gives 954273.
         */
        @Override
        public int hashCode() {
            int subscribed = this.userIsAlreadySubscribed ? 1 : 0;
            int result = (subscribed != 0 ? 1 : subscribed) * 31;
            int stored = this.thereIsStoredPurchaseInfo ? 1 : 0;
            result = (result + (stored != 0 ? 1 : stored)) * 31;
            int exists = this.productExist ? 1 : 0;
            result = (result + (exists == 0 ? exists : 1)) * 31;
            InAppProduct inAppProduct = this.inAppProduct;
            result = (result + (inAppProduct != null ? inAppProduct.hashCode() : 0)) * 31;
            User user = this.user;
            return result + (user != null ? user.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "Wrapper(userIsAlreadySubscribed=" + this.userIsAlreadySubscribed + ", thereIsStoredPurchaseInfo=" + this.thereIsStoredPurchaseInfo + ", productExist=" + this.productExist + ", inAppProduct=" + this.inAppProduct + ", user=" + this.user + ")";
        }
    }

    public BillingPresenter(View view, BillingProxy billingProxy) {
        this.view = view;
        this.proxy = billingProxy;
    }

    // Static accessors for the other classes of this package.
    public static final void access$handleError(BillingPresenter presenter, BillingError billingError) {
        presenter.handleError(billingError);
    }

    public static final String access$getApiErrorMessage$cp() {
        return apiErrorMessage;
    }

    public static final String access$getPayloadErrorMessage$cp() {
        return payloadErrorMessage;
    }

    public static final String access$getCancelledEvent$cp() {
        return cancelledEvent;
    }

    public static final String access$getCompletedEvent$cp() {
        return completedEvent;
    }

    public static final View access$getView$p(BillingPresenter presenter) {
        return presenter.view;
    }

    public static final void access$subscribeToView(BillingPresenter presenter) {
        presenter.subscribeToView();
    }

    public static final BillingProxy access$getProxy$p(BillingPresenter presenter) {
        return presenter.proxy;
    }

    public static final Observable access$createUserObservable(BillingPresenter presenter, PurchaseInfo purchaseInfo) {
        return presenter.createUserObservable(purchaseInfo);
    }

    /**
     * Builds a cold stream. fromCallable runs BillingPresenter$createUserObservable$1 only on
     * subscription, and two more stages bound to purchaseInfo follow, so nothing runs until a
     * subscriber attaches.
     */
    private final Observable<User> createUserObservable(PurchaseInfo purchaseInfo) {
        Observable<User> userObservable = Observable.fromCallable((Callable) new BillingPresenter$createUserObservable$1(this.view)).e(new BillingPresenter$createUserObservable$2(this, purchaseInfo)).e(new BillingPresenter$createUserObservable$3(this, purchaseInfo));
        return userObservable;
    }

    /**
     * Returns a fresh ProductWrapperTransformer on each call, so each product branch gets its own
     * instance.
     */
    private final ObservableTransformer<InAppProduct, Wrapper> createProductCombiner() {
        return new ProductWrapperTransformer(this);
    }

    /**
     * CANNOT_GET_PRODUCT, BILLING_FAILED and UNEXPECTED_ERROR share the generic message of the
     * default case; TORVERA_API_ERROR shows the API error toast instead of a message.
     */
    private final void handleError(BillingError billingError) {
        View view = this.view;
        switch (billingError.getStatus()) {
            case IAB_NOT_SUPPORTED:
                view.showMessage(R.string.subscription_error_in_app_billing_not_supported);
                break;
            case PAYLOAD_NOT_VALID:
                view.showMessage(R.string.subscription_error_payload_not_valid);
                break;
            case TORVERA_API_ERROR:
                view.showApiErrorDialog();
                break;
            default:
                view.showMessage(R.string.subscription_error);
                break;
        }
        // Each error is reported three ways, in order: proxy.logError; a SubscriptionLog carrying
        // the error event name and the error's status, method, path and code; and a tracking event
        // labelled with the status name.
        this.proxy.logError(billingError);
        BillingProxy billingProxy = this.proxy;
        LogEvent log = new SubscriptionLog(errorEvent, null, view.getPurchaseSource(), billingError.getStatus().name(), billingError.getMethod(), billingError.getPath(), billingError.getCode(), 0, 128, null);
        billingProxy.log(log);
        billingProxy = this.proxy;
        TrackingEvent trackingEvent = TrackingEvent.SUBSCRIPTION_ERROR;
        trackingEvent.setLabel(billingError.getStatus().name());
        billingProxy.track(trackingEvent);
        // Every path through here finishes the view with result 0, which Android defines as
        // RESULT_CANCELED, plus an empty Intent.
        view.finishWithResultIntent(0);
    }

    private final void subscribeToView() {
        View view = this.view;
        BillingSuccessHandler successHandler = new BillingSuccessHandler(view, this);
        BillingErrorHandler errorHandler = new BillingErrorHandler(view, this);
        // Purchase infos are mapped to users by PurchaseInfoToUserMapper; results go to the
        // success handler and failures to the error handler, each wrapped as a Consumer.
        Observable purchaseObservable = view.getPurchaseInfoObservable().c(new PurchaseInfoToUserMapper(this));
        Function1 successFunction = new BillingSuccessReference(successHandler);
        Consumer successConsumer = new FunctionConsumer(successFunction);
        Function1 errorFunction = new BillingErrorReference(errorHandler);
        Disposable disposable = purchaseObservable.subscribe(successConsumer, new FunctionConsumer(errorFunction));
        DisposableExtensions.addTo(disposable, this.disposables);
        Disposable disposable2 = view.getUserCancelObservable().e(new UserCancelMapper(this)).d(new UserCancelConsumer(view, this));
        DisposableExtensions.addTo(disposable2, this.disposables);
        Disposable disposable3 = view.getErrorObservable().d(new BillingErrorConsumer(this));
        DisposableExtensions.addTo(disposable3, this.disposables);
        // Runs only after the three subscriptions above exist. BillingActivity backs these streams
        // with PublishSubjects, which drop events sent while nobody is subscribed.
        view.initBilling();
        // Each branch below gets its own combined stream; connecting once at the end shares the product source.
        ConnectableObservable<InAppProduct> connectable = view.getProductObservable().j();
        // The four branches differ only in the INSTANCE passed to the first call and in the
        // handler that follows. The stored-purchase branch also maps to a user and reports through
        // the same success and error handlers as direct purchases.
        connectable.compose(createProductCombiner()).a(AlreadySubscribedFilter.INSTANCE).d(new AlreadySubscribedConsumer(this));
        Observable storedPurchaseObservable = connectable.compose(createProductCombiner()).a(StoredPurchaseFilter.INSTANCE).c(new StoredPurchaseToUserMapper(view, this));
        Function1 storedSuccessFunction = new StoredPurchaseSuccessReference(successHandler);
        Consumer storedSuccessConsumer = new FunctionConsumer(storedSuccessFunction);
        Function1 storedErrorFunction = new StoredPurchaseErrorReference(errorHandler);
        storedPurchaseObservable.subscribe(storedSuccessConsumer, new FunctionConsumer(storedErrorFunction));
        connectable.compose(createProductCombiner()).a(PurchasableProductFilter.INSTANCE).d(new PurchaseLaunchConsumer(this));
        connectable.compose(createProductCombiner()).a(MissingProductFilter.INSTANCE).d(new MissingProductConsumer(view));
        // connect() begins pulling from the product stream only after all four branches are
        // attached, so none of them misses the first product. Disposing this connection cuts every
        // branch off from the source.
        Disposable connection = connectable.connect();
        DisposableExtensions.addTo(connection, this.disposables);
    }

    /**
     * Exactly one of three paths runs. The debug path skips both the support check and the network
     * load, and the dialog's answer goes to DebugDialogConsumer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        View view = this.view;
        if (this.proxy.isDebugMode()) {
            Disposable disposable = view.showDebugDialog().d(new DebugDialogConsumer(view, this));
            DisposableExtensions.addTo(disposable, this.disposables);
        } else if (view.isBillingSupported()) {
            view.showLoading();
            // The user load is wrapped by uiSchedulers; success goes to MeLoadedConsumer and
            // failure to MeLoadErrorConsumer, and both receive the view and this presenter.
            Disposable disposable2 = SchedulerExtensions.uiSchedulers(this.proxy.getMeFromNetwork()).a(new MeLoadedConsumer(view, this), new MeLoadErrorConsumer(view, this));
            DisposableExtensions.addTo(disposable2, this.disposables);
        } else {
            // Mask 28 selects all three defaults, so the error carries an empty method and path
            // and code 0.
            handleError(new BillingError(iabNotSupportedMessage, BillingError.Status.IAB_NOT_SUPPORTED, null, null, 0, 28, null));
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        // Stops every subscription added so far, including the product connection from
        // subscribeToView.
        this.disposables.dispose();
    }
}
