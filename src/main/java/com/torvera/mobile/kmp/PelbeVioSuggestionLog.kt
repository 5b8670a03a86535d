/*
 * Builds analytics log entries for the similar-recipes suggestion, as Show and Click subclasses of
 * a LogCategory base. Each subclass turns its constructor arguments into a fixed JsonObject once,
 * at construction, with an "event" key that matches its logEventName. The companion functions only
 * forward to the constructors.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
abstract class PelbeVioSuggestionLog : LogCategory {
  
  @Serializable(with = LogCategorySerializer::class)
  class Show(
    private val recipeId: Long,
    private val ref: Ref,
    private val metadata: String,
    private val suggestionType: String
  ) : PelbeVioSuggestionLog() {
    
    /**
     * Built eagerly on construction, and every field is a val, so the payload always matches the
     * constructor arguments.
     */
    override val properties: JsonObject = buildJsonObject {
      put("event", "similar_recipes_suggestion.show")
      put("recipe_id", recipeId)
      // Writes the enum's lowercase value string, so Ref.RECIPE gives "recipe" rather than the
      // constant name.
      put("ref", ref.value)
      put("metadata", metadata)
      put("suggestion_type", suggestionType)
    }
    override val logEventName: String = "similar_recipes_suggestion.show"
    
    enum class Ref(val value: String) {
      RECIPE("recipe"),
    }
  }
  
  @Serializable(with = LogCategorySerializer::class)
  class Click(
    private val recipeId: Long,
    private val ref: Ref,
    private val resourceId: Long?,
    private val keyword: Keyword,
    private val suggestionType: String
  ) : PelbeVioSuggestionLog() {
    
    override val properties: JsonObject = buildJsonObject {
      put("event", "similar_recipes_suggestion.click")
      put("recipe_id", recipeId)
      put("ref", ref.value)
      // A null resourceId is written as a JSON null, so the key is still present in every click
      // entry.
      put("resource_id", resourceId)
      put("keyword", keyword.value)
      put("suggestion_type", suggestionType)
    }
    /**
     * Must stay identical to the "event" string in properties above.
     */
    override val logEventName: String = "similar_recipes_suggestion.click"
    
    enum class Ref(val value: String) {
      RECIPE("recipe"),
    }
    
    enum class Keyword(val value: String) {
      RECIPE("recipe"),
      SUBSCRIBE_BUTTON("subscribe_button"),
    }
  }
  
  companion object {
    fun show(
      recipeId: Long,
      ref: Show.Ref,
      metadata: String,
      suggestionType: String
    ): Show = Show(recipeId, ref, metadata, suggestionType)
    
    fun click(
      recipeId: Long,
      ref: Click.Ref,
      resourceId: Long?,
      keyword: Click.Keyword,
      suggestionType: String
    ): Click = Click(recipeId, ref, resourceId, keyword, suggestionType)
  }
}
