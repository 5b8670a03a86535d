/*
 * Defines the single settings visit log event, created through SettingsLog.visit, which carries an
 * optional find method as its "find_method" property.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import com.torvera.mobile.kmp.type.FindMethod
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

sealed class SettingsLog : LogCategory {

    @Serializable(with=LogCategorySerializer::class)
    class Visit internal constructor (
        private val findMethod: FindMethod?
    ) : SettingsLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "settings.visit")
            // A null findMethod still writes the "find_method" key, as a JSON null, because the
            // nullable put overload stores JsonNull instead of dropping the key.
            put("find_method", findMethod?.value)
        }
        override val logEventName: String = "settings.visit"
    }

    companion object {
        fun visit(findMethod: FindMethod?): Visit {
            return Visit(findMethod)
        }
    }
}
