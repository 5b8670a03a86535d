/*
 * Converts GeolocationDTO to and from a JSON object with the keys "type", "name" and
 * "external_id". fromJson fills one nullable local per key as the keys arrive in any order, then
 * builds the DTO only if all three were set. toJson writes the keys in that fixed order. The enum
 * adapter and one shared string adapter are fetched from Moshi at construction.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class GeolocationDTOJsonAdapter(moshi: Moshi) : JsonAdapter<GeolocationDTO>() {
  /**
   * selectName returns 0, 1 or 2 by position in this list, matching the when branches below, or -1
   * for an unlisted key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "name", "external_id")

  private val typeAdapter: JsonAdapter<GeolocationDTO.Type> = moshi.adapter(
      GeolocationDTO.Type::class.java, emptySet(), "type")

  /**
   * The same string adapter serves both name and external_id.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "name")

  public override fun fromJson(reader: JsonReader): GeolocationDTO {
    reader.beginObject()

    var type: GeolocationDTO.Type? = null
    var name: String? = null
    var externalId: String? = null

    loop@ while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->
          type = typeAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("type", "type", reader)
        1 ->
          name = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("name", "name", reader)
        // Errors name the Kotlin property and the JSON key separately, for example externalId and
        // external_id.
        2 ->
          externalId = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("externalId", "external_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key present with a null value fails inside the loop, while a key never seen fails here
    // with missingProperty, checked in declaration order.
    return GeolocationDTO(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        externalId = externalId ?: throw Util.missingProperty("externalId", "external_id", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: GeolocationDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("external_id")
    stringAdapter.toJson(writer, value_.externalId)
    writer.endObject()
  }

  /**
   * The capacity is 36, made of 21 for the prefix, 14 for "GeolocationDTO" and 1 for ")".
   */
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("GeolocationDTO").append(')') }
}
