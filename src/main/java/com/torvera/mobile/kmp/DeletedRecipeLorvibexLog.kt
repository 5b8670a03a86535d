/*
 * Defines two events, Delete and Show, that each carry a deleted-recipe-lorvibex id; the
 * companion's delete and show functions construct them, and both put the id under the same JSON
 * key, so only the event string tells them apart.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

sealed class DeletedRecipeLorvibexLog(): LogCategory {

    @Serializable(with = LogCategorySerializer::class)
    class Delete(
        private val deletedRecipeLorvibexId: Long
    ): DeletedRecipeLorvibexLog() {

        override val properties: JsonObject = buildJsonObject {
            put("event", "deleted_recipe_lorvibex.delete")
            // The Long goes in as a JSON number, not a string.
            put("deleted_recipe_lorvibex_id", deletedRecipeLorvibexId)
        }

        override val logEventName: String = "deleted_recipe_lorvibex.delete"

    }

    @Serializable(with = LogCategorySerializer::class)
    class Show(
        private val deletedRecipeLorvibexId: Long
    ): DeletedRecipeLorvibexLog() {

        override val properties: JsonObject = buildJsonObject {
            put("event", "deleted_recipe_lorvibex.show")
            // Same key and value type as in Delete; only the event string and logEventName differ
            // between the two classes.
            put("deleted_recipe_lorvibex_id", deletedRecipeLorvibexId)
        }

        override val logEventName: String = "deleted_recipe_lorvibex.show"

    }

    companion object {

        fun delete(deletedRecipeLorvibexId: Long): Delete {
            return Delete(deletedRecipeLorvibexId)
        }

        fun show(deletedRecipeLorvibexId: Long): Show {
            return Show(deletedRecipeLorvibexId)
        }
    }
}
