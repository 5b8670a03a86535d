/*
 * Reads and writes NotificationPreferenceRequestBodyDTO as a JSON object with two optional
 * map-valued keys. fromJson fills locals from whichever keys appear and builds the DTO after
 * endObject. Unlike the other adapters here, it never throws for a missing or null key and leaves
 * that field null instead. toJson always names both keys.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class NotificationPreferenceRequestBodyDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NotificationPreferenceRequestBodyDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("email_categories", "push_categories")

  /**
   * One adapter serves both fields because they share the type Map<String, Boolean>.
   */
  private val nullableMapOfStringBooleanAdapter: JsonAdapter<Map<String, Boolean>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Boolean::class.javaObjectType), emptySet(), "emailCategories")

  public override fun toString(): String = "GeneratedJsonAdapter(NotificationPreferenceRequestBodyDTO)"

  public override fun fromJson(reader: JsonReader): NotificationPreferenceRequestBodyDTO {
    var emailCategories: Map<String, Boolean>? = null
    var pushCategories: Map<String, Boolean>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An absent key and an explicit null both end as null, so {"push_categories":{"a":true}}
        // gives emailCategories = null.
        0 -> emailCategories = nullableMapOfStringBooleanAdapter.fromJson(reader)
        1 -> pushCategories = nullableMapOfStringBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NotificationPreferenceRequestBodyDTO(
        emailCategories = emailCategories,
        pushCategories = pushCategories
    )
  }

  public override fun toJson(writer: JsonWriter, value_: NotificationPreferenceRequestBodyDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email_categories")
    // A null map is passed through to the writer, and the writer's serializeNulls setting decides
    // whether it appears as null or the key is dropped.
    nullableMapOfStringBooleanAdapter.toJson(writer, value_.emailCategories)
    writer.name("push_categories")
    nullableMapOfStringBooleanAdapter.toJson(writer, value_.pushCategories)
    writer.endObject()
  }
}
