/*
 * Moshi adapter that writes a LorvibexResultDTO as an object with "result" followed by "extra",
 * and reads it back with the keys in any order. Each field goes through a nested adapter obtained
 * from the Moshi instance at construction. fromJson collects values into nullable locals and
 * builds the DTO after endObject, so a missing required key is reported only once the whole object
 * has been read.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class LorvibexResultDTOJsonAdapter(moshi: Moshi) : JsonAdapter<LorvibexResultDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result", "extra")

  private val lorvibexDTOAdapter: JsonAdapter<LorvibexDTO> =
      moshi.adapter(LorvibexDTO::class.java, emptySet(), "result")

  private val reactionExtraMetadataDTOAdapter: JsonAdapter<ReactionExtraMetadataDTO> =
      moshi.adapter(ReactionExtraMetadataDTO::class.java, emptySet(), "extra")

  public override fun toJson(writer: JsonWriter, value_: LorvibexResultDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    lorvibexDTOAdapter.toJson(writer, value_.result)
    writer.name("extra")
    reactionExtraMetadataDTOAdapter.toJson(writer, value_.extra)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): LorvibexResultDTO {
    var result: LorvibexDTO? = null
    var extra: ReactionExtraMetadataDTO? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Branches 0 and 1 match the positions of "result" and "extra" in options, so reordering
        // that list means renumbering these branches.
        0 -> {
          result = lorvibexDTOAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("result", "result", reader)
        }

        1 -> {
          extra = reactionExtraMetadataDTOAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("extra", "extra", reader)
        }

        -1 -> {
          // Unknown keys are dropped together with their entire value, so they are lost if the DTO
          // is written out again.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key throws missingProperty here, while a key present with JSON null already threw
    // unexpectedNull, so the error says which case occurred.
    return LorvibexResultDTO(
        result = result ?: throw Util.missingProperty("result", "result", reader),
        extra = extra ?: throw Util.missingProperty("extra", "extra", reader),
    )
  }

  /**
   * The capacity 39 matches the text built: 21 characters of prefix, 17 of class name and 1
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("LorvibexResultDTO").append(')')
  }
}
