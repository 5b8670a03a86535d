/*
 * Handles the add-to-cookplan and remove actions of a cooked recipe's options screen. onCreate
 * runs each button's click stream through a click action, one request per click, and a success or
 * error consumer. It holds both subscriptions in one CompositeDisposable and logs that the options
 * were shown; onDestroy disposes the composite.
 */
package com.torvera.android.recipe.cooked;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.torvera.android.analyticscontract.puree.logs.CookedRecipeOptionsShowLog;

import com.shared.android.core.extensions.rx.DisposableExtensions;
import core.shared.app.entity.Recipe;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;

public final class CookedRecipeOptionsPresenter implements LifecycleObserver {
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final CookedRecipeOptionsProxy proxy;
    private final View view;

    public interface View {
        String getRecipeId();

        Recipe getRecipeInfo();

        Observable<Unit> onAddToCookplanClicked();

        Observable<Unit> onRemoveButtonClicked();

        void showAddSuccess();

        void showError(Throwable error);

        void showRemoveDialog();

        void showRemoveSuccess();

        void dismiss();

        void hideOptionsMenu();
    }

    public CookedRecipeOptionsPresenter(View view, CookedRecipeOptionsProxy proxy) {
        this.view = view;
        this.proxy = proxy;
    }

    public final CookedRecipeOptionsProxy getProxy() {
        return this.proxy;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        View view = this.view;
        // flatMapSingle starts a separate request for each click, so quick repeat clicks can have
        // requests running at once; a request error goes to the error consumer and ends this
        // subscription, and later add clicks are then ignored.
        Disposable addSubscription = view.onAddToCookplanClicked().doOnNext(new AddToCookplanClickAction(view))
                .flatMapSingle(new AddToCookplanRequest(view, this))
                .subscribe(new AddToCookplanSuccessConsumer(view, this), new AddToCookplanErrorConsumer(view, this));
        DisposableExtensions.addTo(addSubscription, this.disposables);
        // Same shape as the add chain and the same rule: one failed request stops all later remove
        // clicks from being handled.
        Disposable removeSubscription = view.onRemoveButtonClicked().doOnNext(new RemoveClickAction(view))
                .flatMapSingle(new RemoveCookedRecipeRequest(view, this))
                .subscribe(new RemoveSuccessConsumer(view, this), new RemoveErrorConsumer(view, this));
        DisposableExtensions.addTo(removeSubscription, this.disposables);
        // Logged after both chains are wired, using the id from getRecipeInfo rather than
        // getRecipeId.
        this.proxy.log(new CookedRecipeOptionsShowLog(view.getRecipeInfo().getId()));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        this.disposables.dispose();
    }
}
