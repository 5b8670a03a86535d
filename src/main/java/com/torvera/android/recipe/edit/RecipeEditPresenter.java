/*
 * Applies the editor's changes to the recipe that the View holds. Each edit copies the step,
 * ingredient or attachment list, changes the copy, builds a new Recipe through the proxy's
 * with-methods and hands it back with setRecipe, usually followed by setEdited(true). Photo
 * uploads, and deletions of items that already have a server id, go through the proxy as requests
 * whose subscriptions collect in disposables and are cancelled on ON_DESTROY. A screenshot
 * listener lives from each ON_RESUME to the next ON_PAUSE and saves a draft. Editor actions are
 * reported through proxy.log, with ingredient events built by IngredientLogFactory.
 */
package com.torvera.android.recipe.edit;

import android.net.Uri;

import analytics.AnalyticsLog;
import com.torvera.android.analyticscontract.puree.logs.RecipeEditorLog;
import com.torvera.android.logger.LoggerComponent;

import core.app.base.network.rx.schedulers.RxSchedulerExtensions;
import core.base.android.analytics.recipe.IngredientAction;
import core.base.android.analytics.recipe.IngredientLogFactory;
import com.torvera.android.entity.Image;
import com.torvera.android.entity.Ingredient;
import com.torvera.android.entity.Recipe;
import com.torvera.android.entity.Step;
import com.torvera.android.entity.StepAttachment;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.modules.core.recipekit.RecipeHolder;
import app.modules.recipe.R;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class RecipeEditPresenter implements LifecycleObserver {
    /**
     * Upload and server-update requests; disposed only on ON_DESTROY, after which a
     * CompositeDisposable disposes anything added to it at once.
     */
    private final CompositeDisposable disposables;
    private final RecipeEditProxy proxy;
    /**
     * The screenshot listener of the current resume; it starts as Disposables.empty() so onPause
     * and onResume can dispose it unconditionally.
     */
    private Disposable resumeDisposable;
    private final View view;
    /**
     * The last failed upload of a step photo, which retry sends again; null when none failed.
     */
    private Runnable failedUpload;

    /**
     * The screen, holding the recipe being edited (getRecipe, setRecipe and setEdited come from
     * RecipeHolder).
     */
    public interface View extends RecipeHolder {
        /**
         * Only true emissions are acted on, in onResume, where each one saves a draft.
         */
        Observable<Boolean> onScreenshotSignals();

        void renderRecipe(Recipe recipe);

        /**
         * Set true when a step photo upload starts, and false when it ends either way.
         */
        void setImageUploading(int stepPosition, int imagePosition, boolean isUploading);

        void showEditScreen();

        void showProgress();

        void showSaveError();

        void refreshStepImage(int stepPosition, int imagePosition);

        void refreshStep(int position);

        void showMessage(int messageRes);

        void showPlaceholders();
    }

    /**
     * Static forwarders that let outside code reach the private appendImage and refreshRecipe.
     */
    public static final /* synthetic */ void callAddImageAt(RecipeEditPresenter recipeEditPresenter, int stepPosition, int imagePosition, Image recipeImage) {
        recipeEditPresenter.appendImage(stepPosition, imagePosition, recipeImage);
    }

    public static final /* synthetic */ void callRefresh(RecipeEditPresenter recipeEditPresenter) {
        recipeEditPresenter.refreshRecipe();
    }

    public RecipeEditPresenter(View view, RecipeEditProxy recipeEditProxy) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(recipeEditProxy, "proxy");
        this.view = view;
        this.proxy = recipeEditProxy;
        this.disposables = new CompositeDisposable();
        Disposable empty = Disposables.empty();
        Intrinsics.checkExpressionValueIsNotNull(empty, "Disposables.empty()");
        this.resumeDisposable = empty;
    }

    public final RecipeEditProxy getProxy() {
        return this.proxy;
    }

    /**
     * An attachment that already has a server id is flagged deleted and the recipe is sent to the
     * server, with the step redrawn once that succeeds. A local-only attachment is swapped for an
     * empty image slot, the recipe is marked edited and the slot is redrawn at once.
     */
    public final void toggleImageDeleted(int stepPosition, int imagePosition) {
        if (this.view.getRecipe().getSteps().get(stepPosition).getAttachments().get(imagePosition).getId().hasId()) {
            setAttachment(stepPosition, imagePosition, this.view.getRecipe().getSteps().get(stepPosition).getAttachments().get(imagePosition).withDeleted(true));
            // Must follow setAttachment, because deleteStepImage sends the view's current recipe
            // and would otherwise send it without the deleted flag.
            deleteStepImage(stepPosition, imagePosition);
            return;
        }
        setAttachment(stepPosition, imagePosition, this.proxy.imageAttachment(null));
        this.view.setEdited(true);
        this.view.refreshStepImage(stepPosition, imagePosition);
    }

    /**
     * The recipe with the attachment at the given positions replaced.
     */
    private void setAttachment(int stepPosition, int imagePosition, StepAttachment attachment) {
        List<StepAttachment> attachments = new ArrayList<>(this.view.getRecipe().getSteps().get(stepPosition).getAttachments());
        // List.set keeps the list size; an imagePosition outside the current attachments throws
        // IndexOutOfBoundsException.
        attachments.set(imagePosition, attachment);
        setStep(stepPosition, this.proxy.withAttachments(this.view.getRecipe().getSteps().get(stepPosition), attachments));
    }

    /**
     * Replaces one step in a copied list and stores the rebuilt recipe; it does not mark the
     * recipe edited, so callers do that themselves.
     */
    private void setStep(int stepPosition, Step step) {
        List<Step> steps = new ArrayList<>(this.view.getRecipe().getSteps());
        steps.set(stepPosition, step);
        this.view.setRecipe(this.proxy.withSteps(this.view.getRecipe(), steps));
    }

    /**
     * A null uri does nothing. Otherwise the local image is shown in the slot right away and the
     * upload result replaces it later.
     */
    public final void attachImage(int stepPosition, int imagePosition, Uri uri) {
        if (uri != null) {
            Image image = new Image();
            // java.net.URI.create throws IllegalArgumentException if the string form of the uri is
            // not a valid URI.
            image.setLocalUri(java.net.URI.create(uri.toString()));
            setAttachment(stepPosition, imagePosition, this.proxy.imageAttachment(image));
            this.view.setEdited(true);
            this.view.refreshStepImage(stepPosition, imagePosition);
            uploadStepImage(stepPosition, imagePosition, uri, image);
        }
    }

    private final void uploadStepImage(int stepPosition, int imagePosition, Uri uri, Image recipeImage) {
        this.view.setImageUploading(stepPosition, imagePosition, true);
        // On success the uploaded image takes the slot through appendImage, and any pending retry
        // is cleared, even one left by a different photo.
        this.disposables.add(RxSchedulerExtensions.uiSchedulers(this.proxy.uploadImage(uri)).subscribe(uploaded -> {
            this.view.setImageUploading(stepPosition, imagePosition, false);
            this.failedUpload = null;
            appendImage(stepPosition, imagePosition, uploaded);
            this.view.refreshStepImage(stepPosition, imagePosition);
        }, error -> {
            // The failed upload is kept for retry; the local photo stays shown.
            this.view.setImageUploading(stepPosition, imagePosition, false);
            // The retry closure captures the same step and image indices and the same uri, so
            // retry targets that slot again.
            this.failedUpload = () -> uploadStepImage(stepPosition, imagePosition, uri, recipeImage);
            this.view.showMessage(R.string.image_upload_error);
        }));
    }

    /**
     * Sends the last failed photo upload again.
     */
    public final void retry() {
        // Only the latest failure is kept, so an earlier failure overwritten by a later one is not
        // retried; failedUpload stays set until some upload succeeds.
        if (this.failedUpload != null) {
            this.failedUpload.run();
        }
    }

    // Adds the uploaded image as a new attachment, marks the replaced one as deleted and swaps them
    private final void appendImage(int stepPosition, int imagePosition, Image recipeImage) {
        // Worked case: with attachments [A, L, B] and imagePosition 1, adding U gives [A, L, B,
        // U], and flagging gives [A, L', B, U]. The swap then gives [A, U, B, L'], so the uploaded
        // image sits in the slot, the deleted copy moves to the end, and the list grows by one
        // with each upload.
        List<StepAttachment> attachments = new ArrayList<>(this.view.getRecipe().getSteps().get(stepPosition).getAttachments());
        attachments.add(this.proxy.imageAttachment(recipeImage));
        attachments.set(imagePosition, attachments.get(imagePosition).withDeleted(true));
        StepAttachment stepAttachment = attachments.get(attachments.size() - 1);
        attachments.set(attachments.size() - 1, attachments.get(imagePosition));
        attachments.set(imagePosition, stepAttachment);
        setStep(stepPosition, this.proxy.withAttachments(this.view.getRecipe().getSteps().get(stepPosition), attachments));
    }

    /**
     * The server deletes the attachment flagged deleted as the recipe is sent to it; the saved
     * recipe's step is then shown.
     */
    private final void deleteStepImage(int stepPosition, int imagePosition) {
        // Logged before the request is sent; toggleImageDeleted has already put the deleted flag
        // into the view's recipe that is sent.
        this.proxy.log(this.view.getRecipe(), RecipeEditorLog.Event.REMOVE_STEP_PHOTO);
        // The recipe returned by the server is not stored in the view; success only redraws the
        // step, and failure shows the save error.
        Disposable subscription = RxSchedulerExtensions.uiSchedulers(this.proxy.updateRecipe(this.view.getRecipe())).subscribe(saved -> this.view.refreshStep(stepPosition), error -> this.view.showSaveError());
        this.disposables.add(subscription);
    }

    /**
     * The cover photo is shown from its local uri at once and replaced by the uploaded image.
     */
    public final void uploadCoverImage(Uri imageUri) {
        // Unlike step photos, a failed cover upload only shows a message and is not kept for
        // retry.
        Intrinsics.checkParameterIsNotNull(imageUri, "imageUri");
        this.disposables.add(RxSchedulerExtensions.uiSchedulers(this.proxy.uploadImage(imageUri)).subscribe(uploaded -> {
            // On success the uploaded image replaces the recipe image, and the recipe is marked
            // edited before showProgress is called.
            this.view.setRecipe(this.proxy.withImage(this.view.getRecipe(), uploaded));
            this.view.setEdited(true);
            this.view.showProgress();
        }, error -> this.view.showMessage(R.string.image_upload_error)));
    }

    /**
     * The item is removed before it is inserted, so toPosition is its index in the resulting list:
     * moving from 0 to 2 in [a, b, c, d] gives [b, c, a, d].
     */
    public final void moveStep(int fromPosition, int toPosition) {
        List<Step> steps = new ArrayList<>(this.view.getRecipe().getSteps());
        steps.add(toPosition, steps.remove(fromPosition));
        this.view.setRecipe(this.proxy.withSteps(this.view.getRecipe(), steps));
        this.view.setEdited(true);
    }

    /**
     * Same remove-then-insert move for ingredients; nothing is logged here, because logMove
     * reports the move separately.
     */
    public final void moveIngredient(int fromPosition, int toPosition) {
        List<Ingredient> ingredients = new ArrayList<>(this.view.getRecipe().getIngredients());
        ingredients.add(toPosition, ingredients.remove(fromPosition));
        this.view.setRecipe(this.proxy.withIngredients(this.view.getRecipe(), ingredients));
        this.view.setEdited(true);
    }

    public final void logMove(boolean isHeadline) {
        // The factory may return null, and then nothing is logged.
        AnalyticsLog logEvent = IngredientLogFactory.INSTANCE.create(this.view.getRecipe().getId(), IngredientAction.MOVE, isHeadline);
        if (logEvent != null) {
            this.proxy.log(logEvent);
        }
    }

    public final void logMoveStep() {
        this.proxy.log(this.view.getRecipe(), RecipeEditorLog.Event.MOVE_STEP);
    }

    /**
     * An ingredient with a server id is sent to the server flagged deleted at its position.
     * Locally it is removed outright, and an emptied list gets one new blank Ingredient, so the
     * list is never left empty.
     */
    public final void deleteIngredient(int position) {
        Object obj = this.view.getRecipe().getIngredients().get(position);
        Intrinsics.checkExpressionValueIsNotNull(obj, "view.recipe.ingredients[position]");
        Ingredient ingredient = (Ingredient) obj;
        if (ingredient.getId().hasId()) {
            List<Ingredient> flagged = new ArrayList<>(this.view.getRecipe().getIngredients());
            flagged.set(position, ingredient.withDeleted(true));
            // The server request is built from a separate copy before the local removal below
            // shifts the positions.
            deleteIngredientOnServer(this.proxy.withIngredients(this.view.getRecipe(), flagged), position);
        }
        List<Ingredient> ingredients = new ArrayList<>(this.view.getRecipe().getIngredients());
        ingredients.remove(position);
        if (ingredients.isEmpty()) {
            ingredients.add(new Ingredient());
        }
        this.view.setRecipe(this.proxy.withIngredients(this.view.getRecipe(), ingredients));
        this.view.setEdited(true);
        // The headline flag comes from the removed ingredient, which was read before it was
        // dropped.
        AnalyticsLog logEvent = IngredientLogFactory.INSTANCE.create(this.view.getRecipe().getId(), IngredientAction.DELETE, ingredient.isHeadline());
        if (logEvent != null) {
            this.proxy.log(logEvent);
        }
    }

    /**
     * The server's answer is ignored on success; only a failure is shown, through showSaveError.
     */
    private final void deleteIngredientOnServer(Recipe recipe, int position) {
        Object obj = recipe.getIngredients().get(position);
        Intrinsics.checkExpressionValueIsNotNull(obj, "recipe.ingredients[position]");
        Ingredient ingredient = (Ingredient) obj;
        // This reads the ingredient at position from the recipe, so it depends on being called
        // before that index is removed. The server deletes the ingredient flagged deleted as the
        // recipe is sent to it.
        this.disposables.add(RxSchedulerExtensions.uiSchedulers(this.proxy.updateRecipe(recipe)).subscribe(saved -> { }, error -> this.view.showSaveError()));
    }

    /**
     * An out-of-range position is reported through logError and changes nothing. A step with a
     * server id is also sent to the server flagged deleted before it is removed locally.
     */
    public final void deleteStep(int position) {
        Step step = (Step) CollectionsKt.getOrNull((List) this.view.getRecipe().getSteps(), position);
        if (step == null) {
            LoggerComponent.INSTANCE.logError((Throwable) new IndexOutOfBoundsException("no step in view.recipe.steps during deleteStep"));
            return;
        }
        if (step.getId().hasId()) {
            List<Step> flagged = new ArrayList<>(this.view.getRecipe().getSteps());
            flagged.set(position, step.withDeleted(true));
            deleteStepOnServer(this.proxy.withSteps(this.view.getRecipe(), flagged), position);
        }
        List<Step> steps = new ArrayList<>(this.view.getRecipe().getSteps());
        steps.remove(position);
        if (steps.isEmpty()) {
            // Removing the last step leaves one blank step with three empty image slots, so the
            // step list is never empty.
            steps.add(this.proxy.withAttachments(new Step(), (List) CollectionsKt.mutableListOf(new StepAttachment[]{this.proxy.imageAttachment(null), this.proxy.imageAttachment(null), this.proxy.imageAttachment(null)})));
        }
        this.view.setRecipe(this.proxy.withSteps(this.view.getRecipe(), steps));
        this.view.setEdited(true);
        // REMOVE_STEP is logged with the recipe after the removal.
        this.proxy.log(this.view.getRecipe(), RecipeEditorLog.Event.REMOVE_STEP);
    }

    /**
     * As with ingredients, the answer is dropped on success and only a failure is shown.
     */
    private final void deleteStepOnServer(Recipe recipe, int position) {
        Object obj = recipe.getSteps().get(position);
        Intrinsics.checkExpressionValueIsNotNull(obj, "recipe.steps[position]");
        Step step = (Step) obj;
        this.disposables.add(RxSchedulerExtensions.uiSchedulers(this.proxy.updateRecipe(recipe)).subscribe(saved -> { }, error -> this.view.showSaveError()));
    }

    /**
     * There is no range check here: a position below 0 or above the list size makes List.add throw
     * IndexOutOfBoundsException.
     */
    public final void addIngredient(int position, Ingredient ingredient) {
        Intrinsics.checkParameterIsNotNull(ingredient, "ingredient");
        Recipe recipe = this.view.getRecipe();
        List<Ingredient> ingredients = new ArrayList<>(recipe.getIngredients());
        ingredients.add(position, ingredient);
        this.view.setRecipe(this.proxy.withIngredients(recipe, ingredients));
        this.view.setEdited(true);
        AnalyticsLog logEvent = IngredientLogFactory.INSTANCE.create(this.view.getRecipe().getId(), IngredientAction.ADD, ingredient.isHeadline());
        if (logEvent != null) {
            this.proxy.log(logEvent);
        }
    }

    public final void editIngredient(int position, String ingredientDescription, boolean shouldLog) {
        Intrinsics.checkParameterIsNotNull(ingredientDescription, "ingredientDescription");
        Object obj = this.view.getRecipe().getIngredients().get(position);
        Intrinsics.checkExpressionValueIsNotNull(obj, "view.recipe.ingredients[position]");
        Ingredient ingredient = (Ingredient) obj;
        CharSequence charSequence = ingredientDescription;
        // Both the new and the old description are empty
        boolean isBothEmpty = false;
        // isBothEmpty is true only when the new text is empty and the old raw text is null or
        // empty.
        if (charSequence.length() == 0) {
            CharSequence oldDescription = ingredient.getRawText();
            if (oldDescription == null || oldDescription.length() == 0) {
                isBothEmpty = true;
            }
        }
        // The ingredient changes only when the new text is non-empty and differs from the old one,
        // so an empty entry never clears existing text; for example, old "salt" and new "" leaves
        // "salt" in place.
        if (!(isBothEmpty || charSequence.length() == 0) && !Intrinsics.areEqual((Object) ingredientDescription, (Object) ingredient.getRawText())) {
            Recipe recipe = this.view.getRecipe();
            List<Ingredient> ingredients = new ArrayList<>(recipe.getIngredients());
            ingredients.set(position, this.proxy.withText(ingredient, ingredientDescription));
            this.view.setRecipe(this.proxy.withIngredients(recipe, ingredients));
            this.view.setEdited(true);
        }
        // Logging needs shouldLog and is skipped only when both texts are empty, so the "salt" to
        // "" case above, or unchanged text, still logs an EDIT event.
        if (!isBothEmpty && shouldLog) {
            AnalyticsLog logEvent = IngredientLogFactory.INSTANCE.create(this.view.getRecipe().getId(), IngredientAction.EDIT, ingredient.isHeadline());
            if (logEvent != null) {
                this.proxy.log(logEvent);
            }
        }
    }

    public final void addStep(int position, Step step) {
        Intrinsics.checkParameterIsNotNull(step, "step");
        Recipe recipe = this.view.getRecipe();
        // Accepts positions 0 through the current size, where size means append. With 3 steps,
        // position 3 inserts at the end, while 4 only logs an IndexOutOfBoundsException and leaves
        // the recipe unchanged.
        if (((position > recipe.getSteps().size() ? 1 : (position == recipe.getSteps().size() ? 0 : -1)) <= 0) && position >= 0) {
            List<Step> steps = new ArrayList<>(recipe.getSteps());
            steps.add(position, step);
            this.view.setRecipe(this.proxy.withSteps(recipe, steps));
            this.view.setEdited(true);
        } else {
            LoggerComponent.INSTANCE.logError((Throwable) new IndexOutOfBoundsException("adding a new element at position: " + position + " when size is " + recipe.getSteps().size()));
        }
        // ADD_STEP is logged whether or not the step was inserted.
        this.proxy.log(this.view.getRecipe(), RecipeEditorLog.Event.ADD_STEP);
    }

    public final void editStep(int position, String stepDescription, boolean shouldLog) {
        Intrinsics.checkParameterIsNotNull(stepDescription, "stepDescription");
        // A missing step is reported through logError with the position and size, and nothing
        // changes.
        Step step = (Step) CollectionsKt.getOrNull((List) this.view.getRecipe().getSteps(), position);
        if (step == null) {
            LoggerComponent loggerComponent = LoggerComponent.INSTANCE;
            StringBuilder sb = new StringBuilder();
            sb.append("editing step at position: ");
            sb.append(position);
            sb.append(" when size is: ");
            Recipe recipe = this.view.getRecipe();
            sb.append(recipe.getSteps().size());
            loggerComponent.logError((Throwable) new IndexOutOfBoundsException(sb.toString()));
            return;
        }
        CharSequence charSequence = stepDescription;
        // Both the new and the old description are empty
        boolean isBothEmpty = false;
        if (charSequence.length() == 0) {
            CharSequence oldDescription = step.getDescription();
            if (oldDescription == null || oldDescription.length() == 0) {
                isBothEmpty = true;
            }
        }
        // Same rule as editIngredient: only non-empty, changed text is stored, through setStep.
        if (!(isBothEmpty || charSequence.length() == 0) && !Intrinsics.areEqual((Object) stepDescription, (Object) step.getDescription())) {
            setStep(position, this.proxy.withDescription(step, stepDescription));
            this.view.setEdited(true);
        }
        // EDIT_STEP is logged unless both descriptions are empty, even when nothing was stored.
        if (!isBothEmpty && shouldLog) {
            this.proxy.log(this.view.getRecipe(), RecipeEditorLog.Event.EDIT_STEP);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        this.view.showProgress();
        // The editor's open is logged as soon as the screen is created. refreshRecipe logs a close
        // and a new open.
        this.proxy.log(this.view.getRecipe(), RecipeEditorLog.Event.OPEN);
        this.view.showPlaceholders();
        this.view.showEditScreen();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        // After this, upload and update callbacks no longer reach the view, and requests added to
        // disposables later are disposed at once.
        this.disposables.dispose();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void onPause() {
        // Stops the screenshot listener while the screen is paused.
        this.resumeDisposable.dispose();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onResume() {
        // Disposing the previous listener first keeps a single listener when resume repeats. An
        // error from the signals goes to logError and ends the listener until the next resume.
        this.resumeDisposable.dispose();
        // A screenshot of the editor keeps the recipe as a local draft at once.
        Disposable subscription = this.view.onScreenshotSignals().filter(taken -> taken).subscribe(taken -> this.proxy.saveDraft(this.view.getRecipe()), LoggerComponent.INSTANCE::logError);
        this.resumeDisposable = subscription;
    }

    public final View getView() {
        return this.view;
    }

    /**
     * A close then an open begins a fresh edit session for the same recipe.
     */
    private final void refreshRecipe() {
        // Both events use the view's current recipe, with CLOSE first; this runs only through
        // callRefresh.
        this.proxy.log(this.view.getRecipe(), RecipeEditorLog.Event.CLOSE);
        this.proxy.log(this.view.getRecipe(), RecipeEditorLog.Event.OPEN);
    }
}
