/*
 * Defines the single "stay_torvera_all" event, a banner click that records the user as a number
 * under "user_id", built through the companion bannerClick function.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

public sealed class StayTorveraAllLog : LogCategory {

    @Serializable(with = LogCategorySerializer::class)
    public class BannerClick(private val userId: Int) : StayTorveraAllLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "stay_torvera_all.banner.click")
            put("user_id", userId)
        }
        override val logEventName: String = "stay_torvera_all.banner.click"
    }

    public companion object {
        public fun bannerClick(userId: Int): BannerClick = BannerClick(userId)
    }
}
