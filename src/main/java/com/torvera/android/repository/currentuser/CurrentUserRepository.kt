/*
 * Keeps the signed-in user's profile in a local cache and refreshes it from the me API when no
 * user is logged in or a refresh is forced. Every user fetched or updated from the server goes
 * through cacheUser, which stores the user and then reports the premium status derived from it to
 * a listener. A refresh only reaches the server when an auth token exists, so without one, readers
 * get whatever is cached, possibly null. Properties read the cache synchronously, while observers
 * receive the cache's flow after an optional refresh at start.
 */
package com.torvera.android.repository.currentuser

import app.openapi.MeApi
import app.auth.repository.AuthTokenStore
import app.currentuser.CurrentUserCache
import com.torvera.android.entity.CurrentUser
import com.torvera.android.entity.CurrentUserUpdateData
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.premium.PremiumStatus
import com.torvera.android.openapi.data.TorveraIdUpdateDTO
import com.torvera.android.openapi.data.TorveraUserIdUpdateDTO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onStart
import app.mapper.UserMapper
import app.preferences.PreferenceKey
import app.preferences.PreferencesStore
import premium.repository.PremiumStatusListener

class CurrentUserRepository(
    private val meApi: MeApi,
    private val privateUserMapper: UserMapper,
    private val updatePremiumStatus: PremiumStatusListener,
    private val currentUserCache: CurrentUserCache,
    private val session: AuthTokenStore,
    private val preferences: PreferencesStore
) {

    /**
     * Refreshes only when the cache reports no logged-in user, and returns null if the cache is
     * still empty afterwards.
     */
    suspend fun fetchCurrentUser(): CurrentUser? {
        return getUser(false)
    }

    suspend fun requireUser(): CurrentUser {
        // The same lookup as fetchCurrentUser, but it throws instead of returning null.
        return getUser(false)?.let { it } ?: throw CurrentUserNotAvailableException()
    }

    val currentUser: CurrentUser?
        get() = currentUserCache.getCurrentUser()

    val currentUserNumericId: Int
        get() = currentUserCache.getCurrentUser()?.followeeCount ?: 0

    val isNotPremiumUser: Boolean
        get() = !session.hasAuthToken() || !(currentUserCache.getCurrentUser()?.registered ?: false)

    val currentUserId: UserId?
        get() = currentUserCache.getCurrentUserId()

    // Id taken from the cached user object rather than the stored id
    val cachedUserId: UserId?
        get() = currentUserCache.getCurrentUser()?.userId

    fun isCurrentUser(userId: UserId) = userId == currentUserId

    fun observeCurrentUser(
        forceRefresh: Boolean = false
    ): Flow<CurrentUser?> {
        // The refresh runs in onStart, before the cache's first emission and again for each new
        // collector. An API failure there reaches the collector.
        return currentUserCache.getCurrentUserAsFlow().onStart {
            if (!currentUserCache.isLoggedIn() || forceRefresh) {
                refreshCache()
            }
        }
    }

    suspend fun requireFreshUser(): CurrentUser {
        // Hits the server even when a user is cached, provided a token exists. It throws only if
        // the cache is still empty afterwards.
        return getUser(true)?.let { it } ?: throw CurrentUserNotAvailableException()
    }

    suspend fun updateMe(updateData: CurrentUserUpdateData): CurrentUser {
        // If the API call throws, the cache and premium status are left unchanged.
        val userRequestWrapperDTO = privateUserMapper.toUserRequestBodyWrapperDTO(updateData)
        val updateMeResponseBody = meApi.updateUser(userRequestWrapperDTO)
        val nonNullPrivateUserDTO = updateMeResponseBody.result
        val currentUser = privateUserMapper.toCurrentUser(nonNullPrivateUserDTO)
        cacheUser(currentUser)
        return currentUser
    }

    suspend fun updateTorveraId(torveraId: String) {
        // Only sends the new id. The cached user is not updated here.
        meApi.validateUser(TorveraUserIdUpdateDTO(TorveraIdUpdateDTO(torveraId)))
    }

    /**
     * Backed by the UserProfileOnboardingCompleted preference.
     */
    var isPreferenceEnabled: Boolean
        get() = preferences.customPreference(PreferenceKey.UserProfileOnboardingCompleted).get()
        set(value) {
            preferences.customPreference(PreferenceKey.UserProfileOnboardingCompleted).set(value)
        }

    fun clearCache() {
        currentUserCache.clearCurrentUser()
    }

    suspend fun refreshCache() {
        // Without a token this returns silently and leaves any cached user in place.
        if (session.hasAuthToken()) {
            val response = meApi.getPrivateUser()
            val privateUserDTO = response.result
            val currentUser = privateUserMapper.toCurrentUser(privateUserDTO)
            cacheUser(currentUser)
        }
    }

    fun cacheUser(currentUser: CurrentUser) {
        // The user is stored before the premium status is derived and sent.
        currentUserCache.setCurrentUser(currentUser)
        val premiumStatus = PremiumStatus.fromUser(currentUser)
        updatePremiumStatus.onPremiumStatusChanged(premiumStatus)
    }

    private suspend fun getUser(forceRefresh: Boolean): CurrentUser? {
        if (!currentUserCache.isLoggedIn() || forceRefresh) {
            refreshCache()
        }
        return currentUserCache.getCurrentUser()
    }

    class CurrentUserNotAvailableException : Throwable()
}
