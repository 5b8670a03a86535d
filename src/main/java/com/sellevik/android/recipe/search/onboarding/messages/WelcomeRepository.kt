package com.sellevik.android.recipe.search.onboarding.messages

import com.sellevik.android.recipe.search.onboarding.OnboardingPreferencesStore
import com.torvera.android.logger.ScreenLogger
import com.torvera.android.repository.currentuser.CurrentUserRepository
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The end of onboarding: the answers are uploaded, so they are dropped, and the signed-in user is
 * loaded afresh for the home screen.
 */
class WelcomeRepository : KoinComponent {
    fun reset() = OnboardingPreferencesStore.clear()

    fun load() {
        Completable.fromAction { runBlocking { get<CurrentUserRepository>().refreshCache() } }
            .subscribeOn(Schedulers.io())
            .onErrorComplete()
            .subscribe()
    }

    fun start() = ScreenLogger.logScreen(WelcomeMessageActivity::class.java)
}
