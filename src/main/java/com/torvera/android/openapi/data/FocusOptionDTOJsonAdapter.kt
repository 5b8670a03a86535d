/*
 * Converts FocusOptionDTO to and from a JSON object whose three keys, relative_center_point_x,
 * relative_center_point_y and zoom_ratio, all hold floats. fromJson reads the keys in any order
 * into nullable locals through one shared float adapter. It builds the DTO only after the object
 * closes, and throws for any absent key. toJson writes the same three keys in a fixed order. The
 * key table and the float adapter are built once at construction and used by both directions.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class FocusOptionDTOJsonAdapter(moshi: Moshi) : JsonAdapter<FocusOptionDTO>() {
  public override fun fromJson(reader: JsonReader): FocusOptionDTO {
    var relativeCenterPointX: Float? = null
    var relativeCenterPointY: Float? = null
    var zoomRatio: Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
          // selectName gives the key's index in options, so "zoom_ratio" gives 2 and the branch
          // numbers must follow the options order. A repeated key overwrites the earlier value.
          when (reader.selectName(options)) {
        0 ->
            relativeCenterPointX = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("relativeCenterPointX", "relative_center_point_x", reader)
        1 ->
            relativeCenterPointY = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("relativeCenterPointY", "relative_center_point_y", reader)
        2 ->
            zoomRatio = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zoomRatio", "zoom_ratio", reader)
            -1 -> {
          // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
        }
    }
        reader.endObject()
        return FocusOptionDTO(
            relativeCenterPointX = relativeCenterPointX ?: throw Util.missingProperty("relativeCenterPointX", "relative_center_point_x", reader),
            relativeCenterPointY = relativeCenterPointY ?: throw Util.missingProperty("relativeCenterPointY", "relative_center_point_y", reader),
            zoomRatio = zoomRatio ?: throw Util.missingProperty("zoomRatio", "zoom_ratio", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: FocusOptionDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
        writer.beginObject()
        writer.name("relative_center_point_x")
        floatAdapter.toJson(writer, value_.relativeCenterPointX)
        writer.name("relative_center_point_y")
        floatAdapter.toJson(writer, value_.relativeCenterPointY)
        writer.name("zoom_ratio")
        floatAdapter.toJson(writer, value_.zoomRatio)
        writer.endObject()
  }

  /**
   * Capacity 36 is the exact length: 21 characters for the prefix, 14 for the class name and 1 for
   * the closing parenthesis.
   */
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("FocusOptionDTO").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("relative_center_point_x",
      "relative_center_point_y",
      "zoom_ratio")

  private val floatAdapter: JsonAdapter<Float> =
      moshi.adapter(Float::class.javaPrimitiveType, emptySet(),
      "relativeCenterPointX")
}
