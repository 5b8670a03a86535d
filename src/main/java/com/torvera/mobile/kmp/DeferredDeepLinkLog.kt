/*
 * Carries one event holding a URL string: the companion factory wraps the URL in a WillHandle
 * instance, which puts it in its properties JSON and is serialized through LogCategorySerializer.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

sealed class DeferredDeepLinkLog(): LogCategory {

    @Serializable(with = LogCategorySerializer::class)
    class WillHandle(
        private val url: String
    ): DeferredDeepLinkLog() {

        override val properties: JsonObject = buildJsonObject {
            put("event", "deferred_deep_link.will_handle")
            // Written as given; url is a non-null String, so this key always holds a string value.
            put("url", url)
        }

        override val logEventName: String = "deferred_deep_link.will_handle"

    }

    companion object {

        fun willHandle(url: String): WillHandle {
            return WillHandle(url)
        }
    }
}
