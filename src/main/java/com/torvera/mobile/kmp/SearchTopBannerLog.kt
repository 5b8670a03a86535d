/*
 * Models the two search top banner log events, a show and a click, as subclasses of a sealed
 * LogCategory hierarchy. Callers get instances through the companion factories because the
 * constructors are internal. Each instance builds its JSON properties once, when it is created,
 * from a target string and a Ref enum whose value becomes the "ref" field. The "event" property
 * and logEventName hold the same literal, so renaming an event means changing both.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

sealed class SearchTopBannerLog : LogCategory {
    
    @Serializable(with=LogCategorySerializer::class)
    class Show internal constructor (
        private val target: String,
        private val ref: Ref
    ) : SearchTopBannerLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "search_top_banner.show")
            put("target", target)
            put("ref", ref.value)
        }
        override val logEventName: String = "search_top_banner.show"
        
        /**
         * Show.Ref and Click.Ref are separate types that each hold one constant, so show() accepts
         * only Show.Ref and click() accepts only Click.Ref.
         */
        enum class Ref(val value: String) {
            SEARCH_TAB("search_tab")
        }
    }
    
    @Serializable(with=LogCategorySerializer::class)
    class Click internal constructor (
        private val target: String,
        private val ref: Ref
    ) : SearchTopBannerLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "search_top_banner.click")
            put("target", target)
            put("ref", ref.value)
        }
        override val logEventName: String = "search_top_banner.click"
        
        enum class Ref(val value: String) {
            SEARCH_TAB("search_tab")
        }
    }
    
    companion object {
        fun show(target: String, ref: Show.Ref): Show {
            return Show(target, ref)
        }
        
        fun click(target: String, ref: Click.Ref): Click {
            return Click(target, ref)
        }
    }
}
