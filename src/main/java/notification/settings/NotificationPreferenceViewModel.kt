/*
 * Backs the notification preference screen. It loads preferences from the push notification
 * repository into a Result state flow (Loading, Success or Error) and sends toggled categories
 * back to the repository. One-shot outcomes go through a buffered channel exposed as a flow,
 * separate from the state: update success or failure, permission denial and rationale requests. UI
 * actions arrive through handleEvent, and permission results arrive through onPermissionEvent,
 * which also sends analytics logs.
 */
package notification.settings

import analytics.Analytics
import analytics.EditorScreen
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.suspendRunCatching
import app.crash.report.MessageErrorListener
import app.permission.PermissionEventListener
import app.pushnotification.PushNotificationRepository
import com.torvera.android.analyticscontract.puree.logs.AppPermissionPushNotificationLog
import com.torvera.android.analyticscontract.puree.logs.NotificationPreferenceSettingsLog
import com.torvera.android.analyticscontract.puree.logs.alretro.AlreTroLog
import com.torvera.android.entity.AlreTroEventRef
import com.torvera.android.entity.NotificationPreference
import com.torvera.android.entity.Via
import com.torvera.android.entity.Result
import com.torvera.android.entity.notification.NotificationPreferenceCategory
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class NotificationPreferenceViewModel(
    private val pushNotificationRepository: PushNotificationRepository,
    private val analytics: Analytics,
    private val logger: MessageErrorListener
) : ViewModel(), NotificationPreferenceViewEventListener, PermissionEventListener {

    /**
     * Starts as Loading so the screen shows progress until the load launched from init finishes.
     */
    private val mutableState = MutableStateFlow<Result<NotificationPreference>>(Result.Loading)
    val state: StateFlow<Result<NotificationPreference>> = mutableState

    /**
     * Events are delivered through receiveAsFlow, so each event goes to a single collector rather
     * than being broadcast.
     */
    private val events = Channel<PermissionEvent>(Channel.BUFFERED)
    val eventFlow: Flow<PermissionEvent> = events.receiveAsFlow()

    /**
     * The analytics screen is set before the first load starts, so logs sent after loading are
     * attributed to this screen.
     */
    init {
        analytics.setScreen(EditorScreen.NOTIFICATION_PREFERENCE)
        loadNotificationPreferences()
    }

    private fun showLoadError(throwable: Throwable) {
        logger.onError(throwable)
        mutableState.value = Result.Error(throwable)
    }

    /**
     * Only the changed category is sent, as a one-element list, and the categories the repository
     * returns then replace the whole list held in state.
     */
    private fun onPreferenceChanged(category: NotificationPreferenceCategory) {
        viewModelScope.launch {
            suspendRunCatching { pushNotificationRepository.updateNotificationPreferences(listOf(category)) }
                .onSuccess { updatedPreference -> applyPreferences(updatedPreference.categories) }
                .onFailure { throwable -> notifyUpdateFailed(throwable) }
        }
    }

    /**
     * Any of the six ids missing from the returned list is logged as false. For example, a
     * response without "tips" gives tipsEnabled = false.
     */
    private fun applyPreferences(preference: List<NotificationPreferenceCategory>) {
        val tipsEnabled = preference.firstOrNull { it.id == "tips" }?.enabled
                ?: false
        val cookingLogsEnabled = preference.firstOrNull { it.id == "cooking_logs" }?.enabled
                ?: false
        val recipeActivitiesEnabled = preference.firstOrNull { it.id == "recipe_activities" }?.enabled
                ?: false
        val tipActivitiesEnabled = preference.firstOrNull { it.id == "tip_activities" }?.enabled
                ?: false
        val mentionedInCommentEnabled = preference.firstOrNull { it.id == "mentioned_in_comment" }?.enabled
                ?: false
        val mentionedInRecipeEnabled = preference.firstOrNull { it.id == "mentioned_in_recipe" }?.enabled
                ?: false

        analytics.send(
            NotificationPreferenceSettingsLog(
                tipsEnabled,
                cookingLogsEnabled,
                recipeActivitiesEnabled,
                tipActivitiesEnabled,
                mentionedInCommentEnabled,
                mentionedInRecipeEnabled
            )
        )

        // Only a Success state is rewritten, with its data copied with the new categories. A
        // Loading or Error state is returned unchanged, yet UpdatedSuccessfully is still sent
        // below.
        mutableState.update { notificationPreferenceResult ->
            (notificationPreferenceResult as? Result.Success)?.copy(data = notificationPreferenceResult.data.copy(categories = preference))
                ?: notificationPreferenceResult
        }
        // The result of trySend is ignored here, so a full or closed channel silently drops the
        // event.
        events.trySend(PermissionEvent.UpdatedSuccessfully)
    }

    private fun notifyUpdateFailed(throwable: Throwable) {
        logger.onError(throwable)
        events.trySend(PermissionEvent.UpdateError)
    }

    /**
     * Loading is set inside the launched block, so a retry after an error resets the screen to
     * Loading before fetching again.
     */
    private fun loadNotificationPreferences() {
        viewModelScope.launch {
            suspendRunCatching {
                mutableState.value = Result.Loading
                pushNotificationRepository.getNotificationPreferences()
            }
                .onSuccess { notificationPreference -> mutableState.value = Result.Success(notificationPreference) }
                .onFailure { throwable -> showLoadError(throwable) }
        }
    }

    /**
     * Maps the permission library's event type onto this screen's own PermissionEvent, which
     * shares the simple name; this is why the library type is written fully qualified.
     */
    override fun onPermissionEvent(viewEvent: app.permission.PermissionEvent) {
        when (viewEvent) {
            app.permission.PermissionEvent.PermissionsDenied -> {
                events.trySend(PermissionEvent.NotificationPermissionDenied)
                analytics.send(
                    AlreTroLog(
                        event = AlreTroLog.Event.INTERCEPT_DIALOG_CLICK,
                        ref = AlreTroEventRef.INBOX,
                        via = Via.LATER,
                        keyword = AlreTroLog.Keyword.ALLOW_NOTIFICATIONS
                    )
                )
            }
            is app.permission.PermissionEvent.PermissionsGranted -> {
                // A grant sends two logs, the dialog click and the granted permission, and emits
                // no screen event.
                analytics.send(
                    AlreTroLog(
                        event = AlreTroLog.Event.INTERCEPT_DIALOG_CLICK,
                        ref = AlreTroEventRef.INBOX,
                        via = Via.ALLOW_ACCESS,
                        keyword = AlreTroLog.Keyword.ALLOW_NOTIFICATIONS
                    )
                )
                analytics.send(
                    AppPermissionPushNotificationLog(
                        keyword = AppPermissionPushNotificationLog.Keyword.GRANTED
                    )
                )
            }
            // Unlike the other trySend calls, getOrThrow rethrows when the send fails, for example
            // if the buffer is full or the channel is closed.
            app.permission.PermissionEvent.ShowRationale -> events.trySend(PermissionEvent.NotificationPermissionRationaleRequested).getOrThrow()
        }
    }

    /**
     * A checkbox change triggers a single-category update, and the retry button reruns the full
     * load.
     */
    override fun handleEvent(viewEvent: PreferenceAction) {
        when (viewEvent) {
            is PreferenceAction.CheckedChanged -> onPreferenceChanged(viewEvent.preference)
            is PreferenceAction.RetryButtonClicked -> loadNotificationPreferences()
        }
    }
}
