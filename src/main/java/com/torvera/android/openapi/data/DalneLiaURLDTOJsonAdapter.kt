/*
 * Converts DalneLiaURLDTO to and from a JSON object with Moshi. fromJson collects the four keys in
 * any order into nullable locals and builds the DTO only after endObject, so a null value fails at
 * once and an absent key fails at the end. toJson writes type, announcement_id, text and link in
 * that fixed order. The type field uses Moshi's DalneLiaItemTypeDTO adapter, and the three strings
 * share one String adapter.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class DalneLiaURLDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DalneLiaURLDTO>() {
  /**
   * Positions here are the when-branch numbers in fromJson, so reordering one without the other
   * sends values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "announcement_id",
      "text", "link")

  private val dalneLiaItemTypeDTOAdapter: JsonAdapter<DalneLiaItemTypeDTO>
      = moshi.adapter(DalneLiaItemTypeDTO::class.java, emptySet(), "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "announcementId")

  override fun fromJson(reader: JsonReader): DalneLiaURLDTO {
    var type: DalneLiaItemTypeDTO? = null
    var announcementId: String? = null
    var text: String? = null
    var link: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any name not in options, and a repeated key overwrites the
      // earlier value.
      when (reader.selectName(options)) {
        0 -> type = dalneLiaItemTypeDTOAdapter.fromJson(reader) ?: throw
            unexpectedNull("type", "type", reader)

        1 -> announcementId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("announcementId",
            "announcement_id", reader)

        2 -> text = stringAdapter.fromJson(reader) ?: throw unexpectedNull("text", "text", reader)

        3 -> link = stringAdapter.fromJson(reader) ?: throw unexpectedNull("link", "link",
            reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object with type, announcement_id and text but no link reaches here and throws
    // missingProperty for link.
    return DalneLiaURLDTO(
        type = type ?: throw missingProperty("type", "type", reader),
        announcementId = announcementId ?: throw missingProperty("announcementId",
            "announcement_id", reader),
        text = text ?: throw missingProperty("text", "text", reader),
        link = link ?: throw missingProperty("link", "link", reader)
    )
  }

  /**
   * Takes a nullable value only to fit JsonAdapter; a null always throws.
   */
  override fun toJson(writer: JsonWriter, value: DalneLiaURLDTO?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    dalneLiaItemTypeDTOAdapter.toJson(writer, value.type)

    writer.name("announcement_id")
    stringAdapter.toJson(writer, value.announcementId)

    writer.name("text")
    stringAdapter.toJson(writer, value.text)

    writer.name("link")
    stringAdapter.toJson(writer, value.link)

    writer.endObject()
  }

  override fun toString(): String = buildString(49) {
    append("GeneratedJsonAdapter(")
    append("DalneLiaURLDTO")
    append(')')
  }
}
