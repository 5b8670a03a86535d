package com.torvera.android.cookbooks.landing

import com.torvera.android.entity.ids.CookbookId

/** What the cookbooks landing does once: open a cookbook, or go to the create sheet (tagged with the landing). */
sealed interface CookbooksLandingEvent {
    data class OpenCookbook(val cookbookId: CookbookId) : CookbooksLandingEvent
    data object NavigateToLandingPage : CookbooksLandingEvent
}
