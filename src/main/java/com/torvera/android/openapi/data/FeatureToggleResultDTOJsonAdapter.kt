/*
 * Reads and writes a FeatureToggleResultDTO as a JSON object with a "result" array of feature
 * toggles and an "extra" object. Each value is handed to a delegate adapter that is fetched from
 * Moshi once, at construction. fromJson accepts the two keys in any order and skips unknown keys.
 * It builds the object only after endObject, so a missing or null field fails the whole read. For
 * a non-null value, toJson writes both keys in a fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class FeatureToggleResultDTOJsonAdapter(moshi: Moshi) : JsonAdapter<FeatureToggleResultDTO>()
    {
  /**
   * Index order matters: selectName returns 0 for "result" and 1 for "extra", which matches the
   * when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result", "extra")

  private val listOfFeatureToggleDTOAdapter: JsonAdapter<List<FeatureToggleDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FeatureToggleDTO::class.java),
      emptySet(), "result")

  private val featureToggleResultExtraDTOAdapter: JsonAdapter<FeatureToggleResultExtraDTO> =
      moshi.adapter(FeatureToggleResultExtraDTO::class.java, emptySet(), "extra")

  public override fun fromJson(reader: JsonReader): FeatureToggleResultDTO {
    var result: List<FeatureToggleDTO>? = null
    var extra: FeatureToggleResultExtraDTO? = null
    reader.beginObject()
    loop@while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key reassigns the variable, so the last occurrence wins. An explicit JSON
        // null throws here rather than leaving the field unset.
        0 -> result = listOfFeatureToggleDTOAdapter.fromJson(reader) ?: throw
            com.squareup.moshi.internal.Util.unexpectedNull("result", "result", reader)
        1 -> extra = featureToggleResultExtraDTOAdapter.fromJson(reader) ?: throw
            com.squareup.moshi.internal.Util.unexpectedNull("extra", "extra", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FeatureToggleResultDTO(
        result = result ?: throw com.squareup.moshi.internal.Util.missingProperty("result", "result",
        reader),
        extra = extra ?: throw com.squareup.moshi.internal.Util.missingProperty("extra", "extra",
        reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: FeatureToggleResultDTO?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    listOfFeatureToggleDTOAdapter.toJson(writer, value.result)
    writer.name("extra")
    featureToggleResultExtraDTOAdapter.toJson(writer, value.extra)
    writer.endObject()
  }

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("FeatureToggleResultDTO").append(')') }
}
