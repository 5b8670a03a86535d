/*
 * Reads and writes RecipePublishConfirmResultResultDTO as a JSON object with one boolean key,
 * show_guideline_dialog. fromJson keeps the value in a nullable local so that a missing key can be
 * told apart from false. It skips all other keys and throws missingProperty if the key never
 * appeared. toJson writes the key every time, because the property is a non-null Boolean.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class RecipePublishConfirmResultResultDTOJsonAdapter(moshi: Moshi) : JsonAdapter<RecipePublishConfirmResultResultDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("show_guideline_dialog")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "showGuidelineDialog")

  /**
   * A capacity of 57 is the exact length of the result: 21 for the prefix, 35 for the class name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("RecipePublishConfirmResultResultDTO").append(')') }

  override fun fromJson(reader: JsonReader): RecipePublishConfirmResultResultDTO {
    var showGuidelineDialog: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key is allowed and the last value wins. A JSON null throws unexpectedNull at
        // once.
        0 -> showGuidelineDialog = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("showGuidelineDialog",
            "show_guideline_dialog", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RecipePublishConfirmResultResultDTO(
        showGuidelineDialog = showGuidelineDialog ?: throw missingProperty("showGuidelineDialog",
            "show_guideline_dialog", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RecipePublishConfirmResultResultDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("show_guideline_dialog")
    booleanAdapter.toJson(writer, value_.showGuidelineDialog)
    writer.endObject()
  }
}
