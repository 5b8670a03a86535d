/*
 * Defines three events for the "switch_account_guide" screen as subclasses of one sealed class,
 * each built through a companion function. The login and logout clicks write findMethod.value
 * under "find_method", while the go-back click carries nothing beyond its event name. Every
 * subclass fills properties once, at construction.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import com.torvera.mobile.kmp.type.FindMethod
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

public sealed class SwitchAccountGuideLog : LogCategory {

    @Serializable(with = LogCategorySerializer::class)
    public class GoBackClick : SwitchAccountGuideLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "switch_account_guide.go_back.click")
        }
        override val logEventName: String = "switch_account_guide.go_back.click"
    }

    @Serializable(with = LogCategorySerializer::class)
    public class LoginClick(private val findMethod: FindMethod) : SwitchAccountGuideLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "switch_account_guide.login.click")
            put("find_method", findMethod.value)
        }
        override val logEventName: String = "switch_account_guide.login.click"
    }

    @Serializable(with = LogCategorySerializer::class)
    public class LogoutClick(private val findMethod: FindMethod) : SwitchAccountGuideLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "switch_account_guide.logout.click")
            put("find_method", findMethod.value)
        }
        override val logEventName: String = "switch_account_guide.logout.click"
    }

    /**
     * findMethod is required and non-null in both click functions, so these clicks cannot be
     * logged without one.
     */
    public companion object {
        public fun goBackClick(): GoBackClick = GoBackClick()

        public fun loginClick(findMethod: FindMethod): LoginClick = LoginClick(findMethod)

        public fun logoutClick(findMethod: FindMethod): LogoutClick = LogoutClick(findMethod)
    }
}
