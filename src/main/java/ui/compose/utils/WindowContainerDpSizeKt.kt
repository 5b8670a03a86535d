package ui.compose.utils

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

/**
 * The size of the window's container in dp, as its configuration gives it (Compose 1.7's WindowInfo
 * has no container size). For example, 1080px at density 2.625 gives about 411dp.
 */
@Composable
fun getWindowContainerDpSize(
    configuration: Configuration = LocalConfiguration.current
) = DpSize(configuration.screenWidthDp.dp, configuration.screenHeightDp.dp)
