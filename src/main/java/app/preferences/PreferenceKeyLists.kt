/*
 * Builds two fixed lists of stored preference names from PreferenceKey objects and hands them out
 * through two getters. Both lists are top-level vals in one file, so the first call to either
 * getter builds both. Building them also initializes every object they name, including the
 * JSON-encoded defaults.
 */
package app.preferences

/**
 * Holds seventeen keys, each also present in clearKeyNames; Myself and AuthToken2 are not among
 * them. Order follows the listing, and nothing removes repeats, so a key listed twice would yield
 * its name twice.
 */
private val syncKeyNames: List<String> = listOf(
    PreferenceKey.Guid,
    PreferenceKey.ProviderId,
    PreferenceKey.SelectedProviderLanguage,
    PreferenceKey.SelectedCountry,
    PreferenceKey.InstallReferrerChecked,
    PreferenceKey.PsOnboardingSeen,
    PreferenceKey.FirstAppOpenedAt,
    PreferenceKey.PremiumJpOnboardingShown,
    PreferenceKey.RecipeIdForLoginRedirection,
    PreferenceKey.FirstAppLaunchedAt,
    PreferenceKey.IsSelbeRioMigratedToMealPlan,
    PreferenceKey.MealPlanHints,
    PreferenceKey.MealPlanTutorialShown,
    PreferenceKey.RecipeCreationMenuDialogShown,
    PreferenceKey.RecipeMenuOnboardingForThanksgiving2025Shown,
    PreferenceKey.FirstAppLaunchedTimeMillisAfterV202548,
    PreferenceKey.RecipeImportToVideoTasks,
).map { it.keyName }

// All app keys plus the override keys, mapped to their names
private val clearKeyNames: List<String> = (listOf(
    PreferenceKey.Myself,
    PreferenceKey.AuthToken2,
    PreferenceKey.Guid,
    PreferenceKey.ProviderId,
    PreferenceKey.SelectedProviderLanguage,
    PreferenceKey.SelectedCountry,
    PreferenceKey.SubscriptionStatus2,
    PreferenceKey.IsUserPremiumFlag,
    PreferenceKey.CumulativeBookmarkCount,
    PreferenceKey.RatingRequested,
    PreferenceKey.RatingShownAt,
    PreferenceKey.DebugOverrideApiEndpoint,
    PreferenceKey.DebugOverrideWebUrl,
    PreferenceKey.DebugOverrideClientCredentials,
    PreferenceKey.DebugOverrideClientId,
    PreferenceKey.RecipeViewSavedReminder,
    PreferenceKey.DeprecationDialogShown,
    PreferenceKey.InstallReferrerChecked,
    PreferenceKey.SubscriptionExpiryShownAt,
    PreferenceKey.PremiumVoluntaryCancellationMessageDismissed,
    PreferenceKey.SelectedAppThemeKey,
    PreferenceKey.UserJustLoggedOut,
    PreferenceKey.SearchTabQuery,
    PreferenceKey.FirebaseEngageUserAudienceDebug2,
    PreferenceKey.PsOnboardingSeen,
    PreferenceKey.SearchOnboardingWasSeenAt,
    PreferenceKey.SearchOnboardingFirstSearchKeyword,
    PreferenceKey.FirstAppOpenedAt,
    PreferenceKey.HasSeenFeedOnboardingFollowNudge,
    PreferenceKey.AuthParamsCodeVerifier,
    PreferenceKey.AuthParamsState,
    PreferenceKey.AuthParamsLoggingContext,
    PreferenceKey.JpSessionMigrationSuccess,
    PreferenceKey.PremiumJpOnboardingShown,
    PreferenceKey.MyLibraryLayoutMode,
    PreferenceKey.MyLibraryRecipeSorting,
    PreferenceKey.RecipeIdForLoginRedirection,
    PreferenceKey.UserProfileOnboardingCompleted,
    PreferenceKey.WritingRecipeLPShown,
    PreferenceKey.PridaTroShownContentKeys,
    PreferenceKey.FirstAppLaunchedAt,
    PreferenceKey.ShouldSendLocalSearchHistoryForSync,
    PreferenceKey.MyMealPlanDishNames,
    PreferenceKey.IsSelbeRioMigratedToMealPlan,
    PreferenceKey.MealPlanHints,
    PreferenceKey.MealPlanTutorialShown,
    PreferenceKey.RecipeImportUploads,
    PreferenceKey.RecipeCreationMenuDialogShown,
    PreferenceKey.RecipeMenuOnboardingForThanksgiving2025Shown,
    PreferenceKey.FirstAppLaunchedTimeMillisAfterV202548,
    PreferenceKey.RecipeImportToVideoTasks,
) + overrideKeys).map { it.keyName }

/**
 * Returns the same list instance on every call. The list names each PreferenceKey object once,
 * written out by hand rather than taken from the sealed subclasses, so a new key must be added to
 * it explicitly. The + places override names after app names and removes no duplicates.
 */
fun getClearKeyNames() = clearKeyNames

/**
 * Returns the same list instance on every call; a new key appears here only when it is added to
 * syncKeyNames by hand.
 */
fun getSyncKeyNames() = syncKeyNames
