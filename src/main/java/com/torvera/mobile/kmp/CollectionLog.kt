/*
 * Defines three collection events, create, delete and visit, each keyed by a Long resource id;
 * create also records the FindMethod value string. The companion factories forward their arguments
 * to the matching constructors. Each class builds its JSON properties once as an initializer, so
 * an event object does not change after construction.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import com.torvera.mobile.kmp.type.FindMethod
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

sealed class CollectionLog : LogCategory {
    @Serializable(with = LogCategorySerializer::class)
    class Create(
        private val resourceId: Long,
        private val findMethod: FindMethod
    ): CollectionLog() {

        override val logEventName: String = "collection.create"
        override val properties: JsonObject = buildJsonObject {
            put("event", logEventName)
            // Keys run resource_id then find_method, the reverse of ClaimVoucherLog.Error, even
            // though both take the same two kinds of input.
            put("resource_id", resourceId)
            put("find_method", findMethod.value)
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    class Delete(
        private val resourceId: Long
    ): CollectionLog() {

        override val logEventName: String = "collection.delete"
        /**
         * Delete and Visit have the same shape and carry only the resource id; the event name
         * alone tells them apart.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", logEventName)
            put("resource_id", resourceId)
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    class Visit(
        private val resourceId: Long
    ): CollectionLog() {

        override val logEventName: String = "collection.visit"
        override val properties: JsonObject = buildJsonObject {
            put("event", logEventName)
            put("resource_id", resourceId)
        }
    }

    companion object {
        fun create(resourceId: Long, findMethod: FindMethod): Create {
            return Create(
                resourceId, findMethod
            )
        }
        fun delete(resourceId: Long): Delete {
            return Delete(
                resourceId
            )
        }
        fun visit(resourceId: Long): Visit {
            return Visit(
                resourceId
            )
        }
    }
}
