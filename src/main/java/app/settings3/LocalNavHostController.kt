/*
 * Composition local for the NavHostController; reading it with no provider throws.
 */
package app.settings3

import androidx.compose.runtime.compositionLocalOf
import androidx.navigation.NavHostController

val LocalNavHostController = compositionLocalOf<NavHostController> {
    error("NavHostController not provided")
}
