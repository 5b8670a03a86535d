package com.torvera.android.recipe.edit;

import android.net.Uri;

import com.torvera.android.logger.LogEvent;
import com.torvera.android.logger.LoggerComponent;
import com.torvera.android.logger.events.logs.StepEditLog;

import core.base.android.analytics.recipe.IngredientAction;
import core.base.android.analytics.recipe.IngredientLogFactory;
import core.base.android.analytics.recipe.RecipeEditSession;
import core.base.android.common.events.ChatActionEvent;
import core.base.android.common.events.pipelines.EventPipelines;
import core.base.android.common.rx.disposables.DisposableExtensions;
import core.base.android.data.repository.RecipeRepository;
import core.base.android.entity.Ingredient;
import core.base.android.entity.RecipeImage;
import core.base.android.entity.Recipe;
import core.base.android.entity.Step;
import core.base.android.entity.StepAttachment;
import core.base.android.scheduling.rx.ext.SchedulerExtensions;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Consumer;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Applies user edits to the view's recipe (steps, ingredients, images), marks it edited, sends
 * server-side deletes and uploads, and logs edit events. Subscriptions are cleared on destroy.
 */
public final class RecipeEditPresenter implements LifecycleObserver {
    private final CompositeDisposable disposables;
    private final RecipeEditProxy proxy;
    /**
     * Lives only between resume and pause. It is kept apart from the other disposables, so pausing
     * does not cancel uploads or deletes.
     */
    private Disposable resumeDisposable;
    private final View view;

    public interface View {
        Recipe getRecipe();

        e.b.u<Boolean> onScreenshotSignals();

        void renderRecipe(Recipe recipe);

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
     * Static forwarder to appendImage for callers outside the class.
     */
    public static final /* synthetic */ void access$addImageAt(RecipeEditPresenter recipeEditPresenter, int stepPosition, int imagePosition, RecipeImage recipeImage) {
        recipeEditPresenter.appendImage(stepPosition, imagePosition, recipeImage);
    }

    /**
     * Static forwarder to refreshRecipe for callers outside the class.
     */
    public static final /* synthetic */ void access$refresh(RecipeEditPresenter recipeEditPresenter) {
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
        // Starts as an empty disposable, so onPause or onResume can dispose it before any
        // subscription exists.
        this.resumeDisposable = empty;
    }

    public final RecipeEditProxy getProxy() {
        return this.proxy;
    }

    /**
     * A persisted attachment is flagged deleted and removed on the server. An unsaved one only has
     * its image cleared locally.
     */
    public final void toggleImageDeleted(int stepPosition, int imagePosition) {
        if (((StepAttachment) ((Step) this.view.getRecipe().getSteps().get(stepPosition)).getAttachments().get(imagePosition)).isPersisted()) {
            ((StepAttachment) ((Step) this.view.getRecipe().getSteps().get(stepPosition)).getAttachments().get(imagePosition)).setDeleted(true);
            RecipeImage deletedImage = ((StepAttachment) ((Step) this.view.getRecipe().getSteps().get(stepPosition)).getAttachments().get(imagePosition)).getImage();
            if (deletedImage != null) {
                deletedImage.setDeleted(true);
            }
            // The view is not refreshed on this path.
            deleteStepImage(stepPosition, imagePosition);
            return;
        }
        // An unsaved attachment has nothing on the server, so clearing the image locally is
        // enough.
        RecipeImage image = ((StepAttachment) ((Step) this.view.getRecipe().getSteps().get(stepPosition)).getAttachments().get(imagePosition)).getImage();
        if (image != null) {
            image.clear();
        }
        this.view.getRecipe().setEdited(true);
        this.view.refreshStepImage(stepPosition, imagePosition);
    }

    public final void attachImage(int stepPosition, int imagePosition, Uri uri) {
        // A null uri means no image was picked, and then nothing changes.
        if (uri != null) {
            RecipeImage image = new RecipeImage(null, null, null, null, false, false, 63, null);
            image.setUri(uri);
            ((StepAttachment) ((Step) this.view.getRecipe().getSteps().get(stepPosition)).getAttachments().get(imagePosition)).setImage(image);
            this.view.getRecipe().setEdited(true);
            this.view.refreshStepImage(stepPosition, imagePosition);
            // The new image is shown right away from its local uri. The upload then runs with the
            // same image object.
            uploadStepImage(stepPosition, imagePosition, uri, image);
        }
    }

    private final void uploadStepImage(int stepPosition, int imagePosition, Uri uri, RecipeImage recipeImage) {
        this.view.setImageUploading(stepPosition, imagePosition, true);
        this.disposables.add(SchedulerExtensions.applySchedulers(RecipeRepository.INSTANCE.uploadStepImage(uri)).a((Consumer) new StepImageUploadConsumer(this, stepPosition, imagePosition, recipeImage), (Consumer) new StepImageUploadErrorConsumer(this, stepPosition, imagePosition, uri)));
    }

    // Adds the uploaded image as a new attachment, marks the replaced one as deleted and swaps them
    private final void appendImage(int stepPosition, int imagePosition, RecipeImage recipeImage) {
        ((Step) this.view.getRecipe().getSteps().get(stepPosition)).getAttachments().add(new StepAttachment(null, null, recipeImage, false, 11, null));
        ((StepAttachment) ((Step) this.view.getRecipe().getSteps().get(stepPosition)).getAttachments().get(imagePosition)).setDeleted(true);
        RecipeImage replacedImage = ((StepAttachment) ((Step) this.view.getRecipe().getSteps().get(stepPosition)).getAttachments().get(imagePosition)).getImage();
        if (replacedImage != null) {
            replacedImage.setDeleted(true);
        }
        // Example: with attachments [A, B, C], imagePosition 1 and upload N, the list becomes [A,
        // B, C, N] with B deleted. The swap then gives [A, N, C, B], so N takes B's slot and B
        // stays in the list for the server.
        StepAttachment stepAttachment = (StepAttachment) ((Step) this.view.getRecipe().getSteps().get(stepPosition)).getAttachments().get(((Step) this.view.getRecipe().getSteps().get(stepPosition)).getAttachments().size() - 1);
        ((Step) this.view.getRecipe().getSteps().get(stepPosition)).getAttachments().set(((Step) this.view.getRecipe().getSteps().get(stepPosition)).getAttachments().size() - 1, (StepAttachment) ((Step) this.view.getRecipe().getSteps().get(stepPosition)).getAttachments().get(imagePosition));
        ((Step) this.view.getRecipe().getSteps().get(stepPosition)).getAttachments().set(imagePosition, stepAttachment);
    }

    private final void deleteStepImage(int stepPosition, int imagePosition) {
        // The edit session is stopped before the server delete.
        RecipeEditSession.INSTANCE.stop(this.view.getRecipe());
        Disposable subscription = RecipeRepository.INSTANCE.deleteStepImage(stepPosition, imagePosition, this.view.getRecipe()).d((Consumer) new DeleteStepImageConsumer(this, stepPosition)).d();
        Intrinsics.checkExpressionValueIsNotNull(subscription, "RecipeRepository.deleteS\u2026            }.subscribe()");
        DisposableExtensions.addTo(subscription, this.disposables);
    }

    public final void uploadCoverImage(Uri imageUri) {
        Intrinsics.checkParameterIsNotNull(imageUri, "imageUri");
        this.disposables.add(SchedulerExtensions.applySchedulers(RecipeRepository.INSTANCE.uploadRecipeImage(imageUri)).a((Consumer) new CoverImageUploadConsumer(this), (Consumer) new CoverImageUploadErrorConsumer(this)));
    }

    public final void moveStep(int fromPosition, int toPosition) {
        ArrayList steps = this.view.getRecipe().getSteps();
        // Remove-then-insert shifts indexes. Moving from 0 to 2 in [a, b, c] gives [b, c, a].
        steps.add(toPosition, steps.remove(fromPosition));
        this.view.getRecipe().setEdited(true);
    }

    public final void moveIngredient(int fromPosition, int toPosition) {
        ArrayList ingredients = this.view.getRecipe().getIngredients();
        ingredients.add(toPosition, ingredients.remove(fromPosition));
        this.view.getRecipe().setEdited(true);
    }

    public final void logMove(boolean isHeadline) {
        LogEvent logEvent = IngredientLogFactory.INSTANCE.create(this.view.getRecipe().getId(), IngredientAction.MOVE, isHeadline);
        if (logEvent != null) {
            this.proxy.log(logEvent);
        }
    }

    public final void logMoveStep() {
        this.proxy.log((LogEvent) new StepEditLog(this.view.getRecipe().getId(), StepEditLog.Event.MOVE_STEP));
    }

    public final void deleteIngredient(int position) {
        Object obj = this.view.getRecipe().getIngredients().get(position);
        Intrinsics.checkExpressionValueIsNotNull(obj, "view.recipe.ingredients[position]");
        Ingredient ingredient = (Ingredient) obj;
        // Only an ingredient that exists on the server needs a server delete. The delete reads the
        // list by position, so it must run before the local remove.
        if (ingredient.isPersisted()) {
            ingredient.setDeleted(true);
            deleteIngredientOnServer(this.view.getRecipe(), position);
        }
        ArrayList ingredients = this.view.getRecipe().getIngredients();
        ingredients.remove(position);
        // The list is never left empty. A blank ingredient replaces the last one removed.
        if (ingredients.isEmpty()) {
            ingredients.add(new Ingredient(null, null, null, null, false, null, null, false, false, 383, null));
        }
        this.view.getRecipe().setEdited(true);
        // The ingredient was captured before removal, so its headline flag is still available
        // after it leaves the list.
        LogEvent logEvent = IngredientLogFactory.INSTANCE.create(this.view.getRecipe().getId(), IngredientAction.DELETE, ingredient.isHeadline());
        if (logEvent != null) {
            this.proxy.log(logEvent);
        }
    }

    private final void deleteIngredientOnServer(Recipe recipe, int position) {
        Object obj = recipe.getIngredients().get(position);
        Intrinsics.checkExpressionValueIsNotNull(obj, "recipe.ingredients[position]");
        Ingredient ingredient = (Ingredient) obj;
        // This reads the ingredient at position from the recipe, so it depends on being called
        // before that index is removed.
        SchedulerExtensions.applySchedulers(RecipeRepository.INSTANCE.deleteIngredient(recipe.getId(), ingredient)).a((Consumer) new DeleteIngredientConsumer(recipe, position, ingredient)).e();
    }

    public final void deleteStep(int position) {
        // An out-of-range position is logged as an error instead of throwing.
        Step step = (Step) CollectionsKt.getOrNull((List) this.view.getRecipe().getSteps(), position);
        if (step == null) {
            LoggerComponent.INSTANCE.logError((Throwable) new IndexOutOfBoundsException("no step in view.recipe.steps during deleteStep"));
            return;
        }
        // The server delete reads by position, so it must run before the local remove.
        if (step.isPersisted()) {
            step.setDeleted(true);
            deleteStepOnServer(this.view.getRecipe(), position);
        }
        ArrayList steps = this.view.getRecipe().getSteps();
        steps.remove(position);
        // The list is never left empty. A blank step with three empty attachment slots replaces
        // the last one removed.
        if (steps.isEmpty()) {
            steps.add(new Step(null, null, null, false, null, (List) CollectionsKt.mutableListOf(new StepAttachment[]{new StepAttachment(null, null, null, false, 15, null), new StepAttachment(null, null, null, false, 15, null), new StepAttachment(null, null, null, false, 15, null)}), false, 95, null));
        }
        this.view.getRecipe().setEdited(true);
        this.proxy.log((LogEvent) new StepEditLog(this.view.getRecipe().getId(), StepEditLog.Event.REMOVE_STEP));
    }

    private final void deleteStepOnServer(Recipe recipe, int position) {
        Object obj = recipe.getSteps().get(position);
        Intrinsics.checkExpressionValueIsNotNull(obj, "recipe.steps[position]");
        Step step = (Step) obj;
        SchedulerExtensions.applySchedulers(RecipeRepository.INSTANCE.deleteStep(recipe.getId(), step)).a((Consumer) new DeleteStepConsumer(recipe, position, step)).e();
    }

    public final void addIngredient(int position, Ingredient ingredient) {
        Intrinsics.checkParameterIsNotNull(ingredient, "ingredient");
        ingredient.setNewlyAdded(true);
        Recipe recipe = this.view.getRecipe();
        recipe.getIngredients().add(position, ingredient);
        recipe.setEdited(true);
        LogEvent logEvent = IngredientLogFactory.INSTANCE.create(this.view.getRecipe().getId(), IngredientAction.ADD, ingredient.isHeadline());
        if (logEvent != null) {
            this.proxy.log(logEvent);
        }
    }

    /**
     * The description is only replaced by a non-empty text that differs. An empty input never
     * clears an existing description.
     */
    public final void editIngredient(int position, String ingredientDescription, boolean shouldLog) {
        Intrinsics.checkParameterIsNotNull(ingredientDescription, "ingredientDescription");
        Object obj = this.view.getRecipe().getIngredients().get(position);
        Intrinsics.checkExpressionValueIsNotNull(obj, "view.recipe.ingredients[position]");
        Ingredient ingredient = (Ingredient) obj;
        CharSequence charSequence = ingredientDescription;
        // Both the new and the old description are empty
        boolean isBothEmpty = false;
        if (charSequence.length() == 0) {
            CharSequence oldDescription = ingredient.getDescription();
            if (oldDescription == null || oldDescription.length() == 0) {
                isBothEmpty = true;
            }
        }
        if (!(isBothEmpty || charSequence.length() == 0) && !Intrinsics.areEqual((Object) ingredientDescription, (Object) ingredient.getDescription())) {
            Recipe recipe = this.view.getRecipe();
            ((Ingredient) recipe.getIngredients().get(position)).setDescription(ingredientDescription);
            recipe.setEdited(true);
        }
        // Logging is skipped only when both texts are empty. Clearing a filled description is
        // still logged, even though nothing changes.
        if (!isBothEmpty && shouldLog) {
            LogEvent logEvent = IngredientLogFactory.INSTANCE.create(this.view.getRecipe().getId(), IngredientAction.EDIT, ingredient.isHeadline());
            if (logEvent != null) {
                this.proxy.log(logEvent);
            }
        }
    }

    public final void addStep(int position, Step step) {
        Intrinsics.checkParameterIsNotNull(step, "step");
        step.setNewlyAdded(true);
        Recipe recipe = this.view.getRecipe();
        // Inserting is allowed for 0 through size, inclusive. With 3 steps, positions 0 to 3 are
        // valid, and 3 appends.
        if (((position > recipe.getSteps().size() ? 1 : (position == recipe.getSteps().size() ? 0 : -1)) <= 0) && position >= 0) {
            recipe.getSteps().add(position, step);
            recipe.setEdited(true);
        } else {
            LoggerComponent.INSTANCE.logError((Throwable) new IndexOutOfBoundsException("adding a new element at position: " + position + " when size is " + recipe.getSteps().size()));
        }
        this.proxy.log((LogEvent) new StepEditLog(this.view.getRecipe().getId(), StepEditLog.Event.ADD_STEP));
    }

    public final void editStep(int position, String stepDescription, boolean shouldLog) {
        Intrinsics.checkParameterIsNotNull(stepDescription, "stepDescription");
        // An out-of-range position is logged with the current size and the edit is dropped.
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
        // Same rule as for ingredients: only a non-empty, different text replaces the description.
        if (!(isBothEmpty || charSequence.length() == 0) && !Intrinsics.areEqual((Object) stepDescription, (Object) step.getDescription())) {
            Recipe editedRecipe = this.view.getRecipe();
            ((Step) editedRecipe.getSteps().get(position)).setDescription(stepDescription);
            editedRecipe.setEdited(true);
        }
        // Example: old "Boil", new "" is logged but not applied. Old "" and new "" is neither
        // logged nor applied.
        if (!isBothEmpty && shouldLog) {
            this.proxy.log((LogEvent) new StepEditLog(this.view.getRecipe().getId(), StepEditLog.Event.EDIT_STEP));
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        this.view.showProgress();
        // The edit session starts as soon as the screen is created. refreshRecipe restarts it.
        RecipeEditSession.INSTANCE.start(this.view.getRecipe());
        this.view.showPlaceholders();
        // Chat actions are filtered to ChatActionEvent and handled at once. A second handler runs
        // 5 seconds later on the main thread.
        Disposable subscription = EventPipelines.getChatActions().stream().b(ChatActionEvent.class).b((Consumer) new ChatActionEventConsumer(this)).b(5L, TimeUnit.SECONDS).a(AndroidSchedulers.mainThread()).d((Consumer) new ChatActionDelayedConsumer(this));
        Intrinsics.checkExpressionValueIsNotNull(subscription, "EventPipelines.chatActio\u2026geBar()\n                }");
        DisposableExtensions.addTo(subscription, this.disposables);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        this.disposables.dispose();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void onPause() {
        // Screenshot signals are only wanted while the screen is in the foreground.
        this.resumeDisposable.dispose();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onResume() {
        // The previous subscription is disposed first, so repeated resumes keep a single
        // screenshot subscription.
        this.resumeDisposable.dispose();
        Disposable subscription = this.view.onScreenshotSignals().e((e.b.d.j_2) new ScreenshotSignalFilter(this)).a((Consumer) new ScreenshotSignalConsumer(this), (Consumer) new ScreenshotErrorConsumer(this));
        Intrinsics.checkExpressionValueIsNotNull(subscription, "view.onScreenshotSignals\u2026log(e)\n                })");
        this.resumeDisposable = subscription;
    }

    public final View getView() {
        return this.view;
    }

    /**
     * Stop then start begins a fresh edit session for the same recipe.
     */
    private final void refreshRecipe() {
        RecipeEditSession.INSTANCE.stop(this.view.getRecipe());
        RecipeEditSession.INSTANCE.start(this.view.getRecipe());
    }
}
