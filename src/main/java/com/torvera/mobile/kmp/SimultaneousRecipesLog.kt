/*
 * Describes three analytics events for the simultaneous-recipes drawer: minimising it, opening it
 * and removing a recipe from it. Each event class captures its arguments in a JsonObject when it
 * is constructed and repeats its event name in logEventName. Ref and metadata may be null in all
 * three events, and the companion offers one factory per event.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
abstract class SimultaneousRecipesLog : LogCategory {
  
  @Serializable(with = LogCategorySerializer::class)
  class DrawerMinimise(
    private val ref: Ref?,
    private val metadata: String?
  ) : SimultaneousRecipesLog() {
    
    /**
     * The safe call turns a null ref into null, so both a missing ref and a null metadata end up
     * as JSON null entries rather than missing keys.
     */
    override val properties: JsonObject = buildJsonObject {
      put("event", "simultaneous_recipes.drawer.minimise")
      put("ref", ref?.value)
      put("metadata", metadata)
    }
    override val logEventName: String = "simultaneous_recipes.drawer.minimise"
    
    /**
     * Each event nests its own Ref enum with the same three values, so a DrawerOpen.Ref cannot be
     * passed where a DrawerMinimise.Ref is expected.
     */
    enum class Ref(val value: String) {
      RECIPE("recipe"),
      SEARCH("search"),
      YOU_TAB("you_tab"),
    }
  }
  
  @Serializable(with = LogCategorySerializer::class)
  class DrawerOpen(
    private val ref: Ref?,
    private val metadata: String?
  ) : SimultaneousRecipesLog() {
    
    override val properties: JsonObject = buildJsonObject {
      put("event", "simultaneous_recipes.drawer.open")
      put("ref", ref?.value)
      put("metadata", metadata)
    }
    override val logEventName: String = "simultaneous_recipes.drawer.open"
    
    enum class Ref(val value: String) {
      RECIPE("recipe"),
      SEARCH("search"),
      YOU_TAB("you_tab"),
    }
  }
  
  @Serializable(with = LogCategorySerializer::class)
  class RecipeRemove(
    private val ref: Ref?,
    private val metadata: String?,
    private val recipeId: Long
  ) : SimultaneousRecipesLog() {
    
    override val properties: JsonObject = buildJsonObject {
      put("event", "simultaneous_recipes.recipe.remove")
      put("ref", ref?.value)
      put("metadata", metadata)
      // This is a non-null Long, so every removal entry carries a numeric recipe_id.
      put("recipe_id", recipeId)
    }
    override val logEventName: String = "simultaneous_recipes.recipe.remove"
    
    enum class Ref(val value: String) {
      RECIPE("recipe"),
      SEARCH("search"),
      YOU_TAB("you_tab"),
    }
  }
  
  companion object {
    fun drawerMinimise(ref: DrawerMinimise.Ref?, metadata: String?): DrawerMinimise =
        DrawerMinimise(ref, metadata)
    
    fun drawerOpen(ref: DrawerOpen.Ref?, metadata: String?): DrawerOpen = DrawerOpen(ref, metadata)
    
    fun recipeRemove(
      ref: RecipeRemove.Ref?,
      metadata: String?,
      recipeId: Long
    ): RecipeRemove = RecipeRemove(ref, metadata, recipeId)
  }
}
