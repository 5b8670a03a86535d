/*
 * Bridges the current user's profile link to the web view. On ON_CREATE it subscribes to
 * MeRepository's user on UI schedulers. A non-blank href is turned into a connection-events URL
 * and passed to setUrl. A blank href or a failed fetch finishes the view instead. ON_DESTROY
 * disposes the subscription.
 */
package com.torvera.android.app.engagement;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.torvera.android.entity.CurrentUser;

import core.app.base.network.rx.schedulers.RxSchedulerExtensions;
import core.shared.common.data.repository.MeRepository;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class EngagementEnginePresenter implements LifecycleObserver {
    /**
     * Starts out already disposed, so onDestroy is harmless even if onCreate never subscribed.
     */
    private Disposable disposable = Disposables.disposed();
    private final View view;

    public interface View {
        void finish();

        void setUrl(String url);
    }

    public EngagementEnginePresenter(View view) {
        this.view = view;
    }

    private final String resolveUrl(CurrentUser user) {
        CharSequence url = user.getHref();
        // Appends a fixed path and query to the href. For example, "/users/7" becomes
        // "/users/7/connection_events?chat_button=true", and a blank href gives "".
        return (url == null || StringsKt.isBlank(url)) ? "" : Intrinsics.stringPlus(user.getHref(), "/connection_events?chat_button=true");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        Single<CurrentUser> me = RxSchedulerExtensions.uiSchedulers(MeRepository.Companion.getMe());
        // Any error in the fetch closes the screen.
        this.disposable = me.subscribe((Consumer<CurrentUser>) this::handleMe, (Consumer<Throwable>) throwable -> view.finish());
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        this.disposable.dispose();
    }

    private final void handleMe(CurrentUser user) {
        CharSequence url = user.getHref();
        // Only a non-blank href reaches resolveUrl from here.
        if (url == null || StringsKt.isBlank(url)) {
            this.view.finish();
        } else {
            this.view.setUrl(resolveUrl(user));
        }
    }
}
