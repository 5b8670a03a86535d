/*
 * Defines the "theme_setting" events, a radio button click and a page visit, each built through a
 * companion function from a nullable enum. A null argument still writes its key, as JSON null, so
 * "keyword" or "ref" is always present in properties.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

public sealed class ThemeSettingLog : LogCategory {

    @Serializable(with = LogCategorySerializer::class)
    public class RadioButtonClick(private val keyword: Keyword?) : ThemeSettingLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "theme_setting.radio_button.click")
            put("keyword", keyword?.value)
        }
        override val logEventName: String = "theme_setting.radio_button.click"

        public enum class Keyword(public val value: String) {
            DARK("dark"),
            LIGHT("light"),
            UNSPECIFIED("unspecified"),
            ;
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    public class Visit(private val ref: Ref?) : ThemeSettingLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "theme_setting.visit")
            put("ref", ref?.value)
        }
        override val logEventName: String = "theme_setting.visit"

        /**
         * SETTINGS and SETTINGS_PAGE are separate constants with separate strings, so each is
         * logged as its own ref.
         */
        public enum class Ref(public val value: String) {
            DRAWER("drawer"),
            SETTINGS("settings"),
            SETTINGS_PAGE("settings_page"),
            SIDE_MENU("side_menu"),
            ;
        }
    }

    public companion object {
        public fun radioButtonClick(keyword: RadioButtonClick.Keyword?): RadioButtonClick = RadioButtonClick(keyword)

        public fun visit(ref: Visit.Ref?): Visit = Visit(ref)
    }
}
