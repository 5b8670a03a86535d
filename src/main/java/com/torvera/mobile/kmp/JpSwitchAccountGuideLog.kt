/*
 * Models three click events on a switch-account guide as LogCategory values, each building its
 * JSON properties when it is created. GoBackClick carries no fields, while LoginClick and
 * LogoutClick record FindMethod's value under find_method. The companion functions are the public
 * way to create them, since the constructors are internal.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import com.torvera.mobile.kmp.type.FindMethod
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

sealed class JpSwitchAccountGuideLog : LogCategory {
    @Serializable(with = LogCategorySerializer::class)
    class GoBackClick internal constructor() : JpSwitchAccountGuideLog() {
        override val properties = buildJsonObject {
            put("event", "jp_switch_account_guide.go_back.click")
        }

        override val logEventName: String = "jp_switch_account_guide.go_back.click"
    }

    @Serializable(with = LogCategorySerializer::class)
    class LoginClick internal constructor(
        private val findMethod: FindMethod,
    ) : JpSwitchAccountGuideLog() {
        override val properties = buildJsonObject {
            put("event", "jp_switch_account_guide.login.click")
            // Writes FindMethod.value rather than the object itself. LogoutClick writes the same
            // key from the same source, so changing that mapping affects both events.
            put("find_method", findMethod.value)
        }

        override val logEventName: String = "jp_switch_account_guide.login.click"
    }

    @Serializable(with = LogCategorySerializer::class)
    class LogoutClick internal constructor(
        private val findMethod: FindMethod,
    ) : JpSwitchAccountGuideLog() {
        override val properties = buildJsonObject {
            put("event", "jp_switch_account_guide.logout.click")
            put("find_method", findMethod.value)
        }

        override val logEventName: String = "jp_switch_account_guide.logout.click"
    }

    companion object {
        fun goBackClick() = GoBackClick()

        fun loginClick(findMethod: FindMethod) = LoginClick(
            findMethod = findMethod,
        )

        fun logoutClick(findMethod: FindMethod) = LogoutClick(
            findMethod = findMethod,
        )
    }
}
