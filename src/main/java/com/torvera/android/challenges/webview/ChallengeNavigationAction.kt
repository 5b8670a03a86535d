/*
 * Lists the one-shot navigation commands the challenge web view model sends to its screen. Back,
 * reload and dismiss carry no data, while the open commands carry ids and deep link details.
 */
package com.torvera.android.challenges.webview

import com.torvera.android.entity.ids.ChallengeId
import com.torvera.android.entity.ids.UserId

sealed class ChallengeNavigationAction {
    object NavigateBack : ChallengeNavigationAction()
    object ReloadPage : ChallengeNavigationAction()
    object Dismiss : ChallengeNavigationAction()
    /**
     * deepLinkVia is null when the recipe link has no via parameter to pass on.
     */
    data class OpenRecipeViewFragment(
        val recipeId: String,
        val deepLinkUri: String,
        val deepLinkVia: String?,
    ) : ChallengeNavigationAction()

    data class OpenUserProfileFragment(val userId: UserId, val deepLinkUri: String) : ChallengeNavigationAction()
    data class OpenEligibleRecipeList(val challengeId: ChallengeId) : ChallengeNavigationAction()
}
