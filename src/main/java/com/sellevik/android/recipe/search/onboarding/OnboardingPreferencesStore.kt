package com.sellevik.android.recipe.search.onboarding

import android.content.Context
import com.sellevik.android.recipe.search.data.JsonConverter
import com.sellevik.android.recipe.search.data.models.OnboardingPreferences
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Keeps the onboarding answers on the device from one onboarding screen to the next, until they
 * are uploaded.
 */
object OnboardingPreferencesStore : KoinComponent {
    private const val KEY = "onboarding_preferences"
    private val preferences get() = get<Context>().getSharedPreferences("onboarding", Context.MODE_PRIVATE)

    fun load(): OnboardingPreferences =
        JsonConverter.fromJson<OnboardingPreferences>(preferences.getString(KEY, null)) ?: OnboardingPreferences()

    fun update(change: (OnboardingPreferences) -> OnboardingPreferences) {
        preferences.edit().putString(KEY, JsonConverter.toJson(change(load()))).apply()
    }

    fun clear() {
        preferences.edit().remove(KEY).apply()
    }
}
