package com.torvera.android.openapi.data

import collections.AnnotationUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonErrors

public class GeolocationRequestBodyDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<GeolocationRequestBodyDTO>() {
  /**
   * This order fixes the case numbers below: 0 name, 1 external_id, 2 _destroy.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "external_id", "_destroy")

  /**
   * Shared by name and externalId.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      AnnotationUtil.emptySet(), "name")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      AnnotationUtil.emptySet(), "destroy")

  public override fun fromJson(reader: JsonReader): GeolocationRequestBodyDTO {
    reader.c()

    var name: String? = null
    var externalId: String? = null
    var destroy: Boolean? = null

    loop@ while (reader.s()) {
      when (reader.o0(options)) {
        0 ->
          name = stringAdapter.fromJson(reader) ?: throw
              JsonErrors.unexpectedNull("name", "name", reader)
        1 ->
          externalId = stringAdapter.fromJson(reader) ?: throw
              JsonErrors.unexpectedNull("externalId", "external_id", reader)
        2 ->
          destroy = booleanAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("destroy", "_destroy",
              reader)
        -1 -> {
          // Unknown name, skip it.
          reader.B0()
          reader.H0()
        }
      }
    }
    reader.m()
    // A missing "_destroy" throws too; there is no default of false.
    return GeolocationRequestBodyDTO(
        name = name ?: throw JsonErrors.missingProperty("name", "name", reader),
        externalId = externalId ?: throw JsonErrors.missingProperty("externalId", "external_id", reader),
        destroy = destroy ?: throw JsonErrors.missingProperty("destroy", "_destroy", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: GeolocationRequestBodyDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.i()
    writer.F("name")
    stringAdapter.toJson(writer, value_.name)
    writer.F("external_id")
    stringAdapter.toJson(writer, value_.externalId)
    // The leading underscore is kept in the written key name.
    writer.F("_destroy")
    booleanAdapter.toJson(writer, value_.destroy)
    writer.w()
  }

  /**
   * Capacity 47 = 21 for the prefix + 25 for the class name + 1 for ")".
   */
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("GeolocationRequestBodyDTO").append(')') }
}
