/*
 * Runs an in-app billing purchase screen whose decisions are made by a C2CBillingPresenter, which
 * the activity registers as a lifecycle observer in onCreate. The activity implements the
 * presenter's View. It feeds products, purchases, cancellations and errors into four Rx subjects
 * and gives the presenter those streams only as hidden observables. The static get...SubjectOf
 * accessors give other classes in the package direct access to the subjects. The billing client
 * exists only after the presenter calls connectBilling, so each method that uses it checks for
 * null first, and onDestroy releases it.
 */
package com.torvera.android.premium.c2c;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.torvera.android.entity.C2CInAppProduct;
import com.torvera.android.entity.PurchaseInfo;
import com.torvera.android.logger.ActivityBugLogger;
import com.torvera.android.network.http.HttpErrorMessages;
import com.torvera.android.premium.billing.PurchaseReceipt;
import com.torvera.android.ui.commons.utils.ContextLocaleWrapper;
import com.torvera.android.ui.commons.views.helpers.ProgressDialogHelper;
import com.torvera.android.ui.commons.views.helpers.ToastHelper;
import com.torvera.presentation.R;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.io.Serializable;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class C2CBillingActivity extends AppCompatActivity implements C2CBillingPresenter.View {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private BillingClient billingClient;
    /**
     * The product is read once, on first access, from the extra stored under productKey. A missing
     * extra yields null, because the cast of null succeeds.
     */
    private final Lazy product = LazyKt.lazy(() -> (C2CInAppProduct) getIntent().getSerializableExtra(getProductKey()));
    private final ProgressDialogHelper progressDialogHelper = new ProgressDialogHelper();
    /**
     * A BehaviorSubject keeps the latest product, so a subscriber that arrives after the product
     * was emitted still receives it. The other three subjects are PublishSubjects and deliver only
     * events emitted after subscription.
     */
    private final BehaviorSubject<C2CInAppProduct> productSubject;
    private final Observable<C2CInAppProduct> productObservable;
    private final PublishSubject<PurchaseInfo> purchaseSubject;
    private final Observable<PurchaseInfo> purchaseObservable;
    private final PublishSubject<Unit> userCanceledSubject;
    private final Observable<Unit> userCanceledObservable;
    private final PublishSubject<C2CBillingError> errorSubject;
    private final Observable<C2CBillingError> errorObservable;
    /**
     * The same key is used to write the extra in Companion.startBilling and to read it in the lazy
     * product.
     */
    private static String productKey = "productKey";
    static final KProperty[] delegatedProperties;

    static {
        // Holds the property reference for the lazily read product; getProduct looks it up before
        // reading the lazy value.
        delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(C2CBillingActivity.class),
                "product", "getProduct()Lcom/torvera/android/entity/C2CInAppProduct;"))};
    }

    /**
     * These package-level accessors expose the private subjects, so callers can emit into the
     * streams the presenter subscribes to.
     */
    public static final PublishSubject getErrorSubjectOf(C2CBillingActivity activity) {
        return activity.errorSubject;
    }

    public static final BehaviorSubject getProductSubjectOf(C2CBillingActivity activity) {
        return activity.productSubject;
    }

    public static final PublishSubject getUserCanceledSubjectOf(C2CBillingActivity activity) {
        return activity.userCanceledSubject;
    }

    public static final PublishSubject getPurchaseSubjectOf(C2CBillingActivity activity) {
        return activity.purchaseSubject;
    }

    public static final C2CInAppProduct getProductOf(C2CBillingActivity activity) {
        return activity.getProduct();
    }

    public static final String getProductKey() {
        return productKey;
    }

    public C2CBillingActivity() {
        // The dialog helper is registered in the constructor, so it follows the activity's
        // lifecycle from the start, before onCreate.
        getLifecycle().addObserver(this.progressDialogHelper);
        BehaviorSubject<C2CInAppProduct> newProductSubject = BehaviorSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(newProductSubject, "BehaviorSubject.create<C2CInAppProduct>()");
        this.productSubject = newProductSubject;
        // hide() wraps each subject, so whoever holds the observable cannot cast it back to a
        // subject and emit into it.
        this.productObservable = this.productSubject.hide();
        PublishSubject<PurchaseInfo> newPurchaseSubject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(newPurchaseSubject, "PublishSubject.create<PurchaseInfo>()");
        this.purchaseSubject = newPurchaseSubject;
        this.purchaseObservable = this.purchaseSubject.hide();
        PublishSubject<Unit> newUserCanceledSubject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(newUserCanceledSubject, "PublishSubject.create<Unit>()");
        this.userCanceledSubject = newUserCanceledSubject;
        this.userCanceledObservable = this.userCanceledSubject.hide();
        PublishSubject<C2CBillingError> newErrorSubject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(newErrorSubject, "PublishSubject.create<C2CBillingError>()");
        this.errorSubject = newErrorSubject;
        this.errorObservable = this.errorSubject.hide();
    }

    private final C2CInAppProduct getProduct() {
        Lazy product = this.product;
        KProperty property = delegatedProperties[0];
        return (C2CInAppProduct) product.getValue();
    }

    @Override
    public void launchPurchase(C2CInAppProduct product, String userId) {
        Intrinsics.checkParameterIsNotNull(product, "product");
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        // Does nothing when connectBilling has not yet run; otherwise the purchase starts with
        // this activity as the host.
        BillingClient billingClient = this.billingClient;
        if (billingClient != null) {
            billingClient.startPurchase(this, product, userId);
        }
    }

    @Override
    public Observable<PurchaseInfo> getPurchaseObservable() {
        return this.purchaseObservable;
    }

    @Override
    public void connectBilling() {
        // Creates the client the other billing methods depend on. Until this runs, those methods
        // fall back to doing nothing, returning null or returning an empty map.
        this.billingClient = new BillingClient(this, new ActivityBillingListener(this));
    }

    @Override
    public Single<PurchaseReceipt> getPurchaseInfo() {
        BillingClient billingClient = this.billingClient;
        // Returns null rather than a Single when billing is not connected, so callers have to
        // handle null.
        return billingClient != null ? billingClient.queryPurchase(getProduct()) : null;
    }

    @Override
    public void finishWithResult(int resultCode) {
        // Attaches an empty Intent as result data; finishWithResultCode sets the code alone with
        // no data.
        setResult(resultCode, new Intent());
        finish();
    }

    @Override
    public void finishWithResultCode(int resultCode) {
        setResult(resultCode);
        finish();
    }

    @Override
    public Observable<C2CBillingError> getErrorObservable() {
        return this.errorObservable;
    }

    @Override
    public Observable<Unit> getUserCanceledObservable() {
        return this.userCanceledObservable;
    }

    @Override
    public void hideLoading() {
        this.progressDialogHelper.dismiss();
    }

    @Override
    public boolean isBillingSupported() {
        // Billing counts as supported when at least one installed service resolves for the billing
        // bind action; flags 0 requests no extra resolution options.
        return getPackageManager().queryIntentServices(new Intent("com.android.vending.billing.InAppBillingService.BIND"), 0).size() > 0;
    }

    @Override
    public void onDestroy() {
        // The billing client is released before the superclass tears the activity down; the
        // presenter disposes its own subscriptions on ON_DESTROY.
        BillingClient billingClient = this.billingClient;
        if (billingClient != null) {
            billingClient.release();
        }
        super.onDestroy();
    }

    @Override
    public Observable<C2CInAppProduct> getProductObservable() {
        return this.productObservable;
    }

    @Override
    public Map<String, PurchaseInfo> getStoredPurchases() {
        Map<String, PurchaseInfo> purchases;
        BillingClient billingClient = this.billingClient;
        // Falls back to an empty map both when billing is not connected and when the client
        // returns null, so callers never receive null.
        return (billingClient == null || (purchases = billingClient.getPurchases()) == null) ? MapsKt.<String, PurchaseInfo>emptyMap() : purchases;
    }

    @Override
    public void showErrorMessage(int messageId) {
        ToastHelper.INSTANCE.show(this, messageId);
    }

    @Override
    public void showLoading() {
        this.progressDialogHelper.show(this, R.string.loading);
    }

    @Override
    public void showNetworkError() {
        ToastHelper toastHelper = ToastHelper.INSTANCE;
        C2CBillingActivity c2CBillingActivity = this;
        HttpErrorMessages.Companion companion = HttpErrorMessages.Companion;
        Resources resources = getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "this.resources");
        // Shows the default HTTP error text, resolved from this activity's resources.
        toastHelper.show(c2CBillingActivity, companion.defaultMessage(resources));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        C2CBillingActivity c2CBillingActivity = this;
        super.onCreate(bundle);
        setContentView(R.layout.activity_billing);
        // The presenter is created and registered here, and its ON_CREATE handler then runs the
        // billing checks after the layout has been set. The bug logger is registered after it.
        getLifecycle().addObserver(new C2CBillingPresenter(c2CBillingActivity, new ErrorLogger()));
        getLifecycle().addObserver(new ActivityBugLogger(c2CBillingActivity));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 12 is passed to the billing client. A result for any other request
        // code is reported to the presenter as a user cancellation, whatever its result code.
        if (requestCode != 12) {
            this.userCanceledSubject.onNext(Unit.INSTANCE);
            return;
        }
        BillingClient billingClient = this.billingClient;
        if (billingClient != null) {
            // The result data is passed on as received, which may be null.
            billingClient.handleResult(data);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        Intrinsics.checkParameterIsNotNull(base, "base");
        // Wrapping happens before super, so resources looked up by this activity, such as the
        // loading and error strings, go through the wrapped context.
        super.attachBaseContext(ContextLocaleWrapper.INSTANCE.wrap(base));
    }

    public static final class Companion {
        private Companion() {
        }

        public final void startBilling(Activity activity) {
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            // Starts the screen for a result with request code 11, passing
            // C2CInAppProduct.currentProduct as a Serializable extra under productKey. The result
            // returns to the calling activity's onActivityResult.
            activity.startActivityForResult(new Intent((Context) activity, C2CBillingActivity.class).putExtra(C2CBillingActivity.getProductKey(), (Serializable) C2CInAppProduct.currentProduct), 11);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
