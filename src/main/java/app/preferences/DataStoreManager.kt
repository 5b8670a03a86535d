/*
 * Wraps a Preferences DataStore named storeName in map-style accessors. contains, get, set, remove
 * and allPreferenceKeys each block the calling thread with runBlocking until a single read or edit
 * completes. getFlow exposes the same per-key reads as a Flow that keeps emitting as the store
 * changes. Both get and getFlow go through flowFromStore, which substitutes the caller's default
 * when a key is absent.
 */
package app.preferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import java.io.IOException

class DataStoreManager(
    private val context: Context,
    private val storeName: String
) {

    /**
     * The delegate opens the store on first access, and SharedPreferencesMigration copies entries
     * from the SharedPreferences file of the same name into it.
     */
    private val Context.dataStore: DataStore<Preferences> by
        preferencesDataStore(
            name = storeName,
            produceMigrations = { listOf(SharedPreferencesMigration(context, storeName)) }
        )

    /**
     * first() takes only the current snapshot, so later writes do not affect the result.
     */
    operator fun <T> contains(key: Preferences.Key<T>): Boolean = runBlocking {
        context.dataStore.data.map { preferences -> preferences.contains(key) }.first()
    }

    operator fun <T> get(key: Preferences.Key<T>, default: T): T = runBlocking {
        flowFromStore(key, default).first()
    }

    val allPreferenceKeys: List<Preferences.Key<String>>
        get() = runBlocking {
            context.dataStore.data.map { preferences -> preferences.asMap().keys }.first().toList()
                as List<Preferences.Key<String>>
        }

    fun <T> getFlow(key: Preferences.Key<T>, default: T): Flow<T> {
        return flowFromStore(key, default)
    }

    fun <T> remove(key: Preferences.Key<T>) {
        runBlocking { context.dataStore.edit { prefs -> prefs.remove(key) } }
    }

    operator fun <T> set(key: Preferences.Key<T>, value: T) {
        runBlocking { context.dataStore.edit { prefs -> prefs[key] = value } }
    }

    private fun <T> flowFromStore(key: Preferences.Key<T>, default: T): Flow<T> =
        context.dataStore.data
            // A failed read is treated as an empty store; other errors propagate.
            .catch {
                if (it is IOException) {
                    emit(emptyPreferences())
                } else {
                    throw it
                }
            }
            .map {
                // A missing key reads as null, so get(key, 0) on an absent Int key returns 0,
                // while any stored value takes precedence over the default.
                val value = it[key]
                value ?: default
            }
}
