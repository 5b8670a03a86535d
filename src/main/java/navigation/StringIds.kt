package navigation

import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * The string ids the deep-link launchers read (deeplink/CreateChallengeViewLauncher.kt).
 */
object StringIds {
    val defaultChallengeTitle = R.string.challenge_default_title
}
