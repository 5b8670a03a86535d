/*
 * Converts TranslatedRecipePreviewDTO to and from a JSON object with snake_case keys. fromJson
 * reads keys in any order into local nullable slots and rejects an explicit null for type, id or
 * target_language_code as soon as it is read. It skips unknown keys, and only after the closing
 * brace does it check that those three keys appeared at all. toJson writes all five keys in a
 * fixed order through the same child adapters, which are fetched once from the Moshi instance when
 * the adapter is built.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class TranslatedRecipePreviewDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TranslatedRecipePreviewDTO>() {
  /**
   * selectName returns a position in this list, so the when branches 0 to 4 in fromJson depend on
   * this exact order; reordering names here without renumbering the branches would send values
   * into the wrong fields.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of("type", "id", "title", "source_language_code",
        "target_language_code")

  private val typeAdapter: JsonAdapter<TranslatedRecipePreviewDTO.Type> =
      moshi.adapter(TranslatedRecipePreviewDTO.Type::class.java, emptySet(), "type")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "id")

  /**
   * Shared by title and source_language_code; either may be absent or null, and then stays null in
   * the result.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "title")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "targetLanguageCode")

  override fun fromJson(reader: JsonReader): TranslatedRecipePreviewDTO {
    var type: TranslatedRecipePreviewDTO.Type? = null
    var id: Int? = null
    var title: String? = null
    var sourceLanguageCode: String? = null
    var targetLanguageCode: String? = null

    reader.beginObject()
    // A repeated key is read again, and the later value overwrites the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = typeAdapter.fromJson(reader)
          // An explicit JSON null for a required field fails here, while a missing key is caught
          // after endObject by missingProperty, so the two errors tell the cases apart.
          if (type == null) {
            throw unexpectedNull("type", "type", reader)
          }
        }
        1 -> {
          id = intAdapter.fromJson(reader)
          if (id == null) {
            throw unexpectedNull("id", "id", reader)
          }
        }
        2 -> {
          title = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          sourceLanguageCode = nullableStringAdapter.fromJson(reader)
        }
        4 -> {
          targetLanguageCode = stringAdapter.fromJson(reader)
          if (targetLanguageCode == null) {
            throw unexpectedNull("targetLanguageCode", "target_language_code", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example {"type":…, "id":7, "title":null} gets through the loop but fails on
    // target_language_code, because that key never appeared.
    if (type == null) {
      throw missingProperty("type", "type", reader)
    }
    if (id == null) {
      throw missingProperty("id", "id", reader)
    }
    if (targetLanguageCode == null) {
      throw missingProperty("targetLanguageCode", "target_language_code", reader)
    }
    return TranslatedRecipePreviewDTO(
        type = type,
        id = id,
        title = title,
        sourceLanguageCode = sourceLanguageCode,
        targetLanguageCode = targetLanguageCode
    )
  }

  override fun toJson(writer: JsonWriter, value: TranslatedRecipePreviewDTO?) {
    // A null value is refused rather than written as JSON null; the message tells callers to wrap
    // the adapter with nullSafe.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value.type)
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("title")
    // A null title is passed to the writer as a null value; whether the key then appears depends
    // on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("source_language_code")
    nullableStringAdapter.toJson(writer, value.sourceLanguageCode)
    writer.name("target_language_code")
    stringAdapter.toJson(writer, value.targetLanguageCode)
    writer.endObject()
  }

  override fun toString(): String = buildString(48) {
    append("GeneratedJsonAdapter(").append("TranslatedRecipePreviewDTO").append(')')
  }
}
