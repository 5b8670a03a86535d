/*
 * The You tab's model loop: YouTabEvent and YouTabUiEvent come in from the screen, and
 * YouTabEffect goes out as one-off actions. YouTabState holds the header's user and premium flag.
 */
package youtab

import args.YouTabArgs

sealed class YouTabEvent {
    data class Load(val args: YouTabArgs) : YouTabEvent()
    /**
     * When the same index arrives twice in a row, the view model turns it into ScrollToTop.
     */
    data class PageSelected(val index: Int) : YouTabEvent()
}

sealed class YouTabUiEvent {
    object HeaderClicked : YouTabUiEvent()
    /**
     * The menu items are numbered by position; the view model decides what each opens.
     */
    object FirstMenuItem : YouTabUiEvent()
    object SecondMenuItem : YouTabUiEvent()
    object ThirdMenuItem : YouTabUiEvent()
    object FourthMenuItem : YouTabUiEvent()
}

sealed class YouTabEffect {
    data class ScrollToPage(val page: YouTab) : YouTabEffect()
    object OpenSearch : YouTabEffect()
    object OpenInsights : YouTabEffect()
    data class OpenRecipe(val recipeId: com.torvera.android.entity.ids.RecipeId, val isFromDeepLink: Boolean) : YouTabEffect()
    object OpenPremium : YouTabEffect()
    object OpenEditProfile : YouTabEffect()
    object ScrollToTop : YouTabEffect()
}

sealed class YouTabState {
    data class Header(val user: com.torvera.android.entity.CurrentUser, val isPremium: Boolean) : YouTabState()
}
