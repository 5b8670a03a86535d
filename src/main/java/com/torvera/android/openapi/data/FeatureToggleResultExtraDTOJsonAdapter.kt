/*
 * Converts a FeatureToggleResultExtraDTO to and from a JSON object that holds one required integer
 * under "total_count", and hands the number itself to Moshi's Int adapter. Other keys are skipped
 * on read, and a null or absent count stops the read with an exception.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class FeatureToggleResultExtraDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<FeatureToggleResultExtraDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("total_count")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "totalCount")

  public override fun fromJson(reader: JsonReader): FeatureToggleResultExtraDTO {
    var totalCount: Int? = null
    reader.beginObject()
    loop@while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null is rejected here. An absent key is a separate case, caught when the
        // object is built below.
        0 -> totalCount = intAdapter.fromJson(reader) ?: throw
            com.squareup.moshi.internal.Util.unexpectedNull("totalCount", "total_count", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FeatureToggleResultExtraDTO(
        totalCount = totalCount ?: throw com.squareup.moshi.internal.Util.missingProperty("totalCount",
        "total_count", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: FeatureToggleResultExtraDTO?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total_count")
    intAdapter.toJson(writer, value.totalCount)
    writer.endObject()
  }

  /**
   * 49 is the exact length of the result, 21 + 27 + 1 characters, so the builder needs no
   * resizing.
   */
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("FeatureToggleResultExtraDTO").append(')') }
}
