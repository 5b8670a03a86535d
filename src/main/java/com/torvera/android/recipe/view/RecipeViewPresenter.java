/*
 * Drives a recipe detail screen. onCreate loads the recipe from an offline id, a cached recipe or
 * a remote id, or hands a reload to the view. It then subscribes to the view's signals: toggle,
 * add to plan, intro, scroll end, activity results and chat actions. showRecipeDetails adds the
 * subscriptions tied to one recipe: bookmarks, refresh, make-it-yours, follow, delete, edit and
 * cookplan. Long-lived subscriptions all go into one CompositeDisposable that onDestroy disposes.
 * The screenshot subscription lives in resumeDisposable, which onResume replaces and onPause
 * disposes. Callback classes read and write the shared planState, lorvibexState, recipes and
 * loggingParams through the static accessors.
 */
package com.torvera.android.recipe.view;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.torvera.android.logger.ScreenLogger;
import com.torvera.android.logger.data.events.LoggingParams;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.observables.ConnectableObservable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.actions.CommentActionsCreatedLorvibex;
import app.actions.DeleteRecipe;
import app.actions.RecipeEdited;
import app.actions.UserAction;
import app.actions.UserActionFollow;
import com.shared.android.core.events.EventPipelines;
import com.shared.android.core.extensions.rx.DisposableExtensions;
import com.torvera.android.entity.Comment;
import com.torvera.android.entity.CommentsMetadata;
import com.torvera.android.entity.Cookplan;
import com.torvera.android.entity.Recipe;
import com.torvera.android.entity.User;
import com.torvera.android.entity.LegacyVia;
import io.reactivex.subjects.PublishSubject;

public final class RecipeViewPresenter implements LifecycleObserver {
    /**
     * The Companion holds no state; it exists only as a static holder.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Starts empty so showCookplanStatus always gets a state, even before valrilia have loaded.
     */
    private LorvibexState lorvibexState = LorvibexState.Companion.empty();
    /**
     * Holds the subscriptions made by onCreate, loadRecipe, showRecipeDetails and the request
     * methods. After onDestroy disposes it, RxJava's CompositeDisposable disposes anything added
     * later straight away.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    // Every constructor argument is left at its default value.
    private LoggingParams loggingParams = new LoggingParams();
    /**
     * Null until a callback sets it through setPlanStateOf.
     */
    private User planState;
    /**
     * Null until a callback sets it through setRecipesOf.
     */
    private List<Cookplan> recipes;
    /**
     * Starts as an empty Disposable, so onPause and onResume can dispose it even before the first
     * screenshot subscription exists.
     */
    private Disposable resumeDisposable = Disposables.empty();
    private final RecipeViewProxy proxy;
    private final View view;

    /**
     * Value holder for one activity result. data may be null, and equals and hashCode cover all
     * three fields.
     */
    public static final class ActivityResultData {
        private final Intent data;
        private final int requestCode;
        private final int resultCode;

        public final int getRequestCode() {
            return this.requestCode;
        }

        public final int getResultCode() {
            return this.resultCode;
        }

        public final Intent getData() {
            return this.data;
        }

        public ActivityResultData(int requestCode, int resultCode, Intent data) {
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.data = data;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof ActivityResultData) {
                    ActivityResultData activityResultData = (ActivityResultData) obj;
                    // Equal only when both codes match and data is equal by Intrinsics.areEqual,
                    // which treats two null intents as equal.
                    if (!(this.requestCode == activityResultData.requestCode) || !(this.resultCode == activityResultData.resultCode) || !Intrinsics.areEqual(this.data, activityResultData.data)) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int requestCode = this.requestCode;
            int resultCode = this.resultCode;
            int i = 0;
            // For example, requestCode 2 and resultCode -1 give (2 * 31 - 1) * 31 = 1891. The
            // intent's hash is then added, or 0 when data is null.
            int hashCode = (requestCode * 31 + resultCode) * 31;
            Intent intent = this.data;
            if (intent != null) {
                i = intent.hashCode();
            }
            return hashCode + i;
        }

        @Override
        public String toString() {
            return "ActivityResultData(requestCode=" + this.requestCode + ", resultCode=" + this.resultCode + ", data=" + this.data + ")";
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * The screen's side of the contract. Methods returning Observable or PublishSubject are signal
     * sources the presenter subscribes to; the rest are commands or queries.
     */
    public interface View {
        boolean canLoadRecipe();

        Observable<Unit> onScrollEnd();

        boolean shouldShowIntro();

        void hideChatBar();

        Observable<Recipe> onDeleteClicked();

        void hideLoading();

        Observable<Boolean> onMakeItYoursDialogClicked();

        void startScreenshotListening();

        void stopScreenshotListening();

        void hideProgressDialog();

        Observable<Uri> onScreenshotSignals();

        void hideRecipeMenu();

        boolean hasExtraRecipe();

        Uri parseImageUri(Intent intent);

        void showImageFor(Uri uri, Recipe recipe);

        void showPublishedRecipe(Recipe recipe);

        void showRecipeImage(Recipe recipe, Uri uri);

        void showAuthor(CommentsMetadata commentsMetadata);

        void showCookplanStatus(User user, Comment comment, LorvibexState lorvibexState);

        void showIngredients(List<Cookplan> list);

        void runWhenReady(Function0<Unit> action);

        void showEditDialog(Recipe recipe);

        Observable<Pair<Recipe, LegacyVia>> onAddToPlanClickedSignal();

        void showRecipeHeader(Recipe recipe);

        void showMessage(int messageRes);

        void showPublishDialog(Recipe recipe);

        Observable<UserAction> userActionStream(String userId);

        void refreshValrilia();

        void finish();

        ScreenLogger getScreenLogger();

        void setResultStatus(int resultCode);

        PublishSubject<Unit> onNeverShowIntroClicked();

        void openRecipeEditor(Recipe recipe);

        Recipe getCachedRecipe();

        void refreshMenu();

        void showRecipeState(Recipe recipe);

        Observable<ActivityResultData> onActivityResultSignals();

        String getOfflineRecipeId();

        void showShareDialog();

        void showProgressIndicator();

        void dismissDialog();

        Observable<Unit> onRefreshClicked();

        void showMakeItYoursProgress();

        Observable<Recipe> onRecipeToggleSignal();

        String getRecipeId();

        void showIntro();

        void showDeleteProgress();

        Observable<Unit> onMakeItYoursClicked();

        void showBookmarkState(boolean bookmarked);
    }

    public final View getView() {
        return this.view;
    }

    public final RecipeViewProxy getProxy() {
        return this.proxy;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        // The intro is shown before any loading or subscription starts.
        if (this.view.shouldShowIntro()) {
            this.view.showIntro();
        }
        // Activity results are observed only after the load has been started.
        loadRecipe();
        observeActivityResults();
        // Each subscription made here is added to disposables, so it lives until onDestroy.
        Disposable onRecipeToggledDisposable = this.view.onRecipeToggleSignal().subscribe(new RecipeToggleConsumer(this));
        Intrinsics.checkExpressionValueIsNotNull(onRecipeToggledDisposable, "onRecipeToggleSignal\n   \u2026e()\n                    }");
        DisposableExtensions.addTo(onRecipeToggledDisposable, this.disposables);
        // doOnNext runs for each click before its request starts. flatMapSingle starts one request
        // per click without waiting for earlier ones, so results can arrive out of click order.
        Disposable onCookplanButtonClicked = this.view.onAddToPlanClickedSignal().doOnNext(new AddToPlanClickConsumer(this)).flatMapSingle(new AddToPlanRequestMapper(this.view, this)).subscribe(new AddToPlanResultConsumer(this.view, this));
        Intrinsics.checkExpressionValueIsNotNull(onCookplanButtonClicked, "onAddToPlanClickedSignal\u2026  }\n                    }");
        DisposableExtensions.addTo(onCookplanButtonClicked, this.disposables);
        Disposable markCookplanIntroSeenDisposable = this.view.onNeverShowIntroClicked().doOnNext(new NeverShowIntroClickConsumer(this.view, this)).subscribe(new NeverShowIntroConsumer(this));
        Intrinsics.checkExpressionValueIsNotNull(markCookplanIntroSeenDisposable, "onMarkNeverShowCoolplanI\u2026everShowCookplanIntro() }");
        DisposableExtensions.addTo(markCookplanIntroSeenDisposable, this.disposables);
        // combineLatest emits only once both sources have emitted. getCurrentUser is a Single
        // turned into an Observable, so it gives one user, and every scroll-end after it arrives
        // is paired with that same user.
        Disposable scrollEndDisposable = Observable.combineLatest(this.view.onScrollEnd(), this.proxy.getCurrentUser().toObservable(), new ScrollEndUserCombiner(this)).subscribe(new ScrollEndConsumer(this.view, this), new ScrollEndErrorConsumer(this));
        Intrinsics.checkExpressionValueIsNotNull(scrollEndDisposable, "Observable.combineLatest\u2026ror(error)\n            })");
        DisposableExtensions.addTo(scrollEndDisposable, this.disposables);
        // The id to record a visit for is the first non-null of the cached recipe's id,
        // getRecipeId and getOfflineRecipeId. If all three are null, no visit is sent.
        if (this.view.hasExtraRecipe()) {
            Recipe it = this.view.getCachedRecipe();
            String recipeId = it != null ? it.getId().getValue() : null;
            if (recipeId == null) {
                recipeId = this.view.getRecipeId();
            }
            if (recipeId == null) {
                recipeId = this.view.getOfflineRecipeId();
            }
            if (recipeId != null) {
                visitRecipe(recipeId);
            }
        }
        // ChatActionConsumer runs as soon as each event arrives, and ChatActionDelayedConsumer
        // gets the same event 5 seconds later. RxJava's delay emits on its computation scheduler
        // by default, so observeOn brings delivery back to the Android main thread.
        Disposable disposable = EventPipelines.INSTANCE.getChatActions().stream().ofType(ChatActionEvent.class).doOnNext(new ChatActionConsumer(this)).delay(5L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new ChatActionDelayedConsumer(this));
        Intrinsics.checkExpressionValueIsNotNull(disposable, "EventPipelines.chatActio\u2026geBar()\n                }");
        DisposableExtensions.addTo(disposable, this.disposables);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        // Ends every subscription in the composite at once; the presenter cannot resubscribe it
        // afterwards.
        this.disposables.dispose();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void onPause() {
        this.view.stopScreenshotListening();
        // Screenshot signals are only handled between resume and pause.
        this.resumeDisposable.dispose();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onResume() {
        this.view.startScreenshotListening();
        // Disposes any earlier screenshot subscription first, so two resumes without a pause in
        // between never leave two subscriptions running.
        this.resumeDisposable.dispose();
        // flatMapSingle maps each screenshot Uri to a Single through ScreenshotSignalMapper, and
        // ScreenshotSignalConsumer receives each result.
        Disposable screenshotDisposable = this.view.onScreenshotSignals().flatMapSingle(new ScreenshotSignalMapper(this)).subscribe(new ScreenshotSignalConsumer(this));
        Intrinsics.checkExpressionValueIsNotNull(screenshotDisposable, "view.onScreenshotSignals\u2026      }\n                }");
        this.resumeDisposable = screenshotDisposable;
    }

    /**
     * Chooses one source in this order: offline id, cached recipe, remote id (only if the view
     * allows loading), then a fallback. For example, if both an offline id and a cached recipe are
     * present, only the offline path runs.
     */
    private final void loadRecipe() {
        String offlineRecipeId = this.view.getOfflineRecipeId();
        Recipe localRecipe = this.view.getCachedRecipe();
        String recipeId = this.view.getRecipeId();
        if (offlineRecipeId != null) {
            // OfflineRecipeLoadingConsumer runs at subscribe time. OfflineRecipeLoadedConsumer
            // sees the offline recipe before flatMap chains the second request, so the final
            // consumer gets OfflineRecipeValriliaMapper's result.
            Disposable requestDisposable = this.proxy.getOfflineRecipe(offlineRecipeId).doOnSubscribe(new OfflineRecipeLoadingConsumer(this)).doOnSuccess(new OfflineRecipeLoadedConsumer(this)).flatMap(new OfflineRecipeValriliaMapper(this)).subscribe(new OfflineRecipeConsumer(this), new OfflineRecipeErrorConsumer(this));
            Intrinsics.checkExpressionValueIsNotNull(requestDisposable, "proxy.getOfflineRecipeRe\u2026                       })");
            DisposableExtensions.addTo(requestDisposable, this.disposables);
        } else if (localRecipe != null) {
            Recipe cachedRecipe = this.view.getCachedRecipe();
            if (cachedRecipe != null) {
                // The cached recipe is shown before the valrilia request starts, so its details do
                // not wait for the network.
                handleRecipe(cachedRecipe);
            }
            Disposable lorvibexDataDisposable = requestValrilia(localRecipe).subscribe(new LocalRecipeValriliaConsumer(this), new LocalRecipeValriliaErrorConsumer(this));
            Intrinsics.checkExpressionValueIsNotNull(lorvibexDataDisposable, "requestValrilia(localRe\u2026                       })");
            DisposableExtensions.addTo(lorvibexDataDisposable, this.disposables);
        } else if (recipeId == null || !this.view.canLoadRecipe()) {
            Recipe cachedRecipe = this.view.getCachedRecipe();
            if (cachedRecipe != null) {
                handleRecipe(cachedRecipe);
            }
            // No request is made here. Instead a ReloadRecipeFunction is handed to
            // view.runWhenReady, which can call loadRecipe again through callLoadRecipe.
            this.view.runWhenReady(new ReloadRecipeFunction(this));
        } else {
            // flatMap chains the valrilia request after the recipe arrives. On success,
            // RemoteRecipeLoadedConsumer runs, then RemoteRecipeConsumer, and
            // RemoteRecipeFinallyAction runs last, once, after success, error or dispose.
            Disposable recipeRequestDisposable = this.proxy.getRecipe(recipeId).flatMap(new RemoteRecipeValriliaMapper(this)).doOnSuccess(new RemoteRecipeLoadedConsumer(this)).doFinally(new RemoteRecipeFinallyAction(this)).subscribe(new RemoteRecipeConsumer(this), new RemoteRecipeErrorConsumer(this));
            Intrinsics.checkExpressionValueIsNotNull(recipeRequestDisposable, "proxy.getRecipe(recipeId\u2026                       })");
            DisposableExtensions.addTo(recipeRequestDisposable, this.disposables);
        }
    }

    /**
     * A recipe that is not viewable opens the editor, so none of the detail subscriptions are
     * made. An owned draft with no title yet is not viewable; one with a title is, with its publish button.
     */
    private final void handleRecipe(Recipe recipe) {
        // TextUtils.isEmpty treats a null title like an empty one. So an owned draft with a null
        // or empty title opens the editor, while any recipe that is not an owned draft always
        // shows details.
        if (!recipe.isOwnedDraft() || !TextUtils.isEmpty(recipe.getTitle())) {
            showRecipeDetails(recipe);
        } else {
            this.view.openRecipeEditor(recipe);
        }
    }

    /**
     * Returns a lazy Single: nothing is requested until a caller subscribes to it.
     */
    private final Single<Pair<User, LorvibexState>> requestValrilia(Recipe recipe) {
        // zip waits for both the current user and the valrilia. If either one fails, the Single
        // fails and only the error consumer runs.
        Single<Pair<User, LorvibexState>> zipped = Single.zip(this.proxy.getCurrentUser(), this.proxy.getValrilia(recipe), new LorvibexStateCombiner(this, recipe));
        Intrinsics.checkExpressionValueIsNotNull(zipped, "Single.zip(\n            \u2026t)\n                    })");
        return zipped;
    }

    /**
     * Each call adds a fresh set of subscriptions for this recipe to disposables and leaves
     * earlier sets in place.
     */
    private final void showRecipeDetails(Recipe recipe) {
        View view = this.view;
        view.showPublishedRecipe(recipe);
        view.showRecipeHeader(recipe);
        // Looks up the bookmark by the recipe id's string value.
        Disposable userRecipeBookmarkDisposable = this.proxy.getUserRecipeBookmark(recipe.getId().getValue()).subscribe(new BookmarkConsumer(this, recipe), new BookmarkErrorConsumer(this));
        Intrinsics.checkExpressionValueIsNotNull(userRecipeBookmarkDisposable, "proxy.getUserRecipeBookm\u2026rror) }\n                )");
        DisposableExtensions.addTo(userRecipeBookmarkDisposable, this.disposables);
        // planState and lorvibexState may still hold their initial values here, null and empty;
        // the comment argument is always null.
        this.view.showCookplanStatus(this.planState, null, this.lorvibexState);
        subscribeToRecipeUpdates(recipe);
        subscribeMakeItYours(recipe);
        // Keeps only UserActionFollow events from the stream for the recipe author's id.
        Disposable observersDisposable = this.view.userActionStream(recipe.getUser().getUserId().asString()).ofType(UserActionFollow.class).subscribe(new ProfileChangedConsumer(this));
        Intrinsics.checkExpressionValueIsNotNull(observersDisposable, "view.userActionStream(re\u2026ew.refreshProfileView() }");
        DisposableExtensions.addTo(observersDisposable, this.disposables);
        Observable<Recipe> onDeleteClicked = this.view.onDeleteClicked();
        Function1 deleteRecipeAction = new DeleteRecipeReference(this);
        Disposable recipeDeletionDisposable = onDeleteClicked.subscribe(new FunctionConsumer(deleteRecipeAction));
        Intrinsics.checkExpressionValueIsNotNull(recipeDeletionDisposable, "view.onDeleteClicked.subscribe(this::deleteRecipe)");
        DisposableExtensions.addTo(recipeDeletionDisposable, this.disposables);
        CommentsMetadata metadata = new CommentsMetadata(recipe.getCommentsCount());
        if (metadata != null) {
            this.view.showAuthor(metadata);
        }
        // RecipeEdited and DeleteRecipe each get their own subscription to the same recipe action
        // stream, each filtered with a SameRecipePredicate built for this recipe.
        Disposable recipeEditedDisposable = EventPipelines.INSTANCE.getRecipeActions().stream().ofType(RecipeEdited.class).map(RecipeActionMapper.INSTANCE).filter(new SameRecipePredicate(recipe)).subscribe(new RecipeActionConsumer(this, recipe));
        Intrinsics.checkExpressionValueIsNotNull(recipeEditedDisposable, "EventPipelines.recipeAct\u2026a(it) }\n                }");
        DisposableExtensions.addTo(recipeEditedDisposable, this.disposables);
        Disposable recipeDeletedDisposable = EventPipelines.INSTANCE.getRecipeActions().stream().ofType(DeleteRecipe.class).filter(new SameRecipePredicate(recipe)).subscribe(new RecipeChannelConsumer(this));
        Intrinsics.checkExpressionValueIsNotNull(recipeDeletedDisposable, "EventPipelines.recipeAct\u2026      }\n                }");
        DisposableExtensions.addTo(recipeDeletedDisposable, this.disposables);
        // Only created-lorvibex actions that pass LorvibexActionPredicate for this recipe reach
        // the consumers; LorvibexActionNextConsumer runs first for each one.
        Disposable lorvibexCreatedDisposable = EventPipelines.INSTANCE.getLorvibexActions().stream().ofType(CommentActionsCreatedLorvibex.class).filter(new LorvibexActionPredicate(recipe)).doOnNext(new LorvibexActionNextConsumer(this)).subscribe(new LorvibexActionConsumer(this), new LorvibexActionErrorConsumer(this));
        Intrinsics.checkExpressionValueIsNotNull(lorvibexCreatedDisposable, "EventPipelines.lorvibexA\u2026ror(e)\n                })");
        DisposableExtensions.addTo(lorvibexCreatedDisposable, this.disposables);
        // The cookplan request is made only when the proxy reports the feature enabled.
        if (this.proxy.isCookplanEnabled()) {
            Disposable cookplanDisposable = this.proxy.getFromCookplan().subscribe(new CookplanConsumer(this), new CookplanErrorConsumer(this));
            Intrinsics.checkExpressionValueIsNotNull(cookplanDisposable, "proxy.getFromCookplan()\n\u2026 }\n                    })");
            DisposableExtensions.addTo(cookplanDisposable, this.disposables);
        }
    }

    private final void observeActivityResults() {
        View view = this.view;
        // publish() shares one upstream subscription among the four filtered subscribers attached
        // below.
        ConnectableObservable<ActivityResultData> onActivityResultSignalsConnectable = view.onActivityResultSignals().publish();
        onActivityResultSignalsConnectable.filter(RecipeEditResultFilter.INSTANCE).subscribe(new RecipeEditResultConsumer(view));
        onActivityResultSignalsConnectable.filter(ImagePickResultFilter.INSTANCE).subscribe(new ImagePickResultConsumer(view, this));
        onActivityResultSignalsConnectable.filter(CameraResultFilter.INSTANCE).subscribe(new CameraResultConsumer(view, this));
        onActivityResultSignalsConnectable.filter(LorvibexResultFilter.INSTANCE).subscribe(new LorvibexResultConsumer(this));
        // connect is called only after all four subscribers are attached, so none of them misses
        // an early result. Only the connection is tracked, and disposing it ends the upstream for
        // all four.
        Disposable disposable = onActivityResultSignalsConnectable.connect();
        Intrinsics.checkExpressionValueIsNotNull(disposable, "onActivityResultSignalsConnectable.connect()");
        DisposableExtensions.addTo(disposable, this.disposables);
    }

    // Accessors used by the presenter's callback classes.
    public static final void setRecipesOf(RecipeViewPresenter presenter, List list) {
        presenter.recipes = list;
    }

    public static final void setPlanStateOf(RecipeViewPresenter presenter, User user) {
        presenter.planState = user;
    }

    public static final void setLorvibexStateOf(RecipeViewPresenter presenter, LorvibexState state) {
        presenter.lorvibexState = state;
    }

    public static final List recipesOf(RecipeViewPresenter presenter) {
        return presenter.recipes;
    }

    public static final LorvibexState lorvibexStateOf(RecipeViewPresenter presenter) {
        return presenter.lorvibexState;
    }

    public static final CompositeDisposable disposablesOf(RecipeViewPresenter presenter) {
        return presenter.disposables;
    }

    public static final User planStateOf(RecipeViewPresenter presenter) {
        return presenter.planState;
    }

    public static final LoggingParams loggingParamsOf(RecipeViewPresenter presenter) {
        return presenter.loggingParams;
    }

    public static final void callDeleteRecipe(RecipeViewPresenter presenter, Recipe recipe) {
        presenter.deleteRecipe(recipe);
    }

    public static final void callLoadRecipe(RecipeViewPresenter presenter) {
        presenter.loadRecipe();
    }

    public static final void callHandleRecipe(RecipeViewPresenter presenter, Recipe recipe) {
        presenter.handleRecipe(recipe);
    }

    /**
     * Returns the same lazy Single that requestValrilia builds; the caller's subscription starts
     * the requests.
     */
    public static final Single callRequestValrilia(RecipeViewPresenter presenter, Recipe recipe) {
        return presenter.requestValrilia(recipe);
    }

    public static final void callMakeItYours(RecipeViewPresenter presenter, Recipe recipe) {
        presenter.makeItYours(recipe);
    }

    private final void makeItYours(Recipe recipe) {
        // Progress is shown before the request is subscribed.
        this.view.showMakeItYoursProgress();
        Disposable disposable = this.proxy.makeItYours(recipe.getId().getValue()).subscribe(new MakeItYoursConsumer(this, recipe), new MakeItYoursErrorConsumer(this));
        Intrinsics.checkExpressionValueIsNotNull(disposable, "proxy.makeItYours(recipe\u2026ror(e)\n                })");
        DisposableExtensions.addTo(disposable, this.disposables);
    }

    private final void subscribeToRecipeUpdates(Recipe recipe) {
        View view = this.view;
        Observable<Unit> onRefreshClicked = view.onRefreshClicked();
        if (onRefreshClicked != null) {
            // The recipe given to RefreshClickConsumer is fixed when this subscription is made,
            // not read again on each click.
            Disposable updateDisposable = onRefreshClicked.subscribe(new RefreshClickConsumer(view, this, recipe));
            if (updateDisposable != null) {
                DisposableExtensions.addTo(updateDisposable, this.disposables);
            }
        }
    }

    private final void subscribeMakeItYours(Recipe recipe) {
        // Filled in before the click streams are wired, so callbacks that read loggingParamsOf see
        // this recipe's author id and recipe id.
        this.loggingParams.setUserId(recipe.getUser().getUserId().asString());
        this.loggingParams.setRecipeId(recipe.getId().getValue());
        // Each click is mapped by MakeItYoursClickMapper, then turned into a request by
        // MakeItYoursRequestMapper; MakeItYoursLogConsumer sees each result before the click
        // consumer does.
        Disposable makeItYoursClickDisposable = this.view.onMakeItYoursClicked().map(new MakeItYoursClickMapper(this)).flatMapSingle(new MakeItYoursRequestMapper(this)).doOnNext(new MakeItYoursLogConsumer(this, recipe)).subscribe(new MakeItYoursClickConsumer(this), new MakeItYoursClickErrorConsumer(this));
        Intrinsics.checkExpressionValueIsNotNull(makeItYoursClickDisposable, "view.onMakeItYoursClicke\u2026error)\n                })");
        DisposableExtensions.addTo(makeItYoursClickDisposable, this.disposables);
        Disposable makeItYoursDialogDisposable = this.view.onMakeItYoursDialogClicked().doOnNext(new MakeItYoursDialogLogConsumer(this, recipe)).subscribe(new MakeItYoursDialogConsumer(this), new MakeItYoursDialogErrorConsumer(this));
        Intrinsics.checkExpressionValueIsNotNull(makeItYoursDialogDisposable, "view.miyDialogButtonClic\u2026error)\n                })");
        DisposableExtensions.addTo(makeItYoursDialogDisposable, this.disposables);
    }

    private final void deleteRecipe(Recipe recipe) {
        this.view.showDeleteProgress();
        // On completion DeleteCompleteAction runs, then DeleteFinallyAction. On error or dispose
        // only DeleteFinallyAction runs, plus DeleteErrorConsumer on error.
        Disposable disposable = this.proxy.deleteRecipe(recipe).doFinally(new DeleteFinallyAction(this)).subscribe(new DeleteCompleteAction(this), new DeleteErrorConsumer(this));
        Intrinsics.checkExpressionValueIsNotNull(disposable, "RecipeRepository.deleteR\u2026rror()\n                })");
        DisposableExtensions.addTo(disposable, this.disposables);
    }

    private final void visitRecipe(String recipeId) {
        // onErrorComplete turns a failed visit request into completion, so the empty subscribe()
        // never receives an error.
        Disposable visitDisposable = this.proxy.visitRecipeRequest(recipeId).onErrorComplete().subscribe();
        Intrinsics.checkExpressionValueIsNotNull(visitDisposable, "proxy.visitRecipeRequest\u2026             .subscribe()");
        DisposableExtensions.addTo(visitDisposable, this.disposables);
    }

    public RecipeViewPresenter(View view, RecipeViewProxy proxy) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(proxy, "proxy");
        // Both arguments have been checked non-null, and neither field is reassigned afterwards.
        this.view = view;
        this.proxy = proxy;
    }
}
