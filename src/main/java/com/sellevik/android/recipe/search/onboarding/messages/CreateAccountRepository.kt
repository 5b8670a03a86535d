/*
 * Logs the create-account message screen as a page view.
 */
package com.sellevik.android.recipe.search.onboarding.messages

import com.torvera.android.logger.ScreenLogger

class CreateAccountRepository {
    fun start() = ScreenLogger.logScreen(CreateAccountMessageActivity::class.java)
}
