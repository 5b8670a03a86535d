package apptheme

import androidx.appcompat.app.AppCompatDelegate
import com.torvera.android.entity.AppTheme
import theme.AppThemeSetting

/** Applies the stored theme to the app: light, dark, or the system's. */
class AppThemeDelegate(private val appThemeSetting: AppThemeSetting) {
    fun applyTheme() {
        AppCompatDelegate.setDefaultNightMode(
            when (appThemeSetting.getSelectedAppTheme()) {
                AppTheme.LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
                AppTheme.DARK -> AppCompatDelegate.MODE_NIGHT_YES
                AppTheme.USE_SYSTEM -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            }
        )
    }
}
