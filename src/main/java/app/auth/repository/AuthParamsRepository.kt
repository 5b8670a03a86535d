/*
 * Keeps three values between steps of an authorization flow in a preferences store, each under its
 * own key: a state string, a code verifier and an optional logging context. Every read and write
 * runs on the given dispatcher, which is IO by default. The logging context is stored as JSON
 * text. A null context is written as an empty string, and reading turns that blank text, or any
 * unreadable value, back into null. clear removes all three keys.
 */
package app.auth.repository

import app.coroutines.suspendRunCatching
import app.preferences.PreferenceKey
import app.preferences.PreferencesStore
import com.torvera.android.entity.LoggingContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

/**
 * Store information temporarily until used or no longer needed anymore.
 */
class AuthParamsRepository(
    private val preferences: PreferencesStore,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    suspend fun saveState(state: String) = withContext(dispatcher) {
        preferences.customPreference(PreferenceKey.AuthParamsState)
            .set(state)
    }

    suspend fun getState() = withContext(dispatcher) {
        preferences.customPreference(PreferenceKey.AuthParamsState).get()
    }

    suspend fun saveCodeVerifier(codeVerifier: String) = withContext(dispatcher) {
        preferences.customPreference(PreferenceKey.AuthParamsCodeVerifier)
            .set(codeVerifier)
    }

    suspend fun getCodeVerifier() = withContext(dispatcher) {
        preferences.customPreference(PreferenceKey.AuthParamsCodeVerifier)
            .get()
    }

    suspend fun saveLoggingContext(context: LoggingContext?) = withContext(dispatcher) {
        // A null context still writes an empty string, so the key is overwritten rather than left
        // holding an earlier context.
        val serialized = if (context != null) {
            Json.encodeToString(LoggingContext.serializer(), context)
        } else {
            ""
        }
        preferences.customPreference(PreferenceKey.AuthParamsLoggingContext).set(serialized)
    }

    suspend fun getLoggingContext(): LoggingContext? = withContext(dispatcher) {
        // A failed cast or failed decode makes the block fail, and getOrNull turns that into null.
        // The blank check makes the empty string saved for a null context read back as null.
        suspendRunCatching {
            (preferences.customPreference(PreferenceKey.AuthParamsLoggingContext).get() as String)
                .takeIf(String::isNotBlank)
                ?.let { Json.decodeFromString(LoggingContext.serializer(), it) }
        }.getOrNull()
    }

    suspend fun clear() = withContext(dispatcher) {
        preferences.customPreference(PreferenceKey.AuthParamsCodeVerifier).remove()
        preferences.customPreference(PreferenceKey.AuthParamsState).remove()
        preferences.customPreference(PreferenceKey.AuthParamsLoggingContext).remove()
    }
}
