/*
 * Backs a profile editing screen by keeping two copies of the user in a SavedStateHandle: the user
 * as last fetched from the server and the user's pending edits, so both outlive process
 * recreation. Each UserEditViewEvent enters through onViewEvent, which rewrites the edited
 * snapshot, recomputes whether it differs from the server copy and, for some events, publishes it
 * to editedStateFlow. Saving goes through handleSaveClick, which asks for confirmation first when
 * the email changed. Then updateUser uploads or deletes the image if it changed and sends the text
 * fields. Dialogs go out as a latest-value state, and chooser effects go out as one-shot channel
 * messages.
 */
package app.profileedit

import analytics.Analytics
import analytics.EditorScreen
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.actions.RefreshUserProfile
import app.coroutines.suspendRunCatching
import app.crash.report.MessageErrorListener
import app.currentuser.CurrentUserImageRepository
import app.events.EventPipelines
import useredit.EditDialogEffect
import useredit.EditDialogEffect.ShowErrorDialog
import useredit.EditDialogEffect.ShowProgressDialog
import useredit.EditDialogEffect.ShowSaveConfirmationDialog
import useredit.ImageChooserEffect
import useredit.ImageChooserEffect.ImageChooserCameraRequested
import useredit.ImageChooserEffect.ImageChooserCancelled
import useredit.ImageChooserEffect.ImageChooserDismissed
import useredit.ImageChooserEffect.ImageChooserGalleryRequested
import useredit.ImageChooserEffect.LaunchImageChooserActivity
import useredit.ProgressKind
import useredit.UserEditEvent
import useredit.UserEditEvent.EmailChangeApproved
import useredit.UserEditEvent.NavigateUpClicked
import useredit.UserEditEvent.ImageDeleteCancelled
import useredit.UserEditEvent.ImageDeleteConfirmed
import useredit.UserEditEvent.ImageDeleted
import useredit.UserEditEvent.ImageSelectionCancelled
import useredit.UserEditEvent.ImageUpdateCancelled
import useredit.UserEditEvent.ImageUpdated
import useredit.UserEditEvent.TextDataChanged.BioTextDataChanged
import useredit.UserEditEvent.TextDataChanged.TorveraIdTextDataChanged
import useredit.UserEditEvent.TextDataChanged.EmailTextDataChanged
import useredit.UserEditEvent.TextDataChanged.LocationTextDataChanged
import useredit.UserEditEvent.TextDataChanged.NameTextDataChanged
import useredit.UserEditViewState
import app.ui.extensions.toUserText
import com.torvera.android.analyticscontract.puree.logs.cookpadid.TorveraIdChangeLog
import com.torvera.android.entity.CurrentUser
import com.torvera.android.entity.CurrentUserUpdateData
import com.torvera.android.entity.Image
import com.torvera.android.repository.currentuser.CurrentUserRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class UserEditViewModel(
    private val state: SavedStateHandle,
    private val currentUserRepository: CurrentUserRepository,
    private val eventPipelines: EventPipelines,
    private val logger: MessageErrorListener,
    private val analytics: Analytics,
    private val currentUserImageRepository: CurrentUserImageRepository
) : ViewModel() {

    /**
     * Starts as null and is filtered out, so collectors get nothing until publishEditedState first
     * copies a snapshot from the saved state. Text edits update the saved state without passing
     * through here.
     */
    private val userEditedState = MutableStateFlow<UserEditViewState?>(null)
    val editedStateFlow: Flow<UserEditViewState> = userEditedState.filterNotNull()

    /**
     * Null until the first recomputation or load, so collectors of hasChangesFlow only ever see a
     * real answer.
     */
    private val hasChangesState = MutableStateFlow<Boolean?>(null)
    val hasChangesFlow: Flow<Boolean> = hasChangesState.filterNotNull()

    /**
     * With receiveAsFlow, each message reaches one collector and is consumed. When the buffer is
     * full, trySend fails instead of suspending, and its result is not checked here.
     */
    private val viewEffect = Channel<ImageChooserEffect>(Channel.BUFFERED)
    val effectFlow = viewEffect.receiveAsFlow()

    /**
     * As a StateFlow, it drops an assignment equal to the current value. Writing null in between
     * is what lets an identical dialog show again, and null itself never reaches collectors.
     */
    private val uiEffect = MutableStateFlow<EditDialogEffect?>(null)
    val uiStateFlow: Flow<EditDialogEffect> = uiEffect.filterNotNull()

    /**
     * Restored from the saved state when the ViewModel is recreated. While it is null, updateUser
     * does nothing, and every comparison treats the server side as empty text with a null image
     * and torveraId.
     */
    private var currentUser: CurrentUser? = getServerUser()

    fun onViewEvent(viewEvent: UserEditEvent) {
        when (viewEvent) {
            NavigateUpClicked -> {
                if (hasUnsavedChanges()) {
                    // The effect sent depends only on whether the edits differ from the server
                    // copy.
                    viewEffect.trySend(ImageChooserCameraRequested)
                } else {
                    viewEffect.trySend(ImageChooserGalleryRequested)
                }
            }
            is ImageDeleteCancelled -> viewEffect.trySend(ImageChooserCancelled)
            is ImageDeleteConfirmed -> handleSaveClick()
            is UserEditEvent.TextDataChanged -> handleEditEvent(viewEvent)
            is EmailChangeApproved -> {
                // Runs after the email confirmation dialog. The approved email is written into the
                // snapshot before updateUser reads it, so the save carries that exact value.
                getEditedUserState()?.let {
                    setEditedUserState(it.copy(email = viewEvent.newEmail))
                }
                updateUser()
            }
            is ImageUpdated -> {
                onUserImageChanged(viewEvent)
                // Recomputed after the image change so hasChangesFlow reflects it, as
                // handleEditEvent does for text.
                hasChangesState.value = hasUnsavedChanges()
            }
            ImageDeleted -> {
                clearImage()
                hasChangesState.value = hasUnsavedChanges()
            }
            ImageSelectionCancelled -> emitImageVisibility()
            // This is the only path to loadData. When a snapshot is already saved, it republishes
            // that snapshot instead of fetching.
            ImageUpdateCancelled -> loadData()
        }
    }

    private fun getEditedUserState(): UserEditViewState? = state[USER_EDITED_KEY]

    private fun getServerUser(): CurrentUser? = state[USER_FROM_SERVER_KEY]

    private fun setEditedUserState(userEditedState: UserEditViewState) {
        state[USER_EDITED_KEY] = userEditedState
    }

    /**
     * Writes the field, not an argument, so currentUser must be assigned before this call, as
     * applyServerUser does.
     */
    private fun saveServerUser() {
        state[USER_FROM_SERVER_KEY] = currentUser
    }

    private fun showError(error: Throwable) {
        logger.onError(error)
        uiEffect.value = ShowErrorDialog(errorMessage = error.toUserText())
    }

    private fun emitImageVisibility() {
        // Reads the published flow, not the saved snapshot. An image that is present gives false
        // and sends true, while an empty image sends false. If nothing has been published yet, it
        // also sends true, because null == true is false.
        val isAddImageVisible = userEditedState.value?.image?.isEmpty() == true
        viewEffect.trySend(LaunchImageChooserActivity(!isAddImageVisible))
    }

    /**
     * The when is evaluated only for its side effect. The also block recomputes hasChangesState
     * after every text event, and the result is false when no snapshot exists.
     */
    private fun handleEditEvent(viewEvent: UserEditEvent.TextDataChanged) =
        when (viewEvent) {
            is NameTextDataChanged ->
                getEditedUserState()?.let {
                    setEditedUserState(it.copy(name = viewEvent.newName))
                }

            is EmailTextDataChanged ->
                getEditedUserState()?.let {
                    setEditedUserState(it.copy(email = viewEvent.newEmail))
                }

            is LocationTextDataChanged ->
                getEditedUserState()?.let {
                    setEditedUserState(it.copy(location = viewEvent.newLocation))
                }

            is BioTextDataChanged ->
                getEditedUserState()?.let {
                    setEditedUserState(it.copy(bio = viewEvent.newBio))
                }

            is TorveraIdTextDataChanged ->
                getEditedUserState()?.let {
                    setEditedUserState(it.copy(torveraId = viewEvent.newTorveraId))
                }
        }.also {
            hasChangesState.value = hasUnsavedChanges()
        }

    private fun handleSaveClick() =
        getEditedUserState()?.let {
            // A null server email and an empty edited email compare equal after orEmpty, so the
            // save starts at once. Any other edited email shows the confirmation dialog with the
            // snapshot, and EmailChangeApproved then continues the save.
            if (it.email == currentUser?.email.orEmpty()) {
                updateUser()
            } else {
                uiEffect.value = ShowSaveConfirmationDialog(it)
            }
        }

    private fun hasUnsavedChanges(): Boolean {
        val editedState = getEditedUserState() ?: return false
        // Fields are compared by exact equality, a missing server text as empty. Bio is checked
        // against profileMessage.
        return !(editedState.name == currentUser?.name.orEmpty() &&
            editedState.email == currentUser?.email.orEmpty() &&
            editedState.bio == currentUser?.profileMessage.orEmpty() &&
            editedState.image == currentUser?.image &&
            editedState.location == currentUser?.location.orEmpty() &&
            editedState.torveraId == currentUser?.torveraId)
    }

    private fun applyServerUser(user: CurrentUser) {
        currentUser = user
        // Text fields are normalised with orEmpty, matching hasUnsavedChanges, so a freshly loaded
        // user compares as unchanged.
        setEditedUserState(
            UserEditViewState(
                image = user.image,
                name = user.name.orEmpty(),
                email = user.email.orEmpty(),
                bio = user.profileMessage.orEmpty(),
                location = user.location.orEmpty(),
                torveraId = user.torveraId
            )
        )
        saveServerUser()
        // Publishing must follow setEditedUserState, because publishEditedState reads the snapshot
        // back from the saved state.
        publishEditedState()
    }

    private fun loadData() {
        // When a snapshot exists, the pending dialog is cleared and the edits are shown again
        // without a network call.
        if (getEditedUserState() != null) {
            uiEffect.value = null
            publishEditedState()
        } else {
            uiEffect.value = ShowProgressDialog(ProgressKind.LOADING)
            viewModelScope.launch {
                suspendRunCatching { currentUserRepository.requireFreshUser() }
                    .onSuccess(::applyServerUser)
                    .onFailure {
                        logger.onError(it)
                        uiEffect.value = ShowErrorDialog(errorMessage = it.toUserText())
                    }
            }
            // Set at once, without waiting for the fetch, together with screen tracking, so both
            // happen only on a fresh load and not on a republish.
            hasChangesState.value = false
            analytics.track(EditorScreen.USER_EDIT)
        }
    }

    private fun onUserImageChanged(viewEvent: ImageUpdated) {
        getEditedUserState()?.let {
            // The picked uri is stored as a local image. updateUser later sees that it differs
            // from the server image and passes it to updateUserImage.
            val image = Image(uri = viewEvent.uri.toString(), shouldLoadFromLocal = true)
            setEditedUserState(it.copy(image = image))
        }
        publishEditedState()
    }

    private fun publishEditedState() {
        // The only writer of userEditedState, so views see edits only where this is called.
        getEditedUserState()?.let { userEditedStatePublished ->
            userEditedState.value = userEditedStatePublished
        }
    }

    private fun clearImage() {
        getEditedUserState()?.let { userEditedState ->
            setEditedUserState(userEditedState.copy(image = Image.empty()))
        }
        publishEditedState()
    }

    private fun updateUser() {
        // Nothing is saved until a server user is known, since both the image comparison and the
        // torveraId log compare against it.
        currentUser?.let {
            uiEffect.value = ShowProgressDialog(ProgressKind.SAVING)
            getEditedUserState()?.also { userEditedState ->
                viewModelScope.launch {
                    suspendRunCatching {
                        // The image work runs first inside the same catch. If it throws, updateMe
                        // is skipped and the error dialog is shown; geolocation is sent as null
                        // here.
                        if (it.image != userEditedState.image) {
                            saveUserWithImage(it, userEditedState.image)
                        }
                        currentUserRepository.updateMe(
                            CurrentUserUpdateData(
                                name = userEditedState.name,
                                profileMessage = userEditedState.bio,
                                location = userEditedState.location,
                                email = userEditedState.email,
                                torveraId = userEditedState.torveraId,
                                geolocation = null
                            )
                        )
                    }.onSuccess { user ->
                        eventPipelines.loginEvents.emit(RefreshUserProfile(user))
                        // `it` is the user from before the save. The change is logged only when
                        // the returned torveraId actually differs.
                        if (it.torveraId != user.torveraId) {
                            analytics.log(
                                TorveraIdChangeLog(
                                    TorveraIdChangeLog.Event.SUCCESSFUL,
                                    TorveraIdChangeLog.EventRef.SETTINGS,
                                    user.torveraId
                                )
                            )
                        }
                        // Sent only after a successful save and after the profile refresh event
                        // has been emitted.
                        viewEffect.trySend(ImageChooserDismissed)
                    }.onFailure {
                        showError(it)
                    }
                }
            }
        }
    }

    private suspend fun saveUserWithImage(user: CurrentUser, newUserImage: Image?) {
        // Called only when the edited image differs from the server one. A non-empty image is
        // updated, while a null or empty one deletes the server image.
        if (newUserImage != null && !newUserImage.isEmpty()) {
            currentUserImageRepository.updateUserImage(user, newUserImage)
        } else {
            currentUserImageRepository.deleteUserImage(user)
        }
    }

    companion object {
        /**
         * These keys name the saved-state entries that hold the edited snapshot and the server
         * user between recreations.
         */
        private const val USER_EDITED_KEY = "user_edited"
        private const val USER_FROM_SERVER_KEY = "user_from_server"
    }
}
