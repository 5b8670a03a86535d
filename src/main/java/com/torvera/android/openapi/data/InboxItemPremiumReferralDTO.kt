/*
 * Holds a premium referral inbox entry linking a fan and a friend through a referral code, URL,
 * text, send time and status; every property is required and non-null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.net.URI

@JsonClass(generateAdapter = true)
data class InboxItemPremiumReferralDTO(
    @Json(name = "type")
    override val type: String,
    @Json(name = "referral_code")
    val referralCode: String,
    @Json(name = "referral_url")
    val referralUrl: URI,
    @Json(name = "referral_text")
    val referralText: String,
    @Json(name = "fan")
    val fan: UserDTO,
    @Json(name = "friend")
    val friend: UserDTO,
    @Json(name = "sent_at")
    val sentAt: String,
    @Json(name = "status")
    val status: Status,
) : InboxItemExtraDTO {

    @JsonClass(generateAdapter = false)
    enum class Status(private val value: String) {
        @Json(name = "new")
        NEW("new"),

        @Json(name = "sent")
        SENT("sent"),

        @Json(name = "claimed")
        CLAIMED("claimed"),
    }
}
