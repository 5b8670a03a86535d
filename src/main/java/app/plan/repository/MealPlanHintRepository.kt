/*
 * Stores two meal-plan onboarding flags in preferences. Whether the meal plan was seen is stored
 * as the KEY_MEAL_PLAN_SEEN entry inside the MealPlanHints value. Whether the hint was dismissed
 * is stored as the MealPlanTutorialShown boolean.
 */
package app.plan.repository

import app.preferences.PreferenceKey
import app.preferences.PreferencesStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class MealPlanHintRepository(private val preferences: PreferencesStore) {
    fun isMealPlanSeen(): Boolean =
        preferences.customPreference(PreferenceKey.MealPlanHints).get().contains(KEY_MEAL_PLAN_SEEN)

    fun isHintDismissed(): Boolean =
        preferences.customPreference(PreferenceKey.MealPlanTutorialShown).get()

    fun observeMealPlanSeen(): Flow<Boolean> =
        preferences.customPreference(PreferenceKey.MealPlanHints).flow.map {
            it.contains(KEY_MEAL_PLAN_SEEN)
        }

    fun markMealPlanSeen() {
        // Returning early stops the key from being appended again on every call.
        if (isMealPlanSeen()) {
            return
        }

        val mealPlanHints = preferences.customPreference(PreferenceKey.MealPlanHints)
        // The current value is read, extended and written back, so the other entries in
        // MealPlanHints are kept.
        val updatedHints = mealPlanHints.get() + KEY_MEAL_PLAN_SEEN
        mealPlanHints.set(updatedHints)
    }

    fun dismissHint() {
        preferences.customPreference(PreferenceKey.MealPlanTutorialShown).set(true)
    }

    companion object {
        internal const val KEY_MEAL_PLAN_SEEN = "meal_plan_seen"
    }
}
