/*
 * Runs the screen where a user writes a post about a recipe with an image. It acts as both the
 * view and the input source for a LorvibexPostPresenter, which it registers as a lifecycle
 * observer in onCreate. Launch data arrives as intent extras, written by the Companion launchers
 * and read lazily on first use. View clicks and text edits are exposed as Rx streams built over
 * views found through a per-instance cache. The presenter drives the UI through the view callbacks
 * and opens the recipe and image pickers as Rx activity results. The screen ends either by
 * returning the posted comment as RESULT_OK data or, after a leave confirmation, by emitting on
 * the cancel stream and finishing.
 */
package com.torvera.android.lorvibex.post;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleObserver;

import imageloader.ImageLoader;
import com.torvera.android.entity.Comment;
import com.torvera.android.entity.Recipe;
import com.torvera.android.entity.RecipeAttachment;
import com.torvera.android.features.RecipeListLauncher;
import com.torvera.android.features.dialogs.ConfirmationDialog;
import com.torvera.android.logger.ActivityBugLogger;
import com.torvera.android.logger.ScreenLogger;
import com.torvera.android.logger.tracking.events.TrackedEvent;
import com.torvera.android.network.http.HttpErrorMessages;
import com.torvera.android.ui.commons.utils.ContextLocaleWrapper;
import app.ui.extensions.KeyboardExtensionsKtKt;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import com.torvera.android.ui.commons.views.helpers.ProgressDialogHelper;
import com.torvera.android.ui.commons.views.helpers.ToastHelper;
import com.torvera.android.ui.views.image.Transition;
import com.torvera.android.ui.views.image.chooser.ImageChooserActivity;
import com.torvera.android.widgets.dialogs.common.confirm.PermissionDialogs;
import com.torvera.lorvibex.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.jakewharton.rxbinding3.view.RxView;
import com.jakewharton.rxbinding3.widget.RxTextView;
import android.widget.PopupWindow;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import rx_activity_result2.Result;
import rx_activity_result2.RxActivityResult;

import java.net.URI;
import java.util.HashMap;

public final class LorvibexPostActivity extends AppCompatActivity implements LorvibexPostPresenter.View, LorvibexPostInput {

    /**
     * Source of cancel signals; the shown code emits on it only from the leave-confirmation
     * callback in onBackPressed, just before finish.
     */
    private final PublishSubject<Unit> cancelSubject;
    /**
     * Read-only view of cancelSubject handed out by onLorviBexPostCancelled, so subscribers can
     * listen but cannot emit.
     */
    private final Observable<Unit> cancelSignals;
    /**
     * Lazy intent-extra value; like the other extra-backed fields, it calls getIntent only on
     * first access, once the activity holds its launch intent, and the Lazy then keeps that first
     * value.
     */
    private final Lazy disablePhotoClick;
    /**
     * Hint popup created by showImageSourceHint; setRecipeUi dismisses and clears it, and the
     * posted show checks that the popup is still this field before displaying it.
     */
    private PopupWindow guideView;
    /**
     * Attached to the lifecycle in the constructor; showLoading shows it and close dismisses it.
     */
    private final ProgressDialogHelper progressDialogHelper;
    /**
     * Lazy click streams, each wrapping a view found through the cache, so first access must come
     * after setContentView in onCreate or the lookup yields null.
     */
    private final Lazy onRecipeClicked;
    private final Lazy onImageClicked;
    private final Lazy onSubmitButtonClick;
    private final Lazy onMessageChange;
    private final Lazy recipeAttachment;
    private final Lazy fromGallery;
    // Property references of the lazily initialized values, indexed by the getters below.
    static final KProperty[] recipeDelegates = new KProperty[]{
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LorvibexPostActivity.class), "recipe", "getRecipe()Lcom/torvera/android/entity/Recipe;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LorvibexPostActivity.class), "photoReportImageUri", "getPhotoReportImageUri()Landroid/net/Uri;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LorvibexPostActivity.class), "disablePhotoClick", "getDisablePhotoClick()Ljava/lang/Boolean;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LorvibexPostActivity.class), "recipeAttachment", "getRecipeAttachment()Lcom/torvera/android/entity/RecipeAttachment;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LorvibexPostActivity.class), "fromGallery", "getFromGallery()Z")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LorvibexPostActivity.class), "onRecipeClicked", "getOnRecipeClicked()Lio/reactivex/Observable;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LorvibexPostActivity.class), "onImageClicked", "getOnImageClicked()Lio/reactivex/Observable;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LorvibexPostActivity.class), "onSubmitButtonClick", "getOnSubmitButtonClick()Lio/reactivex/Observable;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LorvibexPostActivity.class), "onMessageChange", "getOnMessageChange()Lio/reactivex/Observable;"))
    };
    public static final Companion Companion = new Companion(null);
    private final Lazy photoReportImageUri;
    private final Lazy recipe;
    /**
     * Disposed in onDestroy before the superclass call.
     */
    private final CompositeDisposable disposables;
    /**
     * Maps view ids to the views findViewById returned; created on the first lookup.
     */
    private HashMap _$_findViewCache;

    /**
     * Only wires fields: the intent and the views are read inside the lazy lambdas, which run when
     * the getters are first called, not here.
     */
    public LorvibexPostActivity() {
        PublishSubject<Unit> publishSubject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(publishSubject, "PublishSubject.create<Unit>()");
        this.cancelSubject = publishSubject;
        // hide() returns an Observable that forwards the subject's items without exposing the
        // subject itself.
        Observable<Unit> serialized = this.cancelSubject.hide();
        Intrinsics.checkExpressionValueIsNotNull(serialized, "onLorviBexPostCancelledSignalsSubject.hide()");
        this.cancelSignals = serialized;
        this.recipe = LazyKt.lazy(() -> getIntent().getParcelableExtra("recipeKey"));
        this.photoReportImageUri = LazyKt.lazy(() -> getIntent().getParcelableExtra("photoReportImageUriKey"));
        this.disablePhotoClick = LazyKt.lazy(() -> getIntent().getBooleanExtra("disablePhotoClickKey", false));
        this.recipeAttachment = LazyKt.lazy(() -> getIntent().getParcelableExtra("recipeAttachmentKey"));
        this.fromGallery = LazyKt.lazy(() -> getIntent().getBooleanExtra("fromGalleryKey", false));
        ProgressDialogHelper progressDialogHelper = new ProgressDialogHelper();
        getLifecycle().addObserver((LifecycleObserver) progressDialogHelper);
        this.progressDialogHelper = progressDialogHelper;
        this.onRecipeClicked = LazyKt.lazy(() -> RxView.clicks(_$_findCachedViewById(R.id.lorvibexRecipeContainer)));
        this.onImageClicked = LazyKt.lazy(() -> RxView.clicks(_$_findCachedViewById(R.id.lorvibexImage)));
        this.onSubmitButtonClick = LazyKt.lazy(() -> RxView.clicks(_$_findCachedViewById(R.id.shareButton)));
        // Each CharSequence from the edit text is turned into a String before it reaches the
        // presenter.
        this.onMessageChange = LazyKt.lazy(() -> RxTextView.textChanges((EditText) _$_findCachedViewById(R.id.lorvibexBodyEditText)).map(CharSequence::toString));
        this.disposables = new CompositeDisposable();
    }

    /**
     * Static accessor that lets code outside an instance reach the private subject; unlike
     * cancelSignals, the returned value can emit.
     */
    public static final PublishSubject getCancelSubject(LorvibexPostActivity lorvibexPostActivity) {
        return lorvibexPostActivity.cancelSubject;
    }

    /**
     * Static accessor for the private attachment extra; it goes through the same Lazy as the
     * getter.
     */
    public static final RecipeAttachment recipeAttachmentOf(LorvibexPostActivity lorvibexPostActivity) {
        return lorvibexPostActivity.getRecipeAttachment();
    }

    /**
     * Returns the disablePhotoClick extra boxed as Boolean, false when absent; index 2 matches
     * that property's place in recipeDelegates.
     */
    private final Boolean getDisablePhotoClick() {
        Lazy recipe = this.disablePhotoClick;
        KProperty recipeDelegate = recipeDelegates[2];
        return (Boolean) recipe.getValue();
    }

    /**
     * Null when the intent carries no photo extra; getInitialImage converts it to a java.net.URI.
     */
    private final Uri getPhotoReportImageUri() {
        Lazy recipe = this.photoReportImageUri;
        KProperty recipeDelegate = recipeDelegates[1];
        return (Uri) recipe.getValue();
    }

    private final RecipeAttachment getRecipeAttachment() {
        Lazy recipe = this.recipeAttachment;
        KProperty recipeDelegate = recipeDelegates[3];
        return (RecipeAttachment) recipe.getValue();
    }

    /**
     * Written only by Companion.start; false when the screen was opened through
     * Companion.startForResult, which sets no such extra.
     */
    @Override
    public boolean isFromGallery() {
        Lazy recipe = this.fromGallery;
        KProperty recipeDelegate = recipeDelegates[4];
        return (Boolean) recipe.getValue();
    }

    /**
     * Each stream getter returns the same Observable instance on every call, because the Lazy
     * keeps the first one it builds.
     */
    @Override
    public Observable<Unit> getOnImageClicked() {
        Lazy recipe = this.onImageClicked;
        KProperty recipeDelegate = recipeDelegates[6];
        return (Observable) recipe.getValue();
    }

    @Override
    public Observable<Unit> getOnRecipeClicked() {
        Lazy recipe = this.onRecipeClicked;
        KProperty recipeDelegate = recipeDelegates[5];
        return (Observable) recipe.getValue();
    }

    @Override
    public Observable<String> getMessageChanges() {
        Lazy recipe = this.onMessageChange;
        KProperty recipeDelegate = recipeDelegates[8];
        return (Observable) recipe.getValue();
    }

    @Override
    public Observable<Unit> getOnSubmitButtonClick() {
        Lazy recipe = this.onSubmitButtonClick;
        KProperty recipeDelegate = recipeDelegates[7];
        return (Observable) recipe.getValue();
    }

    /**
     * Null when the screen was launched through Companion.start, which puts no recipe extra.
     */
    public final Recipe getRecipe() {
        Lazy recipe = this.recipe;
        KProperty recipeDelegate = recipeDelegates[0];
        return (Recipe) recipe.getValue();
    }

    /**
     * Finds a view once and then serves it from the map. A null result is stored too, so the map
     * returns null and findViewById runs again on the next call for that id.
     */
    public android.view.View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        android.view.View view = (android.view.View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * Re-enables the share button that setupInputs disabled.
     */
    @Override
    public void hideLoading() {
        TextView shareButton = (TextView) _$_findCachedViewById(R.id.shareButton);
        Intrinsics.checkExpressionValueIsNotNull(shareButton, "shareButton");
        shareButton.setEnabled(true);
    }

    /**
     * Converts the android Uri extra to a java.net.URI, or returns null when there is no photo
     * extra. A string the URI constructor rejects raises the checked URISyntaxException, which is
     * rethrown unchanged through sneakyThrow.
     */
    @Override
    public LorvibexPostPresenter.LorvibexImage getInitialImage() {
        try {
            Uri uri = getPhotoReportImageUri();
            return uri != null ? new LorvibexPostPresenter.LorvibexImage.FromImageUri(new URI(uri.toString())) : null;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Logs the open event first, then returns the recipe list launcher's result stream.
     */
    @Override
    public Observable<Result<LorvibexPostActivity>> observeActivityResults() {
        new TrackedEvent(TrackedEvent.Event.GALLERY_LORVIBEX_OPEN_RECIPE_LIST).log();
        return RecipeListLauncher.INSTANCE.start((Activity) this);
    }

    /**
     * Prefers the recipe extra, then the recipe inside the attachment extra. With no recipe extra
     * and an attachment whose recipe is set, that attachment's recipe is returned; with neither,
     * the result is null.
     */
    @Override
    public Recipe getInitialRecipe() {
        Recipe recipe = getRecipe();
        if (recipe != null) {
            return getRecipe();
        }
        RecipeAttachment recipeAttachment = getRecipeAttachment();
        if ((recipeAttachment != null ? recipeAttachment.getRecipe() : null) != null) {
            RecipeAttachment recipeAttachment2 = getRecipeAttachment();
            if (recipeAttachment2 != null) {
                return recipeAttachment2.getRecipe();
            }
        }
        return null;
    }

    /**
     * False when the flag is absent, since getBooleanExtra falls back to false.
     */
    @Override
    public boolean isRecipeSelectionDisabled() {
        Boolean disablePhotoClick = getDisablePhotoClick();
        return disablePhotoClick != null ? disablePhotoClick.booleanValue() : false;
    }

    /**
     * Wraps the base context before the superclass stores it, so everything the activity resolves
     * later goes through the wrapped context.
     */
    @Override
    protected void attachBaseContext(Context base) {
        Intrinsics.checkParameterIsNotNull(base, "base");
        super.attachBaseContext(ContextLocaleWrapper.INSTANCE.wrap(base));
    }

    /**
     * Fills the title, then the description line; the description is the story, or the advice when
     * the story is null.
     */
    @Override
    public void setRecipeUi(Recipe recipe) {
        Intrinsics.checkParameterIsNotNull(recipe, "recipe");
        TextView recipeTitleTextView = (TextView) _$_findCachedViewById(R.id.recipeTitleTextView);
        Intrinsics.checkExpressionValueIsNotNull(recipeTitleTextView, "recipeTitleTextView");
        recipeTitleTextView.setText(recipe.getTitle());
        ((TextView) _$_findCachedViewById(R.id.recipeTitleTextView)).setTextColor(ContextCompat.getColor((Context) this, R.color.recipe_title));
        CharSequence description = recipe.getStory();
        if (description == null) {
            description = recipe.getAdvice();
        }
        TextView recipeDescriptionTextView = (TextView) _$_findCachedViewById(R.id.recipeDescriptionTextView);
        Intrinsics.checkExpressionValueIsNotNull(recipeDescriptionTextView, "recipeDescriptionTextView");
        // The description view is shown on both branches.
        recipeDescriptionTextView.setVisibility(View.VISIBLE);
        CharSequence charSequence = description;
        // A non-null obj marks a null or blank description; in that case only the user name is
        // shown.
        Object obj = charSequence == null || StringsKt.isBlank(charSequence) ? 1 : null;
        if (obj != null) {
            TextView recipeDescriptionTextView2 = (TextView) _$_findCachedViewById(R.id.recipeDescriptionTextView);
            Intrinsics.checkExpressionValueIsNotNull(recipeDescriptionTextView2, "recipeDescriptionTextView");
            recipeDescriptionTextView2.setText(recipe.getUser().getName());
        } else {
            TextView recipeDescriptionTextView3 = (TextView) _$_findCachedViewById(R.id.recipeDescriptionTextView);
            Intrinsics.checkExpressionValueIsNotNull(recipeDescriptionTextView3, "recipeDescriptionTextView");
            // A 4-character name and the story "Tasty" give "xxxx: Tasty", and the span below
            // bolds indices 0 to 4, just the name; when the name is null the span length is 0, so
            // nothing is bolded.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(recipe.getUser().getName() + ": " + description);
            String userName = recipe.getUser().getName();
            spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, userName != null ? userName.length() : 0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            recipeDescriptionTextView3.setText(spannableStringBuilder);
        }
        // Now that a recipe is known, the pick-recipe hint is removed; clearing the field also
        // stops a still-pending post in showImageSourceHint from showing it.
        PopupWindow guideView = this.guideView;
        if (guideView != null) {
            guideView.dismiss();
            this.guideView = null;
        }
    }

    /**
     * Installs the toolbar as the action bar and shows the up arrow, which onSupportNavigateUp
     * sends to the leave confirmation.
     */
    @Override
    public void setupToolbar() {
        setSupportActionBar((Toolbar) _$_findCachedViewById(R.id.headerToolbar));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Dismisses the progress dialog opened by showLoading.
     */
    @Override
    public void close() {
        progressDialogHelper.dismiss();
    }

    /**
     * Routes the toolbar up arrow into the same leave confirmation as the back key; returning true
     * marks the event handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * -1 is Activity.RESULT_OK. The comment travels back under addedLorvibexKey to a caller that
     * used Companion.startForResult (request code 24); callers of Companion.start use
     * startActivity, so they get no result.
     */
    @Override
    public void showPostCompleted(Comment comment) {
        Intrinsics.checkParameterIsNotNull(comment, "comment");
        Intent intent = new Intent();
        intent.putExtra("addedLorvibexKey", comment);
        setResult(-1, intent);
        finish();
    }

    /**
     * Hides the keyboard, then shows a confirmation dialog; the result is set and the screen
     * finishes only when the dialog's callback runs showPostCompleted.
     */
    @Override
    public void showFirstPostCompleted(Comment comment) {
        Intrinsics.checkParameterIsNotNull(comment, "comment");
        Window window = getWindow();
        Intrinsics.checkExpressionValueIsNotNull(window, "window");
        KeyboardExtensionsKtKt.hideKeyboard(window.getDecorView());
        ConfirmationDialog confirmationDialog = new ConfirmationDialog();
        confirmationDialog.setCallback(() -> { showPostCompleted(comment); return Unit.INSTANCE; });
        confirmationDialog.show(getSupportFragmentManager(), ConfirmationDialog.Companion.getDialogTag());
    }

    /**
     * The hint is created only when no initial recipe is known; otherwise this only hides the
     * keyboard.
     */
    @Override
    public void showImageSourceHint() {
        Window window = getWindow();
        Intrinsics.checkExpressionValueIsNotNull(window, "window");
        KeyboardExtensionsKtKt.hideKeyboard(window.getDecorView());
        if (getInitialRecipe() == null) {
            TextView hint = new TextView(this);
            hint.setText(R.string.lorvibex_post_pick_recipe_hint);
            // -2 is WRAP_CONTENT, used for both width and height.
            PopupWindow guideView = new PopupWindow(hint, -2, -2);
            LinearLayout anchor = (LinearLayout) _$_findCachedViewById(R.id.recipeTitleContainer);
            // shown once the screen is attached to its window; not after a recipe came
            anchor.post(() -> { if (this.guideView == guideView) guideView.showAsDropDown(anchor); });
            this.guideView = guideView;
        }
    }

    /**
     * Share starts disabled; hideLoading is what enables it.
     */
    @Override
    public void setupInputs() {
        TextView shareButton = (TextView) _$_findCachedViewById(R.id.shareButton);
        Intrinsics.checkExpressionValueIsNotNull(shareButton, "shareButton");
        shareButton.setEnabled(false);
    }

    /**
     * Turns off clicks on the image view, the source of onImageClicked; the recipe container is
     * left unchanged.
     */
    @Override
    public void disableRecipeSelection() {
        RoundedImageView lorvibexImage = (RoundedImageView) _$_findCachedViewById(R.id.lorvibexImage);
        Intrinsics.checkExpressionValueIsNotNull(lorvibexImage, "lorvibexImage");
        lorvibexImage.setEnabled(false);
        lorvibexImage = (RoundedImageView) _$_findCachedViewById(R.id.lorvibexImage);
        Intrinsics.checkExpressionValueIsNotNull(lorvibexImage, "lorvibexImage");
        lorvibexImage.setClickable(false);
    }

    /**
     * Opens the image chooser with a stack transition, deletion turned off and the recipe title as
     * header; the chooser's result arrives through the returned stream rather than
     * onActivityResult.
     */
    @Override
    public Observable<Result<LorvibexPostActivity>> startForResult(String recipeTitle) {
        Intrinsics.checkParameterIsNotNull(recipeTitle, "recipeTitle");
        AppCompatActivity activity = this;
        Intent putExtra = new Intent(activity, ImageChooserActivity.class).putExtra(ImageChooserActivity.Companion.getTransitionKey(), Transition.STACK).putExtra(ImageChooserActivity.Companion.getDeletableKey(), false).putExtra(ImageChooserActivity.Companion.getTitleHeaderKey(), recipeTitle);
        Observable observable = RxActivityResult.on((Activity) this).startIntent(putExtra);
        Intrinsics.checkExpressionValueIsNotNull(observable, "RxActivityResult.on(this).startIntent(intent)");
        return observable;
    }

    /**
     * Posted, so focus is requested only after the work already queued on the edit text has run.
     */
    @Override
    public void requestMessageFocus() {
        ((EditText) _$_findCachedViewById(R.id.lorvibexBodyEditText)).post(() -> _$_findCachedViewById(R.id.lorvibexBodyEditText).requestFocus());
    }

    @Override
    public void showLoading() {
        progressDialogHelper.show((Context) this, R.string.loading);
    }

    /**
     * Emits a Unit each time the user confirms leaving.
     */
    @Override
    public Observable<Unit> onLorviBexPostCancelled() {
        return this.cancelSignals;
    }

    /**
     * Loads the image by its URI string into the image view, showing a placeholder until it
     * arrives.
     */
    @Override
    public void setUiLorvibexImageByUri(URI lorvibexImageUri) {
        Intrinsics.checkParameterIsNotNull(lorvibexImageUri, "lorvibexImageUri");
        String uriText = lorvibexImageUri.toString();
        Intrinsics.checkExpressionValueIsNotNull(uriText, "lorvibexImageUri.toString()");
        Uri androidUri = Uri.parse(uriText);
        Intrinsics.checkExpressionValueIsNotNull(androidUri, "Uri.parse(this)");
        ImageLoader.Companion.get((Context) this).load(uriText).placeholder(R.drawable.placeholder_recipe_square).into((RoundedImageView) _$_findCachedViewById(R.id.lorvibexImage));
    }

    /**
     * Disables the recipe container, the source of onRecipeClicked, and removes the arrow that
     * marks it as pickable.
     */
    @Override
    public void hideRecipeSelector() {
        ConstraintLayout lorvibexRecipeContainer = (ConstraintLayout) _$_findCachedViewById(R.id.lorvibexRecipeContainer);
        Intrinsics.checkExpressionValueIsNotNull(lorvibexRecipeContainer, "lorvibexRecipeContainer");
        lorvibexRecipeContainer.setEnabled(false);
        lorvibexRecipeContainer = (ConstraintLayout) _$_findCachedViewById(R.id.lorvibexRecipeContainer);
        Intrinsics.checkExpressionValueIsNotNull(lorvibexRecipeContainer, "lorvibexRecipeContainer");
        lorvibexRecipeContainer.setClickable(false);
        ImageView dropDownArrow = (ImageView) _$_findCachedViewById(R.id.dropDownArrow);
        Intrinsics.checkExpressionValueIsNotNull(dropDownArrow, "dropDownArrow");
        // GONE, so the arrow no longer takes up layout space.
        dropDownArrow.setVisibility(View.GONE);
    }

    /**
     * Turns the error into a user-facing message through HttpErrorMessages and shows it as a
     * toast.
     */
    @Override
    public void showError(Throwable error) {
        Intrinsics.checkParameterIsNotNull(error, "error");
        ToastHelper toastHelper = ToastHelper.INSTANCE;
        AppCompatActivity activity = this;
        HttpErrorMessages.Companion companion = HttpErrorMessages.Companion;
        Resources resources = getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "this.resources");
        toastHelper.show((Context) activity, companion.getErrorMessage(resources, error));
    }

    /**
     * Does not call super, so back never closes the screen directly. Only the confirmation
     * callback closes it, emitting cancel before finish so subscribers hear of the cancel while
     * the activity is still running.
     */
    @Override
    public void onBackPressed() {
        PermissionDialogs.INSTANCE.showLeaveConfirmation((Context) this, () -> { cancelSubject.onNext(Unit.INSTANCE); finish(); return Unit.INSTANCE; });
    }

    /**
     * The content view is set before the presenter is registered, so the views the lazy streams
     * wrap already exist. The presenter receives this activity twice, as view and as input, plus a
     * new ImageSource.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorvibex_post);
        getLifecycle().addObserver((LifecycleObserver) new LorvibexPostPresenter(this, this, new ImageSource()));
        getLifecycle().addObserver((LifecycleObserver) new ActivityBugLogger(this));
    }

    @Override
    public void onDestroy() {
        // Disposed before super.onDestroy, while the activity still holds its state.
        this.disposables.dispose();
        super.onDestroy();
    }

    /**
     * Logs the screen on every start, including returns from the pickers.
     */
    @Override
    public void onStart() {
        super.onStart();
        ScreenLogger.INSTANCE.logScreen(LorvibexPostActivity.class);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked and the original throwable is thrown as
        // is. The RuntimeException return type lets callers write throw sneakyThrow(...), so the
        // compiler treats the call as ending that path.
        throw (T) thrown;
    }

    /**
     * Launchers that write the intent extras this activity reads.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Public constructor taking the marker; it is what builds the static Companion field.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Launches with a recipe and a photo and expects a result under request code 24, which
         * showPostCompleted delivers. When fromFab is true, a FAB_SENT event is attached to the
         * intent.
         */
        public final void startForResult(Activity activity, Recipe recipe, Uri photoReportImageUri, boolean fromFab) {
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            Intrinsics.checkParameterIsNotNull(recipe, "recipe");
            Intrinsics.checkParameterIsNotNull(photoReportImageUri, "photoReportImageUri");
            Intent intent = new Intent((Context) activity, LorvibexPostActivity.class)
                    .putExtra("recipeKey", (Parcelable) recipe)
                    .putExtra("photoReportImageUriKey", (Parcelable) photoReportImageUri);
            if (fromFab) {
                TrackedEvent event = new TrackedEvent(TrackedEvent.Event.FAB_SENT);
                Intrinsics.checkExpressionValueIsNotNull(intent, "intent");
                event.attachTo(intent);
            }
            activity.startActivityForResult(intent, 24);
        }

        /**
         * Launches without a recipe and without expecting a result; the two flags become the
         * disablePhotoClick and fromGallery extras.
         */
        public final void start(Activity activity, Uri photoReportImageUri, boolean disablePhotoClick, boolean fromGallery) {
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            Intrinsics.checkParameterIsNotNull(photoReportImageUri, "photoReportImageUri");
            activity.startActivity(new Intent((Context) activity, LorvibexPostActivity.class)
                    .putExtra("photoReportImageUriKey", (Parcelable) photoReportImageUri)
                    .putExtra("disablePhotoClickKey", disablePhotoClick)
                    .putExtra("fromGalleryKey", fromGallery));
        }
    }
}
