/*
 * Wires a cookplan bottom sheet's three button streams to their handlers once the owning lifecycle
 * reaches ON_CREATE, and tears every subscription down on ON_DESTROY. The View interface is the
 * sheet's side: it supplies the click streams, recipe, cookplan id and logger, and it receives
 * progress, lists, errors and dismissal. Each subscription built in onCreate is added to the
 * shared disposables field, so the single dispose call in onDestroy ends all three.
 */
package com.torvera.android.recipe.view.dialog;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.torvera.android.logger.SearchEventSource;

import app.modules.core.common.extensions.rx.DisposableExtensions;
import app.modules.core.entity.Cookplan;
import app.modules.core.entity.Recipe;

import java.util.List;

import kotlin.Unit;

public final class CookplanBottomSheetPresenter implements LifecycleObserver {
    private final e.b.b.b_2 disposables;
    private final DialogProxy proxy;
    private final View view;

    public static abstract interface View {
        e.b.u<Unit> onCookedItClick();

        e.b.u<Unit> onDismissButtonClicked();

        e.b.u<Unit> onRemoveButtonClicked();

        void dismiss();

        Recipe getCookplanParams();

        String getCookplanId();

        SearchEventSource getLogger();

        void showCookedSteps(List<Cookplan> list);

        void showCookplans(List<Cookplan> list);

        void showError(Throwable error);

        void showProgress();
    }

    public CookplanBottomSheetPresenter(View view, DialogProxy cookplanBottomSheetProxy) {
        this.view = view;
        this.proxy = cookplanBottomSheetProxy;
        // onDestroy disposes this container and nothing replaces it, unlike
        // FeatureToggleLifecycleObserver, which swaps in a new one after disposal.
        this.disposables = new e.b.b.b_2();
    }

    public final View getView() {
        return this.view;
    }

    public final DialogProxy getProxy() {
        return this.proxy;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        // The cooked-it and remove chains pass this presenter into their mappers alongside the
        // view.
        e.b.b.c_2 disposable = this.view.onCookedItClick().b(new CookedItClickAction(this.view)).e(new CookedItClickMapper(this.view, this)).o();
        DisposableExtensions.addTo(disposable, this.disposables);
        disposable = this.view.onRemoveButtonClicked().b(new RemoveClickAction(this.view)).e(new RemoveClickMapper(this.view, this)).o();
        DisposableExtensions.addTo(disposable, this.disposables);
        // The dismiss chain has one stage, and its handler takes only the view.
        disposable = this.view.onDismissButtonClicked().b(new DismissClickAction(this.view)).o();
        DisposableExtensions.addTo(disposable, this.disposables);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        this.disposables.dispose();
    }
}
