/*
 * Describes a single loggable event with no payload as the only subclass of a sealed LogCategory
 * type; callers get it from the companion factory, and kotlinx serialization of it goes through
 * LogCategorySerializer.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

sealed class CoreLocationLog(): LogCategory {

    @Serializable(with = LogCategorySerializer::class)
    class ShouldDisplayHeadingCalibrationCalled(): CoreLocationLog() {

        override val properties: JsonObject = buildJsonObject {
            put("event", "core_location.should_display_heading_calibration.called")
        }

        /**
         * Same literal as the "event" key above, so edit both together to keep them matching.
         */
        override val logEventName: String = "core_location.should_display_heading_calibration.called"

    }

    companion object {

        fun shouldDisplayHeadingCalibrationCalled(): ShouldDisplayHeadingCalibrationCalled {
            return ShouldDisplayHeadingCalibrationCalled()
        }
    }
}
