/*
 * Builds the persistence objects for the app: DataStore file names, DataStoreManager instances,
 * three PreferencesStore variants, a JSON file cache and the shared Moshi instance. Each
 * repository method takes a DataStoreManager and a Moshi, creates six Moshi-backed serializers
 * (one per stored entity), and passes them with the mapper into a PreferencesStore. All the
 * serializer classes work the same way: one adapter per entity type, plus a fallback value
 * returned when decoding yields null. The name methods return strings of the kind the
 * DataStoreManager methods take as their name parameter, and each manager can then feed one
 * repository.
 */
package persistence

import android.content.Context
import app.cache2.JsonFileCache
import app.preferences.DataStoreManager
import app.preferences.PreferencesStore
import app.user.mapping.CurrentUserMapper
import com.torvera.android.persistence.preferences.entities.AuthTokenPersistence
import com.torvera.android.persistence.preferences.entities.FirebaseEngageUserAudiencePersistenceDebug
import com.torvera.android.persistence.preferences.entities.ProviderLanguagePersistence
import com.torvera.android.persistence.preferences.entities.RecipeIdPersistence
import com.torvera.android.persistence.preferences.entities.SubscriptionStatusPersistence
import com.torvera.android.persistence.preferences.entities.UserPersistence
import com.squareup.moshi.Moshi
import serialization.Serializer
import java.io.File

/**
 * Holds no fields, and every method returns a new object on each call, so keeping one
 * DataStoreManager or PreferencesStore per file name is up to whoever calls these methods.
 */
class PersistenceModule {

    /**
     * Returns the application id from the Context unchanged, for example "com.example.app".
     */
    fun providePackageName(context: Context): String = context.packageName

    /**
     * Appends ".debug" to the package name, so "com.example.app" gives "com.example.app.debug", a
     * name separate from the other stores built here.
     */
    fun provideDebugDataStoreName(context: Context) = "${context.packageName}.debug"

    /**
     * Wires the Debug-prefixed serializers into a PreferencesStore backed by whichever
     * DataStoreManager is passed in. The DataStoreManager and mapper are passed by position, and
     * the serializers by name. The fallbacks are the EMPTY or DEFAULT constants of each entity,
     * and a newly constructed FirebaseEngageUserAudiencePersistenceDebug for the audience entry.
     */
    fun provideDebugRepository(
        dataStoreManager: DataStoreManager,
        moshi: Moshi,
        userPersistenceMapper: CurrentUserMapper
    ): PreferencesStore =
        PreferencesStore(
            dataStoreManager,
            userPersistenceMapper,
            authTokenPersistenceSerializer = DebugAuthTokenSerializer(
                moshi,
                AuthTokenPersistence.EMPTY
            ),
            userSerializer = DebugUserSerializer(
                moshi,
                UserPersistence.EMPTY
            ),
            providerLanguageSerializer = DebugProviderLanguageSerializer(
                moshi,
                ProviderLanguagePersistence.DEFAULT
            ),
            subscriptionStatusPersistenceSerializer = DebugSubscriptionStatusSerializer(
                moshi,
                SubscriptionStatusPersistence.DEFAULT
            ),
            engageUserAudiencePersistenceSerializer = DebugEngageAudienceSerializer(
                moshi,
                FirebaseEngageUserAudiencePersistenceDebug()
            ),
            recipeIdPersistenceSerializer = DebugRecipeIdSerializer(
                moshi,
                RecipeIdPersistence.DEFAULT
            )
        )


    /**
     * Same shape as provideDebugRepository but with the unprefixed serializer classes. Where the
     * data lands depends only on the DataStoreManager given, not on this method.
     */
    fun provideRepository(
        dataStoreManager: DataStoreManager,
        moshi: Moshi,
        userPersistenceMapper: CurrentUserMapper
    ): PreferencesStore =
        PreferencesStore(
            dataStoreManager,
            userPersistenceMapper,
            authTokenPersistenceSerializer = AuthTokenSerializer(
                moshi,
                AuthTokenPersistence.EMPTY
            ),
            userSerializer = UserSerializer(
                moshi,
                UserPersistence.EMPTY
            ),
            providerLanguageSerializer = ProviderLanguageSerializer(
                moshi,
                ProviderLanguagePersistence.DEFAULT
            ),
            subscriptionStatusPersistenceSerializer = SubscriptionStatusSerializer(
                moshi,
                SubscriptionStatusPersistence.DEFAULT
            ),
            engageUserAudiencePersistenceSerializer = EngageAudienceSerializer(
                moshi,
                FirebaseEngageUserAudiencePersistenceDebug()
            ),
            recipeIdPersistenceSerializer = RecipeIdSerializer(
                moshi,
                RecipeIdPersistence.DEFAULT
            )
        )

    /**
     * Builds a DataStoreManager for the given name. The body matches provideDebugDataStoreManager
     * and provideDataStoreManager, so the three differ only in the name the caller supplies.
     */
    fun provideTriggeredNotificationsDataStoreManager(
        context: Context,
        name: String
    ): DataStoreManager = DataStoreManager(context, name)

    /**
     * Adds the ".triggered-notifications-info" suffix, so "com.example.app" gives
     * "com.example.app.triggered-notifications-info".
     */
    fun provideTriggeredNotificationsDataStoreName(context: Context) = "${context.packageName}.triggered-notifications-info"

    /**
     * Builds a third PreferencesStore from the TriggeredNotifications-prefixed serializers, with
     * the same fallbacks as the other two repositories. Pairing it with a manager named by
     * provideTriggeredNotificationsDataStoreName keeps its entries out of the other stores.
     */
    fun provideTriggeredNotificationsRepository(
        dataStoreManager: DataStoreManager,
        moshi: Moshi,
        userPersistenceMapper: CurrentUserMapper
    ): PreferencesStore =
        PreferencesStore(
            dataStoreManager,
            userPersistenceMapper,
            authTokenPersistenceSerializer = TriggeredNotificationsAuthTokenSerializer(
                moshi,
                AuthTokenPersistence.EMPTY
            ),
            userSerializer = TriggeredNotificationsUserSerializer(
                moshi,
                UserPersistence.EMPTY
            ),
            providerLanguageSerializer = TriggeredNotificationsProviderLanguageSerializer(
                moshi,
                ProviderLanguagePersistence.DEFAULT
            ),
            subscriptionStatusPersistenceSerializer = TriggeredNotificationsSubscriptionStatusSerializer(
                moshi,
                SubscriptionStatusPersistence.DEFAULT
            ),
            engageUserAudiencePersistenceSerializer = TriggeredNotificationsEngageAudienceSerializer(
                moshi,
                FirebaseEngageUserAudiencePersistenceDebug()
            ),
            recipeIdPersistenceSerializer = TriggeredNotificationsRecipeIdSerializer(
                moshi,
                RecipeIdPersistence.DEFAULT
            )
        )

    /**
     * Returns a new DataStoreManager each call. Calling it twice with one name gives two managers
     * over the same name.
     */
    fun provideDebugDataStoreManager(
        context: Context,
        name: String
    ): DataStoreManager = DataStoreManager(context, name)

    /**
     * Same body as the other DataStoreManager factories; the store it opens is decided by the name
     * argument alone.
     */
    fun provideDataStoreManager(
        context: Context,
        name: String
    ): DataStoreManager = DataStoreManager(context, name)

    /**
     * Stores cache files in a "torvera_cache" directory under the app's internal filesDir, and
     * reuses the given Moshi for encoding.
     */
    fun provideCache(moshi: Moshi, context: Context): JsonFileCache {
        return JsonFileCache(moshi, File(context.filesDir, "torvera_cache"))
    }

    /**
     * Registers no extra adapters or factories, so every adapter requested from this instance
     * comes from Moshi's built-in lookup for the requested class.
     */
    fun provideMoshi() : Moshi{
        return Moshi.Builder().build()
    }

    /**
     * Turns UserPersistence to and from a JSON string with a Moshi adapter. Decoding falls back to
     * the constructor's defaultValue; the Debug repository passes UserPersistence.EMPTY.
     */
    private class DebugUserSerializer(moshi: Moshi, private val defaultValue: UserPersistence) : Serializer<UserPersistence> {
        /**
         * Resolved once at construction and reused for every serialize and deserialize call, so
         * the lookup cost is paid per serializer, not per value.
         */
        private val adapter = moshi.adapter(UserPersistence::class.java)
        /**
         * fromJson returns null for the JSON literal "null", so deserialize("null") yields
         * defaultValue. Malformed text makes fromJson throw, and nothing here catches it, so the
         * exception reaches the caller.
         */
        override fun deserialize(serializedValue: String): UserPersistence = adapter.fromJson(serializedValue) ?: defaultValue
        /**
         * Encodes with the same adapter used for decoding, so a value written here reads back
         * through deserialize.
         */
        override fun serialize(value: UserPersistence): String = adapter.toJson(value)
    }

    /**
     * Auth-token counterpart for the Debug repository, falling back to AuthTokenPersistence.EMPTY
     * when decoding gives null.
     */
    private class DebugAuthTokenSerializer(moshi: Moshi, private val defaultValue: AuthTokenPersistence) : Serializer<AuthTokenPersistence> {
        private val adapter = moshi.adapter(AuthTokenPersistence::class.java)
        override fun deserialize(serializedValue: String): AuthTokenPersistence = adapter.fromJson(serializedValue) ?: defaultValue
        override fun serialize(value: AuthTokenPersistence): String = adapter.toJson(value)
    }

    /**
     * Decodes the provider language for the Debug repository. The fallback
     * ProviderLanguagePersistence.DEFAULT is returned only when fromJson yields null, not when it
     * throws.
     */
    private class DebugProviderLanguageSerializer(moshi: Moshi, private val defaultValue: ProviderLanguagePersistence) : Serializer<ProviderLanguagePersistence> {
        private val adapter = moshi.adapter(ProviderLanguagePersistence::class.java)
        override fun deserialize(serializedValue: String): ProviderLanguagePersistence = adapter.fromJson(serializedValue) ?: defaultValue
        override fun serialize(value: ProviderLanguagePersistence): String = adapter.toJson(value)
    }

    /**
     * Subscription-status serializer for the Debug repository, with
     * SubscriptionStatusPersistence.DEFAULT as the null fallback.
     */
    private class DebugSubscriptionStatusSerializer(moshi: Moshi, private val defaultValue: SubscriptionStatusPersistence) : Serializer<SubscriptionStatusPersistence> {
        private val adapter = moshi.adapter(SubscriptionStatusPersistence::class.java)
        override fun deserialize(serializedValue: String): SubscriptionStatusPersistence = adapter.fromJson(serializedValue) ?: defaultValue
        override fun serialize(value: SubscriptionStatusPersistence): String = adapter.toJson(value)
    }

    /**
     * Its fallback is whatever instance the caller constructs; provideDebugRepository passes a new
     * FirebaseEngageUserAudiencePersistenceDebug() on each call.
     */
    private class DebugEngageAudienceSerializer(moshi: Moshi, private val defaultValue: FirebaseEngageUserAudiencePersistenceDebug) : Serializer<FirebaseEngageUserAudiencePersistenceDebug> {
        private val adapter = moshi.adapter(FirebaseEngageUserAudiencePersistenceDebug::class.java)
        override fun deserialize(serializedValue: String): FirebaseEngageUserAudiencePersistenceDebug = adapter.fromJson(serializedValue) ?: defaultValue
        override fun serialize(value: FirebaseEngageUserAudiencePersistenceDebug): String = adapter.toJson(value)
    }

    /**
     * Recipe-id serializer for the Debug repository; decoding "null" returns
     * RecipeIdPersistence.DEFAULT.
     */
    private class DebugRecipeIdSerializer(moshi: Moshi, private val defaultValue: RecipeIdPersistence) : Serializer<RecipeIdPersistence> {
        private val adapter = moshi.adapter(RecipeIdPersistence::class.java)
        override fun deserialize(serializedValue: String): RecipeIdPersistence = adapter.fromJson(serializedValue) ?: defaultValue
        override fun serialize(value: RecipeIdPersistence): String = adapter.toJson(value)
    }

    /**
     * Used by provideRepository; identical in behaviour to DebugAuthTokenSerializer, including the
     * null-to-EMPTY fallback.
     */
    private class AuthTokenSerializer(moshi: Moshi, private val defaultValue: AuthTokenPersistence) : Serializer<AuthTokenPersistence> {
        private val adapter = moshi.adapter(AuthTokenPersistence::class.java)
        override fun deserialize(serializedValue: String): AuthTokenPersistence = adapter.fromJson(serializedValue) ?: defaultValue
        override fun serialize(value: AuthTokenPersistence): String = adapter.toJson(value)
    }

    /**
     * Auth-token serializer for the triggered-notifications repository. Its JSON format matches
     * the other auth-token serializers because all of them use the default Moshi adapter for the
     * same class.
     */
    private class TriggeredNotificationsAuthTokenSerializer(moshi: Moshi, private val defaultValue: AuthTokenPersistence) : Serializer<AuthTokenPersistence> {
        private val adapter = moshi.adapter(AuthTokenPersistence::class.java)
        override fun deserialize(serializedValue: String): AuthTokenPersistence = adapter.fromJson(serializedValue) ?: defaultValue
        override fun serialize(value: AuthTokenPersistence): String = adapter.toJson(value)
    }

    /**
     * User serializer for provideRepository, falling back to UserPersistence.EMPTY.
     */
    private class UserSerializer(moshi: Moshi, private val defaultValue: UserPersistence) : Serializer<UserPersistence> {
        private val adapter = moshi.adapter(UserPersistence::class.java)
        override fun deserialize(serializedValue: String): UserPersistence = adapter.fromJson(serializedValue) ?: defaultValue
        override fun serialize(value: UserPersistence): String = adapter.toJson(value)
    }

    /**
     * User serializer for the triggered-notifications repository; same adapter and fallback rule
     * as UserSerializer.
     */
    private class TriggeredNotificationsUserSerializer(moshi: Moshi, private val defaultValue: UserPersistence) : Serializer<UserPersistence> {
        private val adapter = moshi.adapter(UserPersistence::class.java)
        override fun deserialize(serializedValue: String): UserPersistence = adapter.fromJson(serializedValue) ?: defaultValue
        override fun serialize(value: UserPersistence): String = adapter.toJson(value)
    }

    /**
     * Provider-language serializer for provideRepository, returning
     * ProviderLanguagePersistence.DEFAULT when decoding yields null.
     */
    private class ProviderLanguageSerializer(moshi: Moshi, private val defaultValue: ProviderLanguagePersistence) : Serializer<ProviderLanguagePersistence> {
        private val adapter = moshi.adapter(ProviderLanguagePersistence::class.java)
        override fun deserialize(serializedValue: String): ProviderLanguagePersistence = adapter.fromJson(serializedValue) ?: defaultValue
        override fun serialize(value: ProviderLanguagePersistence): String = adapter.toJson(value)
    }

    /**
     * Triggered-notifications counterpart of ProviderLanguageSerializer with the same DEFAULT
     * fallback.
     */
    private class TriggeredNotificationsProviderLanguageSerializer(moshi: Moshi, private val defaultValue: ProviderLanguagePersistence) : Serializer<ProviderLanguagePersistence> {
        private val adapter = moshi.adapter(ProviderLanguagePersistence::class.java)
        override fun deserialize(serializedValue: String): ProviderLanguagePersistence = adapter.fromJson(serializedValue) ?: defaultValue
        override fun serialize(value: ProviderLanguagePersistence): String = adapter.toJson(value)
    }

    /**
     * Subscription-status serializer for provideRepository; a stored "null" reads back as
     * SubscriptionStatusPersistence.DEFAULT.
     */
    private class SubscriptionStatusSerializer(moshi: Moshi, private val defaultValue: SubscriptionStatusPersistence) : Serializer<SubscriptionStatusPersistence> {
        private val adapter = moshi.adapter(SubscriptionStatusPersistence::class.java)
        override fun deserialize(serializedValue: String): SubscriptionStatusPersistence = adapter.fromJson(serializedValue) ?: defaultValue
        override fun serialize(value: SubscriptionStatusPersistence): String = adapter.toJson(value)
    }

    /**
     * Subscription-status serializer for the triggered-notifications repository, behaving like
     * SubscriptionStatusSerializer.
     */
    private class TriggeredNotificationsSubscriptionStatusSerializer(moshi: Moshi, private val defaultValue: SubscriptionStatusPersistence) : Serializer<SubscriptionStatusPersistence> {
        private val adapter = moshi.adapter(SubscriptionStatusPersistence::class.java)
        override fun deserialize(serializedValue: String): SubscriptionStatusPersistence = adapter.fromJson(serializedValue) ?: defaultValue
        override fun serialize(value: SubscriptionStatusPersistence): String = adapter.toJson(value)
    }

    /**
     * Audience serializer for provideRepository. It receives a new
     * FirebaseEngageUserAudiencePersistenceDebug() as its fallback, the same type the Debug
     * repository uses.
     */
    private class EngageAudienceSerializer(moshi: Moshi, private val defaultValue: FirebaseEngageUserAudiencePersistenceDebug) : Serializer<FirebaseEngageUserAudiencePersistenceDebug> {
        private val adapter = moshi.adapter(FirebaseEngageUserAudiencePersistenceDebug::class.java)
        override fun deserialize(serializedValue: String): FirebaseEngageUserAudiencePersistenceDebug = adapter.fromJson(serializedValue) ?: defaultValue
        override fun serialize(value: FirebaseEngageUserAudiencePersistenceDebug): String = adapter.toJson(value)
    }

    /**
     * Audience serializer for the triggered-notifications repository, with a freshly built
     * FirebaseEngageUserAudiencePersistenceDebug as its null fallback.
     */
    private class TriggeredNotificationsEngageAudienceSerializer(moshi: Moshi, private val defaultValue: FirebaseEngageUserAudiencePersistenceDebug) : Serializer<FirebaseEngageUserAudiencePersistenceDebug> {
        private val adapter = moshi.adapter(FirebaseEngageUserAudiencePersistenceDebug::class.java)
        override fun deserialize(serializedValue: String): FirebaseEngageUserAudiencePersistenceDebug = adapter.fromJson(serializedValue) ?: defaultValue
        override fun serialize(value: FirebaseEngageUserAudiencePersistenceDebug): String = adapter.toJson(value)
    }

    /**
     * Recipe-id serializer for provideRepository, falling back to RecipeIdPersistence.DEFAULT.
     */
    private class RecipeIdSerializer(moshi: Moshi, private val defaultValue: RecipeIdPersistence) : Serializer<RecipeIdPersistence> {
        private val adapter = moshi.adapter(RecipeIdPersistence::class.java)
        override fun deserialize(serializedValue: String): RecipeIdPersistence = adapter.fromJson(serializedValue) ?: defaultValue
        override fun serialize(value: RecipeIdPersistence): String = adapter.toJson(value)
    }

    /**
     * Recipe-id serializer for the triggered-notifications repository. Like every serializer here,
     * it lets parse exceptions from fromJson propagate and replaces only a null result with the
     * default.
     */
    private class TriggeredNotificationsRecipeIdSerializer(moshi: Moshi, private val defaultValue: RecipeIdPersistence) : Serializer<RecipeIdPersistence> {
        private val adapter = moshi.adapter(RecipeIdPersistence::class.java)
        override fun deserialize(serializedValue: String): RecipeIdPersistence = adapter.fromJson(serializedValue) ?: defaultValue
        override fun serialize(value: RecipeIdPersistence): String = adapter.toJson(value)
    }
}
