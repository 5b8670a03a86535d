package com.torvera.android.user.user_edit;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.core.common.entity.RecipeImage;
import app.core.common.ui.rx.schedulers.SchedulerExtensions;
import app.core.common.utils.rx.disposables.DisposableExtensions;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observables.ConnectableObservable;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Wires the view's input streams to UserEditProxy for loading and saving the user. onCreate and
 * onDestroy run on the matching events of the lifecycle it is added to.
 */
public final class UserEditPresenter implements LifecycleObserver {
    private final CompositeDisposable disposables;
    private final UserEditProxy proxy;
    private final View view;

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

        void setPhotoEditListener(RecipeImage recipeImage);

        void showSaveError();

        void showSavingDialog();

        void showUserImage(RecipeImage recipeImage);
    }

    /**
     * Image state of the edit. Removed and Unchanged are singletons, so equality works by
     * identity. Changed does not override equals, so two Changed events are equal only if they are
     * the same object.
     */
    public static abstract class ImageChangeEvent {

        public final static class Changed extends ImageChangeEvent {
            private final RecipeImage image;

            public Changed(RecipeImage recipeImage) {
                super(null);
                this.image = recipeImage;
            }

            public final RecipeImage getImage() {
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
     * Snapshot of the edit form. equals and hashCode cover all five fields and accept nulls in any
     * of them.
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
            // Polynomial hash with factor 31: ((((h1*31+h2)*31+h3)*31+h4)*31+h5). Each null field
            // counts as 0, so an all-null state hashes to 0.
            int hashCode = (imageChangeEvent != null ? imageChangeEvent.hashCode() : 0) * 31;
            String str = this.name;
            int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
            String str2 = this.email;
            int hashCode3 = (hashCode2 + (str2 != null ? str2.hashCode() : 0)) * 31;
            String str3 = this.location;
            int hashCode4 = (hashCode3 + (str3 != null ? str3.hashCode() : 0)) * 31;
            String str4 = this.biography;
            return hashCode4 + (str4 != null ? str4.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "UserState(imageChangeEvent=" + this.imageChangeEvent + ", name=" + this.name + ", email=" + this.email + ", location=" + this.location + ", biography=" + this.biography + ")";
        }
    }

    public UserEditPresenter(View view, UserEditProxy userEditProxy, int mask, DefaultConstructorMarker marker) {
        // If mask bit 2 is set, the given proxy is replaced by a new UserEditProxy.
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
        // A ConnectableObservable emits nothing until connect(). Every subscriber set up below is
        // in place before the user loads.
        ConnectableObservable userConnectable = SchedulerExtensions.applySchedulers(this.proxy.getUser()).g().h().j();
        // Shared between the state change and save click handlers
        Ref.BooleanRef hasChanges = new Ref.BooleanRef();
        // Starts false, meaning no edits yet.
        hasChanges.element = false;
        Disposable subscribeBy = userConnectable.subscribe(new OriginalUserConsumer(this));
        DisposableExtensions.addTo(subscribeBy, this.disposables);
        Observable originalUserStates = userConnectable.f(OriginalUserStateMapper.INSTANCE);
        // Single user-state stream built from the five view streams. It is reused for change
        // tracking and as the latest state read on save.
        Observable userStateChanges = Observable.a(this.view.getImageChangeEvents(), this.view.getNameChanges(), this.view.getEmailChanges(), this.view.getLocationChanges(), this.view.getBioChanges(), UserStateCombiner.INSTANCE).d();
        Observable saveEnabled = userStateChanges.doOnSubscribe(new DisableSaveButtonConsumer(this));
        // Each state change is paired with the latest original state. The consumer updates
        // hasChanges.
        Disposable subscribeBy2 = DisposableExtensions.withLatestFrom(saveEnabled, originalUserStates).subscribe(new UserStateChangesConsumer(this, hasChanges));
        DisposableExtensions.addTo(subscribeBy2, this.disposables);
        // Save clicks pass through SaveConfirmationFilter before the saving dialog is shown.
        Observable saveClicks = this.view.getSaveButtonClicks().b(new SaveClickConsumer(this, hasChanges)).a(new SaveClickMapper(this)).a(SaveConfirmationFilter.INSTANCE).b(new ShowSavingDialogConsumer(this));
        // The save uses the latest user state. Success and failure go to separate consumers.
        Disposable subscribeBy3 = DisposableExtensions.withLatestFrom(saveClicks, userStateChanges).c(new SaveUserMapper(this)).e(new SaveResultMapper(this)).subscribe(new SaveSuccessConsumer(this), new SaveErrorConsumer(this));
        DisposableExtensions.addTo(subscribeBy3, this.disposables);
        // Must stay last, so no subscriber misses the loaded user.
        Disposable connect = userConnectable.connect();
        DisposableExtensions.addTo(connect, this.disposables);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        // Disposes every subscription. A disposed CompositeDisposable disposes anything added to
        // it later right away.
        this.disposables.dispose();
    }
}
