/*
 * Logs the showing of a social proof module on a recipe, through one Show event built by the
 * companion's show function. The JSON payload is fixed at construction and carries the same event
 * name as logEventName.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import com.torvera.mobile.kmp.type.FindMethod
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
abstract class SocialProofModuleLog : LogCategory {
  
  @Serializable(with = LogCategorySerializer::class)
  class Show(
    private val ref: Ref,
    private val findMethod: FindMethod?,
    private val recipeId: Long,
    private val metadata: Metadata
  ) : SocialProofModuleLog() {
    
    override val properties: JsonObject = buildJsonObject {
      put("event", "social_proof_module.show")
      put("ref", ref.value)
      // findMethod is optional; when it is null, the safe call yields null and the entry becomes
      // JSON null. Its value property comes from the imported FindMethod type.
      put("find_method", findMethod?.value)
      put("recipe_id", recipeId)
      put("metadata", metadata.value)
    }
    override val logEventName: String = "social_proof_module.show"
    
    enum class Metadata(val value: String) {
      BOOKMARKS("bookmarks"),
      VALRILIA("valrilia"),
      VIEWS("views"),
    }
    
    enum class Ref(val value: String) {
      RECIPE("recipe"),
    }
  }
  
  companion object {
    fun show(
      ref: Show.Ref,
      findMethod: FindMethod?,
      recipeId: Long,
      metadata: Show.Metadata
    ): Show = Show(ref, findMethod, recipeId, metadata)
  }
}
