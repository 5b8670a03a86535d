/*
 * Drawable ids for the side drawer, read as plain Kotlin getters because none carries @JvmField.
 */
package resources

import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * The side drawer's icon ids (home/drawer), under the names its items read them by.
 */
object ImageEditor2Args {
    val firstProfileIcon = R.drawable.ic_drawer_profile
    /**
     * secondProfileIcon resolves to ic_drawer_activity, not to a profile drawable.
     */
    val secondProfileIcon = R.drawable.ic_drawer_activity
    val firstReportIcon = R.drawable.ic_drawer_report
    /**
     * secondReportIcon resolves to ic_drawer_recently_viewed.
     */
    val secondReportIcon = R.drawable.ic_drawer_recently_viewed
    val premiumIcon = R.drawable.ic_drawer_premium
    val challengesIcon = R.drawable.ic_drawer_challenges
    val settingIcon = R.drawable.ic_drawer_settings
    val faqIcon = R.drawable.ic_drawer_faq
    val feedbackIcon = R.drawable.ic_drawer_feedback
    /**
     * themeSelectionIcon, lightModeIcon and darkModeIcon are three separate drawables.
     */
    val themeSelectionIcon = R.drawable.ic_drawer_theme
    val lightModeIcon = R.drawable.ic_drawer_light_mode
    val darkModeIcon = R.drawable.ic_drawer_dark_mode
}
