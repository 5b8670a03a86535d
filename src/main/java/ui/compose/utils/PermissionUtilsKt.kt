/*
 * Wraps an accompanist permission state so that each result also reports whether the denial looks
 * like "never ask again". launchPermissionRequest records the current granted status and the
 * request time before it launches the request. The result callback then compares the time elapsed
 * since that launch with timeoutMillis and checks whether rationale is no longer shown. It reports
 * never-ask only when all three conditions line up.
 */
package ui.compose.utils

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.ActivityCompat
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun rememberPermissionStateWrapper(
  permission: String,
  timeoutMillis: Long = 300L,
  onPermissionResult: (Boolean, Boolean) -> Unit = { granted, neverAsk -> }
): PermissionState {
  val activity = LocalContext.current as Activity
  var hasRequested by remember { mutableStateOf(false) }
  // Starts at 0, so a result that arrives before any launch through the wrapper counts as not
  // immediate.
  var lastRequestTime by remember { mutableLongStateOf(0) }

  // Rebuilt only when these keys change. It reads hasRequested and lastRequestTime when it is
  // called, not when it is built.
  val onResult = remember(timeoutMillis, activity, permission, onPermissionResult) {
    { isGranted: Boolean ->
      val isImmediate = System.currentTimeMillis() - lastRequestTime <= timeoutMillis
      val isPermanentlyDenied = !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
      val isNeverAsk = !hasRequested && isPermanentlyDenied && isImmediate

      // never ask again選択時、最初のリクエストの結果 → hasRequested = false、即時応答flag = false
      // 2回目以降のリクエストの結果 → hasRequested = true、即時応答flag = x
      // 許可選択時 → hasRequested = x、即時応答flag = x
      // 都度確認選択時 → hasRequested = x、即時応答flag = false
      // permanently denied時 → hasRequested = x、即時応答flag = true
      onPermissionResult(isGranted, isNeverAsk)
    }
  }

  val permissionState = rememberPermissionState(permission, onResult)

  return object : PermissionState {
    override val permission: String = permissionState.permission

    // Read once each time this object is built, at recomposition.
    override val status: PermissionStatus = permissionState.status

    override fun launchPermissionRequest() {
      hasRequested = permissionState.status.isGranted
      // Set before launching, so the timestamp exists when the result callback runs.
      lastRequestTime = System.currentTimeMillis()
      permissionState.launchPermissionRequest()
    }
  }
}
