/*
 * Enumerates two modes, after sharing or after screenshotting a recipe.
 */
package com.torvera.android.entity.premium.referral.dialog;

public enum ReferralDialogMode {
    AFTER_SHARING_RECIPE,
    AFTER_SCREENSHOTTING_RECIPE;
}
