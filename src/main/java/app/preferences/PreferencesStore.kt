/*
 * Gives typed access to DataStoreManager through PreferenceItem objects. Most items come from the
 * private preference factory: set turns a domain value into its persistence class with transform,
 * serializes it to a string and stores it under a string key; get and flow read that string, or a
 * lazily serialized default, deserialize it and map it back with finalTransform. customPreference
 * instead hands a PreferenceKey's values straight to DataStoreManager. The two clear methods
 * remove every stored key except those whose names are in a list that DataStoreManager provides.
 */
package app.preferences

import androidx.datastore.preferences.core.Preferences
import app.user.mapping.CurrentUserMapper
import com.torvera.android.entity.AppTheme
import com.torvera.android.entity.AuthToken
import com.torvera.android.entity.CurrentUser
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.premium.SubscriptionStatus
import com.torvera.android.persistence.preferences.entities.AuthTokenPersistence
import com.torvera.android.persistence.preferences.entities.FirebaseEngageUserAudiencePersistenceDebug
import com.torvera.android.persistence.preferences.entities.ProviderLanguagePersistence
import com.torvera.android.persistence.preferences.entities.RecipeIdPersistence
import com.torvera.android.persistence.preferences.entities.SubscriptionStatusPersistence
import com.torvera.android.persistence.preferences.entities.UserPersistence
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import language.ProviderLanguage
import serialization.Serializer

class PreferencesStore(
    private val dataStoreManager: DataStoreManager,
    private val userPersistenceMapper: CurrentUserMapper,
    private val authTokenPersistenceSerializer: Serializer<AuthTokenPersistence>,
    private val userSerializer: Serializer<UserPersistence>,
    private val providerLanguageSerializer: Serializer<ProviderLanguagePersistence>,
    private val subscriptionStatusPersistenceSerializer: Serializer<SubscriptionStatusPersistence>,
    private val engageUserAudiencePersistenceSerializer: Serializer<FirebaseEngageUserAudiencePersistenceDebug>,
    private val recipeIdPersistenceSerializer: Serializer<RecipeIdPersistence>,
) {

    /**
     * Each serialized default is computed once, on first use, and passed to DataStoreManager as
     * the fallback for an absent key, so reading an absent key yields the deserialized DEFAULT or
     * EMPTY value.
     */
    private val defaultProviderLanguage by lazy {
        providerLanguageSerializer.serialize(ProviderLanguagePersistence.DEFAULT)
    }

    private val defaultRecipeId by lazy { recipeIdPersistenceSerializer.serialize(RecipeIdPersistence.DEFAULT) }

    private val defaultSubscriptionStatus by lazy {
        subscriptionStatusPersistenceSerializer.serialize(SubscriptionStatusPersistence.DEFAULT)
    }

    private val defaultAuthToken by lazy { authTokenPersistenceSerializer.serialize(AuthTokenPersistence.EMPTY) }

    private val defaultUser by lazy { userSerializer.serialize(UserPersistence.EMPTY) }

    private val defaultFirebaseEngageUserAudiencePersistenceDebug by lazy {
        engageUserAudiencePersistenceSerializer.serialize(FirebaseEngageUserAudiencePersistenceDebug())
    }

    /**
     * Each access of this getter builds a new PreferenceItem over the same key; an AuthToken is
     * stored as an AuthTokenPersistence with the same userId and token, then serialized.
     */
    val authTokenPreference: PreferenceItem<AuthToken>
        get() = preference(
            key = PreferenceKey.AuthToken2.key,
            defaultValue = defaultAuthToken,
            serializer = authTokenPersistenceSerializer,
            transform = { AuthTokenPersistence(it.userId, it.token) },
            finalTransform = { AuthToken(it.userId, it.token) }
        )

    /**
     * Both directions of conversion go through CurrentUserMapper; an absent key falls back to the
     * serialized empty user.
     */
    val userPreference: PreferenceItem<CurrentUser>
        get() = preference(
            key = PreferenceKey.Myself.key,
            defaultValue = defaultUser,
            serializer = userSerializer,
            transform = { userPersistenceMapper.toUserPersistence(it) },
            finalTransform = { userPersistenceMapper.toCurrentUser(it) }
        )

    val providerLanguagePreference: PreferenceItem<ProviderLanguage>
        get() = preference(
            key = PreferenceKey.SelectedProviderLanguage.key,
            defaultValue = defaultProviderLanguage,
            serializer = providerLanguageSerializer,
            transform = { ProviderLanguagePersistence(it) },
            finalTransform = { it.providerLanguage }
        )

    val recipeIdPreference: PreferenceItem<RecipeId>
        get() = preference(
            key = PreferenceKey.RecipeIdForLoginRedirection.key,
            defaultValue = defaultRecipeId,
            serializer = recipeIdPersistenceSerializer,
            transform = { RecipeIdPersistence(it.value) },
            finalTransform = { RecipeId(it.recipeId) }
        )

    /**
     * Any string key can be passed; all keys share this serializer and default, so every item
     * reads and writes SubscriptionStatus in the same string form.
     */
    fun subscriptionStatusPreference(
        key: Preferences.Key<String> = PreferenceKey.SubscriptionStatus2.key
    ): PreferenceItem<SubscriptionStatus> = preference(
        key = key,
        defaultValue = defaultSubscriptionStatus,
        serializer = subscriptionStatusPersistenceSerializer,
        transform = { SubscriptionStatusPersistence(it) },
        finalTransform = { it.subscriptionStatus }
    )

    /**
     * Removes every key listed by DataStoreManager whose name is not returned by
     * getClearKeyNames(); that list is fetched again for each key checked.
     */
    fun clearNonOverridePrefs() {
        dataStoreManager.apply {
            allPreferenceKeys
                .filterNot { getClearKeyNames().contains(it.name) }
                .forEach { remove(it) }
        }
    }

    /**
     * Same pass as clearNonOverridePrefs, but the names kept come from getSyncKeyNames().
     */
    fun clearNonDebugPrefs() {
        dataStoreManager.apply {
            allPreferenceKeys
                .filterNot { getSyncKeyNames().contains(it.name) }
                .forEach { remove(it) }
        }
    }

    /**
     * Unlike preference, values reach DataStoreManager as T with no serializer, and reads fall
     * back to pref.defaultValue, which suits the boolean and string override keys.
     */
    fun <T> customPreference(pref: PreferenceKey<T>): PreferenceItem<T> = object : PreferenceItem<T> {
        override fun remove() {
            dataStoreManager.remove(pref.key)
        }

        override val exists: Boolean
            get() = dataStoreManager.contains(pref.key)

        override fun set(value: T) {
            dataStoreManager.set(pref.key, value)
        }

        override fun get(): T = dataStoreManager.get(pref.key, pref.defaultValue)

        override val flow: Flow<T>
            get() = dataStoreManager.getFlow(pref.key, pref.defaultValue)

    }

    /**
     * The theme is stored as its enum name and defaults to defaultAppTheme.name; both transforms
     * are identity because the domain and persisted types are both AppTheme.
     */
    fun appThemePreference(defaultAppTheme: AppTheme) =
        preference<AppTheme, AppTheme>(
            key = PreferenceKey.SelectedAppThemeKey.key,
            defaultValue = defaultAppTheme.name,
            serializer = AppThemeSerializer(),
            transform = { it },
            finalTransform = { it }
        )

    // Values are stored as strings: T is converted to its persistence form P, which the serializer writes.
    private fun <T, P : Any> preference(
        key: Preferences.Key<String>,
        defaultValue: String,
        serializer: Serializer<P>,
        transform: (T) -> P,
        finalTransform: (P) -> T,
    ): PreferenceItem<T> = object : PreferenceItem<T> {
        // Only reports whether the key is stored; get still returns a value through the default
        // when it is not.
        override val exists: Boolean
            get() = dataStoreManager.contains(key)

        override fun remove() {
            dataStoreManager.remove(key)
        }

        // Example: for the provider language item, a ProviderLanguage is wrapped in
        // ProviderLanguagePersistence, serialized to a string and written under
        // SelectedProviderLanguage.
        override fun set(value: T) {
            val persisted = transform(value)
            dataStoreManager.set(key, serializer.serialize(persisted))
        }

        // Every emitted string, the default included while the key is absent, is deserialized and
        // mapped again; if deserialize throws, the exception reaches the collector.
        override val flow: Flow<T>
            get() = dataStoreManager.getFlow(key, defaultValue)
                .map { finalTransform(serializer.deserialize(it)) }

        override fun get(): T {
            val serialized = dataStoreManager.get(key, defaultValue)
            val persisted = serializer.deserialize(serialized)
            return finalTransform(persisted)
        }
    }

    private class AppThemeSerializer : Serializer<AppTheme> {
        /**
         * valueOf throws IllegalArgumentException when the stored name matches no AppTheme
         * constant.
         */
        override fun deserialize(serializedValue: String) = AppTheme.valueOf(serializedValue)

        override fun serialize(value: AppTheme) = value.name
    }
}
