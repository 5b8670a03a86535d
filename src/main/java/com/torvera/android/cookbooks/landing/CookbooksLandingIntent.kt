package com.torvera.android.cookbooks.landing

import com.torvera.android.entity.ids.CookbookId

/** What the cookbooks landing asks of its view model. */
sealed interface CookbooksLandingIntent {
    data object Initialize : CookbooksLandingIntent
    data object CreateCookbookClicked : CookbooksLandingIntent
    data class CookbookClicked(val cookbookId: CookbookId) : CookbooksLandingIntent
}
