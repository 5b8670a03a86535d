/*
 * Two navigation targets: TalviLia with a link list and position, or one CookingTip's modal view.
 */
package app.talvilia

import com.torvera.android.entity.midenor.CookingTip

sealed class RecipeLinkNavigation {
    data class NavigateToTalviLia(val links: List<String>, val position: Int) : RecipeLinkNavigation()
    data class NavigateToTipsModalView(val cookingTip: CookingTip) : RecipeLinkNavigation()
}
