package com.torvera.android.app.engagement;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import core.shared.common.data.repository.MeRepository;
import core.shared.common.entity.User;
import core.shared.common.util.rx.extensions.RxExtensions;

import e.b.B;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class EngagementEnginePresenter implements LifecycleObserver {
    /**
     * Starts as an already-disposed handle, so onDestroy can dispose it even if nothing was
     * subscribed.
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

    private final String resolveUrl(User user) {
        CharSequence url = user.getUrl();
        // A user URL U becomes U + "/connection_events?chat_button=true". A null or blank URL
        // gives "".
        return (url == null || StringsKt.isBlank(url)) ? "" : Intrinsics.stringPlus(user.getUrl(), "/connection_events?chat_button=true");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        B me = RxExtensions.uiSingle(MeRepository.Companion.getMe()).g();
        // Any failure loading the user finishes the screen.
        this.disposable = me.a((Consumer<User>) this::handleMe, (Consumer<Throwable>) throwable -> view.finish());
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        this.disposable.dispose();
    }

    private final void handleMe(User user) {
        CharSequence url = user.getUrl();
        // A user without a URL finishes the screen instead of loading an empty page.
        if (url == null || StringsKt.isBlank(url)) {
            this.view.finish();
        } else {
            this.view.setUrl(resolveUrl(user));
        }
    }
}
