/*
 * Maps GeolocationRequestBodyDTO to and from a JSON object with the keys "name", "external_id" and
 * "_destroy", where "_destroy" fills the property destroy. Parsing accepts the keys in any order
 * and skips unknown ones, but needs all three to be present and non-null. Writing emits the three
 * keys in that order. The string and Boolean adapters are fetched once from Moshi at construction.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class GeolocationRequestBodyDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<GeolocationRequestBodyDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "external_id", "_destroy")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "name")

  /**
   * A null for "_destroy" never turns into false; parsing fails instead.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "destroy")

  public override fun fromJson(reader: JsonReader): GeolocationRequestBodyDTO {
    reader.beginObject()

    var name: String? = null
    var externalId: String? = null
    var destroy: Boolean? = null

    loop@ while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->
          name = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("name", "name", reader)
        1 ->
          externalId = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("externalId", "external_id", reader)
        2 ->
          destroy = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("destroy", "_destroy",
              reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue must follow skipName so that the unknown entry's whole value, nested objects
          // included, is consumed before the next hasNext.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"name":"a","external_id":"b"} leaves destroy null after the loop, so
    // missingProperty is thrown for "_destroy" and no default is applied.
    return GeolocationRequestBodyDTO(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        externalId = externalId ?: throw Util.missingProperty("externalId", "external_id", reader),
        destroy = destroy ?: throw Util.missingProperty("destroy", "_destroy", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: GeolocationRequestBodyDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("external_id")
    stringAdapter.toJson(writer, value_.externalId)
    writer.name("_destroy")
    booleanAdapter.toJson(writer, value_.destroy)
    writer.endObject()
  }

  /**
   * The capacity is 47: 21 for "GeneratedJsonAdapter(", 25 for the type name and 1 for ")".
   */
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("GeolocationRequestBodyDTO").append(')') }
}
