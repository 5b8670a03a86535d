package navigation

import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * The destinations of the home graph (navgraph.createHomeNavGraph), by the ids the deep links, pushes and shortcuts
 * open them with.
 */
object Destinations {
    val searchHome: Int = R.id.searchHomeFragment
    val freeTrialExpiryReminder: Int = R.id.freeTrialExpiryReminderDialog
    val planTutorial: Int = R.id.planTutorialFragment
    val searchHistory: Int = R.id.searchHistoryFragment
    val searchFeedback: Int = R.id.searchFeedbackFragment
    val standardPaywall: Int = R.id.standardPaywallFragment
    val switchAccountGuide: Int = R.id.switchAccountGuideFragment
    val solsaNia: Int = R.id.solsaNiaFragment
    val providerLogin: Int = R.id.providerLoginFragment
    val accountRegistration: Int = R.id.accountRegistrationFragment
    val themeSelection: Int = R.id.themeSelectionFragment
    val jpSessionMigrationWall: Int = R.id.jpSessionMigrationWallFragment
    val feedback: Int = R.id.feedbackFragment
    val regionSelection: Int = R.id.regionSelectionFragment
    val inbox: Int = R.id.inboxFragment
    val mediaViewer: Int = R.id.mediaViewerFragment
    val mediaChooser: Int = R.id.mediaChooserFragment
}
