/*
 * Connects an image-chooser screen, described by the View interface, to an ImageChooserProxy
 * across the owner's lifecycle. On create it subscribes to four view event streams (thumbnail
 * clicks, configuration changes, permission granted and permission denied), hands each to its own
 * consumer, and collects every subscription in one CompositeDisposable. Only after that does it
 * ask the view to set itself up. On start it forwards to the proxy, and on destroy it disposes all
 * subscriptions at once.
 */
package com.torvera.android.ui.views.image.chooser;

import android.net.Uri;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.torvera.android.ui.views.image.MediaItem;

import com.shared.android.core.extensions.rx.DisposableExtensions;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ImageChooserPresenter implements LifecycleObserver {
    /**
     * Holds every subscription made in onCreate. Once disposed, a CompositeDisposable disposes
     * anything added to it straight away, so a second onCreate after onDestroy would keep no
     * subscriptions.
     */
    private final CompositeDisposable disposables;
    private final ImageChooserProxy proxy;
    private final View view;

    /**
     * What the presenter needs from the screen: commands to show or hide parts, queries about
     * images and permission, and the event streams it subscribes to.
     */
    public interface View {
        boolean hasImages();

        boolean isPermissionGranted();

        void hideGallery();

        void hideProgress();

        void setupView();

        void showCamera();

        void showError();

        void showGallery();

        void showImage(Uri uri);

        void showProgress();

        void showThumbnails(List<MediaItem> list);

        Observable<Unit> configurationChanges();

        Observable<Unit> permissionAccepted();

        Observable<Unit> permissionDenied();

        Observable<MediaItem> thumbnailClicks();
    }

    public ImageChooserPresenter(View view, ImageChooserProxy proxy) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(proxy, "proxy");
        this.view = view;
        this.proxy = proxy;
        this.disposables = new CompositeDisposable();
    }

    public final ImageChooserProxy getProxy() {
        return this.proxy;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        View view = this.view;
        // The click consumer receives both the view and this presenter, while the configuration
        // consumer receives only the view.
        Disposable subscribe = view.thumbnailClicks().subscribe(new ThumbnailClickConsumer(view, this));
        Intrinsics.checkExpressionValueIsNotNull(subscribe, "onThumbnailClick\n       \u2026  }\n                    }");
        DisposableExtensions.addTo(subscribe, this.disposables);
        subscribe = view.configurationChanges().subscribe(new ConfigurationChangeConsumer(view));
        Intrinsics.checkExpressionValueIsNotNull(subscribe, "onConfigurationChanged\n \u2026NumberForRecyclerView() }");
        DisposableExtensions.addTo(subscribe, this.disposables);
        // Each grant is flatMapped through a mapper that holds this presenter, and every inner
        // result goes on to ImageLoadedConsumer.
        subscribe = view.permissionAccepted().flatMap(new PermissionAcceptedMapper(this)).subscribe(new ImageLoadedConsumer(view));
        Intrinsics.checkExpressionValueIsNotNull(subscribe, "onPermissionAccepted\n   \u2026ibe { onImageLoaded(it) }");
        DisposableExtensions.addTo(subscribe, this.disposables);
        // Each denial is first mapped with access to the view, and the mapped value is then
        // consumed.
        subscribe = view.permissionDenied().map(new PermissionDeniedMapper(view)).subscribe(new PermissionDeniedConsumer(view));
        Intrinsics.checkExpressionValueIsNotNull(subscribe, "onPermissionDenied\n     \u2026  }\n                    }");
        DisposableExtensions.addTo(subscribe, this.disposables);
        // setupView runs only after all four subscriptions exist.
        view.setupView();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        this.disposables.dispose();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        // The only work done on start is forwarding to the proxy.
        this.proxy.onStart();
    }
}
