/*
 * Holds a feedback message plus an optional kind; kind maps through the @Json names, so bug_report
 * becomes BUG_REPORT.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true,
)
public data class ServiceFeedbackDTO(
    @Json(name = "message")
    public val message: String,
    @Json(name = "kind")
    public val kind: Kind?,
) {
    @JsonClass(
        generateAdapter = false,
    )
    /**
     * Kind keeps the default toString, so it prints the constant name, not the wire value.
     */
    public enum class Kind(
        private val `value`: String,
    ) {
        @Json(name = "bug_report")
        BUG_REPORT("bug_report"),
        @Json(name = "feedback_on_content")
        FEEDBACK_ON_CONTENT("feedback_on_content"),
        @Json(name = "feedback_on_service")
        FEEDBACK_ON_SERVICE("feedback_on_service"),
        ;
    }
}
