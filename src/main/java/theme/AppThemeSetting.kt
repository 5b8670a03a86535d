/*
 * Reads and writes the chosen app theme through a single preference item, with no caching or
 * checks of its own.
 */
package theme

import app.preferences.PreferenceItem
import com.torvera.android.entity.AppTheme

class AppThemeSetting(private val selectedAppThemePreference: PreferenceItem<AppTheme>) {
    fun getSelectedAppTheme() = selectedAppThemePreference.get()

    fun setSelectedAppTheme(value: AppTheme) = selectedAppThemePreference.set(value)
}
