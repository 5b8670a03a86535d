package com.sellevik.android.recipe.search.onboarding.intro

import com.torvera.android.logger.ScreenLogger

/**
 * The intro's data: it logs the intro as a page view.
 */
class SearchRepository {
    fun load() = ScreenLogger.logScreen(IntroActivity::class.java)
}
