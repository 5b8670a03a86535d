package com.sellevik.android.recipe.search.gateway

import android.content.Context
import app.auth.repository.AuthTokenStore
import app.recipe.edit.RecipeDraftDataSource
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.sellevik.android.recipe.search.R
import com.sellevik.android.recipe.search.data.JsonConverter
import com.sellevik.android.recipe.search.data.models.IntroItem
import com.sellevik.android.recipe.search.data.models.RecipeTagGroup
import com.sellevik.android.recipe.search.onboarding.requests.OnboardingApi
import com.sellevik.android.recipe.search.provider.FeatureFlags
import com.sellevik.android.recipe.search.provider.Provider
import com.torvera.android.entity.Recipe
import com.torvera.android.logger.LoggerComponent
import com.torvera.android.repository.currentuser.CurrentUserRepository
import analytics.AnalyticsLog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import language.Region2
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import retrofit2.Retrofit

/**
 * The older gateway's side of the app: the session, the editor's draft, the link it was opened with, the provider,
 * and what the login's onboarding needs (its intro pages, the server's tag groups).
 */
class GatewayRepository(private val dataString: String?) : KoinComponent {
    /** The recipe the editor kept as a draft, if any. */
    class RecipeDraft(val hasRecipe: Boolean, val recipe: Recipe = Recipe())

    fun initialize() = LoggerComponent.logScreen(GatewayActivity::class.java)

    fun loggedInSubject(): Observable<Boolean> = Observable.just(get<AuthTokenStore>().hasAuthToken())

    fun recipeDraftSubject(): Observable<RecipeDraft> = Observable.fromCallable {
        runBlocking { get<RecipeDraftDataSource>().getRecipeDraft() }?.let { RecipeDraft(true, it) } ?: RecipeDraft(false)
    }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    fun deepLinkUrl(): String? = dataString

    fun providerSubject(): Observable<Provider> = Observable.just(FeatureFlags.defaultLanguage())

    /** Whether a link of [linkRegion] opens under the provider of [providerRegion]: a market serves both countries. */
    fun isSupportedBy(providerRegion: String, linkRegion: String): Boolean =
        Region2.providersForCountry(providerRegion).intersect(Region2.providersForCountry(linkRegion).toSet()).isNotEmpty()

    fun logEvent(log: AnalyticsLog) = LoggerComponent.log(log)

    /** The signed-in user, fetched afresh for home (a failure still opens it). */
    fun prepareLaunch(): Observable<Unit> = Observable.fromCallable {
        runCatching { runBlocking { get<CurrentUserRepository>().refreshCache() } }
        Unit
    }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    fun loadIntroItems(context: Context): Observable<List<IntroItem>> = Observable.just(
        context.resources.getStringArray(R.array.onboarding_intro_titles)
            .zip(context.resources.getStringArray(R.array.onboarding_intro_bodies)) { title, body -> IntroItem(title, body) }
    )

    /** The server's tag groups; none when they can't be had. */
    fun loadRecipeTagGroups(): Observable<List<RecipeTagGroup>> = Observable.fromCallable {
        runCatching {
            val body = runBlocking { get<Retrofit>().create(OnboardingApi::class.java).getTagGroups().string() }
            JsonConverter.fromJson<List<RecipeTagGroup>>(
                JsonParser.parseString(body).asJsonObject.get("result").toString(), object : TypeToken<List<RecipeTagGroup>>() {}.type
            )
        }.getOrNull().orEmpty()
    }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
