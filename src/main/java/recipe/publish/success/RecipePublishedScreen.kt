/*
 * Shows the screen that follows a published recipe and, on Android 13 and later, uses it to ask
 * for the notification permission. The permission status picks one of two contents, the background
 * color and the top bar style. It is also logged on each resume and on close. A denied request
 * either opens the app's system notification settings or shows a dialog that can ask again. The
 * result callback, the denied content and the dialog therefore share one permission state and one
 * dialog flag.
 */
package recipe.publish.success

import analytics.Analytics
import android.Manifest
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import com.torvera.android.analyticscontract.puree.logs.AppPermissionPushNotificationLog
import com.torvera.android.analyticscontract.puree.logs.RecipePublishedCloseClickLog
import com.torvera.android.analyticscontract.puree.logs.RecipePublishedNotificationNotConfigurableClickLog
import com.torvera.android.analyticscontract.puree.logs.RecipePublishedReceiveNotificationsClickLog
import com.torvera.android.analyticscontract.puree.logs.RecipePublishedSetNotificationPermissionLog
import com.torvera.android.analyticscontract.puree.logs.RecipePublishedShownLog
import com.torvera.android.entity.Recipe
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import app.mise.compose.AppTheme2
import app.mise.compose.MiseAlertDialog
import resources.R
import ui.compose.utils.adaptiveScaffoldWindowInset
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import android.app.Activity

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun RecipePublishedScreen(
    recipe: Recipe,
    analytics: Analytics,
    onShareClicked: () -> Unit,
    onCloseClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    var isDialogVisible by remember { mutableStateOf(false) }

    // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices get a null
    // state and are treated as permitted. On API 32, for example, the screen goes straight to the
    // granted content.
    val notificationsPermissionState =
        if (Build.VERSION.SDK_INT >= 33) rememberPermissionState(
            Manifest.permission.POST_NOTIFICATIONS,
            onPermissionResult = { isGranted ->
                val shouldShowRationale = (context as? Activity)?.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS) == true
                if (isGranted) {
                    // A grant logs both the app-wide event and the screen event, then calls
                    // onCloseClicked, the same callback used by back and by the close button.
                    analytics.log(AppPermissionPushNotificationLog(AppPermissionPushNotificationLog.Keyword.GRANTED))
                    analytics.log(RecipePublishedSetNotificationPermissionLog(RecipePublishedSetNotificationPermissionLog.Keyword.GRANTED))
                    onCloseClicked()
                } else {
                    // The rationale flag is read at the top of this callback, after the system
                    // prompt has returned, so it reflects the denial just made.
                    analytics.log(AppPermissionPushNotificationLog(AppPermissionPushNotificationLog.Keyword.DENIED))
                    analytics.log(RecipePublishedSetNotificationPermissionLog(RecipePublishedSetNotificationPermissionLog.Keyword.DENIED))
                    // After a denial, a false rationale flag sends the user to this app's system
                    // notification settings. Otherwise the in-app dialog offers to ask again.
                    if (!shouldShowRationale) {
                        analytics.log(RecipePublishedNotificationNotConfigurableClickLog())
                        val intent = Intent().apply {
                            action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                            putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                        }
                        // A context that is not an Activity makes the rationale flag false, so
                        // such a context always ends up in this branch.
                        context.startActivity(intent)
                    } else {
                        isDialogVisible = true
                    }
                }
            }
        ) else null
    // Keyed on the status, so the value is recomputed when the permission changes. A null state
    // counts as permitted.
    val isNotificationPermitted = remember(notificationsPermissionState, notificationsPermissionState?.status) {
        notificationsPermissionState == null || notificationsPermissionState.status.isGranted
    }

    // Back goes straight to onCloseClicked, without the close event that the top bar's button
    // logs.
    BackHandler {
        onCloseClicked()
    }

    // Runs on every resume, including a return from system settings, so the shown event can be
    // logged more than once while the screen stays open.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        analytics.log(
            RecipePublishedShownLog(
                if (isNotificationPermitted) RecipePublishedShownLog.Metadata.NOTIFICATION_PERMITTED
                else RecipePublishedShownLog.Metadata.NOTIFICATION_NOT_PERMITTED
            )
        )
    }

    // The permission flag drives both the container color and the top bar's isDark argument, so
    // the two always change together.
    Scaffold(
        modifier = modifier,
        topBar = {
            RecipePublishedTopAppBar(
                isDark = isNotificationPermitted,
                onCloseClicked = {
                    analytics.log(
                        RecipePublishedCloseClickLog(
                            if (isNotificationPermitted) RecipePublishedCloseClickLog.Metadata.NOTIFICATION_PERMITTED
                            else RecipePublishedCloseClickLog.Metadata.NOTIFICATION_NOT_PERMITTED
                        )
                    )
                    onCloseClicked()
                },
                modifier = Modifier.fillMaxWidth()
            )
        },
        containerColor = if (isNotificationPermitted) AppTheme2.colors.backgroundAccent else AppTheme2.colors.backgroundPrimary,
        contentWindowInsets = adaptiveScaffoldWindowInset()
    ) { paddingValues ->
        if (isNotificationPermitted) {
            // Unlike the denied content, this content is not given the scaffold's padding values.
            RecipePublishedNotifyGrantedContent(
                recipe = recipe,
                onShareClicked = onShareClicked,
                modifier = Modifier.fillMaxSize()
            )
        } else {
            // The request button and the dialog's positive button log the same click event before
            // launching the request. The state cannot be null here, because null means permitted
            // and this branch is then never shown.
            RecipePublishedNotifyDeniedContent(
                onRequestPermissionClicked = {
                    analytics.log(RecipePublishedReceiveNotificationsClickLog())
                    notificationsPermissionState?.launchPermissionRequest()
                },
                onCloseClicked = onCloseClicked,
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize()
            )
        }
    }
    // Drawn after the scaffold, so it sits above it. The flag is set only by a denial that still
    // allows a rationale, and it is cleared by onDismissRequest.
    if (isDialogVisible) {
        MiseAlertDialog(
            title = stringResource(R.string.notification_permission_dialog_title),
            message = stringResource(R.string.notification_permission_dialog_message),
            positiveText = stringResource(R.string.notification_permission_dialog_confirm),
            negativeText = stringResource(R.string.notification_permission_dialog_dismiss),
            onPositive = {
                analytics.log(RecipePublishedReceiveNotificationsClickLog())
                notificationsPermissionState?.launchPermissionRequest()
            },
            onDismissRequest = { isDialogVisible = false },
        )
    }
}
