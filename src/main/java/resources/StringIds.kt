package resources

import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * The app's string resource ids, under the names the screens read them by.
 */
object StringIds {
    // the update check (app/support/AppSupportCheck.kt)
    val updateAvailable = R.string.app_update_available
    val updateAction = R.string.app_update_restart
    val restartMessage = R.string.app_update_failed
    val restartAction = R.string.app_update_retry

    // the side drawer's items (home/drawer/UserDrawerSingletons.kt)
    val firstProfileLabel = R.string.drawer_profile
    val secondProfileLabel = R.string.drawer_activity
    val firstReportLabel = R.string.drawer_report
    val secondReportLabel = R.string.drawer_recently_viewed_recipes
    val premiumLabel = R.string.drawer_premium
    val challengesLabel = R.string.drawer_challenges
    val settingLabel = R.string.drawer_settings
    val faqLabel = R.string.drawer_faq
    val feedbackLabel = R.string.drawer_feedback

    // the search suggestions' user-search row (search/suggestions/components)
    val usersSearchLabel = R.string.search_users_label
    val usersSearchWithAuthorsLabel = R.string.search_users_with_authors_label
}
