package composelocals

import androidx.compose.runtime.staticCompositionLocalOf

/** The screen a composition stands in for, when it is shown in place of another; null where none is. */
val LocalScreenOverride = staticCompositionLocalOf<String?> { null }
