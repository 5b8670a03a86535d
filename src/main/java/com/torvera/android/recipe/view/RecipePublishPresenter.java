/*
 * Decides whether the publish button is shown and enabled for a recipe, and sends a recipe to the
 * server, either to publish it for the first time or to update it, through RecipeEditProxy.
 * Progress and results go to the View. The presenter holds one Disposable for the request in
 * flight. Each publishRecipe call disposes it before storing the new one, and onDestroy disposes
 * it when the lifecycle owner is destroyed.
 */
package com.torvera.android.recipe.view;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.torvera.android.logger.LoggerComponent;
import com.torvera.android.logger.data.events.RecipePublishLog;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import kotlin.jvm.internal.Intrinsics;
import com.torvera.android.entity.Recipe;
import com.torvera.android.recipe.edit.RecipeEditProxy;
import core.app.base.network.rx.schedulers.RxSchedulerExtensions;

public final class RecipePublishPresenter implements LifecycleObserver {

    /**
     * Supplied by the constructor. It receives every UI update this presenter makes.
     */
    private final View view;
    private final RecipeEditProxy proxy = new RecipeEditProxy();
    /**
     * Never null. It starts as an already-disposed Disposable, so the dispose call at the top of
     * publishRecipe is harmless on the first publish.
     */
    private Disposable disposable;

    public final View getView() {
        return this.view;
    }

    public final void updatePublishState(Recipe recipe) {
        Intrinsics.checkParameterIsNotNull(recipe, "recipe");
        // Only the owner of a recipe can see the publish button.
        boolean isEligible = recipe.isOwned();
        boolean enabled = true;
        boolean canPublish = isEligible && !recipe.isPublished();
        // isPublishable is true only when canPublish is true and the recipe passes
        // RecipeValidator, because enabled is always true. For example, an owned, unpublished but
        // invalid recipe gives canPublish true and isPublishable false, so the button is shown but
        // disabled.
        boolean isPublishable = (!canPublish || !RecipeValidator.isValid(recipe)) ? false : enabled;
        this.view.setPublishButtonState(canPublish, isPublishable);
    }

    public final void publishRecipe(Recipe recipe) {
        Intrinsics.checkParameterIsNotNull(recipe, "recipe");
        // An invalid recipe returns here, before anything is logged, progress is shown or a
        // request is made.
        if (!RecipeValidator.isValid(recipe)) {
            return;
        }
        LoggerComponent.INSTANCE.log(new RecipePublishLog(recipe.getId(), RecipePublishLog.Event.TAP_PUBLISH));
        Single<Recipe> publishObservable;
        // An unpublished recipe whose isPrivate is not TRUE goes through publishRecipe. A
        // published recipe, or one with isPrivate TRUE, goes through updateRecipe with
        // RecipeUpdateMapper attached. Boolean.TRUE.equals treats a null isPrivate as not private,
        // so an unpublished recipe with null isPrivate is published.
        if (!recipe.isPublished() && !Boolean.TRUE.equals(recipe.isPrivate())) {
            publishObservable = RxSchedulerExtensions.uiSchedulers(proxy.publishRecipe(recipe));
            // Throws if uiSchedulers returned null; the string is only the message for that
            // failure.
            Intrinsics.checkExpressionValueIsNotNull(publishObservable, "RecipeRepository.publish\u2026pe(recipe).uiSchedulers()");
        } else {
            publishObservable = RxSchedulerExtensions.uiSchedulers(proxy.updateRecipe(recipe)).doOnSuccess(new RecipeUpdateMapper(this));
            Intrinsics.checkExpressionValueIsNotNull(publishObservable, "RecipeRepository.updateR\u2026s()\n                    }");
        }
        this.view.showProgress();
        // Disposes the earlier request so that only the latest publish or update can reach the
        // view.
        this.disposable.dispose();
        // On success, PublishResultMapper runs first, then PublishSuccessConsumer sees the mapped
        // value, then PublishResultConsumer. PublishFinallyAction runs last, once, after success,
        // error or dispose.
        Disposable publishDisposable = publishObservable.map(PublishResultMapper.INSTANCE).doFinally(new PublishFinallyAction(this)).doOnSuccess(new PublishSuccessConsumer(this, recipe)).subscribe(PublishResultConsumer.INSTANCE, new PublishErrorConsumer(this));
        Intrinsics.checkExpressionValueIsNotNull(publishDisposable, "publishObservable\n      \u2026ror(e)\n                })");
        this.disposable = publishDisposable;
    }

    public RecipePublishPresenter(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        this.view = view;
        // Seeds the field with a disposed Disposable rather than null, so publishRecipe and
        // onDestroy can call dispose without a null check.
        Disposable disposed = Disposables.disposed();
        Intrinsics.checkExpressionValueIsNotNull(disposed, "Disposables.disposed()");
        this.disposable = disposed;
    }

    /**
     * Called through the generated lifecycle adapter. It cancels any publish or update still
     * running.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        this.disposable.dispose();
    }

    public interface View {
        void showProgress();

        void onRecipePublished(Recipe recipe);

        void setPublishButtonState(boolean canPublish, boolean isPublishable);

        void showError(Throwable error);

        void onRecipeUpdated(Recipe recipe);

        void hideProgress();

        void showPublishSuccess();
    }
}
