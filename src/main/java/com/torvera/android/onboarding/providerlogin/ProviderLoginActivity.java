/*
 * Hosts the provider login screen and acts as the View of ProviderLoginPresenter, which it creates
 * and registers as a lifecycle observer in onCreate, along with an ActivityBugLogger. The
 * presenter reads the e-mail and account-source extras through lazily built getters, fills the
 * fields, and takes the forgot-password and login click streams from here. Both streams log a
 * LoginLog event for each click, and the login stream turns a click into LoginCredentials. Error
 * dialogs, the loading dialog and navigation to home are done on the presenter's request, and
 * views are found through a per-activity id cache.
 */
package com.torvera.android.onboarding.providerlogin;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleObserver;

import com.torvera.android.entity.IdentityProvider;
import com.torvera.android.logger.ActivityBugLogger;
import com.torvera.android.logger.LoggerComponent;
import com.torvera.android.analyticscontract.puree.logs.LoginLog;
import com.torvera.android.navigation.HomeNavigator;
import com.torvera.android.onboarding.R;
import com.torvera.android.ui.commons.utils.ContextLocaleWrapper;
import com.torvera.android.ui.commons.utils.EditTextUtils;
import com.torvera.android.ui.commons.views.helpers.ProgressDialogHelper;
import com.torvera.android.ui.commons.views.helpers.ToastHelper;
import com.google.android.material.textfield.TextInputLayout;
import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.Observable;

import java.util.HashMap;

import login.LoginCredentials;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ProviderLoginActivity extends AppCompatActivity implements ProviderLoginPresenter.View {
    // Metadata of the lazily initialised properties, indexed by their getters below
    static final KProperty[] delegatedProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ProviderLoginActivity.class), "emailIntent", "getEmailIntent()Ljava/lang/String;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ProviderLoginActivity.class), "accountSourceIntent", "getAccountSourceIntent()Lcom/torvera/android/entity/IdentityProvider;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ProviderLoginActivity.class), "forgotPasswordClicks", "getForgotPasswordClicks()Lio/reactivex/Observable;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ProviderLoginActivity.class), "loginButtonClicks", "getLoginButtonClicks()Lio/reactivex/Observable;"))};
    /**
     * Filled by _$_findCachedViewById and created on the first lookup, so it is null until then.
     */
    private HashMap _$_findViewCache;
    /**
     * Read from the launching intent on first access; a missing extra gives null.
     */
    private final Lazy accountSourceIntentDelegate = LazyKt.lazy(() -> (IdentityProvider) getIntent().getSerializableExtra(EXTRA_ACCOUNT_SOURCE));
    /**
     * Created as a field so that the constructor can register it as a lifecycle observer before
     * onCreate.
     */
    private final ProgressDialogHelper progressDialogHelper = new ProgressDialogHelper();
    /**
     * Null when the intent has no e-mail extra; the presenter treats null and empty in the same
     * way.
     */
    private final Lazy emailIntentDelegate = LazyKt.lazy(() -> getIntent().getStringExtra(EXTRA_EMAIL));
    // The clicks are logged before the presenter receives them; the fields are read at click time.
    private final Lazy forgotPasswordClicksDelegate = LazyKt.lazy(() -> RxView.clicks(_$_findCachedViewById(R.id.forgotPasswordButton))
            .doOnNext(click -> LoggerComponent.INSTANCE.log(new LoginLog(LoginLog.Event.FORGOT_PASSWORD, null, null, null, null, null, null, null, null))));
    /**
     * Each click is logged as EMAIL_SIGN_IN whatever the fields hold, and then turned into
     * credentials from the identity text and the password text.
     */
    private final Lazy loginButtonClicksDelegate = LazyKt.lazy(() -> RxView.clicks(_$_findCachedViewById(R.id.provider_login_button))
            .doOnNext(click -> LoggerComponent.INSTANCE.log(new LoginLog(LoginLog.Event.EMAIL_SIGN_IN, null, null, null, null, null, null, null, null)))
            .map(click -> new LoginCredentials(
                    ((AutoCompleteTextView) _$_findCachedViewById(R.id.identityEditText)).getText().toString(),
                    String.valueOf(((AppCompatEditText) _$_findCachedViewById(R.id.passwordEditText)).getText()))));

    /** The e-mail to fill in, and the provider the account came from. */
    public static final String EXTRA_EMAIL = "email";
    /**
     * The account-source extra must be a serialized IdentityProvider, or the cast in its lazy
     * getter fails.
     */
    public static final String EXTRA_ACCOUNT_SOURCE = "accountSource";

    public ProviderLoginActivity() {
        // Registered before ON_CREATE, so the helper receives the activity's lifecycle events from
        // creation onward.
        getLifecycle().addObserver((LifecycleObserver) this.progressDialogHelper);
    }

    @Override
    public void showEmptyFieldsError() {
        ToastHelper.INSTANCE.show((Context) this, getString(R.string.please_fill_in_all_fields));
    }

    @Override
    protected void attachBaseContext(Context base) {
        Intrinsics.checkNotNullParameter(base, "base");
        // Applies ContextLocaleWrapper.wrap before any resource lookup, so each getString call in
        // this activity resolves through the wrapped context.
        super.attachBaseContext(ContextLocaleWrapper.INSTANCE.wrap(base));
    }

    @Override
    public String getEmailIntent() {
        Lazy lazy = this.emailIntentDelegate;
        // Index 0 must stay the emailIntent entry of delegatedProperties. Keep the indexes in
        // step with that array.
        KProperty property = delegatedProperties[0];
        return (String) lazy.getValue();
    }

    @Override
    public IdentityProvider getAccountSourceIntent() {
        Lazy lazy = this.accountSourceIntentDelegate;
        KProperty property = delegatedProperties[1];
        return (IdentityProvider) lazy.getValue();
    }

    @Override
    public void setIdentity(String email) {
        // Throws on a null e-mail; after filling the identity field, focus moves to the password
        // field.
        Intrinsics.checkNotNullParameter(email, "email");
        ((AutoCompleteTextView) _$_findCachedViewById(R.id.identityEditText)).setText(email);
        ((AppCompatEditText) _$_findCachedViewById(R.id.passwordEditText)).requestFocus();
    }

    @Override
    public void setIdentityHint(int hint) {
        TextInputLayout textInputLayout = (TextInputLayout) _$_findCachedViewById(R.id.identityEditTextInputLayout);
        Intrinsics.checkNotNullExpressionValue(textInputLayout, "identityEditTextInputLayout");
        // getString resolves the value, so hint must be a string resource id such as
        // R.string.username_or_email.
        textInputLayout.setHint(getString(hint));
    }

    @Override
    public void setPassword(String pass) {
        Intrinsics.checkNotNullParameter(pass, "pass");
        ((AppCompatEditText) _$_findCachedViewById(R.id.passwordEditText)).setText(pass);
    }

    @Override
    public Observable<Unit> getForgotPasswordClicks() {
        Lazy lazy = this.forgotPasswordClicksDelegate;
        KProperty property = delegatedProperties[2];
        return (Observable) lazy.getValue();
    }

    @Override
    public Observable<LoginCredentials> getLoginButtonClicks() {
        Lazy lazy = this.loginButtonClicksDelegate;
        KProperty property = delegatedProperties[3];
        return (Observable) lazy.getValue();
    }

    @Override
    public void setupToolbar() {
        // Needs the layout to be set, since the toolbar and identity field are found by id; the up
        // arrow then leads through onSupportNavigateUp to onBackPressed.
        setSupportActionBar((Toolbar) _$_findCachedViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        EditTextUtils inputUtils = EditTextUtils.INSTANCE;
        AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) _$_findCachedViewById(R.id.identityEditText);
        Intrinsics.checkNotNullExpressionValue(autoCompleteTextView, "identityEditText");
        inputUtils.prepare((EditText) autoCompleteTextView);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up is handled as back, so it is also logged as EMAIL_GO_BACK.
        onBackPressed();
        return true;
    }

    @Override
    public void showLoading() {
        this.progressDialogHelper.show((Context) this, R.string.loading);
    }

    @Override
    public void hideLoading() {
        this.progressDialogHelper.dismiss();
    }

    @Override
    public void navigateToHome() {
        // finish closes this screen once home has been started, so it leaves the back stack.
        HomeNavigator.INSTANCE.start((Context) this);
        finish();
    }

    @Override
    public void showLoginError() {
        AlertDialog.Builder builder = new AlertDialog.Builder((Context) this);
        builder.setTitle((CharSequence) getString(R.string.error));
        builder.setMessage((CharSequence) getString(R.string.couldnt_log_you_in));
        String string = getString(R.string.ok);
        // OK only closes the dialog.
        builder.setPositiveButton((CharSequence) string, (DialogInterface.OnClickListener) (dialog, which) -> { });
        // Back or a tap outside the dialog also dismisses it.
        builder.setCancelable(true);
        builder.create().show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Logged on each back press, whether it comes from the system back action or from the
        // toolbar up arrow.
        LoggerComponent.INSTANCE.log(new LoginLog(LoginLog.Event.EMAIL_GO_BACK, null, null, null, null, null, null, null, null));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the observers are added, because the presenter's onCreate fills
        // the fields and sets up the toolbar through view lookups.
        setContentView(R.layout.activity_provider_login);
        getLifecycle().addObserver((LifecycleObserver) new ProviderLoginPresenter((ProviderLoginPresenter.View) this, new ProviderLoginProxy((Context) this)));
        getLifecycle().addObserver((LifecycleObserver) new ActivityBugLogger((Activity) this));
    }

    // Looks a view up by id once and caches it for later calls
    public View _$_findCachedViewById(int i) {
        // A lookup that finds nothing stores null, so the next call for that id searches again.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap<>();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }
}
