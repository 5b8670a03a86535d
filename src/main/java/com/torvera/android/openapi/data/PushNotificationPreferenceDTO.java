/*
 * Immutable value type for push notification preferences: one non-null type tag and seven
 * independent on/off flags, each bound through @Json to a snake_case JSON name. The constructor
 * and copy take the same eight arguments in the same order. equals and hashCode both walk the
 * fields in that order, so adding a field means changing all four of these, along with toString
 * and a getter.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

/**
 * generateAdapter = true tells Moshi to look up a separate adapter class named after this type
 * instead of reflecting over it.
 */
@JsonClass(generateAdapter = true)
public final class PushNotificationPreferenceDTO {
    /**
     * The only field that can be null-checked; the seven flags are primitives, so each is always
     * true or false.
     */
    private final PushNotificationType type;
    private final boolean cookingLogs;
    private final boolean recipeActivities;
    private final boolean tipActivities;
    private final boolean mentionedInComment;
    private final boolean mentionedInRecipe;
    private final boolean tips;
    private final boolean cookbookActivities;

    /**
     * Arguments come as type, then the flags in field order. All seven flags share the type
     * boolean, so swapping two positional arguments still compiles, and callers must match this
     * order exactly.
     */
    public PushNotificationPreferenceDTO(@Json(name = "type") PushNotificationType type,
            @Json(name = "cooking_logs") boolean cookingLogs,
            @Json(name = "recipe_activities") boolean recipeActivities,
            @Json(name = "tip_activities") boolean tipActivities,
            @Json(name = "mentioned_in_comment") boolean mentionedInComment,
            @Json(name = "mentioned_in_recipe") boolean mentionedInRecipe,
            @Json(name = "tips") boolean tips,
            @Json(name = "cookbook_activities") boolean cookbookActivities) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
        this.cookingLogs = cookingLogs;
        this.recipeActivities = recipeActivities;
        this.tipActivities = tipActivities;
        this.mentionedInComment = mentionedInComment;
        this.mentionedInRecipe = mentionedInRecipe;
        this.tips = tips;
        this.cookbookActivities = cookbookActivities;
    }

    /**
     * Takes every field explicitly, with no defaults, and returns a new instance, leaving this one
     * unchanged.
     */
    public final PushNotificationPreferenceDTO copy(@Json(name = "type") PushNotificationType type,
            @Json(name = "cooking_logs") boolean cookingLogs,
            @Json(name = "recipe_activities") boolean recipeActivities,
            @Json(name = "tip_activities") boolean tipActivities,
            @Json(name = "mentioned_in_comment") boolean mentionedInComment,
            @Json(name = "mentioned_in_recipe") boolean mentionedInRecipe,
            @Json(name = "tips") boolean tips,
            @Json(name = "cookbook_activities") boolean cookbookActivities) {
        Intrinsics.checkNotNullParameter(type, "type");
        return new PushNotificationPreferenceDTO(type, cookingLogs, recipeActivities, tipActivities,
                mentionedInComment, mentionedInRecipe, tips, cookbookActivities);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PushNotificationPreferenceDTO)) {
            return false;
        }
        PushNotificationPreferenceDTO dto = (PushNotificationPreferenceDTO) other;
        // Reference comparison is enough here because each enum constant exists only once.
        if (type != dto.type) {
            return false;
        }
        if (cookingLogs != dto.cookingLogs) {
            return false;
        }
        if (recipeActivities != dto.recipeActivities) {
            return false;
        }
        if (tipActivities != dto.tipActivities) {
            return false;
        }
        if (mentionedInComment != dto.mentionedInComment) {
            return false;
        }
        if (mentionedInRecipe != dto.mentionedInRecipe) {
            return false;
        }
        if (tips != dto.tips) {
            return false;
        }
        // The flags are compared one by one in field order, and the first difference returns
        // false.
        return cookbookActivities == dto.cookbookActivities;
    }

    @Override
    public int hashCode() {
        // Enum hashCode is the identity hash inherited from Object, so this value can differ
        // between runs of the program and should not be stored.
        int result = type.hashCode();
        result = result * 31 + (cookingLogs ? 1 : 0);
        result = result * 31 + (recipeActivities ? 1 : 0);
        result = result * 31 + (tipActivities ? 1 : 0);
        result = result * 31 + (mentionedInComment ? 1 : 0);
        result = result * 31 + (mentionedInRecipe ? 1 : 0);
        result = result * 31 + (tips ? 1 : 0);
        // Each flag adds 1 or 0 after the running value is multiplied by 31. Example: with type
        // hash h, all flags false gives h times 31 to the 7th, and only cookbookActivities true
        // gives that plus 1. Overflow wraps silently in int arithmetic.
        return result * 31 + (cookbookActivities ? 1 : 0);
    }

    @Override
    public String toString() {
        return "PushNotificationPreferenceDTO(type=" + type + ", cookingLogs=" + cookingLogs + ", recipeActivities="
                + recipeActivities + ", tipActivities=" + tipActivities + ", mentionedInComment=" + mentionedInComment
                + ", mentionedInRecipe=" + mentionedInRecipe + ", tips=" + tips + ", cookbookActivities="
                + cookbookActivities + ")";
    }

    public final PushNotificationType getType() {
        return type;
    }

    public final boolean getCookingLogs() {
        return cookingLogs;
    }

    public final boolean getRecipeActivities() {
        return recipeActivities;
    }

    public final boolean getTipActivities() {
        return tipActivities;
    }

    public final boolean getMentionedInComment() {
        return mentionedInComment;
    }

    public final boolean getMentionedInRecipe() {
        return mentionedInRecipe;
    }

    public final boolean getTips() {
        return tips;
    }

    public final boolean getCookbookActivities() {
        return cookbookActivities;
    }

    public enum PushNotificationType {
        @Json(name = "push_notification_preference") PUSH_NOTIFICATION_PREFERENCE("push_notification_preference");

        private final String value;

        PushNotificationType(String value) {
            this.value = value;
        }
    }
}
