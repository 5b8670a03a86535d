/*
 * Holds the selected theme in a StateFlow, seeded from the stored setting, and logs a visit event
 * with the given ref when it is created. selectTheme ignores a choice equal to the current value.
 * Otherwise it logs the choice, updates the flow, saves it to the setting, applies the theme
 * through the delegate and then restarts the app through the handler.
 */
package app.themeselection

import androidx.lifecycle.ViewModel
import analytics.Analytics
import com.torvera.android.analyticscontract.puree.logs.themeselection.ThemeSettingRadioButtonClickLog
import com.torvera.android.analyticscontract.puree.logs.themeselection.ThemeSettingVisitLog
import com.torvera.android.entity.AppTheme
import com.torvera.android.entity.themeselection.ThemeSelectionRef
import apptheme.AppThemeDelegate
import restart.RestartApplicationHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import theme.AppThemeSetting

class ThemeSelectionViewModel(
    private val themePreferenceRepository: AppThemeSetting,
    private val appThemeDelegate: AppThemeDelegate,
    private val restartApplicationHandler: RestartApplicationHandler,
    private val analytics: Analytics,
    ref: ThemeSelectionRef,
) : ViewModel() {

    private val themeState = MutableStateFlow(themePreferenceRepository.getSelectedAppTheme())

    val themeFlow: StateFlow<AppTheme> = themeState.asStateFlow()

    init {
        analytics.log(ThemeSettingVisitLog(ref))
    }

    fun selectTheme(selectedAppTheme: AppTheme) {
        // The early return skips logging, saving and the restart when the theme has not changed.
        if (themeState.value == selectedAppTheme) return

        analytics.log(
            ThemeSettingRadioButtonClickLog(
                when (selectedAppTheme) {
                    AppTheme.LIGHT -> "light"
                    AppTheme.DARK -> "dark"
                    else -> "unspecified"
                },
            )
        )

        themeState.value = selectedAppTheme
        themePreferenceRepository.setSelectedAppTheme(selectedAppTheme)
        appThemeDelegate.applyTheme()
        // The restart is called last, after the new theme has been stored and applied.
        restartApplicationHandler()
    }
}
