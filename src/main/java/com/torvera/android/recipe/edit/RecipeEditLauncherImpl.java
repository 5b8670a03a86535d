/*
 * Starts the recipe editor screen from several entry points: a plain open, a new empty recipe, a
 * deep link, and reopening a recipe after checking it against a locally saved draft. The
 * asynchronous entry points first bind to the caller's Lifecycle through attachLifecycle, which
 * disposes any earlier request, so the single disposable field holds only the latest launch's
 * request. Each result arrives on the UI schedulers and ends in startEditActivity or
 * startConflictActivity. Both of these log a VIEW_RECIPE event and start RecipeEditActivity, with
 * the recipe and launch flags as intent extras. ON_DESTROY, delivered through the lifecycle
 * adapter, disposes whatever request is still pending.
 */
package com.torvera.android.recipe.edit;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.torvera.android.analyticscontract.puree.logs.DeepLinkLog;
import com.torvera.android.entity.Via;
import com.torvera.android.logger.LoggerComponent;
import com.torvera.android.logger.SearchEventSource;
import com.torvera.android.logger.ViewEvent;
import com.torvera.android.ui.views.image.Transition;
import com.torvera.android.ui.views.recipe.RecipeLauncher;
import com.torvera.android.ui.views.recipe.RecipeLaunchView;
import com.torvera.android.ui.views.recipe.RecipeLoadingView;

import com.torvera.android.entity.Recipe;
import core.app.base.network.rx.schedulers.RxSchedulerExtensions;
import garsalio.RecipeDraftChecker.CheckResult;
import garsalio.RecipeDraftChecker.RecipeDraftResult;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.Serializable;

public final class RecipeEditLauncherImpl implements RecipeLauncher, LifecycleObserver {
    /**
     * Produces the draft comparison results that checkDraftAndOpen, resumeDraftEdit and
     * restoreRecipe route on.
     */
    private final RecipeDraftChecker recipeDraftChecker;
    /**
     * The pending request of the latest launch; it starts as an already-disposed Disposable so
     * attachLifecycle and onDestroy can dispose it without a null check.
     */
    private Disposable disposable;
    /**
     * The lifecycle this launcher currently observes; null until the first asynchronous launch,
     * and replaced by each later one after the old one has dropped the observer.
     */
    private Lifecycle lifecycle;
    /**
     * Used here only to create the empty recipe for a new-recipe launch.
     */
    private final RecipeEditProxy proxy = new RecipeEditProxy();

    /**
     * Static forwarders that let code outside this class reach the private startConflictActivity
     * and startEditActivity.
     */
    public static final /* synthetic */ void callLaunchWithConflict(RecipeEditLauncherImpl recipeEditLauncherImpl, Context context, Recipe recipe, Recipe conflictingRecipe, SearchEventSource searchEventSource) {
        recipeEditLauncherImpl.startConflictActivity(context, recipe, conflictingRecipe, searchEventSource);
    }

    public static final /* synthetic */ void callLaunchWithTransition(RecipeEditLauncherImpl recipeEditLauncherImpl, Context context, Recipe recipe, Transition transition, SearchEventSource searchEventSource, boolean isLaunchForRestore, boolean isLaunchForCreatingNewRecipe) {
        recipeEditLauncherImpl.startEditActivity(context, recipe, transition, searchEventSource, isLaunchForRestore, isLaunchForCreatingNewRecipe);
    }

    public RecipeEditLauncherImpl() {
        Disposable disposed = Disposables.disposed();
        Intrinsics.checkExpressionValueIsNotNull(disposed, "Disposables.disposed()");
        this.disposable = disposed;
        this.recipeDraftChecker = new RecipeDraftChecker();
    }

    /**
     * Starts the editor with only the recipe extra: no VIEW_RECIPE log, no transition, and neither
     * launch flag is put in the intent.
     */
    public void openRecipe(Context context, Recipe recipe) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(recipe, "recipe");
        context.startActivity(new Intent(context, RecipeEditActivity.class).putExtra("recipeKey", (Parcelable) recipe));
    }

    /**
     * Creates an empty recipe through the proxy and opens it as a new recipe, with a progress
     * indicator shown until the request ends either way.
     */
    @Override
    public void openRecipeWithTransition(Context context, Lifecycle ownerLifecycle, Transition transition, SearchEventSource searchEventSource, RecipeLaunchView recipeLaunchView) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(ownerLifecycle, "lifecycle");
        Intrinsics.checkParameterIsNotNull(transition, "transition");
        Intrinsics.checkParameterIsNotNull(searchEventSource, "findMethod");
        Intrinsics.checkParameterIsNotNull(recipeLaunchView, "view");
        // attachLifecycle cancels any previous launch first, so a second call replaces the first
        // request instead of running beside it.
        attachLifecycle(ownerLifecycle);
        recipeLaunchView.showProgress();
        ownerLifecycle.addObserver(this);
        Disposable subscription = RxSchedulerExtensions.uiSchedulers(proxy.createEmptyRecipe()).subscribe(recipe -> {
            recipeLaunchView.hideProgress();
            // The observer is dropped once the request has ended, so a later ON_DESTROY of this
            // lifecycle no longer reaches onDestroy.
            ownerLifecycle.removeObserver(this);
            // Launches with isLaunchForRestore false and isLaunchForCreatingNewRecipe true; the
            // error branch starts nothing.
            startEditActivity(context, recipe, transition, searchEventSource, false, true);
        }, error -> {
            recipeLaunchView.hideProgress();
            recipeLaunchView.showError(error);
            ownerLifecycle.removeObserver(this);
        });
        // Kotlin's non-null assertion on the returned Disposable; the message text is only used if
        // that check fails.
        Intrinsics.checkExpressionValueIsNotNull(subscription, "RecipeRepository.createE\u2026Observer(this)\n        })");
        this.disposable = subscription;
    }

    /**
     * Only URIs containing "recipes/create" are handled, case-sensitively. For example
     * ".../recipes/create?via=email" logs a supported DeepLinkLog and then opens a new empty
     * recipe with the STACK transition and SEARCH_DEEP_LINK source. Any other URI ends in
     * showError with an IllegalArgumentException.
     */
    public void handleDeepLink(Context context, Lifecycle ownerLifecycle, String deepLinkUri, RecipeLaunchView recipeLaunchView) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(ownerLifecycle, "lifecycle");
        Intrinsics.checkParameterIsNotNull(deepLinkUri, "deepLinkUri");
        Intrinsics.checkParameterIsNotNull(recipeLaunchView, "view");
        CharSequence charSequence = deepLinkUri;
        if (StringsKt.contains(charSequence, (CharSequence) "recipes/create", false)) {
            // The email check is a plain substring test, so "via=email" anywhere in the URI
            // counts; without it the recipe still opens, but no DeepLinkLog is sent.
            if (StringsKt.contains(charSequence, (CharSequence) "via=email", false)) {
                LoggerComponent.INSTANCE.log(new DeepLinkLog(null, "recipe", null, DeepLinkLog.Event.SUPPORTED, deepLinkUri, Via.DEEPLINK, java.util.Collections.emptyMap()));
            }
            openRecipeWithTransition(context, ownerLifecycle, Transition.STACK, SearchEventSource.SEARCH_DEEP_LINK, recipeLaunchView);
            return;
        }
        recipeLaunchView.showError((Throwable) new IllegalArgumentException());
    }

    /**
     * Compares the recipe with its local draft and opens the editor according to the result, with
     * no progress indicator shown while the check runs.
     */
    public void checkDraftAndOpen(Context context, Lifecycle ownerLifecycle, Recipe recipe, Transition transition, SearchEventSource searchEventSource, RecipeLoadingView recipeLoadingView) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(ownerLifecycle, "lifecycle");
        Intrinsics.checkParameterIsNotNull(recipe, "recipe");
        Intrinsics.checkParameterIsNotNull(transition, "transition");
        Intrinsics.checkParameterIsNotNull(searchEventSource, "findMethod");
        Intrinsics.checkParameterIsNotNull(recipeLoadingView, "view");
        attachLifecycle(ownerLifecycle);
        Disposable subscription = RxSchedulerExtensions.uiSchedulers(this.recipeDraftChecker.check(recipe)).subscribe(result -> {
            // On success the observer is dropped before launching; on error only the view's
            // showError runs, and this launcher keeps observing the lifecycle until it is
            // destroyed.
            ownerLifecycle.removeObserver(this);
            openDraftResult(context, recipe, result, transition, searchEventSource);
        }, recipeLoadingView::showError);
        Intrinsics.checkExpressionValueIsNotNull(subscription, "recipeDraftChecker.check\u2026)\n            }\n        }");
        this.disposable = subscription;
    }

    /**
     * Same draft check and routing as checkDraftAndOpen, but a progress indicator is shown while
     * it runs and hidden on both outcomes.
     */
    public void resumeDraftEdit(Context context, Lifecycle ownerLifecycle, Recipe recipe, Transition transition, SearchEventSource searchEventSource, RecipeLoadingView recipeLoadingView) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(ownerLifecycle, "lifecycle");
        Intrinsics.checkParameterIsNotNull(recipe, "recipe");
        Intrinsics.checkParameterIsNotNull(transition, "transition");
        Intrinsics.checkParameterIsNotNull(searchEventSource, "findMethod");
        Intrinsics.checkParameterIsNotNull(recipeLoadingView, "view");
        attachLifecycle(ownerLifecycle);
        recipeLoadingView.showProgress();
        Disposable subscription = RxSchedulerExtensions.uiSchedulers(this.recipeDraftChecker.check(recipe)).subscribe(result -> {
            recipeLoadingView.hideProgress();
            ownerLifecycle.removeObserver(this);
            openDraftResult(context, recipe, result, transition, searchEventSource);
        }, error -> {
            recipeLoadingView.hideProgress();
            recipeLoadingView.showError(error);
        });
        Intrinsics.checkExpressionValueIsNotNull(subscription, "recipeDraftChecker.check\u2026)\n            }\n        }");
        this.disposable = subscription;
    }

    /**
     * Looks for a saved draft without being given a recipe and reopens it; errors and the no-draft
     * case are reported through the restoring view.
     */
    @Override
    public void restoreRecipe(Context context, Lifecycle ownerLifecycle, RecipeLauncher.RestoringSavedView restoringSavedView) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(ownerLifecycle, "lifecycle");
        Intrinsics.checkParameterIsNotNull(restoringSavedView, "view");
        attachLifecycle(ownerLifecycle);
        restoringSavedView.showProgress();
        Disposable subscription = RxSchedulerExtensions.uiSchedulers(this.recipeDraftChecker.check()).subscribe(result -> {
            restoringSavedView.hideProgress();
            ownerLifecycle.removeObserver(this);
            // A draft that can open directly is launched as a restore (isLaunchForRestore true),
            // with the STACK transition and the RECIPE source.
            if (result instanceof CheckResult.OpenRecipe) {
                startEditActivity(context, ((CheckResult.OpenRecipe) result).getSavedRecipe(), Transition.STACK, SearchEventSource.RECIPE, true, false);
            } else if (result instanceof CheckResult.NeedConflictCheck) {
                Recipe saved = ((CheckResult.NeedConflictCheck) result).getSavedRecipe();
                // A draft that needs a conflict check goes through checkDraftAndOpen, which
                // attaches the same lifecycle again and replaces disposable with its own request.
                // Since restoringSavedView is accepted as a RecipeLoadingView, that view type is
                // also a RecipeLoadingView.
                checkDraftAndOpen(context, ownerLifecycle, saved, Transition.STACK, SearchEventSource.RECIPE, restoringSavedView);
            } else {
                // Any other result is reported as no draft.
                restoringSavedView.showNoDraft();
            }
        }, error -> {
            restoringSavedView.hideProgress();
            restoringSavedView.showError(error);
        });
        Intrinsics.checkExpressionValueIsNotNull(subscription, "recipeDraftChecker.check\u2026)\n            }\n        }");
        this.disposable = subscription;
    }

    /**
     * Runs through the lifecycle adapter when the observed screen is destroyed; it removes the
     * observer and cancels the pending request, so no result callback reaches a destroyed view or
     * context.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        Lifecycle currentLifecycle = this.lifecycle;
        if (currentLifecycle != null) {
            currentLifecycle.removeObserver(this);
        }
        this.disposable.dispose();
    }

    /**
     * A draft that matches the recipe (or none) opens the recipe; one newer than the recipe on the server is restored;
     * one older than the server's copy opens with the conflict dialog; a failed check opens the draft as it is.
     */
    private void openDraftResult(Context context, Recipe recipe, RecipeDraftResult result, Transition transition, SearchEventSource searchEventSource) {
        // OpenRecipe and RequestFailed both open the saved draft with isLaunchForRestore true.
        if (result instanceof RecipeDraftResult.OpenRecipe) {
            startEditActivity(context, ((RecipeDraftResult.OpenRecipe) result).getSavedRecipe(), transition, searchEventSource, true, false);
        } else if (result instanceof RecipeDraftResult.Conflict) {
            // The conflict launch keeps the given recipe as the main one and passes the draft as
            // the conflicting recipe.
            startConflictActivity(context, recipe, ((RecipeDraftResult.Conflict) result).getSavedRecipe(), searchEventSource);
        } else if (result instanceof RecipeDraftResult.RequestFailed) {
            startEditActivity(context, ((RecipeDraftResult.RequestFailed) result).getSavedRecipe(), transition, searchEventSource, true, false);
        } else {
            // Any other result opens the given recipe unchanged, with both launch flags false.
            startEditActivity(context, recipe, transition, searchEventSource, false, false);
        }
    }

    /**
     * Logs a VIEW_RECIPE event carrying the find method, then starts the editor with the recipe,
     * both launch flags and the transition as extras.
     */
    private final void startEditActivity(Context context, Recipe recipe, Transition transition, SearchEventSource searchEventSource, boolean isLaunchForRestore, boolean isLaunchForCreatingNewRecipe) {
        LoggerComponent loggerComponent = LoggerComponent.INSTANCE;
        ViewEvent viewEvent = ViewEvent.VIEW_RECIPE;
        // The find method is set on the shared VIEW_RECIPE value itself before logging, so that
        // value carries whichever source the latest launch set.
        viewEvent.setFindMethod(searchEventSource);
        loggerComponent.log(viewEvent);
        context.startActivity(new Intent(context, RecipeEditActivity.class).putExtra("recipeKey", (Parcelable) recipe).putExtra("isLaunchForRestoreKey", isLaunchForRestore).putExtra("isLaunchForCreatingNewRecipeKey", isLaunchForCreatingNewRecipe).putExtra("transitionKey", (Serializable) transition));
        // The transition is applied to the context after startActivity has been called.
        transition.apply(context);
    }

    /**
     * Unlike startEditActivity, this always sends isLaunchForRestoreKey true and adds the
     * conflicting recipe. It sends no transition and no new-recipe flag, and never applies a
     * transition.
     */
    private final void startConflictActivity(Context context, Recipe recipe, Recipe conflictingRecipe, SearchEventSource searchEventSource) {
        LoggerComponent loggerComponent = LoggerComponent.INSTANCE;
        ViewEvent viewEvent = ViewEvent.VIEW_RECIPE;
        viewEvent.setFindMethod(searchEventSource);
        loggerComponent.log(viewEvent);
        context.startActivity(new Intent(context, RecipeEditActivity.class).putExtra("recipeKey", (Parcelable) recipe).putExtra("isLaunchForRestoreKey", true).putExtra("conflictingRecipeKey", (Parcelable) conflictingRecipe));
    }

    /**
     * Disposing first cancels the previous launch's request before its callbacks can fire. The
     * observer then moves from the old lifecycle to the new one, so onDestroy follows only the
     * latest caller.
     */
    private final void attachLifecycle(Lifecycle newLifecycle) {
        this.disposable.dispose();
        Lifecycle oldLifecycle = this.lifecycle;
        if (oldLifecycle != null) {
            oldLifecycle.removeObserver(this);
        }
        this.lifecycle = newLifecycle;
        newLifecycle.addObserver(this);
    }
}
