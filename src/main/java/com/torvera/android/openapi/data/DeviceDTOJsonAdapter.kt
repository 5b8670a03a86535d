/*
 * Reads and writes DeviceDTO as a JSON object with seven required keys. fromJson stores each
 * recognised key in a nullable local and skips unknown keys. Once the object closes, it builds the
 * DTO and throws if any key was absent. toJson writes all seven keys in a fixed order. The
 * adapters for the enums, strings, lists, ints and the count map all come from the Moshi instance
 * passed in, and one list adapter is shared by both subscription lists.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class DeviceDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DeviceDTO>() {
  /**
   * The order here sets the indices that fromJson matches, from type at 0 to
   * push_notification_subscriptions at 6. Inserting or moving a name shifts every branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "token", "platform",
      "app_badge_subscriptions", "badge_count", "unchecked_counts",
      "push_notification_subscriptions")

  private val typeAdapter: JsonAdapter<DeviceDTO.Type> = moshi.adapter(DeviceDTO.Type::class.java,
      emptySet(), "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  private val platformAdapter: JsonAdapter<DeviceDTO.Platform> =
      moshi.adapter(DeviceDTO.Platform::class.java, emptySet(), "platform")

  /**
   * Serves both app_badge_subscriptions and push_notification_subscriptions, because both are
   * List<String>.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "appBadgeSubscriptions")

  /**
   * The primitive int class is requested for the scalar badge count. The map below uses the boxed
   * Integer type, because generic type arguments cannot be primitive.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "badgeCount")

  private val mapOfStringIntAdapter: JsonAdapter<Map<String, Int>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Int::class.javaObjectType), emptySet(), "uncheckedCounts")

  override fun fromJson(reader: JsonReader): DeviceDTO {
    // Null here means the key has not been seen yet. If a key repeats, the later value overwrites
    // the earlier one.
    var type: DeviceDTO.Type? = null
    var token: String? = null
    var platform: DeviceDTO.Platform? = null
    var appBadgeSubscriptions: List<String>? = null
    var badgeCount: Int? = null
    var uncheckedCounts: Map<String, Int>? = null
    var pushNotificationSubscriptions: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any field throws at once through unexpectedNull, which names both the
        // Kotlin property and the JSON key.
        0 -> type = typeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
        1 -> token = stringAdapter.fromJson(reader) ?: throw unexpectedNull("token", "token", reader)
        2 -> platform = platformAdapter.fromJson(reader) ?: throw unexpectedNull("platform",
            "platform", reader)
        3 -> appBadgeSubscriptions = listOfStringAdapter.fromJson(reader)
            ?: throw unexpectedNull("appBadgeSubscriptions", "app_badge_subscriptions", reader)
        4 -> badgeCount = intAdapter.fromJson(reader) ?: throw unexpectedNull("badgeCount",
            "badge_count", reader)
        5 -> uncheckedCounts = mapOfStringIntAdapter.fromJson(reader)
            ?: throw unexpectedNull("uncheckedCounts", "unchecked_counts", reader)
        6 -> pushNotificationSubscriptions = listOfStringAdapter.fromJson(reader)
            ?: throw unexpectedNull("pushNotificationSubscriptions",
            "push_notification_subscriptions", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any required key that never appeared fails here through missingProperty. For example, a
    // payload without badge_count throws even if the other six keys are present.
    return DeviceDTO(
        type = type ?: throw missingProperty("type", "type", reader),
        token = token ?: throw missingProperty("token", "token", reader),
        platform = platform ?: throw missingProperty("platform", "platform", reader),
        appBadgeSubscriptions = appBadgeSubscriptions ?: throw missingProperty("appBadgeSubscriptions",
            "app_badge_subscriptions", reader),
        badgeCount = badgeCount ?: throw missingProperty("badgeCount", "badge_count", reader),
        uncheckedCounts = uncheckedCounts ?: throw missingProperty("uncheckedCounts",
            "unchecked_counts", reader),
        pushNotificationSubscriptions =
            pushNotificationSubscriptions ?: throw missingProperty("pushNotificationSubscriptions",
            "push_notification_subscriptions", reader)
    )
  }

  /**
   * Null input is rejected. Callers that need to write null must wrap the adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: DeviceDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.name("platform")
    platformAdapter.toJson(writer, value_.platform)
    writer.name("app_badge_subscriptions")
    listOfStringAdapter.toJson(writer, value_.appBadgeSubscriptions)
    writer.name("badge_count")
    intAdapter.toJson(writer, value_.badgeCount)
    writer.name("unchecked_counts")
    mapOfStringIntAdapter.toJson(writer, value_.uncheckedCounts)
    writer.name("push_notification_subscriptions")
    listOfStringAdapter.toJson(writer, value_.pushNotificationSubscriptions)
    writer.endObject()
  }

  /**
   * Capacity 31 is the exact output length: 21 characters of prefix, 9 for the class name and 1
   * for the closing parenthesis.
   */
  override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(").append("DeviceDTO").append(')') }
}
