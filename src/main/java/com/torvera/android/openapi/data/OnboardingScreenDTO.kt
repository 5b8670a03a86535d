/*
 * Describes one onboarding screen in JSON: required colours, light and dark images, title and call
 * to action, plus an optional dismiss label and image aspect ratio; Moshi generates its adapter.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OnboardingScreenDTO(
    @Json(name = "type") val type: Type,

    @Json(name = "color_block_light") val colorBlockLight: String,

    @Json(name = "color_block_dark") val colorBlockDark: String,

    @Json(name = "image_light") val imageLight: ImageDTO,

    @Json(name = "image_dark") val imageDark: ImageDTO,

    @Json(name = "title") val title: String,

    @Json(name = "call_to_action") val callToAction: String,

    @Json(name = "dismiss_call_to_action") val dismissCallToAction: String?,

    @Json(name = "image_aspect_ratio") val imageAspectRatio: Float?
) {
    @JsonClass(generateAdapter = false)
    enum class Type(val value: String) {
        /**
         * Only this constant exists, so any other "type" string is rejected by Moshi's enum
         * adapter.
         */
        @Json(name = "onboarding_screen")
        ONBOARDING_SCREEN("onboarding_screen");
    }
}
