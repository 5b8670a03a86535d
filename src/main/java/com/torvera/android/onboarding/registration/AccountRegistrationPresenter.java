/*
 * Drives the registration screen from lifecycle events, in three steps. On create it prefills the
 * view from any provider sign-in, then passes the view, the proxy and one shared
 * CompositeDisposable to AccountRegistrationBinder. It asks the proxy to load on each start. On
 * destroy it clears the proxy for an authenticated sign-in and disposes the subscriptions.
 */
package com.torvera.android.onboarding.registration;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.torvera.android.entity.AuthParams;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import kotlin.jvm.internal.Intrinsics;

public final class AccountRegistrationPresenter implements LifecycleObserver {
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final View view;
    private final AccountRegistrationProxy proxy;

    /**
     * Contract the activity fulfils; the presenter touches the screen only through these calls.
     */
    public interface View {
        AuthParams getAuthParams();

        Observable<AccountCredentials> getRegistrationClicks();

        void hideLoading();

        void hidePasswordField();

        void navigateToNextScreen();

        void setEmail(String email);

        void setName(String name);

        void setUpViews();

        void showError(Throwable error);

        void showFillInAllFieldsError();

        void showLoading();
    }

    public AccountRegistrationPresenter(View view, AccountRegistrationProxy proxy) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(proxy, "proxy");
        this.view = view;
        this.proxy = proxy;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        View view2 = view;
        AuthParams authParams = view2.getAuthParams();
        if (authParams != null) {
            AuthParams.AuthUser userForEmail = authParams.getUser();
            String email;
            // A missing user or e-mail becomes an empty string, since setEmail rejects null; the
            // name below follows the same rule.
            if (userForEmail == null || (email = userForEmail.getEmail()) == null) {
                email = "";
            }
            view2.setEmail(email);
            AuthParams.AuthUser userForName = authParams.getUser();
            String name;
            if (userForName == null || (name = userForName.getName()) == null) {
                name = "";
            }
            view2.setName(name);
            // Only a provider sign-in hides the password field; with null authParams all three
            // fields stay visible.
            view2.hidePasswordField();
        }
        view2.setUpViews();
        // Runs after the fields are filled and set up, on both the provider path and the plain
        // path.
        AccountRegistrationBinder.bind(view, proxy, disposables);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        // Called on every start, including a return from another screen, not just the first.
        proxy.load();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        AuthParams authParams = this.view.getAuthParams();
        // The proxy is cleared only for an authenticated sign-in; null or unauthenticated params
        // leave it as is.
        if (authParams != null && authParams.isAuthenticated()) {
            this.proxy.clear();
        }
        // A disposed CompositeDisposable also disposes anything added later, so this presenter
        // cannot be bound again.
        this.disposables.dispose();
    }
}
