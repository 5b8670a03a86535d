/*
 * Shows a bottom sheet saying recipe creation has started and, while the notification permission
 * is not held, offers to request it. The public composable owns the permission state, which exists
 * only on Android 13 and later, and logs each grant or denial. A grant dismisses the whole flow. A
 * never-ask denial opens the system notification settings, and any other denial shows an in-app
 * alert that can ask again. The private content composable only renders: it gets isGranted and the
 * callbacks and picks its buttons from that flag.
 */
package app.garsafen

import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import analytics.Analytics
import app.search5.MiseTopAppBar
import app.mise.compose.ButtonQuinary
import app.mise.compose.MiseAlertDialog
import app.mise.compose.MiseTheme
import app.mise.compose.ButtonPrimary
import resources.ResourceIds
import com.torvera.android.analyticscontract.puree.logs.AppPermissionPushNotificationLog
import com.torvera.android.analyticscontract.puree.logs.RecipePublishedNotificationNotConfigurableClickLog
import com.torvera.android.analyticscontract.puree.logs.RecipePublishedReceiveNotificationsClickLog
import com.torvera.android.analyticscontract.puree.logs.RecipePublishedSetNotificationPermissionLog
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import ui.compose.utils.rememberPermissionStateWrapper

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun RecipeCreationStartedDialog(
    analytics: Analytics,
    onDismissRequest: () -> Unit
) {
    val context = LocalContext.current
    // Controls the in-app re-ask alert. Only a plain (not never-ask) denial in the permission
    // callback sets it to true, and the alert's own dismiss request sets it back to false.
    var showDialog by remember { mutableStateOf(false) }

    // The notification permission only exists at runtime from Android 13 on
    val permissionState =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // This callback gets the result of any request launched from the sheet's button or
            // from the alert. Every result logs two events, with GRANTED or DENIED chosen by the
            // flag, before the branch below picks what happens next.
            rememberPermissionStateWrapper(android.Manifest.permission.POST_NOTIFICATIONS) { isGranted, isNeverAsk ->
                if (isGranted) {
                    analytics.log(AppPermissionPushNotificationLog(AppPermissionPushNotificationLog.Keyword.GRANTED))
                    analytics.log(RecipePublishedSetNotificationPermissionLog(RecipePublishedSetNotificationPermissionLog.Keyword.GRANTED))
                    // A grant closes the sheet directly, so the user never sees it switch to the
                    // granted layout.
                    onDismissRequest()
                } else {
                    analytics.log(AppPermissionPushNotificationLog(AppPermissionPushNotificationLog.Keyword.DENIED))
                    analytics.log(RecipePublishedSetNotificationPermissionLog(RecipePublishedSetNotificationPermissionLog.Keyword.DENIED))
                    // The wrapper's second flag is never-ask (denied for good, no system prompt shown): it
                    // sends the user to this app's system notification settings; any other denial opens
                    // the in-app dialog, which asks again.
                    if (isNeverAsk) {
                        analytics.log(RecipePublishedNotificationNotConfigurableClickLog())

                        // Builds an implicit intent for this app's notification settings screen,
                        // naming the package through the standard extra. It starts the intent from
                        // the composition's context.
                        val intent = Intent().apply {
                            action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                            putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                        }
                        context.startActivity(intent)
                    } else {
                        showDialog = true
                    }
                }
            }
        } else {
            // On older Android versions there is no runtime prompt, so the state is null. The line
            // computing isGranted treats null as granted, and the safe calls on
            // launchPermissionRequest do nothing.
            null
        }

    // A back press dismisses through the same callback as the close icon and buttons, with nothing
    // logged.
    BackHandler {
        onDismissRequest()
    }

    // Keyed on the status as well as the state, so the value is recomputed whenever the permission
    // status changes. For example, on API 30 permissionState is null and isGranted is true, so the
    // sheet shows only the single dismiss button.
    val isGranted = remember(permissionState, permissionState?.status) { permissionState == null || permissionState.status.isGranted }
    RecipeCreationStartedContent(
        isGranted = isGranted,
        onDismissRequest = onDismissRequest,
        onReceiveNotificationsClick = {
            analytics.log(RecipePublishedReceiveNotificationsClickLog())
            permissionState?.launchPermissionRequest()
        }
    )

    // The alert's positive action logs the same click event as the sheet's receive-notifications
    // button and relaunches the request. Its result then flows through the same callback, which
    // can show this alert again on another plain denial.
    if (showDialog) {
        MiseAlertDialog(
            title = stringResource(ResourceIds.notificationPermissionDialogTitle),
            message = stringResource(ResourceIds.notificationPermissionDialogMessage),
            positiveText = stringResource(ResourceIds.notificationPermissionDialogConfirm),
            negativeText = stringResource(ResourceIds.notificationPermissionDialogDismiss),
            onPositive = {
                analytics.log(RecipePublishedReceiveNotificationsClickLog())
                permissionState?.launchPermissionRequest()
            },
            onDismissRequest = {
                showDialog = false
            }
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun RecipeCreationStartedContent(
    isGranted: Boolean,
    onDismissRequest: () -> Unit,
    onReceiveNotificationsClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // skipPartiallyExpanded = true makes the sheet open fully expanded, with no half-height stop.
    // Swiping it away or tapping outside it calls onDismissRequest.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = MiseTheme.colors.backgroundPrimary,
        contentColor = MiseTheme.colors.contentPrimary
    ) {
        // The outer column spaces the header group, the illustration and the buttons 40dp apart,
        // while the inner column keeps the app bar and the two texts 8dp apart.
        Column(verticalArrangement = Arrangement.spacedBy(40.dp)) {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // The app bar has an empty title and is used only for the close icon. Its
                // container color is set to the sheet background so no separate bar color shows.
                MiseTopAppBar(
                    title = {},
                    navigationIcon = {
                        Box {
                            IconButton(onClick = onDismissRequest) {
                                Icon(imageVector = Icons.Default.Close, contentDescription = null)
                            }
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors().copy(containerColor = MiseTheme.colors.backgroundPrimary)
                )

                // The title is built from two string resources joined by a single space.
                Text(
                    text = stringResource(ResourceIds.titleFirstPart) + " " + stringResource(ResourceIds.titleSecondPart),
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    textAlign = TextAlign.Center,
                    style = MiseTheme.typography.headingSmall
                )

                Text(
                    text = stringResource(ResourceIds.recipeCreationStartedMessage),
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    textAlign = TextAlign.Center,
                    style = MiseTheme.typography.bodyMedium
                )
            }

            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                // The image fills the width but is capped at 300dp high and kept square. For
                // example, on a 400dp-wide sheet the square is resolved from the height, giving
                // 300x300, which the Box centers.
                Image(
                    painter = painterResource(ResourceIds.recipeCreationStartedIllustration),
                    contentDescription = null,
                    modifier = Modifier.heightIn(max = 300.dp).fillMaxWidth().aspectRatio(1f)
                )
            }

            // Without permission there are two choices, requesting notifications or dismissing
            // without them. With permission there is a single dismiss button that takes the same
            // bottom and side padding.
            if (!isGranted) {
                Column(
                    modifier = Modifier.padding(horizontal = 16.dp).padding(bottom = 32.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    ButtonPrimary(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(ResourceIds.receiveNotificationsButton),
                        onClick = onReceiveNotificationsClick
                    )
                    ButtonQuinary(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(ResourceIds.dismissWithoutNotificationsButton),
                        onClick = onDismissRequest
                    )
                }
            } else {
                ButtonPrimary(
                    modifier = Modifier.padding(horizontal = 16.dp).padding(bottom = 32.dp).fillMaxWidth(),
                    text = stringResource(ResourceIds.dismissButton),
                    onClick = onDismissRequest
                )
            }
        }
    }
}
