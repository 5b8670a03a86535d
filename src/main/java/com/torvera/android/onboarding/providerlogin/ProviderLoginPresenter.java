/*
 * Runs the provider login screen through its View and a ProviderLoginProxy at lifecycle events. On
 * create it handles a Facebook account source, fills in saved credentials, lets an e-mail extra
 * replace the saved identity, switches the identity hint for Region2.US, sets up the toolbar and
 * binds view and proxy through ProviderLoginBindings. On start it notifies the proxy, and on
 * destroy it disposes what was registered.
 */
package com.torvera.android.onboarding.providerlogin;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.shared.android.core.extensions.rx.DisposableExtensions;
import com.torvera.android.entity.IdentityProvider;
import com.torvera.android.onboarding.R;

import io.reactivex.Observable;
import language.Region2;
import login.LoginCredentials;
import io.reactivex.disposables.CompositeDisposable;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ProviderLoginPresenter implements LifecycleObserver {

    public interface View {
        String getEmailIntent();
        IdentityProvider getAccountSourceIntent();
        void setIdentity(String identity);
        void setPassword(String pass);
        void setIdentityHint(int hint);
        void setupToolbar();
        Observable<Unit> getForgotPasswordClicks();
        Observable<LoginCredentials> getLoginButtonClicks();
        void showEmptyFieldsError();
        void showLoading();
        void hideLoading();
        void navigateToHome();
        void showLoginError();
    }

    private final View view;
    private final ProviderLoginProxy proxy;
    private final CompositeDisposable disposables;

    public ProviderLoginPresenter(View view, ProviderLoginProxy proxy) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(proxy, "proxy");

        this.view = view;
        this.proxy = proxy;
        this.disposables = new CompositeDisposable();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        // Compared with ==, so a null account source simply skips this step.
        if (this.view.getAccountSourceIntent() == IdentityProvider.FACEBOOK) {
            this.proxy.handleFacebookAccountSource();
        }
        if (this.proxy.hasSavedCredentials()) {
            Pair<String, String> pair = this.proxy.getSavedCredentials();
            String email = pair.getFirst();
            String password = pair.getSecond();
            this.view.setIdentity(email);
            this.view.setPassword(password);
        }
        // Runs after the saved credentials are filled in, so a non-empty e-mail extra replaces the
        // saved identity and the saved password stays.
        String emailIntent = this.view.getEmailIntent();
        if (!(emailIntent == null || emailIntent.length() == 0)) {
            this.view.setIdentity(emailIntent);
        }
        if (this.proxy.getCurrentRegion() == Region2.US) {
            this.view.setIdentityHint(R.string.username_or_email);
        }
        this.view.setupToolbar();
        DisposableExtensions.addTo(ProviderLoginBindings.bind(this.view, this.proxy), this.disposables);
        ProviderLoginBindings.bind(this.view, this.proxy, this.disposables);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        // Called on each start, not only the first one.
        this.proxy.onScreenStarted();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        // Ends the subscriptions registered in onCreate; anything added afterwards is disposed at
        // once.
        this.disposables.dispose();
    }
}
