/*
 * Loads the signed-in user and saves profile edits as Observables that do their blocking work on
 * the thread that subscribes. getUser must emit before saveUser runs, because saveUser reads the
 * user cached by getUser. saveUser then changes the photo, sends the text fields, and publishes
 * the saved user on the login events pipeline.
 */
package com.torvera.android.user.user_edit

import app.actions.RefreshUserProfile
import app.currentuser.CurrentUserImageRepository
import app.events.EventPipelines
import com.torvera.android.entity.CurrentUser
import com.torvera.android.entity.CurrentUserUpdateData
import com.torvera.android.logger.LoggerComponent
import com.torvera.android.repository.currentuser.CurrentUserRepository
import io.reactivex.Observable
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The profile editor's way into the app: the signed-in user from the API, and his edits saved there (the photo
 * uploaded or removed first), after which the app's profile screens reload.
 */
class UserEditProxy : KoinComponent {
    private val currentUserRepository: CurrentUserRepository by inject()
    private val currentUserImageRepository: CurrentUserImageRepository by inject()
    private val eventPipelines: EventPipelines by inject()
    /**
     * Set by each getUser emission; null until then.
     */
    private var user: CurrentUser? = null

    fun getUser(): Observable<CurrentUser> =
        Observable.fromCallable { runBlocking { currentUserRepository.requireFreshUser() } }.doOnNext { user = it }

    fun saveUser(state: UserEditPresenter.UserState): Observable<CurrentUser> = Observable.fromCallable {
        runBlocking {
            // Throws IllegalStateException when getUser has not emitted yet, and fromCallable
            // delivers that as onError.
            val user = checkNotNull(user) { "The user is not loaded" }
            // The photo is changed before the profile update is sent; when there is no change, or
            // any other event, the photo is left as it is.
            when (val change = state.imageChangeEvent) {
                is UserEditPresenter.ImageChangeEvent.Changed -> currentUserImageRepository.updateUserImage(user, change.image)
                is UserEditPresenter.ImageChangeEvent.Removed -> currentUserImageRepository.deleteUserImage(user)
                else -> Unit
            }
            // torveraId is taken from the loaded user, not from the form, and geolocation is sent
            // as null; the saved user is emitted as RefreshUserProfile and then returned.
            currentUserRepository.updateMe(
                CurrentUserUpdateData(
                    name = state.name,
                    profileMessage = state.biography,
                    location = state.location,
                    email = state.email,
                    torveraId = user.torveraId,
                    geolocation = null,
                )
            ).also { eventPipelines.loginEvents.emit(RefreshUserProfile(it)) }
        }
    }

    fun logError(error: Throwable) = LoggerComponent.logError(error)
}
