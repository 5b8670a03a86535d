/*
 * Reads and writes a PremiumUserVoicesResultDTO as a JSON object with one required key, "result",
 * that holds a list of PremiumUserVoiceDTO. The list adapter is fetched from Moshi once, at
 * construction. fromJson collects the value and builds the DTO only after endObject, so a missing
 * or null "result" throws instead of giving a partial object.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class PremiumUserVoicesResultDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PremiumUserVoicesResultDTO>() {
  /**
   * selectName returns a position in this list: 0 means "result", and that is the only index the
   * when below handles besides -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val listOfPremiumUserVoiceDTOAdapter: JsonAdapter<List<PremiumUserVoiceDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PremiumUserVoiceDTO::class.java),
      emptySet(), "result")

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("PremiumUserVoicesResultDTO").append(')')
  }

  override fun fromJson(reader: JsonReader): PremiumUserVoicesResultDTO {
    var result: List<PremiumUserVoiceDTO>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> result = listOfPremiumUserVoiceDTOAdapter.fromJson(reader) ?: throw
            unexpectedNull("result", "result", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unread, so skipName must run before skipValue, or
          // the reader would still be sitting on the key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PremiumUserVoicesResultDTO(
        result = result ?: throw missingProperty("result", "result", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PremiumUserVoicesResultDTO?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    listOfPremiumUserVoiceDTOAdapter.toJson(writer, value.result)
    writer.endObject()
  }
}
