/*
 * Defines four invite analytics events, share, view, start_conversion and convert, each a
 * LogCategory subclass with properties built once at construction. The companion factories are the
 * public entry points and only forward named arguments. Nullability varies by event: convert and
 * start_conversion require both resource and owner ids, while share allows a null resourceId and
 * view allows both ids to be null, written as JSON null. Share and View each define their own
 * Action enum.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import com.torvera.mobile.kmp.type.FindMethod
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

public abstract class InviteLog : LogCategory {
    @Serializable(with = LogCategorySerializer::class)
    public class Convert internal constructor(
        private val resourceId: Long,
        private val resourceOwnerId: Long,
        private val externalShareToken: String,
    ) : InviteLog() {
        /**
         * Unlike share and view, convert requires externalShareToken, so "external_share_token" is
         * always a string here.
         */
        public override val logEventName: String = "invite.convert"
        override val properties: JsonObject = buildJsonObject {
            put("event", "invite.convert")
            put("resource_id", resourceId)
            put("resource_owner_id", resourceOwnerId)
            put("external_share_token", externalShareToken)
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    public class Share internal constructor(
        private val shareMethod: ShareMethod,
        private val resourceId: Long?,
        private val resourceOwnerId: Long,
        private val action: Action,
        private val findMethod: FindMethod?,
        private val externalShareToken: String?,
    ) : InviteLog() {
        public override val logEventName: String = "invite.share"
        /**
         * Example: shareMethod = WHATSAPP, resourceId = null, resourceOwnerId = 7, action =
         * RECIPE, findMethod = null and externalShareToken = null give "share_method": "whatsapp",
         * "resource_id": null, "resource_owner_id": 7, "action": "recipe", "find_method": null and
         * "external_share_token": null.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "invite.share")
            put("share_method", shareMethod.value)
            put("resource_id", resourceId)
            put("resource_owner_id", resourceOwnerId)
            put("action", action.value)
            put("find_method", findMethod?.value)
            put("external_share_token", externalShareToken)
        }
        /**
         * Values are logged verbatim and are not derived from the names. INSTAGRAMSTORIES logs
         * "instagramStories" while INSTAGRAMSTORY logs "instagramstory", and JP_NAVER_LINE_SHARE
         * logs a dotted string, so consumers see them as distinct strings.
         */
        public enum class ShareMethod(public val value: String) {
            ANDROIDSHARESHEET(`value` = "androidsharesheet"),
            EMAIL(`value` = "email"),
            FACEBOOK(`value` = "facebook"),
            FACEBOOKPOST(`value` = "facebookpost"),
            INSTAGRAMSTORIES(`value` = "instagramStories"),
            INSTAGRAMPOST(`value` = "instagrampost"),
            INSTAGRAMSTORY(`value` = "instagramstory"),
            JP_NAVER_LINE_SHARE(`value` = "jp.naver.line.Share"),
            TWITTERPOST(`value` = "twitterpost"),
            WHATSAPP(`value` = "whatsapp"),
        }

        /**
         * Separate from View.Action; only RECIPE and USER exist in both, with the same value
         * strings.
         */
        public enum class Action(public val value: String) {
            VALRILIA(`value` = "valrilia"),
            PHOTO_COMMENT(`value` = "photo_comment"),
            RECIPE(`value` = "recipe"),
            TIP(`value` = "tip"),
            TIPS(`value` = "tips"),
            USER(`value` = "user"),
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    public class StartConversion internal constructor(
        private val resourceId: Long,
        private val resourceOwnerId: Long,
    ) : InviteLog() {
        public override val logEventName: String = "invite.start_conversion"
        /**
         * Only two keys besides "event", and both ids are always numbers since the parameters are
         * non-null.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "invite.start_conversion")
            put("resource_id", resourceId)
            put("resource_owner_id", resourceOwnerId)
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    public class View internal constructor(
        private val resourceId: Long?,
        private val resourceOwnerId: Long?,
        private val action: Action,
        private val externalShareToken: String?,
    ) : InviteLog() {
        public override val logEventName: String = "invite.view"
        /**
         * Here resourceOwnerId may also be JSON null, whereas share requires it.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "invite.view")
            put("resource_id", resourceId)
            put("resource_owner_id", resourceOwnerId)
            put("action", action.value)
            put("external_share_token", externalShareToken)
        }
        public enum class Action(public val value: String) {
            RECIPE(`value` = "recipe"),
            USER(`value` = "user"),
        }
    }

    public companion object {
        public fun convert(
            resourceId: Long,
            resourceOwnerId: Long,
            externalShareToken: String,
        ): Convert = Convert(
            resourceId = resourceId,
            resourceOwnerId = resourceOwnerId,
            externalShareToken = externalShareToken,
        )

        public fun share(
            shareMethod: Share.ShareMethod,
            resourceId: Long?,
            resourceOwnerId: Long,
            action: Share.Action,
            findMethod: FindMethod?,
            externalShareToken: String?,
        ): Share = Share(
            shareMethod = shareMethod,
            resourceId = resourceId,
            resourceOwnerId = resourceOwnerId,
            action = action,
            findMethod = findMethod,
            externalShareToken = externalShareToken,
        )

        /**
         * Same forwarding as the other factories, written as a single expression because it takes
         * only two arguments.
         */
        public fun startConversion(resourceId: Long, resourceOwnerId: Long): StartConversion =
            StartConversion(
                resourceId = resourceId,
                resourceOwnerId = resourceOwnerId,
            )

        /**
         * action must be a View.Action; a Share.Action constant with the same value is a different
         * type and will not compile here.
         */
        public fun view(
            resourceId: Long?,
            resourceOwnerId: Long?,
            action: View.Action,
            externalShareToken: String?,
        ): View = View(
            resourceId = resourceId,
            resourceOwnerId = resourceOwnerId,
            action = action,
            externalShareToken = externalShareToken,
        )
    }
}
