/*
 * Declares the app's DataStore preferences as singleton objects of one sealed class, each holding
 * a typed DataStore key and the value to fall back on. The constructor's type parameter ties the
 * key to its default, so an object typed Long can only carry a longPreferencesKey with a Long
 * default. Three keys store lists as JSON strings. Their empty defaults are encoded through
 * kotlinx.serialization when each object first initializes, which resolves the serializer for the
 * element type at that moment. PreferenceKeyLists reaches these objects and reduces them to
 * keyName strings.
 */
package app.preferences

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.annotation.Keep
import com.torvera.android.entity.imports.ImportedRecipeUpload
import com.torvera.android.entity.imports.RecipeImportToVideoTask
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Typed handle pairing a DataStore key with its fallback value. Only the objects of this package
 * (nested here, and the premium overrides beside it) can be keys. The string
 * given to each key factory is the name written to disk. Changing that string leaves the old value
 * under the old name, while renaming only the Kotlin object changes nothing stored. JSON-backed
 * keys must be decoded with the same element type they were encoded with. kotlinx.serialization
 * writes a Pair as an object with "first" and "second" fields.
 */
sealed class PreferenceKey<T>(
    val key: Preferences.Key<T>,
    val defaultValue: T
) {
    /**
     * Exposes the stored name of the key, the same string passed to its factory;
     * PreferenceKeyLists maps objects to names through this getter, so those lists carry plain
     * strings rather than typed keys.
     */
    val keyName: String get() = key.name

    /**
     * The defaults used below are the empty string, 0, false, 0L and emptySet, so code holding
     * only defaultValue cannot tell an absent entry from one that stores exactly that value.
     */
    object Guid : PreferenceKey<String>(stringPreferencesKey("guid"), "")

    object ProviderId : PreferenceKey<Int>(intPreferencesKey("provider_id"), 0)

    /**
     * As a data object its toString is its plain name, while the plain objects here print a name
     * with a hash; equality behaves the same for both kinds, since each is a singleton.
     */
    data object ShouldSendLocalSearchHistoryForSync :
        PreferenceKey<Boolean>(booleanPreferencesKey("should_send_local_search_history_for_sync"), true)

    object SelectedProviderLanguage :
        PreferenceKey<String>(stringPreferencesKey("selected_provider_language"), "")

    object SelectedCountry :
        PreferenceKey<String>(stringPreferencesKey("selected_country"), "")

    object Myself :
        PreferenceKey<String>(stringPreferencesKey("myself"), "")

    /**
     * The stored name "authtoken" is not derived from the object name; SubscriptionStatus2 and
     * FirebaseEngageUserAudienceDebug2 likewise store under strings without the trailing 2.
     */
    object AuthToken2 :
        PreferenceKey<String>(stringPreferencesKey("authtoken"), "")

    object SubscriptionStatus2 :
        PreferenceKey<String>(stringPreferencesKey("subscription_status"), "")

    object IsUserPremiumFlag :
        PreferenceKey<Boolean>(
            booleanPreferencesKey("is_user_premium_flag"),
            false
        )

    object CumulativeBookmarkCount :
        PreferenceKey<Int>(intPreferencesKey("cumulative_bookmark_count"), 0)

    object RatingRequested :
        PreferenceKey<Boolean>(booleanPreferencesKey("rating_requested"), false)

    object RatingShownAt :
        PreferenceKey<Long>(longPreferencesKey("rating_shown_at"), 0L)

    object DebugOverrideApiEndpoint :
        PreferenceKey<String>(stringPreferencesKey("debug_override_api_endpoint"), "")

    object DebugOverrideWebUrl :
        PreferenceKey<String>(stringPreferencesKey("debug_override_web_url"), "")

    object DebugOverrideClientCredentials :
        PreferenceKey<String>(
            stringPreferencesKey("debug_override_client_credentials"),
            ""
        )

    object DebugOverrideClientId :
        PreferenceKey<String>(stringPreferencesKey("debug_override_client_id"), "")

    object SubscriptionExpiryShownAt :
        PreferenceKey<Long>(longPreferencesKey("subscription_expiry_shown_at"), 0L)

    object RecipeViewSavedReminder :
        PreferenceKey<Boolean>(booleanPreferencesKey("recipe_view_saved_reminder"), false)

    object DeprecationDialogShown :
        PreferenceKey<Boolean>(booleanPreferencesKey("deprecation_dialog_shown"), false)

    object InstallReferrerChecked :
        PreferenceKey<Boolean>(
            booleanPreferencesKey("is_install_referrer_checked"),
            false
        )

    object PremiumVoluntaryCancellationMessageDismissed :
        PreferenceKey<Boolean>(
            booleanPreferencesKey("premium_voluntary_cancellation_message_dismissed"),
            false
        )

    object SelectedAppThemeKey :
        PreferenceKey<String>(stringPreferencesKey("selected_app_theme_key"), "")

    object UserJustLoggedOut :
        PreferenceKey<Boolean>(booleanPreferencesKey("user_just_logged_out"), false)

    object SearchTabQuery :
        PreferenceKey<String>(stringPreferencesKey("search_tab_query"), "")

    object FirebaseEngageUserAudienceDebug2 :
        PreferenceKey<String>(stringPreferencesKey("firebase_engage_user_audience_debug"), "")

    object PsOnboardingSeen :
        PreferenceKey<Boolean>(booleanPreferencesKey("ps_onboarding_seen"), false)

    object SearchOnboardingWasSeenAt :
        PreferenceKey<Long>(longPreferencesKey("search_onboarding_was_seen_at"), 0L)

    object SearchOnboardingFirstSearchKeyword :
        PreferenceKey<String>(
            stringPreferencesKey("search_onboarding_first_search_keyword"),
            ""
        )

    @Keep
    object FirstAppOpenedAt :
        PreferenceKey<Long>(longPreferencesKey("first_app_opened_at"), 0L)

    /**
     * Key names are matched exactly, so any code that builds this key from a string must use the
     * same mixed capitals.
     */
    object HasSeenFeedOnboardingFollowNudge :
        PreferenceKey<Boolean>(
            booleanPreferencesKey("hasSeen_FeedOnboarding_FollowNudge"),
            false
        )

    /**
     * AuthParamsCodeVerifier, AuthParamsState and AuthParamsLoggingContext are three independent
     * entries, and nothing in this class ties their writes or reads together.
     */
    object AuthParamsCodeVerifier :
        PreferenceKey<String>(
            stringPreferencesKey("auth_params_code_verifier"),
            ""
        )

    object AuthParamsState :
        PreferenceKey<String>(stringPreferencesKey("auth_params_state"), "")

    object AuthParamsLoggingContext :
        PreferenceKey<String>(
            stringPreferencesKey("auth_params_logging_context"),
            ""
        )

    data object JpSessionMigrationSuccess :
        PreferenceKey<Boolean>(
            booleanPreferencesKey("jp_session_migration_success"),
            false
        )

    /**
     * Like FirstAppOpenedAt, this object is kept through minification; its stored name
     * "premium_jp_onboarding" drops the Shown suffix.
     */
    @Keep
    data object PremiumJpOnboardingShown :
        PreferenceKey<Boolean>(
            booleanPreferencesKey("premium_jp_onboarding"),
            false
        )

    data object MyLibraryRecipeSorting : PreferenceKey<String>(
        stringPreferencesKey("mylibrary_recipe_sorting"),
        ""
    )

    data object MyLibraryLayoutMode : PreferenceKey<String>(
        stringPreferencesKey("mylibrary_layout_mode"),
        ""
    )

    data object RecipeIdForLoginRedirection :
        PreferenceKey<String>(stringPreferencesKey("recipe_id_for_login_redirection"), "")

    data object UserProfileOnboardingCompleted :
        PreferenceKey<Boolean>(
            booleanPreferencesKey("user_profile_onboarding_completed"),
            false
        )

    data object WritingRecipeLPShown :
        PreferenceKey<Boolean>(
            booleanPreferencesKey("writing_recipe_lp_shown"),
            false
        )

    /**
     * The stored name "startup_modal_shown_content_keys" shares no words with the object name; a
     * string set holds each element once, so adding a string already present leaves the set
     * unchanged.
     */
    data object PridaTroShownContentKeys :
        PreferenceKey<Set<String>>(
            stringSetPreferencesKey("startup_modal_shown_content_keys"),
            emptySet()
        )

    /**
     * FirstAppLaunchedAt and FirstAppOpenedAt are separate entries with different stored names, so
     * writing one never fills the other.
     */
    data object FirstAppLaunchedAt :
        PreferenceKey<Long>(longPreferencesKey("first_app_launched_at"), 0L)

    // Stored as JSON; the default is an empty JSON list
    data object MyMealPlanDishNames :
        PreferenceKey<String>(
            stringPreferencesKey("my_meal_plan_dish_names"),
            Json.encodeToString(emptyList<String>())
        )

    /**
     * Stored as "is_cook_today_migrated_to_meal_plan", so any lookup by string must use that name
     * rather than one built from the object name.
     */
    data object IsSelbeRioMigratedToMealPlan :
        PreferenceKey<Boolean>(
            booleanPreferencesKey("is_cook_today_migrated_to_meal_plan"),
            false
        )

    /**
     * Set-valued like PridaTroShownContentKeys, with no JSON step: DataStore stores the strings of
     * the set directly.
     */
    data object MealPlanHints :
        PreferenceKey<Set<String>>(
            stringSetPreferencesKey("meal_plan_hints"),
            emptySet()
        )

    /**
     * Its stored name "recipe_creation_menu_tutorial_shown" differs from the object name, and
     * RecipeCreationMenuDialogShown uses a separate name, so the two never share an entry.
     */
    data object MealPlanTutorialShown :
        PreferenceKey<Boolean>(
            booleanPreferencesKey("recipe_creation_menu_tutorial_shown"),
            false
        )

    // Stored as JSON; the default is an empty JSON list
    data object RecipeImportUploads :
        PreferenceKey<String>(
            stringPreferencesKey("recipe_import_uploads"),
            Json.encodeToString(emptyList<ImportedRecipeUpload>())
        )

    data object RecipeCreationMenuDialogShown :
        PreferenceKey<Set<String>>(
            stringSetPreferencesKey("recipe_creation_menu_dialog_shown"),
            emptySet()
        )

    data object RecipeMenuOnboardingForThanksgiving2025Shown :
        PreferenceKey<Boolean>(
            booleanPreferencesKey("recipe_menu_onboarding_for_thanksgiving_2025_shown"),
            false
        )

    /**
     * The version marker lives only in the stored name; a key with a different number would be a
     * new entry, starting again from 0L.
     */
    data object FirstAppLaunchedTimeMillisAfterV202548 :
        PreferenceKey<Long>(
            longPreferencesKey("first_app_launched_time_millis_after_v2025_48"),
            0L
        )

    // Stored as JSON; the default is an empty JSON list
    data object RecipeImportToVideoTasks :
        PreferenceKey<String>(
            stringPreferencesKey("recipe_import_to_video_tasks"),
            Json.encodeToString(emptyList<Pair<String, RecipeImportToVideoTask>>())
        )
}
