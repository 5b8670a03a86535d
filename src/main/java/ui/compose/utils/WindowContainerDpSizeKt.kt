package ui.compose.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.platform.WindowInfo
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.toSize

/**
 * Converts the window container's pixel size to dp. For example, 1080px at density 2.625 gives
 * about 411dp.
 */
@Composable
fun getWindowContainerDpSize(
    windowInfo: WindowInfo = LocalWindowInfo.current,
    density: Density = LocalDensity.current
) = density.toDpSize(windowInfo.containerSize.toSize())
