/*
 * Describes one login-flow analytics event for Gson serialization. The constructor fixes the event
 * and optional auth details, and the mutable metadata text is filled in afterwards by one of two
 * setters. The nested enums supply their wire strings through @SerializedName, so each constant is
 * written as its annotated text rather than its Kotlin name. Both setters write the same metadata
 * field, so whichever runs last decides what is sent.
 */
package com.torvera.android.analyticscontract.puree.logs

import com.torvera.android.entity.AnalyticsMetadata
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.LoginLogEventRef
import com.torvera.android.entity.Via
import com.google.gson.annotations.SerializedName
import analytics.AnalyticsLog
data class LoginLog(
    @SerializedName("event") private val event: Event,
    @SerializedName("auth_type") private val authType: AuthType? = null,
    @SerializedName("auth_method") private val authMethod: AuthMethod? = null,
    @SerializedName("language") private val language: String? = null,
    @SerializedName("region") private val region: String? = null,
    @SerializedName("failure_reason") private val failureReason: String? = null,
    @SerializedName("via") private val via: Via? = null,
    @SerializedName("via_context") private val viaContext: LegacyVia? = null,
    @SerializedName("ref") private val eventRef: LoginLogEventRef? = null
) : AnalyticsLog {

    /**
     * Declared outside the constructor, so the generated equals, hashCode, toString and copy of
     * this data class ignore it, and a copy() starts again with metadata null.
     */
    @SerializedName("metadata")
    private var metadata: String? = null

    /**
     * Keeps only the name of the given metadata and replaces any earlier value, including a locale
     * string.
     */
    fun addMetadata(metadata: AnalyticsMetadata) {
        this.metadata = metadata.name
    }

    /**
     * Mind the argument order: region comes first, but the text puts language first, so ("US",
     * "en") yields default_language:en;default_region:US.
     */
    fun setDefaultLocaleMetadata(previousRegionCode: String, previousLanguageCode: String) {
        metadata = "default_language:$previousLanguageCode;default_region:$previousRegionCode"
    }

    /**
     * Constant names differ from the keys sent: AUTH_SUCCESSFUL becomes login.authenticate_succeed
     * and GOOGLE becomes login.authenticate.via_google.
     */
    enum class Event {
        @SerializedName("login.authenticate_succeed")
        AUTH_SUCCESSFUL,

        @SerializedName("login.authenticate_failed")
        AUTH_FAILED,

        @SerializedName("login.authenticate.via_facebook")
        FACEBOOK,

        @SerializedName("login.authenticate.via_google")
        GOOGLE,

        @SerializedName("login.authenticate.via_odnoklassniki")
        ODNOKLASSNIKI,

        @SerializedName("login.authenticate.via_vkontakte")
        VKONTAKTE,

        @SerializedName("login.authenticate.via_email")
        EMAIL,

        @SerializedName("login.register")
        REGISTER,

        @SerializedName("login.register.go_back")
        REGISTER_GO_BACK,

        @SerializedName("login.register.sign_up")
        REGISTER_SIGN_UP,

        @SerializedName("login.authenticate.via_email.go_back")
        EMAIL_GO_BACK,

        @SerializedName("login.authenticate.go_back")
        AUTHENTICATE_GO_BACK,

        @SerializedName("login.authenticate.via_email.sign_in")
        EMAIL_SIGN_IN,

        @SerializedName("login.authenticate.sign_in")
        SIGN_IN,

        @SerializedName("login.authenticate.via_email.forgot_password")
        FORGOT_PASSWORD,

        @SerializedName("login.authenticate.open_region_selection")
        OPEN_REGION_SELECTION,

        @SerializedName("login.region_selection.select_region")
        REGION_SELECTION_SELECT,

        @SerializedName("login.region_selection.cancel")
        REGION_SELECTION_CANCEL,

        @SerializedName("login.intro_button")
        INTRO_BUTTON_PRESSED
    }

    enum class AuthType {
        @SerializedName("login")
        LOGIN,

        @SerializedName("register")
        REGISTER
    }

    /**
     * Wire values are not uniform, since GPLUS is written as gplus and PHONE_NUMBER in camel case
     * as phoneNumber, so anything matching them needs these exact strings.
     */
    enum class AuthMethod {
        @SerializedName("facebook")
        FACEBOOK,

        @SerializedName("gplus")
        GPLUS,

        @SerializedName("odnoklassniki")
        ODNOKLASSNIKI,

        @SerializedName("vkontakte")
        VKONTAKTE,

        @SerializedName("email")
        EMAIL,

        @SerializedName("phoneNumber")
        PHONE_NUMBER,

        @SerializedName("web_session")
        WEB_SESSION
    }

    /**
     * The failureReason field is a plain String, so this enum is never serialized through it;
     * reason holds the same text as each annotation, e.g. CANCEL.reason is cancelled.
     */
    enum class FailureReason(val reason: String) {
        @SerializedName("cancelled")
        CANCEL("cancelled"),

        @SerializedName("sdk_authentication_failure")
        SDK_AUTH_FAILURE("sdk_authentication_failure"),

        @SerializedName("callback_url_mismatch")
        CALLBACK_URL_MISMATCH("callback_url_mismatch")
    }
}
