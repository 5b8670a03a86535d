package com.torvera.android.onboarding.registration;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.torvera.android.entity.AuthParams;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Drives the registration screen from lifecycle events. Subscriptions made by the binder are held
 * in disposables until ON_DESTROY.
 */
public final class AccountRegistrationPresenter implements LifecycleObserver {
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final View view;
    private final AccountRegistrationProxy proxy;

    public interface View {
        AuthParams getAuthParams();

        Observable<AccountCredentials> getRegistrationClicks();

        void hideLoading();

        void hidePasswordField();

        void navigateToNextScreen();

        void setEmail(String str);

        void setName(String str);

        void setUpViews();

        void showError(Throwable th);

        void showFillInAllFieldsError();

        void showLoading();
    }

    public AccountRegistrationPresenter(View view2, AccountRegistrationProxy proxy2) {
        Intrinsics.checkParameterIsNotNull(view2, "view");
        Intrinsics.checkParameterIsNotNull(proxy2, "proxy");
        this.view = view2;
        this.proxy = proxy2;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        View view2 = view;
        AuthParams authParams = view2.getAuthParams();
        // When AuthParams are present, the form is prefilled and the password field is hidden. A
        // missing user, email or name becomes "" because setEmail and setName reject null.
        if (authParams != null) {
            AuthParams.AuthUser user = authParams.getUser();
            String str;
            if (user == null || (str = user.getEmail()) == null) {
                str = "";
            }
            view2.setEmail(str);
            AuthParams.AuthUser user2 = authParams.getUser();
            String str2;
            if (user2 == null || (str2 = user2.getName()) == null) {
                str2 = "";
            }
            view2.setName(str2);
            view2.hidePasswordField();
        }
        // Views are set up after prefilling and before binding, so click handling attaches to
        // configured views.
        view2.setUpViews();
        AccountRegistrationBinder.bind(view, proxy, disposables);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        // Runs on every ON_START, so coming back to the screen loads again.
        proxy.load();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        AuthParams authParams = this.view.getAuthParams();
        // The proxy is cleared only for authenticated params; with null or unauthenticated params
        // it is kept.
        if (authParams != null && authParams.isAuthenticated()) {
            this.proxy.clear();
        }
        // Once disposed, the composite also disposes anything added to it later.
        this.disposables.dispose();
    }
}
