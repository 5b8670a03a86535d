/*
 * Runs the post screen: onCreate turns inputs and View callbacks into Rx streams, keeps the chosen
 * image and recipe in two BehaviorSubjects, and combines them with message changes into a
 * ViewState. A submit click is paired with the latest ViewState and, when the message is
 * non-empty, sent through ImageSource.postLorvibex. Recipe and image pickers return activity
 * results: a recipe id is fetched by loadRecipe into recipeSubject, and an image URI is wrapped as
 * FromImageUri into lorvibexImageSubject. Each subscription, including those made later by
 * loadRecipe, goes into one CompositeDisposable that onDestroy disposes.
 */
package com.torvera.android.lorvibex.post;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.torvera.android.logger.common.events.RecipeLog;
import com.torvera.android.logger.tracking.events.TrackedEvent;

import com.shared.android.core.extensions.rx.DisposableExtensions;
import com.torvera.android.entity.Comment;
import com.torvera.android.entity.Recipe;
import core.app.base.network.rx.schedulers.RxSchedulerExtensions;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import rx_activity_result2.Result;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * Presenter for posting a lorvibex. It builds every stream in onCreate and collects them in one
 * CompositeDisposable, which onDestroy releases together.
 */
public final class LorvibexPostPresenter implements LifecycleObserver {

    private final View view;
    private final LorvibexPostInput input;
    private final ImageSource proxy;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Because combineLatest needs every source to emit once, no ViewState exists until both this
     * subject and lorvibexImageSubject hold a value and the message stream has emitted. Clicks
     * paired with viewStates before then get no state and are not posted.
     */
    private final BehaviorSubject<Recipe> recipeSubject = BehaviorSubject.create();
    /**
     * In the shown code it only ever receives FromImageUri values, from the initial input or from
     * the image chooser.
     */
    private final BehaviorSubject<LorvibexImage> lorvibexImageSubject = BehaviorSubject.create();

    public LorvibexPostPresenter(LorvibexPostPresenter.View view, LorvibexPostInput input, ImageSource proxy) {
        this.view = view;
        this.input = input;
        this.proxy = proxy;
    }

    /**
     * This and the other static methods only forward to the private instance method of the same
     * name on the given presenter.
     */
    public static final boolean isSubmittable(LorvibexPostPresenter presenter, ViewState state) {
        return presenter.isSubmittable(state);
    }

    public static final void handleRecipeResult(LorvibexPostPresenter presenter, Result result) {
        presenter.handleRecipeResult(result);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        View view = this.view;
        view.setupToolbar();
        view.setupInputs();

        // flatMap turns each recipe click into a subscription to activity results, and every
        // result it yields goes to handleRecipeResult.
        Disposable recipeClicks = input.getOnRecipeClicked()
                .flatMap(click -> view.observeActivityResults())
                .subscribe(this::handleRecipeResult);
        DisposableExtensions.addTo(recipeClicks, disposables);

        // replay().autoConnect() connects on the first subscription and keeps every click for any
        // later subscriber.
        Observable<Unit> submitClicks = input.getOnSubmitButtonClick().replay().autoConnect();

        // the latest view state is shared by the submit and the image chooser streams
        Observable viewStates = Observable.combineLatest(
                lorvibexImageSubject, recipeSubject, input.getMessageChanges(), ViewState::new)
                .doOnNext(state -> { if (isSubmittable(state)) view.hideLoading(); else view.setupInputs(); }).replay().autoConnect();

        // Each click is paired with the latest ViewState, which state(pair) reads back as the
        // pair's second element. An empty message, e.g. "" with length 0, fails the filter and the
        // click is dropped. On a failed post, doOnError updates the View and onErrorResumeNext
        // ends only that inner post, so the click stream stays subscribed and a later click can
        // post again.
        Disposable submissions = DisposableExtensions.withLatestFromAsPair(submitClicks, viewStates)
                .filter(pair -> isSubmittable(state(pair)))
                .doOnNext(pair -> { view.setupInputs(); view.showLoading(); })
                .flatMap(pair -> RxSchedulerExtensions.uiSchedulers(proxy.postLorvibex(state(pair)))
                        .doOnError(error -> { view.close(); view.hideLoading(); view.showError(error); })
                        .onErrorResumeNext(Observable.empty()))
                .subscribe(comment -> { view.close(); onCommentPosted((Comment) comment); });
        DisposableExtensions.addTo(submissions, disposables);

        // Initial values are pushed after the ViewState streams exist, so they feed combineLatest
        // like later picks do.
        LorvibexImage lorvibexImage = input.getInitialImage();
        if (lorvibexImage != null) {
            lorvibexImageSubject.onNext(lorvibexImage);
        }

        Recipe recipe = input.getInitialRecipe();
        if (recipe != null) {
            // An initial recipe hides the selector, while disabling selection below depends only
            // on the input flag.
            view.hideRecipeSelector();
            recipeSubject.onNext(recipe);
        }

        if (input.isRecipeSelectionDisabled()) {
            view.disableRecipeSelection();
        }

        // Subscribed after the initial recipe was pushed, yet setRecipeUi still receives it,
        // because a BehaviorSubject replays its latest value to new subscribers.
        Disposable recipeUi = recipeSubject.subscribe(view::setRecipeUi);
        DisposableExtensions.addTo(recipeUi, disposables);

        // ofType keeps only FromImageUri values, and only their URI reaches the View.
        Disposable imageUi = lorvibexImageSubject.ofType(LorvibexImage.FromImageUri.class)
                .map(LorvibexImage.FromImageUri::getImageUri)
                .subscribe(view::setUiLorvibexImageByUri);
        DisposableExtensions.addTo(imageUi, disposables);

        // The recipe in the paired state is present, since combineLatest emits only after
        // recipeSubject has. Its title, through String.valueOf, becomes the argument of
        // startForResult, and a null title becomes the text "null".
        Disposable imageClicks = DisposableExtensions.withLatestFromAsPair(input.getOnImageClicked(), viewStates)
                .flatMap(pair -> view.startForResult(String.valueOf(state(pair).getRecipe().getTitle())))
                .subscribe(result -> handleImageChooserResult((Result) result));
        DisposableExtensions.addTo(imageClicks, disposables);

        // Each cancellation is logged as a CANCEL TrackedEvent and changes nothing else.
        Disposable cancellations = view.onLorviBexPostCancelled().subscribe(cancel -> proxy.log(new TrackedEvent(TrackedEvent.Event.CANCEL)));
        DisposableExtensions.addTo(cancellations, disposables);

        view.requestMessageFocus();

        // A post started from the gallery logs GALLERY_LORVIBEX_POSTED at creation; otherwise the
        // image source hint is shown instead.
        if (input.isFromGallery()) {
            proxy.getGalleryLogger().log(TrackedEvent.Event.GALLERY_LORVIBEX_POSTED);
        } else {
            this.view.showImageSourceHint();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        // Ends every stream at once. RxJava disposes anything added to an already disposed
        // CompositeDisposable right away, which covers a loadRecipe that runs late.
        disposables.dispose();
    }

    public static final void handleImageChooserResult(LorvibexPostPresenter presenter, Result result) throws URISyntaxException {
        presenter.handleImageChooserResult(result);
    }

    public static final void onCommentPosted(LorvibexPostPresenter presenter, Comment comment) {
        presenter.onCommentPosted(comment);
    }

    /**
     * Acts only on an OK result whose intent has extras containing a recipe id. Any other result
     * is ignored without feedback.
     */
    private final void handleRecipeResult(Result<LorvibexPostActivity> result) {
        // -1 is Activity.RESULT_OK
        if (result.resultCode() == -1) {
            Intent intent = result.data();
            Bundle extras;
            if (intent != null) {
                extras = intent.getExtras();
            } else {
                extras = null;
            }
            if (extras != null) {
                String recipeId = extras.getString(proxy.getRecipeIdExtraKey());
                if (recipeId != null) {
                    // 14 and null leave the three optional arguments at their defaults
                    TrackedEvent event = new TrackedEvent(TrackedEvent.Event.GALLERY_LORVIBEX_SELECT_RECIPE_FROM_BOOKMARK);
                    // Bundle.getInt returns 0 for a missing key, so a result without a position
                    // logs "0".
                    event.setPosition(String.valueOf(extras.getInt(proxy.getPositionExtraKey())));
                    event.send();
                    loadRecipe(recipeId);
                }
            }
        }
    }

    public final View getView() {
        return this.view;
    }

    public final ImageSource getProxy() {
        return this.proxy;
    }

    private final boolean isSubmittable(ViewState state) {
        return hasMessage(state);
    }

    /**
     * Resets the gallery logger and logs SUBMIT, plus a RecipeLog when the comment has a
     * commentable. The first-post flag is set before the first-post View is shown, so only one
     * post reaches showFirstPostCompleted while isFirstPost keeps returning false.
     */
    private final void onCommentPosted(Comment comment) {
        View view = this.view;
        proxy.getGalleryLogger().reset();
        proxy.log(new TrackedEvent(TrackedEvent.Event.SUBMIT));
        com.torvera.android.entity.Commentable recipe = comment.getCommentable();
        if (recipe != null) {
            proxy.log(new RecipeLog(recipe.getId(), String.valueOf(recipe.getUser().getUserId().getValue())));
        }

        if (proxy.isFirstPost()) {
            proxy.setFirstPostDone();
            view.showFirstPostCompleted(comment);
        } else {
            view.showPostCompleted(comment);
        }
    }

    /**
     * A loaded recipe goes into recipeSubject, which refreshes the recipe UI and yields a new
     * ViewState. A failed load only shows the error.
     */
    private final void loadRecipe(String recipeId) {
        Observable<Recipe> recipeRequest = RxSchedulerExtensions.uiSchedulers(proxy.getRecipe(recipeId));
        Disposable disposable = recipeRequest.subscribe(recipeSubject::onNext, view::showError);
        DisposableExtensions.addTo(disposable, disposables);
    }

    /**
     * Compares against the proxy's image result code rather than a fixed OK code. The image source
     * is logged even when no URI comes back, and only a non-null URI becomes a new image.
     */
    private final void handleImageChooserResult(Result<LorvibexPostActivity> result) throws URISyntaxException {
        int resultCode = result.resultCode();
        Intent intent = result.data();
        if (resultCode == proxy.getImageResultCode()) {
            URI uri = proxy.getImageUri(intent);
            TrackedEvent.Companion.logImageSource(intent);
            if (uri != null) {
                lorvibexImageSubject.onNext(new LorvibexImage.FromImageUri(uri));
            }
        }
    }

    /** The view state of a click paired with it. */
    private static ViewState state(Object pair) {
        return (ViewState) ((Pair) pair).getSecond();
    }

    /**
     * Only length counts, so whitespace is a message: "  " has length 2 and can be submitted.
     */
    private final boolean isMessageEmpty(ViewState state) {
        return state.getMessage().length() == 0;
    }

    private final boolean hasMessage(ViewState state) {
        return !isMessageEmpty(state);
    }

    /**
     * Immutable snapshot built by combineLatest. The constructor parameters follow the source
     * order there: image, recipe, message.
     */
    public static final class ViewState {

        private final String message;
        private final Recipe recipe;
        private final LorvibexImage lorvibexImage;

        public ViewState(LorvibexImage lorvibexImage, Recipe recipe, String message) {
            this.lorvibexImage = lorvibexImage;
            this.recipe = recipe;
            this.message = message;
        }

        public final String getMessage() {
            return this.message;
        }

        public final LorvibexImage getLorvibexImage() {
            return this.lorvibexImage;
        }

        public final Recipe getRecipe() {
            return this.recipe;
        }
    }

    /**
     * Callbacks the presenter drives on the screen, plus the streams it reads: activity results,
     * cancellations and chooser results.
     */
    public interface View {
        Observable<Result<LorvibexPostActivity>> startForResult(String title);

        void setUiLorvibexImageByUri(URI uri);

        void close();

        Observable<Unit> onLorviBexPostCancelled();

        void showError(Throwable error);

        void setRecipeUi(Recipe recipe);

        void setupInputs();

        void setupToolbar();

        void requestMessageFocus();

        void showImageSourceHint();

        void disableRecipeSelection();

        void showPostCompleted(Comment comment);

        void showFirstPostCompleted(Comment comment);

        void showLoading();

        void hideLoading();

        void hideRecipeSelector();

        Observable<Result<LorvibexPostActivity>> observeActivityResults();
    }

    public abstract static class LorvibexImage {

        /**
         * A private constructor means only the nested subclasses can extend LorvibexImage.
         */
        private LorvibexImage() {
        }

        /**
         * Holds a URI from the initial input or from the image chooser.
         */
        public static final class FromImageUri extends LorvibexImage {
            private final URI imageUri;

            public FromImageUri(URI imageUri) {
                this.imageUri = imageUri;
            }

            public final URI getImageUri() {
                return this.imageUri;
            }
        }
    }
}
