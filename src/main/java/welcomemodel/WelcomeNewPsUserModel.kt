package welcomemodel

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/** A Premium feature the welcome of a new subscriber presents, and where its button leads. */
enum class WelcomeFeatureId { POPULAR_SEARCH, SAVED_RECIPES, INSPIRATION_FEED }

/** A feature as the welcome shows it: its icon (tinted with [tintAttr], a colour; 0 for none), title, text and button. */
data class WelcomeFeature(
    val id: WelcomeFeatureId,
    @ColorRes val tintAttr: Int,
    @DrawableRes val iconRes: Int,
    val title: String,
    val description: String,
    val buttonText: String,
)

/** What the welcome shows: its loading view, or the subscriber's name with the highlighted feature and the others. */
sealed interface WelcomeNewPsUserState {
    object Loading : WelcomeNewPsUserState
    data class Content(val title: String, val highlight: WelcomeFeature, val features: List<WelcomeFeature>) : WelcomeNewPsUserState
}

/** What the welcome's screen tells its view model. */
sealed interface WelcomeNewPsUserAction {
    object Load : WelcomeNewPsUserAction
    data class HighlightClicked(val id: WelcomeFeatureId) : WelcomeNewPsUserAction
    data class FeatureClicked(val id: WelcomeFeatureId) : WelcomeNewPsUserAction
}

/** Where the welcome leads. */
sealed interface WelcomeNewPsUserEvent {
    object NavigateHome : WelcomeNewPsUserEvent
    object NavigateSearch : WelcomeNewPsUserEvent
    object NavigateSavedRecipes : WelcomeNewPsUserEvent
    object NavigateInspirationFeed : WelcomeNewPsUserEvent
    object Dismiss : WelcomeNewPsUserEvent
    object Close : WelcomeNewPsUserEvent
}
