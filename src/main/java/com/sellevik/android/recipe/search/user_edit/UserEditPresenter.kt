/*
 * Drives a user profile form: it fills the view from the given user or from the repository's
 * newUser stream, compares the state built from the view's inputs with that user's starting state
 * to toggle the save button, and handles save requests. On each save request, the latest UserState
 * is paired with the click and sent through the repository call that matches its image change; the
 * returned user then receives the form text and is passed to saveUser. All wiring happens in
 * onCreate, and every subscription is added to one shared CompositeDisposable that onDestroy acts
 * on. The user stream is connected only after every chain that reads it is built, and the add,
 * edit or view mode is shown last.
 */
package com.sellevik.android.recipe.search.user_edit

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import com.sellevik.android.recipe.search.data.models.Image
import com.sellevik.android.recipe.search.data.models.User
import com.sellevik.android.recipe.search.http.ApiResponse
import com.sellevik.android.recipe.search.utils.extensions.addTo
import com.sellevik.android.recipe.search.utils.extensions.combineLatestWith
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Function4
import io.reactivex.functions.Predicate

/**
 * Presenter for the User Edit screen.
 */
class UserEditPresenter(
    private val user: User?,
    val view: UserEditView,
    val repository: UserEditRepository = UserEditRepository()
) : LifecycleObserver {
    /**
     * Groups the subscriptions made in onCreate through addTo so that onDestroy can act on all of
     * them at once.
     */
    private val disposables = CompositeDisposable()

    /**
     * Every chain that reads userConnectable is built before connect() is called, so each one is
     * in place when the user emits.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Uses the given user, or the repository's one when none is given,
        // as a connectable stream
        val userConnectable = (if (user == null) repository.newUser() else Observable.just(user)).k()

        // Send the updated information to the view
        userConnectable.e { user ->
            with(view) {
                // Clears the form first so that values from an earlier user do not stay behind; a
                // null text field is shown as empty text.
                clearFields()

                showName(user.name ?: "")
                showLocation(user.location ?: "")
                showBiography(user.biography ?: "")

                // A missing image is shown as a default Image in both the large view and the
                // thumbnail.
                showImage(user.image ?: Image())
                showThumbnail(user.image ?: Image())

                // This comes from the user's own flag once per emitted user, separate from the
                // enable and disable calls that follow later edits.
                setSaveEnabled(user.saveEnabled)
            }
        }

        // The original state always carries ImageUnchanged, so it matches a form whose image has
        // not been touched.
        val originalUserStates =
                userConnectable
                        .map(UserStateMapper) // Map user to original state

        // UserStateChanges
        val userStateChanges =
                Observable.a(
                        view.imageChanges(),
                        view.nameChanges(),
                        view.locationChanges(),
                        view.biographyChanges(),
                        UserStateCombiner
                ) // Combine all streams into one object
                        .h()

        // Subscribe to push events for the Save Button activated state
        userStateChanges
                .doOnSubscribe { view.disableSaveButton() }
                // Disable save button until the item has been processed
                .combineLatestWith(
                        originalUserStates
                ) // Combine with the orginal state of the user
                .e { (newUserState, originalUserState) ->
                    if (newUserState == originalUserState) {
                        // Data class equality compares all four fields; for example, an original
                        // name of null maps to "", so an empty name field with nothing else
                        // changed keeps the button disabled, while typing "A" enables it.
                        view.disableSaveButton() // Disable Button if there are no changes to items
                    } else {
                        view.enableSaveButton()
                    }
                }
                .addTo(disposables)

        // Image Changes
        val handleImageChanges: (UserState, ImageChangeEvent) -> Observable<Pair<ApiResponse<User>, UserState>> =
                { userState, event ->
                    when (event) {
                        is ImageChangeEvent.ImageUnchanged ->
                            repository.keepUserImage().map { it to userState }
                        is ImageChangeEvent.ImageRemoved ->
                            repository.deleteUserImage().map { it to userState }
                        is ImageChangeEvent.ImageSelected ->
                            repository.updateUserImage(event.image).map { it to userState }
                    }
                }

        // Observe OnSave Actions
        view.onSaveChanges()
                .c { view.showSavingDialog() }
                .withLatestFrom(
                        userStateChanges,
                        BiFunction<Unit, UserState, Pair<Unit, UserState>> { onSave, userState -> onSave to userState }
                ) // Pair each view.onSaveChanges click with the latest UserState (name, biography, etc...)
                .c { (onSave, userState) -> // Run the repository call for the image change
                    val imageChangeEvent = userState.imageChangeEvent;

                    // Each branch pairs the repository response with the same userState, so the
                    // form text reaches the later steps.
                    handleImageChanges(userState, imageChangeEvent)
                }
                .c { (apiResponse, userState) ->
                    if (!apiResponse.isSuccessful) {
                        // A failed image response shows the error and closes the dialog here;
                        // SuccessfulResponseFilter then drops it, so saveUser is not called.
                        view.showErrorMessage()
                        view.hideSavingDialog()
                    }
                }
                .b(SuccessfulResponseFilter) // Response must be successful to continue
                .c { (apiResponse, userState) -> // Update User entity
                    val newUser = apiResponse.result
                            ?: throw IllegalStateException("Result is null, while response is successful")

                    // The form text overwrites the fields of the user returned by the image call,
                    // so the saved entity combines that result with the edited text.
                    newUser.name = userState.name
                    newUser.location = userState.location
                    newUser.biography = userState.biography

                    repository.saveUser(newUser) // Save entity and pass down through the stream
                }
                .c { view.hideSavingDialog() }
                .e {
                    // Reports the saveUser response; the dialog was already hidden in the step
                    // above.
                    if (it.isSuccessful) {
                        view.showSuccessMessage()
                    } else {
                        view.showErrorMessage()
                    }
                }
                .addTo(disposables)

        // Connect the user stream
        val onConnect = userConnectable.connect()
        // The connection is kept with the other subscriptions so that onDestroy handles it too.
        onConnect.addTo(disposables)

        // After the aboves have been defined, we can now trigger the UI flow
        if (view.isAddingUser()) {
            // Only the first mode that matches is shown; if none returns true, no mode is shown.
            view.showAddUser()
        } else if (view.isEditingUser()) {
            view.showEditUser()
        } else if (view.isViewingUser()) {
            view.showViewUser()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        disposables.a()
    }

    /**
     * The presenter uses the setters to fill the form, reads the Observable methods as inputs to
     * onCreate's chains, and uses the commands to switch mode, the save button, messages and the
     * dialog.
     */
    interface UserEditView {
        // Set's
        fun showName(name: String)

        fun setSaveEnabled(enabled: Boolean)

        fun showImage(image: Image)

        fun showLocation(location: String)

        fun showThumbnail(image: Image)

        fun showBiography(biography: String)

        /**
         * Checked in the order adding, editing, viewing at the end of onCreate.
         */
        fun isAddingUser(): Boolean

        fun isEditingUser(): Boolean

        fun isViewingUser(): Boolean

        // View Observables
        fun onSaveChanges(): Observable<Unit>

        // Get's
        fun nameChanges(): Observable<CharSequence>

        /**
         * Each emission replaces this field in the next combined UserState.
         */
        fun locationChanges(): Observable<CharSequence>

        fun biographyChanges(): Observable<CharSequence>

        /**
         * The latest event decides which repository image call runs on save.
         */
        fun imageChanges(): Observable<ImageChangeEvent>

        // View Commands
        fun clearFields()

        fun showAddUser()

        fun showEditUser()

        fun showViewUser()

        fun enableSaveButton()

        fun disableSaveButton()

        fun showSuccessMessage()

        fun showErrorMessage()

        /**
         * Shown on each save request and hidden after saveUser responds, or earlier when the image
         * response fails.
         */
        fun showSavingDialog()

        fun hideSavingDialog()
    }

    /**
     * handleImageChanges switches on these cases with an exhaustive when, so a new subclass needs
     * a branch there.
     */
    sealed class ImageChangeEvent {
        /**
         * This is a plain class, so two ImageSelected events are equal only when they are the same
         * instance.
         */
        class ImageSelected(val image: Image): ImageChangeEvent()

        object ImageRemoved: ImageChangeEvent()

        object ImageUnchanged: ImageChangeEvent()
    }

    /**
     * Compared with == in the save-button chain, so a change in any of the four fields counts as a
     * change.
     */
    data class UserState(
        val imageChangeEvent: ImageChangeEvent,
        val name: String,
        val location: String,
        val biography: String
    )

    /**
     * Builds the starting state from a user, with null text fields as "" so they can match an
     * empty form field.
     */
    private object UserStateMapper: Function<User, UserState> {
        override fun apply(user: User): UserState {
            return UserState(
                    imageChangeEvent = ImageChangeEvent.ImageUnchanged,
                    name = user.name ?: "",
                    location = user.location ?: "",
                    biography = user.biography ?: ""
            )
        }
    }

    /**
     * Converts each CharSequence to a String so that it compares by content with the mapper's
     * Strings.
     */
    private object UserStateCombiner: Function4<ImageChangeEvent, CharSequence, CharSequence, CharSequence, UserState> {
        override fun apply(
            imageChangeEvent: ImageChangeEvent,
            name: CharSequence,
            location: CharSequence,
            bio: CharSequence
        ): UserState {
            return UserState(
                    imageChangeEvent = imageChangeEvent,
                    name = name.toString(),
                    location = location.toString(),
                    biography = bio.toString()
            )
        }
    }

    /**
     * Lets a pair through only when its response reports success; failures were already reported
     * in the step before.
     */
    private object SuccessfulResponseFilter: Predicate<Pair<ApiResponse<User>, UserState>> {
        override fun test(item: Pair<ApiResponse<User>, UserState>): Boolean {
            return item.first.isSuccessful == true
        }
    }
}
