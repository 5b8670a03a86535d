/*
 * Analytics record for the login and registration flow. Only event is required; authType,
 * authMethod and language default to null, so LoginLog(Event.OPEN_PROVIDERS) is a complete call.
 * Each enum value is written under its SerializedName, which differs from the constant name.
 */
package com.sellevik.android.recipe.search.puree.logs

import com.google.gson.annotations.SerializedName
import analytics.AnalyticsLog

class LoginLog(@SerializedName("event")
               private val event: Event,
               @SerializedName("auth_type")
               private var authType: AuthType? = null,
               @SerializedName("auth_method")
               private var authMethod: AuthMethod? = null,
               @SerializedName("language")
               private var language: String? = null) : AnalyticsLog {
    /**
     * Tells a login attempt from a registration; these are sent as login or register.
     */
    enum class AuthType {
        @SerializedName("login")
        LOGIN,
        @SerializedName("register")
        REGISTER
    }

    /**
     * Provider used to authenticate; for example GPLUS is sent as gplus.
     */
    enum class AuthMethod {
        @SerializedName("facebook")
        FACEBOOK,
        @SerializedName("gplus")
        GPLUS,
        @SerializedName("odnoklassniki")
        ODNOKLASSNIKI,
        @SerializedName("vkontakte")
        VKONTAKTE
    }

    /**
     * Event names form a dotted path under login.; for example EMAIL_SIGN_IN is sent as
     * login.authenticate.via_email.sign_in.
     */
    enum class Event {
        @SerializedName("login.open_provider_select")
        OPEN_PROVIDERS,
        /**
         * PROVIDER_CONTINUE is sent as the bare login.authenticate, which is the parent of the
         * via_* and go_back names below.
         */
        @SerializedName("login.authenticate")
        PROVIDER_CONTINUE,
        @SerializedName("login.authenticate_succeed")
        AUTH_SUCCESSFUL,
        @SerializedName("login.authenticate_failed")
        AUTH_FAILED,
        @SerializedName("login.authenticate.go_back")
        AUTH_GO_BACK,
        @SerializedName("login.authenticate.via_facebook")
        FACEBOOK,
        @SerializedName("login.authenticate.via_google")
        GOOGLE,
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
        @SerializedName("login.authenticate.via_email.sign_in")
        EMAIL_SIGN_IN,
        @SerializedName("login.authenticate.via_email.forgot_password")
        FORGOT_PASSWORD
    }
}
