/*
 * Keeps a short list of recently used meal-plan dish names as a JSON string array in one
 * preference entry. addDishName decodes the array, moves the new name to the front and writes it
 * back. observeDishNames decodes each stored value as it changes, and clearDishNames removes the
 * entry.
 */
package app.plan.repository

import app.crash.report.MessageErrorListener
import app.preferences.PreferenceKey
import app.preferences.PreferencesStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class MealPlanDishNameRepository(
    private val preferences: PreferencesStore,
    private val logger: MessageErrorListener,
) {
    fun addDishName(dishName: String) {
        // Decoding is not guarded here, so a malformed stored value makes this call throw.
        val dishNames = Json.decodeFromString<List<String>>(
            preferences.customPreference(PreferenceKey.MyMealPlanDishNames).get()
        )
        // The newest dish name goes first, without duplicates, and only the most recent ones are kept
        val updatedDishNames = (listOf(dishName) + dishNames.filter { it != dishName }).take(DISH_NAMES_LIMIT)
        // Example: adding "soup" to ["pie","soup"] stores ["soup","pie"], and an eleventh distinct
        // name pushes out the oldest one.
        preferences.customPreference(PreferenceKey.MyMealPlanDishNames).set(Json.encodeToString(updatedDishNames))
    }

    fun clearDishNames() {
        preferences.customPreference(PreferenceKey.MyMealPlanDishNames).remove()
    }

    /**
     * If a stored value fails to decode, the entry is removed and the error is logged; the flow
     * then completes without emitting.
     */
    fun observeDishNames(): Flow<List<String>> =
        preferences.customPreference(PreferenceKey.MyMealPlanDishNames).flow.map { value: String ->
            Json.decodeFromString<List<String>>(value)
        }.catch { throwable ->
            clearDishNames()
            logger.onError(throwable)
        }

    companion object {
        private const val DISH_NAMES_LIMIT = 10
    }
}
