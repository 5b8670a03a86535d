/*
 * Drives the profile edit screen through the View interface. It loads the current user once from
 * the proxy and fills the fields and photo. It keeps the save button enabled only while the edited
 * UserState differs from the loaded one. A save click with changes asks the view to confirm, waits
 * for its answer, then sends the latest state to the proxy and either finishes or shows an error.
 * Lifecycle events run it: onCreate wires the streams and connects the user load last, and
 * onDestroy disposes them.
 */
package com.torvera.android.user.user_edit;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.shared.android.core.extensions.rx.DisposableExtensions;
import com.torvera.android.entity.CurrentUser;
import com.torvera.android.entity.Image;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observables.ConnectableObservable;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class UserEditPresenter implements LifecycleObserver {
    /**
     * Holds every subscription made in onCreate; all are disposed together in onDestroy.
     */
    private final CompositeDisposable disposables;
    private final UserEditProxy proxy;
    private final View view;

    /**
     * What the presenter needs from its screen: input streams flow out, display calls come in.
     */
    public interface View {
        Observable<CharSequence> getBioChanges();

        Observable<CharSequence> getEmailChanges();

        Observable<ImageChangeEvent> getImageChangeEvents();

        Observable<CharSequence> getLocationChanges();

        Observable<Unit> getSaveButtonClicks();

        Observable<Boolean> getSaveEnabled();

        Observable<CharSequence> getNameChanges();

        void confirmEmailChange(boolean emailChanged);

        void disableSaveButton();

        void dismissSavingDialog();

        void enableSaveButton();

        void finishWithSuccess();

        void initViews();

        void setBio(String bio);

        void setEmail(String email);

        void setLocation(String location);

        void setName(String name);

        void setPhotoButtonLabel(boolean hasPhoto);

        void setPhotoEditListener(Image recipeImage);

        void showSaveError();

        void showSavingDialog();

        void showUserImage(Image recipeImage);
    }

    /**
     * The photo part of the state. Removed and Unchanged are singletons, and Changed has no equals
     * of its own, so two Changed events are equal only when they are the same object; every new
     * pick thus counts as a change.
     */
    public static abstract class ImageChangeEvent {

        public final static class Changed extends ImageChangeEvent {
            private final Image image;

            public Changed(Image recipeImage) {
                super(null);
                this.image = recipeImage;
            }

            public final Image getImage() {
                return this.image;
            }
        }

        public final static class Removed extends ImageChangeEvent {
            public static final Removed INSTANCE = new Removed();

            private Removed() {
                super(null);
            }
        }

        public final static class Unchanged extends ImageChangeEvent {
            public static final Unchanged INSTANCE = new Unchanged();

            private Unchanged() {
                super(null);
            }
        }

        public ImageChangeEvent(DefaultConstructorMarker marker) {
            this();
        }

        private ImageChangeEvent() {
        }
    }

    /**
     * Snapshot of the editable fields. Equality over all five fields decides both whether save is
     * enabled and which states distinctUntilChanged lets through.
     */
    public static final class UserState {
        private final String biography;
        private final String email;
        private final ImageChangeEvent imageChangeEvent;
        private final String location;
        private final String name;

        public UserState(ImageChangeEvent imageChangeEvent, String name, String email, String location, String biography) {
            this.imageChangeEvent = imageChangeEvent;
            this.name = name;
            this.email = email;
            this.location = location;
            this.biography = biography;
        }

        public final String getBiography() {
            return this.biography;
        }

        public final String getEmail() {
            return this.email;
        }

        public final ImageChangeEvent getImageChangeEvent() {
            return this.imageChangeEvent;
        }

        public final String getLocation() {
            return this.location;
        }

        public final String getName() {
            return this.name;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof UserState) {
                    UserState state = (UserState) other;
                    if (Intrinsics.areEqual(this.imageChangeEvent, state.imageChangeEvent)
                            && Intrinsics.areEqual((Object) this.name, (Object) state.name)
                            && Intrinsics.areEqual((Object) this.email, (Object) state.email)
                            && Intrinsics.areEqual((Object) this.location, (Object) state.location)
                            && Intrinsics.areEqual((Object) this.biography, (Object) state.biography)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            ImageChangeEvent imageChangeEvent = this.imageChangeEvent;
            // Each field's hash, 0 for null, is folded in with factor 31: for hashes a to e the
            // result is (((a*31+b)*31+c)*31+d)*31+e, with int overflow wrapping.
            int hashCode = (imageChangeEvent != null ? imageChangeEvent.hashCode() : 0) * 31;
            String name = this.name;
            int hashCode2 = (hashCode + (name != null ? name.hashCode() : 0)) * 31;
            String email = this.email;
            int hashCode3 = (hashCode2 + (email != null ? email.hashCode() : 0)) * 31;
            String location = this.location;
            int hashCode4 = (hashCode3 + (location != null ? location.hashCode() : 0)) * 31;
            String biography = this.biography;
            return hashCode4 + (biography != null ? biography.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "UserState(imageChangeEvent=" + this.imageChangeEvent + ", name=" + this.name + ", email=" + this.email + ", location=" + this.location + ", biography=" + this.biography + ")";
        }
    }

    /**
     * Bit 2 of mask swaps the given proxy for a new one: mask 2 with null gives a fresh
     * UserEditProxy, and mask 0 keeps the argument.
     */
    public UserEditPresenter(View view, UserEditProxy userEditProxy, int mask, DefaultConstructorMarker marker) {
        this(view, (mask & 2) != 0 ? new UserEditProxy() : userEditProxy);
    }

    public UserEditPresenter(View view, UserEditProxy proxy) {
        this.view = view;
        this.proxy = proxy;
        this.disposables = new CompositeDisposable();
    }

    public static final UserEditProxy getProxy(UserEditPresenter presenter) {
        return presenter.proxy;
    }

    public static final View getView(UserEditPresenter presenter) {
        return presenter.view;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        // publish() shares one fetch between the view filler and the original-state stream;
        // nothing is fetched until connect() at the end of this method.
        ConnectableObservable<CurrentUser> userConnectable = this.proxy.getUser().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).publish();
        // Shared between the state change and save click handlers
        Ref.BooleanRef hasChanges = new Ref.BooleanRef();
        hasChanges.element = false;
        // Set on each state change to whether the edited email differs from the loaded one; read
        // on the next save click.
        Ref.BooleanRef emailChanged = new Ref.BooleanRef();
        Disposable userDisposable = userConnectable.subscribe(user -> {
            // initViews runs first, so Unchanged is already in the image stream when the fields
            // are filled.
            this.view.initViews();
            this.view.setName(orEmpty(user.getName()));
            this.view.setEmail(orEmpty(user.getEmail()));
            this.view.setLocation(orEmpty(user.getLocation()));
            this.view.setBio(orEmpty(user.getProfileMessage()));
            // A user without an image is shown as an empty Image, which gives the placeholder and
            // the add label.
            Image image = user.getImage() != null ? user.getImage() : new Image();
            this.view.showUserImage(image);
            this.view.setPhotoEditListener(image);
            this.view.setPhotoButtonLabel(!image.isEmpty());
        }, this.proxy::logError);
        DisposableExtensions.addTo(userDisposable, this.disposables);
        // The loaded values as a state with image Unchanged, so any Changed or Removed event makes
        // the edited state differ.
        Observable<UserState> originalUserStates = userConnectable.map(user -> new UserState(ImageChangeEvent.Unchanged.INSTANCE,
                orEmpty(user.getName()), orEmpty(user.getEmail()), orEmpty(user.getLocation()), orEmpty(user.getProfileMessage())));
        // combineLatest emits only after all five sources have emitted once; distinctUntilChanged
        // then keeps a state equal to the previous one from reaching the save-button logic.
        Observable<UserState> userStateChanges = Observable.combineLatest(this.view.getImageChangeEvents(), this.view.getNameChanges(), this.view.getEmailChanges(), this.view.getLocationChanges(), this.view.getBioChanges(),
                (image, name, email, location, bio) -> new UserState(image, name.toString(), email.toString(), location.toString(), bio.toString())).distinctUntilChanged();
        // The button starts disabled as soon as the state stream is subscribed, before any
        // comparison is made.
        Observable<UserState> saveEnabled = userStateChanges.doOnSubscribe(disposable -> this.view.disableSaveButton());
        // Each state change is paired with the latest original state; save is offered while they
        // differ.
        Disposable saveEnabledDisposable = DisposableExtensions.withLatestFromAsPair(saveEnabled, originalUserStates).subscribe(states -> {
            // Example: loaded name Ann and typed Anna give true and enable save; deleting the last
            // a makes the states equal again and disables it.
            hasChanges.element = !states.getFirst().equals(states.getSecond());
            emailChanged.element = !states.getFirst().getEmail().equals(states.getSecond().getEmail());
            if (hasChanges.element) {
                this.view.enableSaveButton();
            } else {
                this.view.disableSaveButton();
            }
        }, this.proxy::logError);
        DisposableExtensions.addTo(saveEnabledDisposable, this.disposables);
        // A save click with changes asks the view to confirm (a changed e-mail first) once the
        // click waits for the answer, and goes on if the view says yes; the saving dialog is
        // shown then.
        Observable<Boolean> saveClicks = this.view.getSaveButtonClicks()
                .doAfterNext(click -> {
                    if (hasChanges.element) {
                        // doAfterNext runs after switchMap has subscribed to
                        // getSaveEnabled().take(1), so an answer the view emits synchronously
                        // inside confirmEmailChange is caught. With no changes nothing is asked
                        // and take(1) waits; a later click replaces it through switchMap.
                        this.view.confirmEmailChange(emailChanged.element);
                    }
                })
                .switchMap(click -> this.view.getSaveEnabled().take(1))
                .filter(confirmed -> confirmed)
                .doOnNext(confirmed -> this.view.showSavingDialog());
        // Each confirmed click is paired with the latest edited state, which is what the proxy
        // saves; switchMap drops a save still running when a new confirmed click arrives.
        Disposable saveDisposable = DisposableExtensions.withLatestFromAsPair(saveClicks, userStateChanges)
                .switchMap(save -> this.proxy.saveUser(save.getSecond()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .doOnError(error -> {
                            // Save errors are handled here and turned into an empty stream, so the
                            // outer chain stays subscribed and the user can try again.
                            this.proxy.logError(error);
                            this.view.dismissSavingDialog();
                            this.view.showSaveError();
                        })
                        .onErrorResumeNext(Observable.empty()))
                .doOnNext(user -> this.view.dismissSavingDialog())
                .subscribe(user -> this.view.finishWithSuccess(), error -> {
                    // Reached only by errors outside the save call itself; once it runs this chain
                    // has ended.
                    this.proxy.logError(error);
                    this.view.dismissSavingDialog();
                    this.view.showSaveError();
                });
        DisposableExtensions.addTo(saveDisposable, this.disposables);
        // Connected last, so every subscriber above is attached before the user can arrive.
        Disposable connect = userConnectable.connect();
        DisposableExtensions.addTo(connect, this.disposables);
    }

    /**
     * Maps null to the empty string, so the view setters, which read the text length, never get
     * null.
     */
    private static String orEmpty(String text) {
        return text != null ? text : "";
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        // A disposed CompositeDisposable disposes anything added to it later at once, so this
        // presenter cannot be wired up again.
        this.disposables.dispose();
    }
}
