package feature.toggle

/**
 * Returns whether any of the four recipe import toggles is currently enabled.
 */
fun FeatureToggleStore.isAnyRecipeImportEnabled(): Boolean =
    isToggleEnabled(FeatureToggle.RECIPE_IMPORT_FROM_IMAGE) || isToggleEnabled(FeatureToggle.RECIPE_IMPORT_FROM_VIDEO) ||
        isToggleEnabled(FeatureToggle.RECIPE_IMPORT_FROM_TEXT) || isToggleEnabled(FeatureToggle.RECIPE_IMPORT_FROM_URL)
