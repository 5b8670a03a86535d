/*
 * Hosts the profile edit screen and acts as the presenter's view. It builds a presenter in
 * onCreate and lets lifecycle events drive it. It exposes the edit fields, save button and image
 * picks as Rx streams, and applies the values and dialogs the presenter asks for. Text and click
 * streams are created lazily on first request, so they look up views only after the layout is set.
 * Two subjects carry answers back: image events from initViews and the chooser result, and the
 * save decision from the e-mail confirm dialog. View lookups go through a per-activity id cache.
 */
package com.torvera.android.user.user_edit;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.torvera.android.entity.Image;
import com.torvera.android.widgets.dialogs.common.confirm.PermissionDialogs;
import imageloader.ImageLoader;
import com.torvera.android.user.R;

import com.torvera.android.logger.ActivityBugLogger;
import com.torvera.android.network.http.HttpErrorMessages;
import com.torvera.android.ui.commons.utils.ContextLocaleWrapper;
import extensions.TextInputLayoutExtensionsKt;
import com.jakewharton.rxbinding3.view.RxView;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.torvera.android.ui.commons.views.helpers.ProgressDialogHelper;
import com.torvera.android.ui.commons.views.helpers.ToastHelper;
import com.torvera.android.ui.views.image.chooser.ImageChooserActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class UserEditActivity extends AppCompatActivity implements UserEditPresenter.View {
    /**
     * Property handles for the five lazy streams, indexed 0 save clicks, 1 name, 2 email, 3
     * location, 4 biography; each getter below reads the slot matching its stream.
     */
    static final KProperty[] rxPropertyDelegates = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserEditActivity.class), "onSaveButtonClicked", "getOnSaveButtonClicked()Lio/reactivex/Observable;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserEditActivity.class), "onNameTextChanges", "getOnNameTextChanges()Lio/reactivex/Observable;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserEditActivity.class), "onEmailTextChanges", "getOnEmailTextChanges()Lio/reactivex/Observable;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserEditActivity.class), "onLocationTextChanges", "getOnLocationTextChanges()Lio/reactivex/Observable;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserEditActivity.class), "onBiographyTextChanges", "getOnBiographyTextChanges()Lio/reactivex/Observable;"))};
    public static final Companion Companion = new Companion(null);
    /**
     * Views found by id, filled on demand by _$_findCachedViewById; stays null until the first
     * lookup.
     */
    private HashMap _$_findViewCache;
    /**
     * Each lazy holds a stream built on first read, so every caller gets the same Observable for
     * that view.
     */
    private final Lazy onBiographyTextChangesDelegate;
    private final Lazy onEmailTextChangesDelegate;
    private final Lazy onLocationTextChangesDelegate;
    private final Lazy onNameTextChangesDelegate;
    private final Lazy onSaveButtonClickedDelegate;
    /**
     * Read-only face of imageChangeSubject, handed to the presenter through getImageChangeEvents.
     */
    private final Observable<UserEditPresenter.ImageChangeEvent> imageChangeObservable;
    /**
     * Emits Unchanged from initViews and Changed or Removed from the chooser result; as a
     * PublishSubject it drops values sent before anyone subscribes.
     */
    private final PublishSubject<UserEditPresenter.ImageChangeEvent> imageChangeSubject;
    private final ProgressDialogHelper progressDialog = new ProgressDialogHelper();
    /**
     * The same object as saveEnabledSubject, handed to the presenter typed as a plain Observable.
     */
    private final Observable<Boolean> saveEnabledObservable;
    /**
     * Carries the answer to confirmEmailChange: true to go on with the save, false to stop it.
     */
    private final PublishSubject<Boolean> saveEnabledSubject;

    public UserEditActivity() {
        // Attached before onCreate, so the progress helper is a lifecycle observer of this
        // activity from construction on.
        getLifecycle().addObserver(this.progressDialog);
        // Lookups wait until first read because no layout is set yet at construction time.
        this.onSaveButtonClickedDelegate = LazyKt.lazy(() -> RxView.clicks(_$_findCachedViewById(R.id.saveButton)));
        this.onNameTextChangesDelegate = LazyKt.lazy(() -> RxTextView.textChanges((TextView) _$_findCachedViewById(R.id.nameEdit)));
        this.onEmailTextChangesDelegate = LazyKt.lazy(() -> RxTextView.textChanges((TextView) _$_findCachedViewById(R.id.emailEdit)));
        this.onLocationTextChangesDelegate = LazyKt.lazy(() -> RxTextView.textChanges((TextView) _$_findCachedViewById(R.id.locationEdit)));
        this.onBiographyTextChangesDelegate = LazyKt.lazy(() -> RxTextView.textChanges((TextView) _$_findCachedViewById(R.id.bioEdit)));
        PublishSubject<Boolean> saveEnabled = PublishSubject.create();
        this.saveEnabledSubject = saveEnabled;
        this.saveEnabledObservable = saveEnabled;
        PublishSubject<UserEditPresenter.ImageChangeEvent> imageChanges = PublishSubject.create();
        this.imageChangeSubject = imageChanges;
        // hide() wraps the subject, so holders of the exposed stream cannot feed it.
        Observable<UserEditPresenter.ImageChangeEvent> hiddenImageChanges = this.imageChangeSubject.hide();
        this.imageChangeObservable = hiddenImageChanges;
    }

    public static final PublishSubject saveEnabledSubjectOf(UserEditActivity activity) {
        return activity.saveEnabledSubject;
    }

    @Override
    public void disableSaveButton() {
        TextView textView = (TextView) _$_findCachedViewById(R.id.saveButton);
        textView.setEnabled(false);
    }

    @Override
    public void enableSaveButton() {
        TextView textView = (TextView) _$_findCachedViewById(R.id.saveButton);
        textView.setEnabled(true);
    }

    @Override
    public void showSavingDialog() {
        this.progressDialog.show(this, R.string.saving);
    }

    @Override
    public Observable<UserEditPresenter.ImageChangeEvent> getImageChangeEvents() {
        return this.imageChangeObservable;
    }

    @Override
    protected void attachBaseContext(Context context) {
        // The activity's base context is the one ContextLocaleWrapper returns, so resources and
        // strings resolve through it.
        super.attachBaseContext(ContextLocaleWrapper.INSTANCE.wrap(context));
    }

    /**
     * Puts the cursor after the last character; email must be non-null since its length is read,
     * and the presenter passes values through orEmpty.
     */
    @Override
    public void setEmail(String email) {
        ((EditText) _$_findCachedViewById(R.id.emailEdit)).setText(email);
        ((EditText) _$_findCachedViewById(R.id.emailEdit)).setSelection(email.length());
    }

    @Override
    public void initViews() {
        // The toolbar becomes the action bar; the up arrow it shows is handled by
        // onSupportNavigateUp.
        setSupportActionBar((Toolbar) _$_findCachedViewById(R.id.headerToolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        TextInputLayout nameEditLayout = (TextInputLayout) _$_findCachedViewById(R.id.nameEditLayout);
        String nameHint = getString(R.string.profile_edit_name_hint);
        String nameLabel = getString(R.string.profile_edit_name_label);
        TextInputLayoutExtensionsKt.setHintAndLabel(nameEditLayout, nameHint, nameLabel);
        TextInputLayout locationEditLayout = (TextInputLayout) _$_findCachedViewById(R.id.locationEditLayout);
        String locationHint = getString(R.string.profile_edit_location_hint);
        String locationLabel = getString(R.string.profile_edit_location_label);
        TextInputLayoutExtensionsKt.setHintAndLabel(locationEditLayout, locationHint, locationLabel);
        TextInputLayout bioEditLayout = (TextInputLayout) _$_findCachedViewById(R.id.bioEditLayout);
        String bioHint = getString(R.string.profile_edit_bio_hint);
        String bioLabel = getString(R.string.profile_edit_bio_label);
        TextInputLayoutExtensionsKt.setHintAndLabel(bioEditLayout, bioHint, bioLabel);
        // Gives the image stream its first value; the presenter joins it to the text streams with
        // combineLatest, which emits nothing until every source has emitted once.
        this.imageChangeSubject.onNext(UserEditPresenter.ImageChangeEvent.Unchanged.INSTANCE);
    }

    /**
     * The listener keeps the image it was given, so the remove option follows the photo loaded at
     * setup, not later picks.
     */
    @Override
    public void setPhotoEditListener(Image recipeImage) {
        // Request code of the image chooser; a shown photo may be removed there.
        ((LinearLayout) _$_findCachedViewById(R.id.photoEditButton)).setOnClickListener(view -> ImageChooserActivity.Companion.launch(this, 6, !recipeImage.isEmpty()));
    }

    @Override
    public void showUserImage(Image recipeImage) {
        // An empty image shows the placeholder resource; otherwise the border is cleared and the
        // loader fills the view, with the placeholder shown until it loads.
        if (!recipeImage.isEmpty()) {
            RoundedImageView roundedImageView = (RoundedImageView) _$_findCachedViewById(R.id.userImage);
            roundedImageView.setBorderWidth(0.0f);
            ImageLoader.Companion.get(this).load(recipeImage).placeholder(R.drawable.placeholder_avatar).centerCrop().into((RoundedImageView) _$_findCachedViewById(R.id.userImage));
        } else {
            ((RoundedImageView) _$_findCachedViewById(R.id.userImage)).setImageResource(R.drawable.placeholder_avatar);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves like back and reports the event as handled.
        onBackPressed();
        return true;
    }

    @Override
    public void setBio(String bio) {
        ((EditText) _$_findCachedViewById(R.id.bioEdit)).setText(bio);
        ((EditText) _$_findCachedViewById(R.id.bioEdit)).setSelection(bio.length());
    }

    @Override
    public void confirmEmailChange(boolean emailChanged) {
        // With a changed email the dialog's positive button emits true and the negative emits
        // false; without one, true goes out at once. The presenter already listens with take(1)
        // when this runs, so the synchronous emit is not lost.
        if (emailChanged) {
            PermissionDialogs.INSTANCE.showDialog(this, R.string.dialog_user_edit_confirm_email_change, R.string.save, R.string.cancel,
                    () -> { this.saveEnabledSubject.onNext(true); return Unit.INSTANCE; },
                    () -> { this.saveEnabledSubject.onNext(false); return Unit.INSTANCE; });
        } else {
            this.saveEnabledSubject.onNext(true);
        }
    }

    @Override
    public void dismissSavingDialog() {
        this.progressDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code of the image chooser
        if (requestCode == 6) {
            handleImageResult(resultCode, intent);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_edit_user);
        // On re-creation the saved extras are copied back into the intent, the reverse of
        // onSaveInstanceState, so intent data outlives the old instance.
        if (bundle != null) {
            getIntent().putExtras(bundle);
        }
        // Mask 2 makes the presenter build its own UserEditProxy; the null passed here is ignored.
        UserEditPresenter userEditPresenter = new UserEditPresenter(this, (UserEditProxy) null, 2, (DefaultConstructorMarker) null);
        // Registered after setContentView, so when the presenter's ON_CREATE handler reads the
        // lazy streams the views are in place.
        getLifecycle().addObserver(userEditPresenter);
        getLifecycle().addObserver(new ActivityBugLogger(this));
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // Copies only when the intent has extras and a bundle was given.
        if (!(extras == null || bundle == null)) {
            Intent intent2 = getIntent();
            bundle.putAll(intent2.getExtras());
        }
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void setName(String name) {
        ((EditText) _$_findCachedViewById(R.id.nameEdit)).setText(name);
        ((EditText) _$_findCachedViewById(R.id.nameEdit)).setSelection(name.length());
    }

    @Override
    public Observable<Boolean> getSaveEnabled() {
        return this.saveEnabledObservable;
    }

    @Override
    public void setLocation(String location) {
        ((EditText) _$_findCachedViewById(R.id.locationEdit)).setText(location);
        ((EditText) _$_findCachedViewById(R.id.locationEdit)).setSelection(location.length());
    }

    @Override
    public void finishWithSuccess() {
        // Shows the save string as the toast text, then closes the screen.
        ToastHelper.INSTANCE.show((Context) this, R.string.save);
        finish();
    }

    @Override
    public void showSaveError() {
        PermissionDialogs.INSTANCE.showMessage((Context) this, R.string.failed_to_save_changes);
    }

    /**
     * Handles the chooser result for request code 6; any result code other than the two checked is
     * ignored.
     */
    private final void handleImageResult(int resultCode, Intent intent) {
        // A picked image arrives as a Uri under the chooser's key; a missing intent, extras or Uri
        // shows the generic error toast and emits no event.
        if (resultCode == ImageChooserActivity.resultWithImage) {
            Bundle extras;
            Uri uri;
            if (intent != null && (extras = intent.getExtras()) != null) {
                uri = (Uri) extras.getParcelable(ImageChooserActivity.Companion.getUriKey());
            } else {
                uri = null;
            }
            if (uri == null) {
                ToastHelper toastHelper = ToastHelper.INSTANCE;
                Context context = this;
                HttpErrorMessages.Companion errorMessages = HttpErrorMessages.Companion;
                Resources resources = getResources();
                toastHelper.show(context, errorMessages.defaultMessage(resources));
            } else {
                Image recipeImage = new Image();
                recipeImage.setUri(uri.toString());
                // Each pick is a new Changed object, so the presenter counts it as a change even
                // when the Uri is the same as before.
                this.imageChangeSubject.onNext(new UserEditPresenter.ImageChangeEvent.Changed(recipeImage));
                showUserImage(recipeImage);
            }
        } else if (resultCode == ImageChooserActivity.resultCancelled) {
            // The chooser's resultCancelled code is taken as removal of the photo.
            this.imageChangeSubject.onNext(UserEditPresenter.ImageChangeEvent.Removed.INSTANCE);
            // The empty image makes showUserImage show the placeholder.
            showUserImage(new Image());
        }
    }

    @Override
    public void setPhotoButtonLabel(boolean hasPhoto) {
        TextView textView = (TextView) _$_findCachedViewById(R.id.photoEditButtonLabelTextView);
        textView.setText(hasPhoto ? getString(R.string.profile_edit_photo_change) : getString(R.string.profile_edit_photo_add));
    }

    /**
     * Returns the lazy stream; the first call of any of these getters resolves its view, and later
     * calls return the same instance.
     */
    @Override
    public Observable<CharSequence> getBioChanges() {
        Lazy delegate = this.onBiographyTextChangesDelegate;
        KProperty property = rxPropertyDelegates[4];
        return (Observable) delegate.getValue();
    }

    @Override
    public Observable<CharSequence> getEmailChanges() {
        Lazy delegate = this.onEmailTextChangesDelegate;
        KProperty property = rxPropertyDelegates[2];
        return (Observable) delegate.getValue();
    }

    @Override
    public Observable<CharSequence> getLocationChanges() {
        Lazy delegate = this.onLocationTextChangesDelegate;
        KProperty property = rxPropertyDelegates[3];
        return (Observable) delegate.getValue();
    }

    /**
     * Clicks emit Unit; the presenter turns each one into a save attempt.
     */
    @Override
    public Observable<Unit> getSaveButtonClicks() {
        Lazy delegate = this.onSaveButtonClickedDelegate;
        KProperty property = rxPropertyDelegates[0];
        return (Observable) delegate.getValue();
    }

    @Override
    public Observable<CharSequence> getNameChanges() {
        Lazy delegate = this.onNameTextChangesDelegate;
        KProperty property = rxPropertyDelegates[1];
        return (Observable) delegate.getValue();
    }

    public View _$_findCachedViewById(int i) {
        // The map is made on first use; a lookup that finds nothing stores null, and because a
        // null entry reads as a miss, that id is searched again next time.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Starts the screen with no extras, because the presenter loads the user itself through
         * its proxy.
         */
        public final void start(Context context) {
            context.startActivity(new Intent(context, UserEditActivity.class));
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
