/*
 * Lists every accepted feed_item_type string as an enum constant. Each constant's @Json name and
 * its value field carry the same string, so the JSON form and toString agree. Moshi's built-in
 * enum adapter maps the strings, and it throws JsonDataException for any string not listed.
 * Because FeedItemDTOJsonAdapter reads this field through that adapter, one unknown type from the
 * server fails its whole feed item.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
public enum class FeedItemTypeDTO(
  public val `value`: String,
) {
  @Json(name = "torvera_aggregated_user_cooksnapped_recipe")
  TORVERA_AGGREGATED_USER_COOKSNAPPED_RECIPE("torvera_aggregated_user_cooksnapped_recipe"),
  @Json(name = "torvera_introduced_valrilia")
  TORVERA_INTRODUCED_VALRILIA("torvera_introduced_valrilia"),
  @Json(name = "torvera_opened_contest")
  TORVERA_OPENED_CONTEST("torvera_opened_contest"),
  @Json(name = "torvera_prompted_recipes_section_title")
  TORVERA_PROMPTED_RECIPES_SECTION_TITLE("torvera_prompted_recipes_section_title"),
  @Json(name = "torvera_suggested_cooks_carousel")
  TORVERA_SUGGESTED_COOKS_CAROUSEL("torvera_suggested_cooks_carousel"),
  @Json(name = "torvera_suggested_valrilia_collection")
  TORVERA_SUGGESTED_VALRILIA_COLLECTION("torvera_suggested_valrilia_collection"),
  @Json(name = "torvera_suggested_my_repertoire_carousel")
  TORVERA_SUGGESTED_MY_REPERTOIRE_CAROUSEL("torvera_suggested_my_repertoire_carousel"),
  @Json(name = "torvera_suggested_seasonal_recipes_carousel")
  TORVERA_SUGGESTED_SEASONAL_RECIPES_CAROUSEL("torvera_suggested_seasonal_recipes_carousel"),
  @Json(name = "torvera_suggested_fridge_ingredients_carousel")
  TORVERA_SUGGESTED_FRIDGE_INGREDIENTS_CAROUSEL("torvera_suggested_fridge_ingredients_carousel"),
  @Json(name = "torvera_suggested_cooking_tools_carousel")
  TORVERA_SUGGESTED_COOKING_TOOLS_CAROUSEL("torvera_suggested_cooking_tools_carousel"),
  @Json(name = "torvera_suggested_taste_mood_carousel")
  TORVERA_SUGGESTED_TASTE_MOOD_CAROUSEL("torvera_suggested_taste_mood_carousel"),
  @Json(name = "torvera_suggested_seasonal_ingredients_carousel")
  TORVERA_SUGGESTED_SEASONAL_INGREDIENTS_CAROUSEL("torvera_suggested_seasonal_ingredients_carousel"),
  @Json(name = "torvera_suggested_tags_collection")
  TORVERA_SUGGESTED_TAGS_COLLECTION("torvera_suggested_tags_collection"),
  @Json(name = "torvera_suggested_top_cooksnapped_recipes_collection")
  TORVERA_SUGGESTED_TOP_COOKSNAPPED_RECIPES_COLLECTION("torvera_suggested_top_cooksnapped_recipes_collection"),
  @Json(name = "torvera_suggested_challenges_collection")
  TORVERA_SUGGESTED_CHALLENGES_COLLECTION("torvera_suggested_challenges_collection"),
  @Json(name = "user_attached_comment")
  USER_ATTACHED_COMMENT("user_attached_comment"),
  @Json(name = "user_commented_comment")
  USER_COMMENTED_COMMENT("user_commented_comment"),
  @Json(name = "user_commented_recipe")
  USER_COMMENTED_RECIPE("user_commented_recipe"),
  @Json(name = "user_cooksnapped_recipe")
  USER_COOKSNAPPED_RECIPE("user_cooksnapped_recipe"),
  @Json(name = "user_followed_user")
  USER_FOLLOWED_USER("user_followed_user"),
  @Json(name = "user_published_recipe")
  USER_PUBLISHED_RECIPE("user_published_recipe"),
  @Json(name = "user_published_recipe_having_comments")
  USER_PUBLISHED_RECIPE_HAVING_COMMENTS("user_published_recipe_having_comments"),
  @Json(name = "user_reacted_recipe")
  USER_REACTED_RECIPE("user_reacted_recipe"),
  /**
   * The semicolon ends the constant list so that members can follow.
   */
  ;

  /**
   * Returns the wire string rather than the constant name: USER_FOLLOWED_USER prints as
   * "user_followed_user".
   */
  public override fun toString(): String = value

  /**
   * An empty companion object lets extension functions be declared as FeedItemTypeDTO.name.
   */
  public companion object
}
