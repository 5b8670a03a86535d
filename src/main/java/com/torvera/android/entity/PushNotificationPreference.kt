/*
 * Mutable push notification opt-in flags; every setting defaults to off, and vars allow toggling
 * in place.
 */
package com.torvera.android.entity

data class PushNotificationPreference(
    var tips: Boolean = false,
    var cookingLogs: Boolean = false,
    var recipeActivities: Boolean = false,
    var tipActivities: Boolean = false,
    var mentionedInRecipe: Boolean = false,
    var mentionedInComment: Boolean = false
)
