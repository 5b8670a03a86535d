/*
 * Models two log events, click and show, under the recipe_recommendation_collection prefix as
 * sealed subclasses of LogCategory. Each writes its constructor arguments into a JSON properties
 * object built once at construction. The Ref and Keyword enums add their value strings, while the
 * String and Long fields are written as given. Outside the module, instances come only from the
 * companion factories.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

public sealed class RecipeRecommendationCollectionLog : LogCategory {
  @Serializable(LogCategorySerializer::class)
  class Click internal constructor(
    private val ref: Ref,
    private val recipeId: Long,
    private val suggestionType: String,
    private val metadata: String,
    private val resourceId: Long?,
    private val keyword: Keyword,
  ) : RecipeRecommendationCollectionLog() {
    /**
     * Click declares its own Ref, distinct from Show.Ref despite equal values, so code logging
     * both events must take each constant from the matching class.
     */
    enum class Keyword(public val value: String) {
      RECIPE("recipe"),
      SUBSCRIBE_BUTTON("subscribe_button"),
    }

    enum class Ref(public val value: String) {
      RECIPE_PAGE("recipe_page"),
      SEARCH_TAB("search_tab"),
    }

    override val properties: JsonObject = buildJsonObject {
      put("event", "recipe_recommendation_collection.click")
      put("ref", ref.value)
      put("recipe_id", recipeId)
      put("suggestion_type", suggestionType)
      put("metadata", metadata)
      // A null resourceId still writes the resource_id key, with JSON null as its value.
      put("resource_id", resourceId)
      put("keyword", keyword.value)
    }

    override val logEventName: String = "recipe_recommendation_collection.click"
  }

  @Serializable(LogCategorySerializer::class)
  class Show internal constructor(
    private val ref: Ref,
    private val metadata: String,
    private val suggestionType: String,
    private val resourceId: Long?,
  ) : RecipeRecommendationCollectionLog() {
    enum class Ref(public val value: String) {
      RECIPE_PAGE("recipe_page"),
      SEARCH_TAB("search_tab"),
    }

    override val properties: JsonObject = buildJsonObject {
      put("event", "recipe_recommendation_collection.show")
      put("ref", ref.value)
      put("metadata", metadata)
      put("suggestion_type", suggestionType)
      put("resource_id", resourceId)
    }

    override val logEventName: String = "recipe_recommendation_collection.show"
  }

  public companion object {
    /**
     * suggestionType and metadata are both plain Strings, so swapping them still compiles but logs
     * each value under the other's key.
     */
    public fun click(
      ref: Click.Ref,
      recipeId: Long,
      suggestionType: String,
      metadata: String,
      resourceId: Long?,
      keyword: Click.Keyword,
    ): Click = Click(ref, recipeId, suggestionType, metadata, resourceId, keyword)

    /**
     * show takes metadata before suggestionType, the reverse of the order in click.
     */
    public fun show(
      ref: Show.Ref,
      metadata: String,
      suggestionType: String,
      resourceId: Long?,
    ): Show = Show(ref, metadata, suggestionType, resourceId)
  }
}
