/*
 * Drives a notification preference screen through its View callbacks, with a proxy that supplies
 * schedulers and a creation hook. On the ON_CREATE lifecycle event, onCreate starts a chain from
 * an OnCreateCallable over the view. It passes that chain an OnCreateMapper, the proxy's
 * schedulers, and then success and error consumers. Data-change handling from the view is built
 * the same way in observeDataChanges, which other classes reach only through the static
 * observeDataChangesOf. Each chain handle goes into one shared disposables container, and
 * ON_DESTROY calls dispose on it.
 */
package com.torvera.android.settings.settings.notification;

import androidx.lifecycle.y;

import e.b.u;

import java.util.concurrent.Callable;

import shared.app.core.common.rx.extensions.DisposableExtensions;
import shared.app.core.entity.NotificationPreference;

public final class NotificationPreferencePresenter implements androidx.lifecycle.n {

    public interface View {
        void showProgress();

        void hideProgress();

        void showLoadError();

        u<NotificationPreference> getDataChanged();

        void showUpdateError();

        void showPreference(NotificationPreference preference);

        void showUpdateSuccess();
    }

    private final View view;
    private final NotificationPreferenceProxy proxy;
    /**
     * Created once in the constructor, so both onCreate and observeDataChanges always have a
     * container to add their handles to, and one dispose call in onDestroy covers them all.
     */
    private final e.b.b.b_2 disposables;

    private NotificationPreference preference;

    public NotificationPreferencePresenter(View view, NotificationPreferenceProxy proxy) {
        kotlin.jvm.b.j_2.b(view, "view");
        kotlin.jvm.b.j_2.b(proxy, "proxy");
        this.view = view;
        this.proxy = proxy;
        this.disposables = new e.b.b.b_2();
    }

    // Accessors used by the callback classes of this package.
    public static final NotificationPreferenceProxy getProxy(NotificationPreferencePresenter presenter) {
        return presenter.proxy;
    }

    /**
     * Static entry point for the private observeDataChanges, so code outside this class can start
     * data-change handling for a given presenter.
     */
    public static final void observeDataChangesOf(NotificationPreferencePresenter presenter) {
        presenter.observeDataChanges();
    }

    @y(androidx.lifecycle.l_2.Event.ON_CREATE)
    public final void onCreate() {
        View view = this.view;
        // The view local goes to the callable and to both consumers, while the presenter itself
        // goes to the mapper and to both consumers.
        e.b.b.c_2 loading = u.c((Callable) new OnCreateCallable(view)).i((e.b.d.j_2) new OnCreateMapper(this)).a(this.proxy.getSchedulers())
                .a((e.b.d.f_2) new OnCreateSuccessConsumer(view, this), (e.b.d.f_2) new OnCreateErrorConsumer(view, this));
        DisposableExtensions.addTo(loading, this.disposables);
        // Runs only after the load chain has been built and its handle added to the container.
        this.proxy.onPresenterCreated();
    }

    @y(androidx.lifecycle.l_2.Event.ON_DESTROY)
    public final void onDestroy() {
        this.disposables.dispose();
    }

    public final void setPreference(NotificationPreference preference) {
        this.preference = preference;
    }

    private final void observeDataChanges() {
        View view = this.view;
        // The chain runs the view's data-changed source through a DataChangedMapper bound to this
        // presenter; only the error consumer gets the presenter as well.
        e.b.b.c_2 disposable = view.getDataChanged().e((e.b.d.j_2) new DataChangedMapper(this)).a((e.b.d.f_2) new DataChangedSuccessConsumer(view), (e.b.d.f_2) new DataChangedErrorConsumer(view, this));
        kotlin.jvm.b.j_2.a(disposable, "dataChanged\n            …()\n                    })");
        DisposableExtensions.addTo(disposable, this.disposables);
    }
}
