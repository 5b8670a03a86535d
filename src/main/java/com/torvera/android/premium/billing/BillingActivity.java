/*
 * Hosts the purchase screen and acts as the View for BillingPresenter. It creates a BillingHelper
 * on request and forwards purchase launches, activity results and teardown to it. It also answers
 * the presenter's questions about billing support, purchase source and stored purchases. Four
 * subjects carry products, purchase infos, cancellations and errors back to the presenter: the
 * static accessors expose the subjects, and the presenter subscribes to the observables returned
 * by the getters. The presenter and a bug logger are attached as lifecycle observers in onCreate,
 * so the flow starts from the presenter's ON_CREATE handler.
 */
package com.torvera.android.premium.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import app.core.android.entity.InAppProduct;
import app.core.android.entity.PurchaseInfo;
import app.core.android.presentation.views.dialogs.builders.AppDialogBuilder;
import app.core.premium.R;

import com.torvera.android.logger.ActivityBugLogger;
import com.torvera.android.logger.SearchEventSource;
import com.torvera.android.network.http.HttpErrorMessages;
import com.torvera.android.ui.commons.utils.ContextLocaleWrapper;
import com.torvera.android.ui.commons.views.helpers.ProgressDialogHelper;
import com.torvera.android.ui.commons.views.helpers.ToastHelper;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.io.Serializable;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class BillingActivity extends AppCompatActivity implements BillingPresenter.View {
    static final KProperty[] $$delegatedProperties;
    public static final Companion companion = new Companion(null);
    /**
     * Extra keys shared by start, which writes them, and by the readers of the intent;
     * getPurchaseSource reads findMethodKey back.
     */
    private static String findMethodKey = "findMethodKey";
    private static String productKey = "productKey";
    private BillingHelper billingHelper;
    /**
     * Computes the product through BillingActivity$product$2 on the first getProduct call; later
     * calls return that same value.
     */
    private final Lazy product$delegate;
    private final Observable<PurchaseInfo> purchaseInfoObservable;
    private final PublishSubject<PurchaseInfo> purchaseInfoSubject;
    private final Observable<Unit> userCancelObservable;
    private final PublishSubject<Unit> userCancelSubject;
    private final Observable<BillingError> errorObservable;
    private final PublishSubject<BillingError> errorSubject;
    private final Observable<InAppProduct> productObservable;
    /**
     * A BehaviorSubject replays its latest product to each new subscriber, so a product pushed
     * before the presenter subscribes is not lost. The three PublishSubjects above deliver only to
     * subscribers that are present when an event is sent.
     */
    private final BehaviorSubject<InAppProduct> productSubject;
    private final ProgressDialogHelper progressDialogHelper = new ProgressDialogHelper();

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Starts the activity for a result with request code 11 and stores the product and the
         * search source as Serializable extras under productKey and findMethodKey; the caller
         * receives the code set by finishWithResult or finishWithResultIntent.
         */
        public final void start(Activity activity, InAppProduct inAppProduct, SearchEventSource searchEventSource) {
            activity.startActivityForResult(new Intent(activity, BillingActivity.class).putExtra(BillingActivity.productKey, (Serializable) inAppProduct).putExtra(BillingActivity.findMethodKey, (Serializable) searchEventSource), 11);
        }
    }

    static {
        $$delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BillingActivity.class), "product", "getProduct()Lcom/torvera/android/entity/InAppProduct;"))};
    }

    public BillingActivity() {
        // Field initializers run before this body, so progressDialogHelper is already set when it
        // is registered, and it observes the lifecycle from construction on.
        getLifecycle().addObserver(this.progressDialogHelper);
        BehaviorSubject behaviorSubject = BehaviorSubject.create();
        this.productSubject = behaviorSubject;
        this.productObservable = this.productSubject.h();
        PublishSubject publishSubject = PublishSubject.create();
        this.purchaseInfoSubject = publishSubject;
        this.purchaseInfoObservable = this.purchaseInfoSubject.h();
        publishSubject = PublishSubject.create();
        this.userCancelSubject = publishSubject;
        this.userCancelObservable = this.userCancelSubject.h();
        publishSubject = PublishSubject.create();
        this.errorSubject = publishSubject;
        this.errorObservable = this.errorSubject.h();
        this.product$delegate = LazyKt.lazy(new BillingActivity$product$2(this));
    }

    // Static accessors for the other classes of this package.
    public static final PublishSubject access$getErrorSubject$p(BillingActivity activity) {
        return activity.errorSubject;
    }

    public static final BehaviorSubject access$getProductSubject$p(BillingActivity activity) {
        return activity.productSubject;
    }

    public static final PublishSubject access$getUserCancelSubject$p(BillingActivity activity) {
        return activity.userCancelSubject;
    }

    public static final PublishSubject access$getPurchaseInfoSubject$p(BillingActivity activity) {
        return activity.purchaseInfoSubject;
    }

    public static final InAppProduct access$getProduct(BillingActivity activity) {
        return activity.getProduct();
    }

    public static final String access$getFindMethodKey$cp() {
        return findMethodKey;
    }

    public static final String access$getProductKey$cp() {
        return productKey;
    }

    /**
     * The first call runs the lazy initializer; the KProperty lookup plays no part in computing
     * the value.
     */
    private final InAppProduct getProduct() {
        Lazy kotlinLazy = this.product$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (InAppProduct) kotlinLazy.getValue();
    }

    @Override
    protected void attachBaseContext(Context context) {
        // Wraps the incoming context before the base class stores it, so resources and strings
        // resolved by this activity go through ContextLocaleWrapper.
        super.attachBaseContext(ContextLocaleWrapper.INSTANCE.wrap(context));
    }

    /**
     * Returns the helper's purchases, or an empty map when initBilling has not run yet or the
     * helper returns null, so callers never get null.
     */
    @Override
    public Map<String, PurchaseInfo> getPurchaseInfos() {
        Map<String, PurchaseInfo> purchases;
        BillingHelper billingHelper = this.billingHelper;
        if (billingHelper != null) {
            purchases = billingHelper.getPurchases();
            if (purchases != null) {
                return purchases;
            }
        }
        purchases = MapsKt.emptyMap();
        return purchases;
    }

    @Override
    public Observable<Unit> getUserCancelObservable() {
        return this.userCancelObservable;
    }

    @Override
    public Observable<InAppProduct> getProductObservable() {
        return this.productObservable;
    }

    @Override
    public Observable<PurchaseInfo> getPurchaseInfoObservable() {
        return this.purchaseInfoObservable;
    }

    @Override
    public Observable<BillingError> getErrorObservable() {
        return this.errorObservable;
    }

    /**
     * Both finish methods set the result before calling finish(); finishWithResultIntent also
     * attaches an empty Intent, so the caller's onActivityResult gets non-null data.
     */
    @Override
    public void finishWithResult(int resultCode) {
        setResult(resultCode);
        finish();
    }

    @Override
    public void finishWithResultIntent(int resultCode) {
        setResult(resultCode, new Intent());
        finish();
    }

    /**
     * Returns null when there is no intent, no extras, or an extra that is missing or not a
     * SearchEventSource; the instanceof check keeps a wrong type from failing on the cast.
     */
    @Override
    public SearchEventSource getPurchaseSource() {
        Intent intent = getIntent();
        Object obj = null;
        Bundle extras = intent != null ? intent.getExtras() : null;
        Object serializable = extras != null ? extras.getSerializable(findMethodKey) : null;
        if (serializable instanceof SearchEventSource) {
            obj = serializable;
        }
        return (SearchEventSource) obj;
    }

    @Override
    public boolean isBillingSupported() {
        // True when at least one installed service handles the billing bind action; flags 0 adds
        // no extra filtering to the query.
        return getPackageManager().queryIntentServices(new Intent("com.android.vending.billing.InAppBillingService.BIND"), 0).size() > 0;
    }

    /**
     * Creates the helper used by launchPurchase, getPurchaseSingle, onActivityResult and
     * onDestroy; until this runs, those do nothing or return null.
     */
    @Override
    public void initBilling() {
        this.billingHelper = new BillingHelper(this, new BillingActivity$initBilling$1(this));
    }

    @Override
    public void launchPurchase(InAppProduct inAppProduct, String userId) {
        BillingHelper billingHelper = this.billingHelper;
        if (billingHelper != null) {
            billingHelper.launchPurchaseFlow(this, inAppProduct, userId);
        }
    }

    @Override
    public e.b.B<PurchaseResult> getPurchaseSingle() {
        // Returns null before initBilling; otherwise asks the helper for the purchase of the
        // lazily loaded product.
        BillingHelper billingHelper = this.billingHelper;
        return billingHelper != null ? billingHelper.getPurchase(getProduct()) : null;
    }

    /**
     * Reports API failures as a toast with the default text from HttpErrorMessages.
     */
    @Override
    public void showApiErrorDialog() {
        ToastHelper toastHelper = ToastHelper.INSTANCE;
        Context context = this;
        HttpErrorMessages.Companion companion = HttpErrorMessages.Companion;
        Resources resources = getResources();
        toastHelper.show(context, companion.defaultMessage(resources));
    }

    @Override
    public void showLoading() {
        // The loading dialog belongs to progressDialogHelper; hideLoading dismisses that same
        // instance.
        this.progressDialogHelper.show(this, R.string.loading);
    }

    @Override
    public void hideLoading() {
        this.progressDialogHelper.dismiss();
    }

    @Override
    public void showMessage(int messageRes) {
        ToastHelper.INSTANCE.showMessage(this, messageRes);
    }

    /**
     * The listeners share one PublishSubject, and the method returns it before any click happens.
     * The caller must subscribe right away, because a PublishSubject does not replay events sent
     * before subscription.
     */
    @Override
    public Observable<Boolean> showDebugDialog() {
        PublishSubject publishSubject = PublishSubject.create();
        AlertDialog.Builder builder = new AppDialogBuilder(this);
        builder.a(getString(R.string.dialog_dummy_premium_service));
        builder.b(R.string.subscribe, new SubscribeClickListener(publishSubject));
        builder.a(R.string.cancel, new CancelClickListener(publishSubject));
        // Makes the dialog non-cancelable, so the back key and outside touches do not close it.
        builder.setCancelable(false);
        builder.a().show();
        return publishSubject;
    }

    /**
     * The presenter is added after setContentView. Observers added during onCreate are still
     * brought up to the created state, so BillingPresenter.onCreate runs and starts the flow.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_billing);
        Lifecycle lifecycle = getLifecycle();
        lifecycle.addObserver(new BillingPresenter(this, new BillingProxy()));
        lifecycle = getLifecycle();
        lifecycle.addObserver(new ActivityBugLogger(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 12 goes to the billing helper; any other result counts as a cancellation.
        if (requestCode != 12) {
            this.userCancelSubject.onNext(Unit.INSTANCE);
            return;
        }
        // The result code is not checked here; the data goes to the helper as it is, and nothing
        // happens if billing was never initialized.
        BillingHelper billingHelper = this.billingHelper;
        if (billingHelper != null) {
            billingHelper.handleActivityResult(data);
        }
    }

    /**
     * Releases the helper before the base class tears down; if initBilling never ran, there is
     * nothing to release.
     */
    @Override
    public void onDestroy() {
        BillingHelper billingHelper = this.billingHelper;
        if (billingHelper != null) {
            billingHelper.release();
        }
        super.onDestroy();
    }
}
