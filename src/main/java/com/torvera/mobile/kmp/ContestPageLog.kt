/*
 * Defines the single contest-page visit event: Visit builds its JSON properties once from the
 * event name and find method value, and the companion visit factory creates it.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import com.torvera.mobile.kmp.type.FindMethod
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

abstract class ContestPageLog : LogCategory {

    @Serializable(LogCategorySerializer::class)
    class Visit(
        private val findMethod: FindMethod?,
    ) : ContestPageLog() {

        override val properties = buildJsonObject {
            put("event", "contest_page.visit")
            // A null findMethod is stored here as JSON null.
            put("find_method", findMethod?.value)
        }

        override val logEventName = "contest_page.visit"
    }

    companion object {

        fun visit(findMethod: FindMethod?) = Visit(
            findMethod = findMethod,
        )
    }
}
