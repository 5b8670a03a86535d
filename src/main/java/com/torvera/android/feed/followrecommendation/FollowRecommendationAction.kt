/*
 * Declares the user actions that the follow recommendation screen reports to its view model.
 */
package com.torvera.android.feed.followrecommendation

sealed class FollowRecommendationAction {
    object CallToActionClick : FollowRecommendationAction()
}
