/*
 * True when Compose renders in inspection mode, or when the build fingerprint equals
 * "robolectric".
 */
package ui.compose.utils

import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalInspectionMode

internal val isInPreview: Boolean
    @Composable get() = LocalInspectionMode.current ||
        // robolectric 上で動作しているかどうかの判定
        Build.FINGERPRINT == "robolectric"
