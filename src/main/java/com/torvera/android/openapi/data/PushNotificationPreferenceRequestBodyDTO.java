/*
 * Holds the request payload for push-notification preferences: a type marker and seven optional
 * flags. Each flag is a Boolean that stays null when not set. Moshi's @Json names map each
 * constructor parameter to its snake_case key, and the generated adapter builds instances through
 * this constructor. Instances are immutable: copy returns a new one, and equals and hashCode
 * compare all eight fields. The parameters put tips second, unlike PushNotificationPreferenceDTO's
 * constructor, so positional calls must follow this order.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(
    generateAdapter = true
)
public final class PushNotificationPreferenceRequestBodyDTO {
  private final PushNotificationPreferenceRequestBodyDTO.Type type;

  /**
   * Null means the flag is not part of the request; the adapter also leaves it null when the key
   * is absent or JSON null.
   */
  private final Boolean tips;

  private final Boolean cookingLogs;

  private final Boolean recipeActivities;

  private final Boolean tipActivities;

  private final Boolean mentionedInComment;

  private final Boolean mentionedInRecipe;

  private final Boolean cookbookActivities;

  /**
   * Arguments are stored as given, with no checks. type must be non-null, because hashCode
   * dereferences it.
   */
  public PushNotificationPreferenceRequestBodyDTO(@Json(name = "type")
  PushNotificationPreferenceRequestBodyDTO.Type type, @Json(name = "tips")
  Boolean tips, @Json(name = "cooking_logs")
  Boolean cookingLogs, @Json(name = "recipe_activities")
  Boolean recipeActivities, @Json(name = "tip_activities")
  Boolean tipActivities, @Json(name = "mentioned_in_comment")
  Boolean mentionedInComment, @Json(name = "mentioned_in_recipe")
  Boolean mentionedInRecipe, @Json(name = "cookbook_activities")
  Boolean cookbookActivities) {
    this.type = type;
    this.tips = tips;
    this.cookingLogs = cookingLogs;
    this.recipeActivities = recipeActivities;
    this.tipActivities = tipActivities;
    this.mentionedInComment = mentionedInComment;
    this.mentionedInRecipe = mentionedInRecipe;
    this.cookbookActivities = cookbookActivities;
  }

  public final PushNotificationPreferenceRequestBodyDTO.Type getType() {
    return type;
  }

  public final Boolean getTips() {
    return tips;
  }

  public final Boolean getCookingLogs() {
    return cookingLogs;
  }

  public final Boolean getRecipeActivities() {
    return recipeActivities;
  }

  public final Boolean getTipActivities() {
    return tipActivities;
  }

  public final Boolean getMentionedInComment() {
    return mentionedInComment;
  }

  public final Boolean getMentionedInRecipe() {
    return mentionedInRecipe;
  }

  public final Boolean getCookbookActivities() {
    return cookbookActivities;
  }

  /**
   * There are no default values, so every argument must be passed. To change one flag, pass the
   * getters' values for the rest.
   */
  public final PushNotificationPreferenceRequestBodyDTO copy(@Json(name = "type")
  PushNotificationPreferenceRequestBodyDTO.Type type, @Json(name = "tips")
  Boolean tips, @Json(name = "cooking_logs")
  Boolean cookingLogs, @Json(name = "recipe_activities")
  Boolean recipeActivities, @Json(name = "tip_activities")
  Boolean tipActivities, @Json(name = "mentioned_in_comment")
  Boolean mentionedInComment, @Json(name = "mentioned_in_recipe")
  Boolean mentionedInRecipe, @Json(name = "cookbook_activities")
  Boolean cookbookActivities) {
    return new PushNotificationPreferenceRequestBodyDTO(type,
        tips,
        cookingLogs,
        recipeActivities,
        tipActivities,
        mentionedInComment,
        mentionedInRecipe,
        cookbookActivities);
  }

  @Override
  public String toString() {
    return new StringBuilder("PushNotificationPreferenceRequestBodyDTO(type=").
    append(type).append(", tips=").
    append(tips).
    append(", cookingLogs=").
    append(cookingLogs).
    append(", recipeActivities=").append(recipeActivities).
    append(", tipActivities=").
    append(tipActivities).
    append(", mentionedInComment=").append(mentionedInComment).
    append(", mentionedInRecipe=").
    append(mentionedInRecipe).
    append(", cookbookActivities=").append(cookbookActivities).
    append(')').
    toString();
  }

  @Override
  public int hashCode() {
    // Dereferences type, so hashing an instance built with a null type throws
    // NullPointerException. Each step multiplies the running value by 31 before adding the next
    // field's hash. A flag adds 0 when null, 1231 when true and 1237 when false, so null, false
    // and true all give different results.
    int result = type.hashCode();
    result = result * 31 + (tips==null?0:tips.hashCode());
    result = result * 31 + (cookingLogs==null?0:cookingLogs.hashCode());
    result = result * 31 + (recipeActivities==null?0:recipeActivities.hashCode());
    result = result * 31 + (tipActivities==null?0:tipActivities.hashCode());
    result = result * 31 + (mentionedInComment==null?0:mentionedInComment.hashCode());
    result = result * 31 + (mentionedInRecipe==null?0:mentionedInRecipe.hashCode());
    result = result * 31 + (cookbookActivities==null?0:cookbookActivities.hashCode());
    return result;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof PushNotificationPreferenceRequestBodyDTO)) {
      return false;
    }
    PushNotificationPreferenceRequestBodyDTO otherDto = (PushNotificationPreferenceRequestBodyDTO)other;
    // Reference comparison is enough because type is an enum constant.
    if (!(type==otherDto.type)) {
      return false;
    }
    // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so a null flag
    // never equals false.
    if (!Intrinsics.areEqual(tips, otherDto.tips)) {
      return false;
    }
    if (!Intrinsics.areEqual(cookingLogs, otherDto.cookingLogs)) {
      return false;
    }
    if (!Intrinsics.areEqual(recipeActivities, otherDto.recipeActivities)) {
      return false;
    }
    if (!Intrinsics.areEqual(tipActivities, otherDto.tipActivities)) {
      return false;
    }
    if (!Intrinsics.areEqual(mentionedInComment, otherDto.mentionedInComment)) {
      return false;
    }
    if (!Intrinsics.areEqual(mentionedInRecipe, otherDto.mentionedInRecipe)) {
      return false;
    }
    if (!Intrinsics.areEqual(cookbookActivities, otherDto.cookbookActivities)) {
      return false;
    }
    return true;
  }

  public enum Type {
    @Json(name = "push_notification_preference")
    PUSH_NOTIFICATION_PREFERENCE("push_notification_preference");

    private final String value;

    Type(String value) {
      this.value = value;
    }
  }
}
