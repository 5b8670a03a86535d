/*
 * Models one log event, recipe_search_history.migration, whose properties carry the event name and
 * a free-form metadata string. Code outside the module builds it through the companion's migration
 * function.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

public sealed class RecipeSearchHistoryLog : LogCategory {
  /**
   * Logs a search term migration event.
   */
  @Serializable(LogCategorySerializer::class)
  class Migration internal constructor(private val metadata: String) : RecipeSearchHistoryLog() {
    override val properties: JsonObject = buildJsonObject {
      put("event", "recipe_search_history.migration")
      // metadata is non-null and written verbatim, so this key is always present, even when the
      // string is empty.
      put("metadata", metadata)
    }

    override val logEventName: String = "recipe_search_history.migration"
  }

  public companion object {
    /**
     * Logs a search term migration event.
     */
    public fun migration(metadata: String): Migration = Migration(metadata)
  }
}
