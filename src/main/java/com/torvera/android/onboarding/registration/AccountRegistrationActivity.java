/*
 * Shows the sign-up form and serves as the View that AccountRegistrationPresenter drives. onCreate
 * sets the layout and only then registers the presenter. The presenter's ON_CREATE handler fills
 * the fields from any provider sign-in, hides the password field in that case, and passes this
 * view to AccountRegistrationBinder; this activity turns each click of the registration button
 * into an AccountCredentials value. The progress dialog helper is observed from construction
 * onward. View lookups go through an id cache, and both the back and up actions log a go-back
 * event.
 */
package com.torvera.android.onboarding.registration;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import com.torvera.android.entity.AuthParams;
import com.torvera.android.logger.ActivityBugLogger;
import com.torvera.android.logger.LoggerComponent;
import com.torvera.android.analyticscontract.puree.logs.LoginLog;
import com.torvera.android.navigation.HomeNavigator;
import com.torvera.android.network.http.HttpErrorMessages;
import com.torvera.android.onboarding.R;
import com.torvera.android.ui.commons.utils.ContextLocaleWrapper;
import com.torvera.android.ui.commons.utils.EditTextUtils;
import extensions.TextInputLayoutExtensionsKt;
import com.torvera.android.ui.commons.views.helpers.ProgressDialogHelper;
import com.torvera.android.ui.commons.views.helpers.ToastHelper;
import com.google.android.material.textfield.TextInputLayout;
import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.Observable;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class AccountRegistrationActivity extends AppCompatActivity implements AccountRegistrationPresenter.View {
    /**
     * One helper instance backs both showLoading and hideLoading, so dismiss closes the dialog
     * that show opened.
     */
    private final ProgressDialogHelper progressDialogHelper = new ProgressDialogHelper();
    /**
     * Reads the intent extra on first access and keeps it, so a later setIntent is not seen; holds
     * null when the intent carries no extra.
     */
    private final Lazy authParamsDelegate;
    /**
     * Built on first access, and the button is looked up at that moment, so the first
     * getRegistrationClicks call must come after setContentView.
     */
    private final Lazy registrationClicksDelegate;
    /**
     * Maps a view id to the view found for it; created on the first lookup.
     */
    private HashMap _$_findViewCache;

    /** The sign-in a provider handed in (its user's name and e-mail fill the form), if any. */
    public static final String EXTRA_AUTH_PARAMS = "authParams";

    /**
     * Property references for the two lazily held values; the getters read an entry but return
     * only the lazy's value.
     */
    static final KProperty[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AccountRegistrationActivity.class), "authParamsIntent", "getAuthParamsIntent()Lcom/torvera/android/entity/AuthParams;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AccountRegistrationActivity.class), "registrationClicks", "getRegistrationClicks()Lio/reactivex/Observable;"))};

    public AccountRegistrationActivity() {
        // Registered in the constructor so the helper is attached before the activity's first
        // lifecycle event.
        getLifecycle().addObserver(this.progressDialogHelper);
        // getParcelableExtra yields null when the extra is absent, which the presenter treats as a
        // plain sign-up.
        this.authParamsDelegate = LazyKt.lazy(() -> (AuthParams) getIntent().getParcelableExtra(EXTRA_AUTH_PARAMS));
        // Each click is logged, then the fields are read at click time.
        this.registrationClicksDelegate = LazyKt.lazy(() -> RxView.clicks(_$_findCachedViewById(R.id.accountRegistrationButton))
                .doOnNext(click -> LoggerComponent.INSTANCE.log(new LoginLog(LoginLog.Event.REGISTER_SIGN_UP, null, null, null, null, null, null, null, null)))
                .map(click -> new AccountCredentials(
                        ((EditText) _$_findCachedViewById(R.id.nameEditText)).getText().toString(),
                        String.valueOf(((AppCompatEditText) _$_findCachedViewById(R.id.emailAddressEditText)).getText()),
                        String.valueOf(((AppCompatEditText) _$_findCachedViewById(R.id.passwordEditText)).getText()))));
    }

    @Override
    public void setName(String name) {
        // Throws on null, which is why the presenter passes an empty string when the provider gave
        // no name.
        Intrinsics.checkParameterIsNotNull(name, "name");
        EditText nameEditTextElement_ = (EditText) _$_findCachedViewById(R.id.nameEditText);
        nameEditTextElement_.setText(name);
    }

    @Override
    public void setEmail(String email) {
        Intrinsics.checkParameterIsNotNull(email, "email");
        AppCompatEditText emailAddressEditTextElement_ = (AppCompatEditText) _$_findCachedViewById(R.id.emailAddressEditText);
        emailAddressEditTextElement_.setText(email);
    }

    @Override
    public void hidePasswordField() {
        TextInputLayout passwordContainerElement_ = (TextInputLayout) _$_findCachedViewById(R.id.passwordContainer);
        // Throws if the layout has no passwordContainer, rather than failing later on a null view.
        Intrinsics.checkExpressionValueIsNotNull(passwordContainerElement_, "passwordContainer");
        // GONE, so the password field takes no space in the layout.
        passwordContainerElement_.setVisibility(View.GONE);
    }

    @Override
    public void setUpViews() {
        // The toolbar must already be inflated, so this relies on setContentView having run in
        // onCreate.
        setSupportActionBar((Toolbar) _$_findCachedViewById(R.id.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        // getSupportActionBar can return null, and then the up arrow is simply not enabled.
        if (supportActionBar != null) {
            // Tapping this up arrow reaches onSupportNavigateUp.
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(true);
        }
        TextInputLayout nameTextInputLayoutElement_ = (TextInputLayout) _$_findCachedViewById(R.id.nameTextInputLayout);
        Intrinsics.checkExpressionValueIsNotNull(nameTextInputLayoutElement_, "nameTextInputLayout");
        String nameHint = getString(R.string.name_hint);
        Intrinsics.checkExpressionValueIsNotNull((Object) nameHint, "getString(R.string.name_hint)");
        String nameLabel = getString(R.string.name_label);
        Intrinsics.checkExpressionValueIsNotNull((Object) nameLabel, "getString(R.string.name_label)");
        // The name field gets its hint and its label from two separate string resources.
        TextInputLayoutExtensionsKt.setHintAndLabel(nameTextInputLayoutElement_, nameHint, nameLabel);
        EditTextUtils editTextHelper = EditTextUtils.INSTANCE;
        EditText nameEditTextElement_ = (EditText) _$_findCachedViewById(R.id.nameEditText);
        Intrinsics.checkExpressionValueIsNotNull(nameEditTextElement_, "nameEditText");
        editTextHelper.prepare(nameEditTextElement_);
    }

    @Override
    public void showLoading() {
        ProgressDialogHelper progressDialogHelper = this.progressDialogHelper;
        Context context = this;
        // Shows the loading string in a dialog tied to this activity's context.
        progressDialogHelper.show(context, R.string.loading);
    }

    @Override
    public void hideLoading() {
        this.progressDialogHelper.dismiss();
    }

    @Override
    public void navigateToNextScreen() {
        // The registration activity itself is not finished here, so it stays on the back stack
        // unless the navigator closes it.
        HomeNavigator.INSTANCE.start(this);
    }

    @Override
    public void showError(Throwable error) {
        Intrinsics.checkParameterIsNotNull(error, "error");
        ToastHelper toastHelper = ToastHelper.INSTANCE;
        Context context = (Context) this;
        ToastHelper toastHelper2 = toastHelper;
        HttpErrorMessages.Companion companion = HttpErrorMessages.Companion;
        Resources resources = getResources();
        Intrinsics.checkExpressionValueIsNotNull((Object) resources, "this.resources");
        // The message is derived from the throwable and the activity's resources, so it comes from
        // the locale-wrapped context.
        toastHelper2.show(context, companion.getErrorMessage(resources, error));
    }

    @Override
    public void showFillInAllFieldsError() {
        ToastHelper.INSTANCE.show((Context) this, getString(R.string.please_fill_in_all_fields));
    }

    @Override
    public Observable<AccountCredentials> getRegistrationClicks() {
        // Index 1 is the registrationClicks entry and index 0 is authParamsIntent; keep this order
        // in step with delegatedProperties.
        Lazy eVar = this.registrationClicksDelegate;
        KProperty kProperty = delegatedProperties[1];
        // The lazy returns the same observable each time, so every subscriber is built on one
        // button lookup.
        return (Observable) eVar.getValue();
    }

    @Override
    public AuthParams getAuthParams() {
        Lazy eVar = this.authParamsDelegate;
        KProperty kProperty = delegatedProperties[0];
        // Can be null; the presenter checks for that before filling the form.
        return (AuthParams) eVar.getValue();
    }

    @Override
    protected void attachBaseContext(Context base) {
        Intrinsics.checkParameterIsNotNull(base, "base");
        // The base context is wrapped before super stores it, so every later getString and
        // getResources call, including those in setUpViews, reads through the wrapped context.
        super.attachBaseContext(ContextLocaleWrapper.INSTANCE.wrap(base));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow goes through onBackPressed, so it logs the same go-back event; true means
        // the navigation was handled.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Logged after super, so the event is recorded even when going back finishes the activity.
        LoggerComponent.INSTANCE.log(new LoginLog(LoginLog.Event.REGISTER_GO_BACK, null, null, null, null, null, null, null, null));
    }

    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        // An id missing from the layout stores null, but get then keeps returning null, so the
        // lookup is repeated and the caller receives null.
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the presenter is added, because its ON_CREATE handler reaches
        // the views straight away.
        setContentView(R.layout.activity_account_registration);
        // Each activity instance gets its own presenter and a new proxy, so nothing loaded is
        // shared across recreations.
        getLifecycle().addObserver(new AccountRegistrationPresenter((AccountRegistrationPresenter.View) this, new AccountRegistrationProxy()));
        getLifecycle().addObserver(new ActivityBugLogger(this));
    }
}
