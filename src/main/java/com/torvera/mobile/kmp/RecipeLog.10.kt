package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

// Log categories for recipe search feeds, filters, prompts and notifications,
// declared as nested classes. Each one builds its event properties on creation.
public abstract class RecipeLog : LogCategory {

  /**
   * Serialization goes through LogCategorySerializer, so no field-by-field serializer is generated
   * for the private constructor properties.
   */
  @Serializable(with = LogCategorySerializer::class)
  public class SearchFeedProvenRecipes(
    private val keyword: String,
    private val order: Order,
    private val page: Int,
    private val totalHits: Int,
    private val perPage: Int,
    private val fetchedRecipeIds: String,
  ) : RecipeLog() {
    /**
     * This must stay above properties. Initializers run top to bottom, so moving it below would
     * leave it unset while the "event" entry is built.
     */
    override val logEventName: String = "recipe.search.feed_proven_recipes"

    /**
     * This is built once, when the object is constructed, from the constructor values. Nothing is
     * checked, so a zero or negative page or total count is logged unchanged. Keys keep their
     * insertion order, and a repeated key would overwrite the earlier entry.
     */
    override val properties: JsonObject = buildJsonObject {
      put("event", logEventName)
      put("keyword", keyword)
      put("order", order.value)
      put("page", page)
      put("total_hits", totalHits)
      // Among the search feed events, only this one sends per_page.
      put("per_page", perPage)
      // The ids string is logged exactly as passed. No splitting, joining or formatting happens
      // here.
      put("fetched_recipe_ids", fetchedRecipeIds)
    }

    /**
     * The logged text is value, not the constant name. Constants can be renamed freely, but
     * changing a value changes the logged data. Each class declares its own Order, so one class's
     * Order cannot be passed where another's is expected.
     */
    public enum class Order(public val value: String) {
      RECENT(value = "recent"),
      POPULARITY(value = "popularity"),
    }
  }

  @Serializable(with = LogCategorySerializer::class)
  public class SearchFeedSeasonalEvent(
    private val keyword: String,
    private val order: Order,
    private val page: Int,
    private val totalHits: Int,
    private val fetchedRecipeIds: String,
  ) : RecipeLog() {
    override val logEventName: String = "recipe.search.feed_seasonal_event"

    override val properties: JsonObject = buildJsonObject {
      put("event", logEventName)
      put("keyword", keyword)
      put("order", order.value)
      put("page", page)
      put("total_hits", totalHits)
      put("fetched_recipe_ids", fetchedRecipeIds)
    }

    public enum class Order(public val value: String) {
      RECENT(value = "recent"),
      POPULARITY(value = "popularity"),
    }
  }

  @Serializable(with = LogCategorySerializer::class)
  public class SearchFeedTag(
    private val keyword: String,
    private val order: Order,
    private val page: Int,
    private val totalHits: Int,
    private val fetchedRecipeIds: String,
  ) : RecipeLog() {
    override val logEventName: String = "recipe.search.feed_tag"

    override val properties: JsonObject = buildJsonObject {
      put("event", logEventName)
      put("keyword", keyword)
      put("order", order.value)
      put("page", page)
      put("total_hits", totalHits)
      put("fetched_recipe_ids", fetchedRecipeIds)
    }

    public enum class Order(public val value: String) {
      RECENT(value = "recent"),
      POPULARITY(value = "popularity"),
    }
  }

  @Serializable(with = LogCategorySerializer::class)
  public class SearchFeedTasteMood(
    private val keyword: String,
    private val order: Order,
    private val page: Int,
    private val totalHits: Int,
    private val fetchedRecipeIds: String,
  ) : RecipeLog() {
    override val logEventName: String = "recipe.search.feed_taste_mood"

    override val properties: JsonObject = buildJsonObject {
      put("event", logEventName)
      put("keyword", keyword)
      put("order", order.value)
      put("page", page)
      put("total_hits", totalHits)
      put("fetched_recipe_ids", fetchedRecipeIds)
    }

    public enum class Order(public val value: String) {
      RECENT(value = "recent"),
      POPULARITY(value = "popularity"),
    }
  }

  @Serializable(with = LogCategorySerializer::class)
  public class SearchFilteredQuery(
    private val keyword: String,
    private val order: Order,
    private val page: Int,
    private val totalHits: Int,
    private val fetchedRecipeIds: String,
    private val searchFilters: String,
  ) : RecipeLog() {
    override val logEventName: String = "recipe.search.filtered_query"

    override val properties: JsonObject = buildJsonObject {
      put("event", logEventName)
      put("keyword", keyword)
      put("order", order.value)
      put("page", page)
      put("total_hits", totalHits)
      put("fetched_recipe_ids", fetchedRecipeIds)
      // search_filters is the one field this event adds over the plain feed events, and the string
      // goes out as given.
      put("search_filters", searchFilters)
    }

    public enum class Order(public val value: String) {
      RECENT(value = "recent"),
      POPULARITY(value = "popularity"),
    }
  }

  @Serializable(with = LogCategorySerializer::class)
  public class SearchInbox(
    private val keyword: String,
    private val order: Order,
    private val page: Int,
    private val totalHits: Int,
    private val fetchedRecipeIds: String,
  ) : RecipeLog() {
    override val logEventName: String = "recipe.search.inbox"

    override val properties: JsonObject = buildJsonObject {
      put("event", logEventName)
      put("keyword", keyword)
      put("order", order.value)
      put("page", page)
      put("total_hits", totalHits)
      put("fetched_recipe_ids", fetchedRecipeIds)
    }

    public enum class Order(public val value: String) {
      RECENT(value = "recent"),
      POPULARITY(value = "popularity"),
    }
  }

  @Serializable(with = LogCategorySerializer::class)
  public class SearchIngredientFridge(
    private val keyword: String,
    private val order: Order,
    private val page: Int,
    private val totalHits: Int,
    private val fetchedRecipeIds: String,
  ) : RecipeLog() {
    override val logEventName: String = "recipe.search.ingredient_fridge"

    override val properties: JsonObject = buildJsonObject {
      put("event", logEventName)
      put("keyword", keyword)
      put("order", order.value)
      put("page", page)
      put("total_hits", totalHits)
      put("fetched_recipe_ids", fetchedRecipeIds)
    }

    public enum class Order(public val value: String) {
      RECENT(value = "recent"),
      POPULARITY(value = "popularity"),
    }
  }

  @Serializable(with = LogCategorySerializer::class)
  public class SearchPromptClick(
    private val ref: String,
    private val keyword: String,
    private val suggestionType: SuggestionType,
    private val position: String,
    private val recipeId: Long,
    private val via: Via,
  ) : RecipeLog() {
    override val logEventName: String = "recipe.search_prompt.click"

    override val properties: JsonObject = buildJsonObject {
      put("event", logEventName)
      put("ref", ref)
      put("keyword", keyword)
      // Here the suggestion type is limited to the enum values, while SearchPromptShow takes it as
      // a free string.
      put("suggestion_type", suggestionType.value)
      put("position", position)
      // The Long is written as a JSON number, not as a string.
      put("recipe_id", recipeId)
      put("via", via.value)
    }

    public enum class SuggestionType(public val value: String) {
      HANDPICKED(value = "handpicked"),
      TRENDING(value = "trending"),
    }

    /**
     * This event allows only one source. SearchRelatedRecipePage.Via has the same value plus a
     * header one, but the two enums are separate types and cannot be swapped.
     */
    public enum class Via(public val value: String) {
      BOTTOM_CAROUSEL_SEARCH_SUGGESTIONS(value = "bottom_carousel_search_suggestions"),
    }
  }

  @Serializable(with = LogCategorySerializer::class)
  public class SearchPromptShow(
    private val ref: Ref,
    private val metadata: String,
    private val suggestionType: String,
    private val recipeId: Long,
  ) : RecipeLog() {
    override val logEventName: String = "recipe.search_prompt.show"

    override val properties: JsonObject = buildJsonObject {
      put("event", logEventName)
      put("ref", ref.value)
      put("metadata", metadata)
      // This free-form string is written as given. Unlike SearchPromptClick, no enum limits its
      // values.
      put("suggestion_type", suggestionType)
      put("recipe_id", recipeId)
    }

    /**
     * This event always logs "recipe" as its ref, since the enum has no other constant.
     */
    public enum class Ref(public val value: String) {
      RECIPE(value = "recipe"),
    }
  }

  @Serializable(with = LogCategorySerializer::class)
  public class SearchQ2qExpansion(
    private val keyword: String,
    private val order: Order,
    private val page: Int,
    private val totalHits: Int,
    private val fetchedRecipeIds: String,
  ) : RecipeLog() {
    override val logEventName: String = "recipe.search.q2q_expansion"

    override val properties: JsonObject = buildJsonObject {
      put("event", logEventName)
      put("keyword", keyword)
      put("order", order.value)
      put("page", page)
      put("total_hits", totalHits)
      put("fetched_recipe_ids", fetchedRecipeIds)
    }

    public enum class Order(public val value: String) {
      RECENT(value = "recent"),
      POPULARITY(value = "popularity"),
    }
  }

  @Serializable(with = LogCategorySerializer::class)
  public class SearchRelatedRecipePage(
    private val keyword: String,
    private val order: Order,
    private val page: Int,
    private val totalHits: Int,
    private val fetchedRecipeIds: String,
    private val via: Via,
  ) : RecipeLog() {
    override val logEventName: String = "recipe.search.related_recipe_page"

    override val properties: JsonObject = buildJsonObject {
      put("event", logEventName)
      put("keyword", keyword)
      put("order", order.value)
      put("page", page)
      put("total_hits", totalHits)
      put("fetched_recipe_ids", fetchedRecipeIds)
      put("via", via.value)
    }

    public enum class Order(public val value: String) {
      RECENT(value = "recent"),
      POPULARITY(value = "popularity"),
    }

    public enum class Via(public val value: String) {
      BOTTOM_CAROUSEL_SEARCH_SUGGESTIONS(value = "bottom_carousel_search_suggestions"),
      HEADER_SEARCH_SUGGESTIONS(value = "header_search_suggestions"),
    }
  }

  @Serializable(with = LogCategorySerializer::class)
  public class SearchRemoteNotification(
    private val keyword: String,
    private val order: Order,
    private val page: Int,
    private val totalHits: Int,
    private val fetchedRecipeIds: String,
  ) : RecipeLog() {
    override val logEventName: String = "recipe.search.remote_notification"

    override val properties: JsonObject = buildJsonObject {
      put("event", logEventName)
      put("keyword", keyword)
      put("order", order.value)
      put("page", page)
      put("total_hits", totalHits)
      put("fetched_recipe_ids", fetchedRecipeIds)
    }

    public enum class Order(public val value: String) {
      RECENT(value = "recent"),
      POPULARITY(value = "popularity"),
    }
  }

}
