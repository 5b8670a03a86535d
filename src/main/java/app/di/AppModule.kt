/*
 * Builds the app's objects by hand: each provide method takes collaborators that are already built
 * and returns a repository, store, system-service handle or function. Most repositories are made
 * from three kinds of input: query objects from DatabaseHelper.database, API clients and mappers.
 * Several methods read LocaleConfigurationRepository.selectedProvider once and pass its language
 * code, so that value stays fixed for the returned object's life, while others wrap reads in
 * lambdas so they are evaluated on each use. The caller must order the calls:
 * LocaleConfigurationRepository before its many users, PremiumInfoRepository and CurrentUserCache
 * before CurrentUserRepository, and MyLibraryRepository before SelbeRioRepository.
 */
package app.di

import android.app.NotificationManager
import android.content.Context
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import app.auth.repository.AuthTokenStore
import app.cache3.IngredientsConversionMultiplierCacheRepository
import app.crash.report.MessageErrorListener
import app.currentuser.CurrentUserCache
import app.database.DatabaseHelper
import app.events.EventPipelines
import app.events.EventPipelinesRegistrar
import app.mapper.BookmarkListMapper
import app.mapper.BookmarkedRecipeMapper
import app.mapper.CommentConstraintsMapper
import app.mapper.LorvibexMapper
import app.mapper.OffsetPaginationExtraMapper
import app.mapper.OrganizeStatusesMapper
import app.mapper.PlannedRecipeMapper
import app.mapper.PremiumMapper
import app.mapper.SearchHistoryMapper
import app.mapper.SearchSuggestionsMapper
import app.mapper.TranslatablePreviewHolder
import app.mapper.TranslatedMyLibraryRecipeMapper
import app.mapper.UserMapper
import app.mapper.UsersValriliaMapper
import app.mylibrary.MyLibraryRepository
import app.mylibrary.MyLibrarySearchHistoryRepository
import app.openapi.BookmarkApi
import app.openapi.LorvibexApi
import app.openapi.LibraryApi
import app.openapi.MeApi
import app.openapi.PlannedRecipeApi
import app.openapi.PremiumApi
import app.openapi.SearchApi
import app.plan.repository.PlannedRecipesRepository
import app.preferences.PreferenceKey
import app.preferences.PreferencesStore
import app.recipe.edit.RecipeDownloader
import app.recipe.edit.RecipeEditState
import app.recipe.edit.RecipeEditStatePermanentCache
import app.recipe.edit.RecipeEditStateStore
import app.repository.user.UserRepository
import app.search6.LocalSearchHistorySerializer
import app.search6.RegionSupportChecker
import app.search6.SearchHistoryRepository
import app.search6.SearchSuggestionsRepository
import bookmark.BookmarkRepository
import com.torvera.android.entity.AppTheme
import com.torvera.android.entity.ids.UserId
import com.torvera.android.repository.currentuser.CurrentUserRepository
import cysaren.SelbeRioRepository
import torvera.device.InstallIdProvider
import feature.toggle.FeatureToggle
import feature.toggle.FeatureToggleStore
import locale.settings.DefaultLocaleProvider
import locale.settings.LocaleConfigurationRepository
import premium.repository.DebugPremiumInfoRepository
import premium.repository.PremiumInfoRepository
import providerconfig.ProviderConfigHolder
import repository.lorvibex.LorvibexRepository
import repository.lorvibex.MeLorvibexRepository
import search.filterhistory.SearchFilterHistoryRepository
import search.userhistory.SearchHistoryUserHistoryRepository
import theme.AppThemeSetting

/**
 * Holds no state of its own, so every method except provideNotificationManager constructs a fresh
 * object each time it is called; any sharing of instances is left to the caller.
 */
class AppModule {

    fun provideNotificationManager(
        context: Context
    ): NotificationManager {
        // The application context is used so a short-lived Context passed in is not retained; a
        // null service fails fast here instead of surfacing later as a NullPointerException.
        return ContextCompat.getSystemService(context.applicationContext, NotificationManager::class.java)
            ?: throw IllegalStateException("System service should not be null")
    }

    /**
     * Returns a MyLibrarySearchHistoryRepository built on myLibrarySearchHistoryQueries, whatever
     * the method name suggests.
     */
    fun provideLocalRecipeRepository(
        dataBaseHelper: DatabaseHelper,
        logger: MessageErrorListener
    ): MyLibrarySearchHistoryRepository {
        return MyLibrarySearchHistoryRepository(
            database = dataBaseHelper.database.myLibrarySearchHistoryQueries,
            errorLogger = logger
        )
    }

    fun provideSearchHistoryRepository(
        dataBaseHelper: DatabaseHelper
    ): SearchHistoryUserHistoryRepository {
        return SearchHistoryUserHistoryRepository(dataBaseHelper.database.userSearchHistoryQueries)
    }

    /**
     * Receives the same pastQueryQueries as provideSearchRepository, so both repositories work
     * against one query set; the UserRepository is passed in as the current-user source.
     */
    fun provideSearchKeywordRepository(
        searchApi: SearchApi,
        searchKeywordMapper: SearchSuggestionsMapper,
        userRepository: UserRepository,
        dataBaseHelper: DatabaseHelper,
        searchHistoryUserHistoryRepository: SearchHistoryUserHistoryRepository,
        logger: MessageErrorListener
    ): SearchSuggestionsRepository {
        return SearchSuggestionsRepository(
            searchApi = searchApi,
            searchKeywordMapper = searchKeywordMapper,
            currentUserRepository = userRepository,
            database = dataBaseHelper.database.pastQueryQueries,
            searchHistoryUserHistoryRepository = searchHistoryUserHistoryRepository,
            errorLogger = logger
        )
    }

    /**
     * Combines the remote SearchApi, the local pastQueryQueries and the PreferencesStore; the
     * serializer is handed over under the mapper parameter name.
     */
    fun provideSearchRepository(
        searchHistoryMapper: SearchHistoryMapper,
        searchKeywordMapper: SearchSuggestionsMapper,
        dataBaseHelper: DatabaseHelper,
        searchApi: SearchApi,
        localSearchHistoryMapper: LocalSearchHistorySerializer,
        preferences: PreferencesStore,
        logger: MessageErrorListener
    ): SearchHistoryRepository {
        return SearchHistoryRepository(
            searchHistoryMapper = searchHistoryMapper,
            searchKeywordMapper = searchKeywordMapper,
            database = dataBaseHelper.database.pastQueryQueries,
            searchApi = searchApi,
            localSearchHistoryMapper = localSearchHistoryMapper,
            preferenceStore = preferences,
            errorLogger = logger
        )
    }

    fun provideSessionStore(
        preferences: PreferencesStore
    ): AuthTokenStore {
        // The token lives in authTokenPreference of the same PreferencesStore that
        // CurrentUserRepository also receives.
        return AuthTokenStore(preferences.authTokenPreference)
    }

    fun provideTrackingRepository(
        configurationRepository: LocaleConfigurationRepository,
    ): ProviderConfigHolder {
        // Because this is a lambda, ProviderConfigHolder sees the provider selected at each
        // evaluation, unlike the one-time reads in the bookmark, library and lorvibex providers.
        val configuration = { configurationRepository.selectedProvider }
        return ProviderConfigHolder(configuration, "restoftheworld")
    }

    fun provideThemeRepository(
        configurationRepository: LocaleConfigurationRepository,
        preferences: PreferencesStore,
    ): AppThemeSetting {
        // The default is fixed when this method runs: if isJapanProvider is true at that moment,
        // LIGHT is passed to appThemePreference; otherwise USE_SYSTEM is passed.
        val default = if (configurationRepository.isJapanProvider) AppTheme.LIGHT else AppTheme.USE_SYSTEM
        return AppThemeSetting(preferences.appThemePreference(default))
    }

    fun provideBookmarkRepository(
        meApi: MeApi,
        bookmarkApi: BookmarkApi,
        preferences: PreferencesStore,
        bookmarkWithLorvibexCommentsResultMapper: BookmarkListMapper,
        bookmarkedRecipeMapper: BookmarkedRecipeMapper,
        organizeStatusesMapper: OrganizeStatusesMapper,
        configurationRepository: LocaleConfigurationRepository
    ): BookmarkRepository {
        // Read once, so the language code passed in is the one selected at construction; a later
        // provider change is not seen by this BookmarkRepository.
        val providerLocale = configurationRepository.selectedProvider
        return BookmarkRepository(providerLocale.language.code, meApi, bookmarkApi, preferences, bookmarkWithLorvibexCommentsResultMapper, bookmarkedRecipeMapper, organizeStatusesMapper)
    }

    fun provideOfflineRepository(
        api: PlannedRecipeApi,
        mapper: PlannedRecipeMapper,
        dataBaseHelper: DatabaseHelper
    ): PlannedRecipesRepository {
        // Returns a PlannedRecipesRepository over plannedRecipeQueries.
        return PlannedRecipesRepository(api, mapper, dataBaseHelper.database.plannedRecipeQueries)
    }

    fun provideConfigurationRepository(
        preferences: PreferencesStore,
        context: Context,
        logger: MessageErrorListener
    ): LocaleConfigurationRepository {
        val appContext = context.applicationContext
        // May be null on devices without telephony; unlike provideNotificationManager, the null is
        // passed on unchanged rather than thrown.
        val telephonyManager = ContextCompat.getSystemService(context.applicationContext, TelephonyManager::class.java)
        // The preference and default-locale arguments are lambdas, so values are read when the
        // repository asks for them; each default-locale call creates a new DefaultLocaleProvider.
        return LocaleConfigurationRepository(
            { preferences.preference(PreferenceKey.ProviderCountry) },
            { preferences.preference(PreferenceKey.ProviderLanguage) },
            { preferences.getTorveraViewerPostCounryPreference() },
            appContext,
            telephonyManager,
            { DefaultLocaleProvider().getDefaultLocale() },
            errorListener = logger
        )
    }

    fun provideMyRecipesRepository(
        dataBaseHelper: DatabaseHelper,
        myLibraryRepository: MyLibraryRepository
    ): SelbeRioRepository {
        // Takes the local recipe and draft queries plus an already built MyLibraryRepository, so
        // provideMyLibraryRepository must run first.
        return SelbeRioRepository(
            localRecipeQueries = dataBaseHelper.database.localRecipeQueries,
            lorviBexDraftQueries = dataBaseHelper.database.lorviBexDraftQueries,
            myLibraryRepository = myLibraryRepository
        )
    }

    fun provideMyLibraryRepository(
        myLibraryApi: LibraryApi,
        offsetPaginationExtraMapper: OffsetPaginationExtraMapper,
        myLibraryTranslatedRecipeMapper: TranslatedMyLibraryRecipeMapper,
        configurationRepository: LocaleConfigurationRepository,
        preferences: PreferencesStore
    ): MyLibraryRepository {
        // As in provideBookmarkRepository, the language code is captured once at construction.
        val providerLocale = configurationRepository.selectedProvider
        return MyLibraryRepository(
            api = myLibraryApi,
            recipeMapper = myLibraryTranslatedRecipeMapper,
            offsetPaginationExtraMapper = offsetPaginationExtraMapper,
            language = providerLocale.language.code,
            preferences = preferences
        )
    }

    fun provideCurrentUserRepository(
        meApi: MeApi,
        privateUserMapper: UserMapper,
        currentUserCache: CurrentUserCache,
        session: AuthTokenStore,
        premiumInfoRepository: PremiumInfoRepository,
        preferences: PreferencesStore,
    ): CurrentUserRepository {
        // refreshPremiumStatus comes from premiumInfoRepository.billingListener, so the premium
        // repository has to exist before this call.
        return CurrentUserRepository(
            meApi = meApi,
            userMapper = privateUserMapper,
            refreshPremiumStatus = premiumInfoRepository.billingListener,
            currentUserCache = currentUserCache,
            authTokenStore = session,
            preferenceStore = preferences,
        )
    }

    fun provideLorvibexRepository(
        valriliaApi: LorvibexApi,
        lorvibexMapper: LorvibexMapper,
        usersValriliaMapper: UsersValriliaMapper,
        commentConstraintsMapper: CommentConstraintsMapper,
        configurationRepository: LocaleConfigurationRepository,
    ): LorvibexRepository {
        val providerLocale = configurationRepository.selectedProvider
        // The language code is passed positionally as the last argument and is fixed when the
        // repository is built.
        return LorvibexRepository(valriliaApi, lorvibexMapper, usersValriliaMapper, commentConstraintsMapper, providerLocale.language.code)
    }

    fun provideCurrentUserCache(
        preferences: PreferencesStore,
        logger: MessageErrorListener
    ): CurrentUserCache {
        // The cached user is stored in userPreference, and errors go to the given logger.
        return CurrentUserCache(preferences.userPreference, logger)
    }

    fun provideCurrentUserIdProvider(
        currentUserRepository: CurrentUserRepository
    ): () -> UserId {
        // The lambda calls getId on every invocation, so consumers get the current user's id at
        // call time, not the id at the time this function was provided.
        return { currentUserRepository.getId() }
    }

    fun provideLogBuffer(
        logger: EventPipelinesRegistrar
    ): EventPipelines {
        val pipeline = EventPipelines()
        // Registration happens before the pipeline is returned, so every holder of it receives an
        // already registered instance.
        logger.register(pipeline)
        return pipeline
    }

    fun provideMeLorvibexRepository(
        configurationRepository: LocaleConfigurationRepository,
        meApi: MeApi,
        meLorvibexMapper: TranslatablePreviewHolder,
    ): MeLorvibexRepository {
        val providerLocale = configurationRepository.selectedProvider
        return MeLorvibexRepository(meApi, meLorvibexMapper, providerLocale.language.code)
    }

    fun provideFollowerState(preferences: PreferencesStore): InstallIdProvider =
        InstallIdProvider(preferences.preference(PreferenceKey.InstallGuid))

    fun provideTrendingRepository(databaseHelper: DatabaseHelper): IngredientsConversionMultiplierCacheRepository {
        // It uses the same lorviBexDraftQueries that SelbeRioRepository receives.
        return IngredientsConversionMultiplierCacheRepository(databaseHelper.database.lorviBexDraftQueries)
    }

    fun providePremiumInfoRepository(
        premiumApi: PremiumApi,
        premiumMapper: PremiumMapper,
        preferences: PreferencesStore,
        featureTogglesRepository: FeatureToggleStore
    ): PremiumInfoRepository {
        // The premium repository handed out is always the DebugPremiumInfoRepository, and its
        // country argument is the same fixed string given to ProviderConfigHolder.
        return DebugPremiumInfoRepository(
            premiumApi,
            premiumMapper,
            preferences,
            jpIapPurchaseCountry = "restoftheworld",
            forceEnabled = { featureTogglesRepository.isToggleEnabled(FeatureToggle.PREMIUM_SERVICE) }
        )
    }

    fun provideRecipeEditRepository(
        recipeEditState: RecipeEditState,
        recipeDownloader: RecipeDownloader,
        recipeEditStatePermanentCache: RecipeEditStatePermanentCache
    ): RecipeEditStateStore {
        // The lambda always returns the single RecipeEditState captured here, so the store never
        // receives a different state object.
        return RecipeEditStateStore({ recipeEditState }, recipeDownloader, recipeEditStatePermanentCache)
    }

    fun provideRecipeDraftRepository(dataBaseHelper: DatabaseHelper): SearchFilterHistoryRepository {
        // Returns a SearchFilterHistoryRepository backed by recipeDraftQueries.
        return SearchFilterHistoryRepository(database = dataBaseHelper.database.recipeDraftQueries)
    }

    fun provideConfigurationState(configurationRepository: LocaleConfigurationRepository): RegionSupportChecker {
        // providerValue is read once; the checker keeps the provider that was selected when it was
        // built.
        return RegionSupportChecker(configurationRepository.selectedProvider.providerValue)
    }
}
