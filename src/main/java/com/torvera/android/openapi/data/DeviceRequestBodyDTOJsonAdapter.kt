/*
 * Converts between DeviceRequestBodyDTO and a JSON object with the keys token, platform,
 * app_version, app_badge_subscriptions and push_notification_subscriptions. Each field's value
 * goes to its own adapter, taken from the Moshi instance at construction. fromJson gathers the
 * fields into nullable locals in whatever order they arrive and builds the DTO only after the
 * object closes, so a missing required field is found only at the end. toJson writes all five
 * names in a fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DeviceRequestBodyDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeviceRequestBodyDTO>() {
    /**
     * selectName returns a matched name's position in this list, so this order decides which when
     * branch in fromJson handles each key: token is 0 and push_notification_subscriptions is 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "token",
        "platform",
        "app_version",
        "app_badge_subscriptions",
        "push_notification_subscriptions"
    )

    /**
     * Used only for token; a JSON null read through it is rejected in fromJson instead of being
     * stored.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "token"
    )

    private val platformAdapter: JsonAdapter<DeviceRequestBodyDTO.Platform> =
        moshi.adapter(
            DeviceRequestBodyDTO.Platform::class.java,
            emptySet(),
            "platform"
        )

    /**
     * Same String type as stringAdapter but kept separate for app_version, the only field here
     * allowed to stay null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "appVersion"
    )

    private val listOfChimeNotificationTypeDTOAdapter:
            JsonAdapter<List<ChimeNotificationTypeDTO>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            ChimeNotificationTypeDTO::class.java
        ),
        emptySet(),
        "appBadgeSubscriptions"
    )

    private val listOfPushNotificationTypeDTOAdapter:
            JsonAdapter<List<PushNotificationTypeDTO>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            PushNotificationTypeDTO::class.java
        ),
        emptySet(),
        "pushNotificationSubscriptions"
    )

    /**
     * If a key appears twice it is read twice, and the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): DeviceRequestBodyDTO {
        var token:String? = null
        var platform:DeviceRequestBodyDTO.Platform? = null
        var appVersion:String? = null
        var appBadgeSubscriptions:List<ChimeNotificationTypeDTO>? = null
        var pushNotificationSubscriptions:List<PushNotificationTypeDTO>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "token",
                    "token",
                    reader
                )
                1 -> platform = platformAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "platform",
                    "platform",
                    reader
                )
                // There is no null check here: an explicit null and an absent app_version both
                // leave appVersion null, which the constructor accepts.
                2 -> appVersion = nullableStringAdapter.fromJson(reader)

                3 -> appBadgeSubscriptions =
                    listOfChimeNotificationTypeDTOAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "appBadgeSubscriptions",
                            "app_badge_subscriptions",
                            reader
                        )
                4 -> pushNotificationSubscriptions =
                    listOfPushNotificationTypeDTOAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "pushNotificationSubscriptions",
                            "push_notification_subscriptions",
                            reader
                        )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including nested arrays or objects, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields still null after the loop were never present, so missingProperty reports
        // them; a body with only token and platform fails on app_badge_subscriptions first,
        // because arguments are evaluated in the order written.
        return DeviceRequestBodyDTO(
            token = token ?: throw Util.missingProperty("token", "token", reader),
            platform = platform ?: throw Util.missingProperty("platform", "platform", reader),
            appVersion = appVersion,
            appBadgeSubscriptions = appBadgeSubscriptions ?: throw Util.missingProperty("appBadgeSubscriptions", "app_badge_subscriptions", reader),
            pushNotificationSubscriptions = pushNotificationSubscriptions ?: throw Util.missingProperty("pushNotificationSubscriptions","push_notification_subscriptions", reader)
        )
    }

    /**
     * A null value is refused outright; output that needs null must go through the nullSafe
     * wrapper named in the message.
     */
    override fun toJson(writer: JsonWriter, value_: DeviceRequestBodyDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.name("platform")
        platformAdapter.toJson(writer, value_.platform)
        // app_version is written even when null; whether that null reaches the output depends on
        // the writer's serializeNulls setting.
        writer.name("app_version")
        nullableStringAdapter.toJson(writer, value_.appVersion)
        writer.name("app_badge_subscriptions")
        listOfChimeNotificationTypeDTOAdapter.toJson(writer, value_.appBadgeSubscriptions)
        writer.name("push_notification_subscriptions")
        listOfPushNotificationTypeDTOAdapter.toJson(writer, value_.pushNotificationSubscriptions)
        writer.endObject()
    }

    /**
     * The capacity 42 is the exact length of the result: 21 prefix characters, 20 for the type
     * name and the closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("DeviceRequestBodyDTO").append(')')
    }
}
