/*
 * Reads the onboarding answers stored on the device and wraps the onboarding server calls in Rx
 * observables through ApiResponse.of. Retrofit, the recipe mapper and the user and follow
 * repositories are fetched from Koin only when a call runs. uploadTags and followUser reduce each
 * response to a success flag.
 */
package com.sellevik.android.recipe.search.onboarding.requests

import app.follow2.FollowRepository
import app.mapper.RecipeMapper
import app.repository.user.UserRepository
import com.sellevik.android.recipe.search.data.models.OnboardingPreferences
import com.sellevik.android.recipe.search.http.ApiResponse
import com.sellevik.android.recipe.search.onboarding.OnboardingPreferencesStore
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.User
import com.torvera.android.entity.ids.UserId
import com.torvera.android.logger.ScreenLogger
import io.reactivex.Observable
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import retrofit2.Retrofit

/**
 * The onboarding answers kept on the device, and the calls that find recipes for them and send
 * them once the user has an account.
 */
class OnboardingRepository : KoinComponent {
    /**
     * Lazy, so Retrofit is looked up only on the first call.
     */
    private val api by lazy { get<Retrofit>().create(OnboardingApi::class.java) }

    fun getOnboardingPreferences(): OnboardingPreferences = OnboardingPreferencesStore.load()

    /**
     * Ids go as one comma-joined query value, so ["3", "7"] becomes "3,7".
     */
    fun getRecipes(tagIds: List<String>): Observable<ApiResponse<List<Recipe>>> =
        ApiResponse.of { api.getRecipes(tagIds.joinToString(",")).result.map(get<RecipeMapper>()::mapRecipe) }

    /** A blank id names no cook to follow: that answers successfully, with no user. */
    fun getUser(userId: String): Observable<ApiResponse<User>> =
        if (userId.isBlank()) {
            Observable.just(ApiResponse(null, true))
        } else {
            ApiResponse.of {
                // The id must parse as a Long; a missing name becomes an empty string.
                get<UserRepository>().getUser(UserId(userId.toLong()))
                    .let { User(userId = it.userId, name = it.name.orEmpty(), image = it.image) }
            }
        }

    fun uploadTags(tagIds: List<String>): Observable<Boolean> =
        ApiResponse.of { api.updateTags(mapOf("onboarding_tag_ids" to tagIds)) }.map { it.isSuccessful }

    fun followUser(user: User, following: Boolean): Observable<Boolean> =
        if (following && user.userId.isValid()) {
            ApiResponse.of { get<FollowRepository>().followUser(user.userId) }.map { it.isSuccessful }
        } else {
            Observable.just(true)
        }

    fun onStart() = ScreenLogger.logScreen(RecipeSelectionLoadingActivity::class.java)

    fun start() = ScreenLogger.logScreen(UploadOnboardingDataActivity::class.java)
}
