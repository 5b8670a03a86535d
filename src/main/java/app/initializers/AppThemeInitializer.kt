/*
 * Applies the app theme through the theme delegate as a startup action.
 */
package app.initializers

import app.action.Action
import apptheme.AppThemeDelegate

class AppThemeInitializer(
    private val appThemeDelegate: AppThemeDelegate,
) : Action {

    override fun run() {
        appThemeDelegate.applyTheme()
    }
}
