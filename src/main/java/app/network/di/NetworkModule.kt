/*
 * Assembles the HTTP client and the Retrofit service proxies through plain factory methods that
 * take every input as a parameter. provideErrorAdapter builds a Moshi adapter for
 * ErrorMessageResultDTO, and both provideErrorMapper and createUnauthorizedResponseInterceptor
 * take it. That interceptor goes into provideOkHttpClient, and the resulting client and the mapper
 * go into provideRetrofit. Each method that takes a Retrofit then returns one service interface
 * proxy from it. Because each step consumes an earlier result, callers must invoke them in that
 * order.
 */
package app.network.di

import api.moshi.OpenApiMoshi
import app.cache.ResponseCacheFactory
import app.cachedirectory.CacheDirectoryHelper
import app.openapi.ActivityLogApi
import app.openapi.AnnouncementApi
import app.openapi.AuthorizationApi
import app.openapi.ReelApi
import app.openapi.BookmarkApi
import app.openapi.BookmarkFolderApi
import app.openapi.CommentApi
import app.openapi.ContestApi
import app.openapi.LorvibexApi
import app.openapi.FeatureToggleApi
import app.openapi.FeedApi
import app.openapi.FollowApi
import app.openapi.InboxApi
import app.openapi.IngredientApi
import app.openapi.LibraryApi
import app.openapi.MeApi
import app.openapi.MerbowVideoApi
import app.openapi.ModerationMessageApi
import app.openapi.NotificationPreferenceApi
import app.openapi.PlannedRecipeApi
import app.openapi.PopularSearchApi
import app.openapi.PremiumApi
import app.openapi.CaldaTiaApi
import app.openapi.ReactersApi
import app.openapi.ReactionApi
import app.openapi.RecipeApi
import app.openapi.RecipeImportApi
import app.openapi.RecipeTranslationApi
import app.openapi.SearchApi
import app.openapi.ServiceFeedbackApi
import app.openapi.StartupApi
import app.openapi.SuggestedCooksApi
import app.openapi.TipApi
import app.openapi.UserBlockApi
import app.openapi.UserImageApi
import com.torvera.android.network.filedownloader.HttpFileDownloader
import com.torvera.android.openapi.data.ErrorMessageResultDTO
import com.squareup.moshi.JsonAdapter
import config.NetworkConfiguration
import java.util.Locale
import java.util.concurrent.TimeUnit
import network.ExceptionMapper
import network.ExceptionMappingCallAdapterFactory
import network.interceptors.AuthorizationInterceptor
import network.interceptors.HostInterceptor
import network.interceptors.NoContentInterceptor
import network.interceptors.UnauthorizedCallback
import network.interceptors.UnauthorizedResponseInterceptor
import network.interceptors.V32PathInterceptor
import okhttp3.Headers.Companion.toHeaders
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class NetworkModule {

    /**
     * Returns a PopularSearchApi proxy even though the method name says user.
     */
    fun createUserApi(retrofit: Retrofit): PopularSearchApi = retrofit.create(PopularSearchApi::class.java)

    /**
     * Returns a PlannedRecipeApi proxy. The SearchApi proxy comes from createSearchApiService
     * instead.
     */
    fun createSearchApi(retrofit: Retrofit): PlannedRecipeApi = retrofit.create(PlannedRecipeApi::class.java)

    fun createPremiumApi(retrofit: Retrofit): PremiumApi = retrofit.create(PremiumApi::class.java)

    fun createCaldaTiaApi(retrofit: Retrofit): CaldaTiaApi = retrofit.create(CaldaTiaApi::class.java)

    fun createReactersApi(retrofit: Retrofit): ReactersApi = retrofit.create(ReactersApi::class.java)

    fun createReactionApi(retrofit: Retrofit): ReactionApi = retrofit.create(ReactionApi::class.java)

    fun createRecipeApi(retrofit: Retrofit): RecipeApi = retrofit.create(RecipeApi::class.java)

    fun createRecipeImportApi(retrofit: Retrofit): RecipeImportApi = retrofit.create(RecipeImportApi::class.java)

    /**
     * Every proxy from this Retrofit shares three things: the base URL, read once here; the given
     * client, with its interceptors, cache and timeouts; and the same OpenApiMoshi instance that
     * backs provideErrorAdapter.
     */
    fun provideRetrofit(
        networkConfiguration: NetworkConfiguration,
        okHttpClient: OkHttpClient,
        exceptionMapper: ExceptionMapper
    ): Retrofit {
        // Retrofit consults added call adapter factories before its built-in ones, so
        // ExceptionMappingCallAdapterFactory gets the first chance at every service method's
        // return type.
        return Retrofit.Builder()
            .baseUrl(networkConfiguration.getApiBaseUrl())
            .client(okHttpClient)
            .addCallAdapterFactory(ExceptionMappingCallAdapterFactory(exceptionMapper))
            .addConverterFactory(MoshiConverterFactory.create(OpenApiMoshi.moshi))
            .build()
    }

    fun createSearchApiService(retrofit: Retrofit): SearchApi = retrofit.create(SearchApi::class.java)

    /**
     * A separate client with only timeouts and the given interceptor, which is added
     * unconditionally here. callTimeout bounds the whole call. For example, a body that arrives in
     * chunks 20 seconds apart never trips the 30-second read timeout, yet the call still fails
     * once 30 seconds have passed in total.
     */
    fun provideOkHttpClientBuilder(flipperInterceptor: Interceptor): OkHttpClient =
        OkHttpClient.Builder()
            .connectTimeout(
                30,
                TimeUnit.SECONDS,
            )
            .readTimeout(
                30,
                TimeUnit.SECONDS,
            )
            .writeTimeout(
                30,
                TimeUnit.SECONDS,
            )
            .callTimeout(
                30,
                TimeUnit.SECONDS,
            )
            .addInterceptor(flipperInterceptor)
            .build()

    fun createServiceFeedbackApi(retrofit: Retrofit): ServiceFeedbackApi =
        retrofit.create(ServiceFeedbackApi::class.java)

    fun createSuggestedCooksApi(retrofit: Retrofit): SuggestedCooksApi =
        retrofit.create(SuggestedCooksApi::class.java)

    fun createTipApi(retrofit: Retrofit): TipApi =
        retrofit.create(TipApi::class.java)

    fun createRecipeTranslationApi(retrofit: Retrofit): RecipeTranslationApi = retrofit.create(RecipeTranslationApi::class.java)

    /**
     * Receives the same errorAdapter instance that provideErrorMapper gets.
     */
    fun createUnauthorizedResponseInterceptor(
        errorAdapter: JsonAdapter<ErrorMessageResultDTO>,
        onUserUnauthorized: UnauthorizedCallback,
        networkConfiguration: NetworkConfiguration
    ) = UnauthorizedResponseInterceptor(
        errorAdapter,
        onUserUnauthorized,
        networkConfiguration
    )

    fun createUserBlockApi(retrofit: Retrofit): UserBlockApi =
        retrofit.create(UserBlockApi::class.java)

    fun createActivityLogApi(retrofit: Retrofit): ActivityLogApi =
        retrofit.create(ActivityLogApi::class.java)

    fun createStartupApi(retrofit: Retrofit): StartupApi =
        retrofit.create(StartupApi::class.java)

    fun createAuthorizationApi(retrofit: Retrofit): AuthorizationApi =
        retrofit.create(AuthorizationApi::class.java)

    fun createBookmarkApi(retrofit: Retrofit): BookmarkApi =
        retrofit.create(BookmarkApi::class.java)

    fun createBookmarkFolderApi(retrofit: Retrofit): BookmarkFolderApi =
        retrofit.create(BookmarkFolderApi::class.java)

    fun createContestApi(retrofit: Retrofit): ContestApi =
        retrofit.create(ContestApi::class.java)

    fun createReelApi(retrofit: Retrofit): ReelApi =
        retrofit.create(ReelApi::class.java)

    fun createInboxApi(retrofit: Retrofit): InboxApi =
        retrofit.create(InboxApi::class.java)

    fun createCommentApi(retrofit: Retrofit): CommentApi =
        retrofit.create(CommentApi::class.java)

    fun createLorvibexApi(retrofit: Retrofit): LorvibexApi =
        retrofit.create(LorvibexApi::class.java)

    fun provideErrorAdapter(): JsonAdapter<ErrorMessageResultDTO> =
        OpenApiMoshi.moshi.adapter(ErrorMessageResultDTO::class.java)

    fun provideErrorMapper(errorAdapter: JsonAdapter<ErrorMessageResultDTO>) =
        ExceptionMapper(errorAdapter)

    fun createFeatureToggleApi(retrofit: Retrofit): FeatureToggleApi =
        retrofit.create(FeatureToggleApi::class.java)

    fun createFeedApi(retrofit: Retrofit): FeedApi =
        retrofit.create(FeedApi::class.java)

    fun createFollowApi(retrofit: Retrofit): FollowApi =
        retrofit.create(FollowApi::class.java)

    /**
     * Downloads go through whichever OkHttpClient is passed in, so they inherit its interceptors,
     * timeouts and cache.
     */
    fun provideFileDownloader(okHttpClient: OkHttpClient, cacheDirectoryHelper: CacheDirectoryHelper): HttpFileDownloader =
        HttpFileDownloader(okHttpClient, cacheDirectoryHelper)

    fun createUserImageApi(retrofit: Retrofit): UserImageApi =
        retrofit.create(UserImageApi::class.java)

    fun createAnnouncementApi(retrofit: Retrofit): AnnouncementApi =
        retrofit.create(AnnouncementApi::class.java)

    fun createIngredientApi(retrofit: Retrofit): IngredientApi =
        retrofit.create(IngredientApi::class.java)

    fun createLibraryApi(retrofit: Retrofit): LibraryApi =
        retrofit.create(LibraryApi::class.java)

    fun createMeApi(retrofit: Retrofit): MeApi =
        retrofit.create(MeApi::class.java)

    fun createMerbowVideoApi(retrofit: Retrofit): MerbowVideoApi =
        retrofit.create(MerbowVideoApi::class.java)

    fun createModerationMessageApi(retrofit: Retrofit): ModerationMessageApi =
        retrofit.create(ModerationMessageApi::class.java)

    fun createNotificationPreferenceApi(retrofit: Retrofit): NotificationPreferenceApi =
        retrofit.create(NotificationPreferenceApi::class.java)

    /**
     * No connect timeout is set here, so it keeps OkHttp's default, unlike the 30 seconds used in
     * provideOkHttpClientBuilder.
     */
    fun provideOkHttpClient(
        networkConfiguration: NetworkConfiguration,
        unauthorisedRequestInterceptor: UnauthorizedResponseInterceptor,
        flipperInterceptor: Interceptor,
        cacheFile: ResponseCacheFactory
    ): OkHttpClient {
        // OkHttp runs application interceptors in the order they are added. The request passes
        // through these six in sequence and the response comes back through them in reverse.
        // Because addDefaultHeaders replaces the whole header set, a header set by an interceptor
        // placed before it would be lost. The base-URL lambdas let the interceptors read the URL
        // when they invoke them, not when the client is built.
        val builder = OkHttpClient()
            .newBuilder()
            .addInterceptor(NoContentInterceptor())
            .addInterceptor { chain -> addDefaultHeaders(networkConfiguration, chain) }
            .addInterceptor(AuthorizationInterceptor(networkConfiguration))
            .addInterceptor(unauthorisedRequestInterceptor)
            .addInterceptor(HostInterceptor { networkConfiguration.getApiBaseUrl() })
            .addInterceptor(V32PathInterceptor { networkConfiguration.getApiBaseUrl() })

        // Added last, so these interceptors see the request after every earlier interceptor has
        // changed it. BASIC level logs only the request and response lines, not headers or bodies.
        if (networkConfiguration.isDebugMode) {
            val loggingInterceptor = HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC }
            builder.addInterceptor(loggingInterceptor)
            builder.addInterceptor(flipperInterceptor)
        }

        // The response cache sits below all application interceptors, so they still run when a
        // response is served from the cache.
        return builder
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .callTimeout(30, TimeUnit.SECONDS)
            .cache(cacheFile.createResponseCache())
            .build()
    }

    /**
     * Request.Builder.headers replaces the entire header set, so any header already on the request
     * is dropped and only these seven go out.
     */
    private fun addDefaultHeaders(networkConfiguration: NetworkConfiguration, chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val builder = originalRequest.newBuilder()

        // Locale.ROOT keeps the casing independent of the device locale, so "gb" always becomes
        // "GB".
        val headers = mapOf(
            "Accept" to "application/json",
            "User-Agent" to networkConfiguration.userAgent,
            "X-Torvera-Guid" to networkConfiguration.guid,
            "X-Torvera-Country-Selected" to networkConfiguration.country.uppercase(Locale.ROOT),
            "X-Torvera-Provider-Id" to networkConfiguration.providerId,
            "X-Torvera-Timezone-Id" to networkConfiguration.timezoneId,
            "X-Torvera-Timezone-Offset" to networkConfiguration.timezoneOffset
        )

        // toHeaders throws IllegalArgumentException if any value holds characters OkHttp does not
        // allow in headers, such as non-ASCII text. That exception fails the request.
        val request = builder.headers(headers.toHeaders()).build()
        return chain.proceed(request)
    }
}
