package app.home.ui

import com.torvera.android.entity.pridatro.PridaTro

/**
 * One-off actions for the home UI. Only ShowPridaTro carries data.
 */
sealed class HomeEffect {
    data object EnableSwipeToOpenDrawer : HomeEffect()
    data object DisableSwipeToOpenDrawer : HomeEffect()
    data object ShowPlanTutorialModal : HomeEffect()
    data class ShowPridaTro(val pridaTro: PridaTro) : HomeEffect()
    data object ShowRecipeMenuOnboarding : HomeEffect()
}
