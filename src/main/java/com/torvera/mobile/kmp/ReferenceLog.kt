/*
 * Defines the single reference.create analytics event. Its companion factory forwards three
 * optional ids to the constructor, and the properties initializer turns them into a fixed JSON
 * payload once, at construction.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

abstract class ReferenceLog : LogCategory {
    @Serializable(with = LogCategorySerializer::class)
    class Create(
        private val recipeId: Long?,
        private val resourceId: Long?,
        private val tipId: Long?
    ) : ReferenceLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "reference.create")
            // A null id still writes its key with JSON null, so the payload always has all three
            // keys. Any mix of nulls is accepted, including all three.
            put("recipe_id", recipeId)
            put("resource_id", resourceId)
            put("tip_id", tipId)
        }
        
        override val logEventName: String = "reference.create"
    }
    
    companion object {
        fun create(recipeId: Long?, resourceId: Long?, tipId: Long?): Create {
            return Create(
                recipeId = recipeId,
                resourceId = resourceId,
                tipId = tipId
            )
        }
    }
}
