/*
 * Drives a loading indicator around an image load that the view reports. On ON_CREATE it shows
 * loading and subscribes to the view's Boolean observable; each result hides loading and shows an
 * error when false. The subscription lives in a CompositeDisposable that ON_DESTROY disposes.
 */
package com.torvera.android.ui.views.image.viewer;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.shared.android.core.extensions.rx.DisposableExtensions;

public final class ImageViewerPresenter implements LifecycleObserver {
    private final CompositeDisposable disposables;
    private final View view;

    public interface View {
        void close();

        void hideLoading();

        Observable<Boolean> loadImageObservable();

        void showLoadError();

        void showLoading();
    }

    public ImageViewerPresenter(View view) {
        this.view = view;
        this.disposables = new CompositeDisposable();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        this.view.showLoading();
        // A true result only hides the indicator; false also shows the error.
        Disposable disposable = this.view.loadImageObservable().subscribe(loaded -> {
            this.view.hideLoading();
            if (!loaded) {
                this.view.showLoadError();
            }
        });
        DisposableExtensions.addTo(disposable, this.disposables);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        // Ends the load subscription; a disposed CompositeDisposable also disposes anything added
        // to it later.
        this.disposables.dispose();
    }
}
