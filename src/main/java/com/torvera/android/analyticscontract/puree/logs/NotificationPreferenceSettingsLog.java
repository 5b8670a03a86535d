/*
 * Records one snapshot of six notification preference switches as an AnalyticsLog with a fixed
 * event text. The constructor fills the six flags, and equals, hashCode and toString all read the
 * same six in constructor order while ignoring the constant event. All flags are primitive
 * booleans, so none can be null and every instance holds a value for each key.
 */
package com.torvera.android.analyticscontract.puree.logs;

import analytics.AnalyticsLog;

import com.google.gson.annotations.SerializedName;

public final class NotificationPreferenceSettingsLog implements AnalyticsLog {
    @SerializedName(value = "event")
    private final String event = "notification_preference.change";
    @SerializedName(value = "cooking_logs")
    private final boolean cookingLog;
    @SerializedName(value = "mentioned_in_comment")
    private final boolean mentionedInComment;
    @SerializedName(value = "mentioned_in_recipe")
    private final boolean mentionedInRecipe;
    /**
     * newsFromTorvera goes under the "tips" key and cookingLog under "cooking_logs", so field
     * names and keys do not match.
     */
    @SerializedName(value = "tips")
    private final boolean newsFromTorvera;
    /**
     * These two keys are the snake-case form of their field names, unlike tips and cooking_logs.
     */
    @SerializedName(value = "recipe_activities")
    private final boolean recipeActivities;
    @SerializedName(value = "tip_activities")
    private final boolean tipActivities;

    /**
     * The parameter order differs from the field order above. All six are booleans, so swapped
     * arguments compile without error and record the wrong flag.
     */
    public NotificationPreferenceSettingsLog(boolean newsFromTorvera, boolean cookingLog, boolean recipeActivities,
            boolean tipActivities, boolean mentionedInComment, boolean mentionedInRecipe) {
        // Assignment goes by name, so the mismatch with declaration order cannot mix values here;
        // only a caller passing arguments in the wrong order can.
        this.newsFromTorvera = newsFromTorvera;
        this.cookingLog = cookingLog;
        this.recipeActivities = recipeActivities;
        this.tipActivities = tipActivities;
        this.mentionedInComment = mentionedInComment;
        this.mentionedInRecipe = mentionedInRecipe;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false without a separate check.
        if (!(obj instanceof NotificationPreferenceSettingsLog)) {
            return false;
        }
        NotificationPreferenceSettingsLog notificationPreferenceSettingsLog = (NotificationPreferenceSettingsLog) obj;
        // Primitive flags compare with != directly, and the first difference ends the check.
        if (this.newsFromTorvera != notificationPreferenceSettingsLog.newsFromTorvera) {
            return false;
        }
        if (this.cookingLog != notificationPreferenceSettingsLog.cookingLog) {
            return false;
        }
        if (this.recipeActivities != notificationPreferenceSettingsLog.recipeActivities) {
            return false;
        }
        if (this.tipActivities != notificationPreferenceSettingsLog.tipActivities) {
            return false;
        }
        if (this.mentionedInComment != notificationPreferenceSettingsLog.mentionedInComment) {
            return false;
        }
        if (this.mentionedInRecipe != notificationPreferenceSettingsLog.mentionedInRecipe) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the six flags in constructor order, the same order equals checks them. All false
        // gives 0. All true gives 1, 32, 993, 30784, 954305 and finally 29583456.
        int result = this.newsFromTorvera ? 1 : 0;
        // Each flag lands at its own position: only mentionedInRecipe true gives 1, and only
        // mentionedInComment true gives 31. The largest result, 29583456, fits in an int, so no
        // overflow occurs.
        result = result * 31 + (this.cookingLog ? 1 : 0);
        result = result * 31 + (this.recipeActivities ? 1 : 0);
        result = result * 31 + (this.tipActivities ? 1 : 0);
        result = result * 31 + (this.mentionedInComment ? 1 : 0);
        result = result * 31 + (this.mentionedInRecipe ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Labels use field names rather than JSON keys, so newsFromTorvera is printed under that
        // name while its key is tips.
        return "NotificationPreferenceSettingsLog(newsFromTorvera=" + this.newsFromTorvera + ", cookingLog=" + this.cookingLog + ", recipeActivities=" + this.recipeActivities + ", tipActivities=" + this.tipActivities + ", mentionedInComment=" + this.mentionedInComment + ", mentionedInRecipe=" + this.mentionedInRecipe + ")";
    }
}
