package com.torvera.android.user.user_stats

import analytics.Analytics
import analytics.AnalyticsLog
import app.currentuser.CurrentUserCache
import com.torvera.android.entity.ids.UserId
import com.torvera.android.repository.currentuser.CurrentUserRepository
import com.torvera.core.entity.RecipeStats
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The stats screen's way into the app: the signed-in user's stats over all their recipes from the API (the presenter
 * picks the schedulers), the screen's logs, and the signed-in user kept fresh while the screen shows.
 */
class UserStatsProxy : KoinComponent {
    private val api: UserStatsApi by lazy { get<Retrofit>().create(UserStatsApi::class.java) }
    private val analytics: Analytics by inject()
    private val currentUserCache: CurrentUserCache by inject()
    private var userId = UserId()

    /** The user whose stats the screen shows: the one signed in as it is created. */
    fun onPresenterCreated() {
        userId = currentUserCache.getCurrentUserId()
    }

    /** Each start fetches the signed-in user again in the background; a failure keeps the cached one. */
    fun onPresenterStarted() {
        Completable.fromAction { runBlocking { get<CurrentUserRepository>().refreshCache() } }
            .subscribeOn(Schedulers.io())
            .onErrorComplete()
            .subscribe()
    }

    fun logEvent(log: AnalyticsLog) = analytics.log(log)

    fun getStats(): Single<RecipeStats> = Single.fromCallable { runBlocking { api.getUserStats(userId.value) } }
}

interface UserStatsApi {
    @GET("users/{user_id}/stats")
    suspend fun getUserStats(@Path("user_id") userId: Long): RecipeStats
}
