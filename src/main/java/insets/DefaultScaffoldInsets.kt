package insets

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material.ScaffoldDefaults
import androidx.compose.runtime.Composable

/**
 * The window insets a screen's Scaffold keeps its content out of: the Scaffold's own default.
 */
@Composable
fun defaultScaffoldInsets(): WindowInsets = ScaffoldDefaults.contentWindowInsets
