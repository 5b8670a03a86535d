/*
 * Converts PersonalizedRelatedRecipesPreviewResultDTO to and from a JSON object with two required
 * keys: "result", an array of RecipeAndAuthorPreviewDTO, and "extra", one
 * PersonalizedRelatedRecipesPreviewResultExtraDTO. One adapter per property is taken from Moshi
 * when this adapter is constructed and reused on every call. fromJson accepts the keys in either
 * order, skips unknown ones, and checks both after the object is closed. toJson always writes
 * result first, then extra.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class PersonalizedRelatedRecipesPreviewResultDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<PersonalizedRelatedRecipesPreviewResultDTO>() {
  /**
   * The position of each name sets the selectName index used in fromJson: 0 for "result", 1 for
   * "extra", -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result", "extra")

  private val listOfRecipeAndAuthorPreviewDTOAdapter:
      JsonAdapter<List<RecipeAndAuthorPreviewDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      RecipeAndAuthorPreviewDTO::class.java), emptySet(), "result")

  private val personalizedRelatedRecipesPreviewResultExtraDTOAdapter:
      JsonAdapter<PersonalizedRelatedRecipesPreviewResultExtraDTO> =
      moshi.adapter(PersonalizedRelatedRecipesPreviewResultExtraDTO::class.java, emptySet(),
      "extra")

  public override fun fromJson(reader: JsonReader): PersonalizedRelatedRecipesPreviewResultDTO {
    var result: List<RecipeAndAuthorPreviewDTO>? = null
    // Both locals start as null so that, after the loop, a null one means its key never appeared
    // or was skipped.
    var extra: PersonalizedRelatedRecipesPreviewResultExtraDTO? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          result = listOfRecipeAndAuthorPreviewDTOAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("result", "result", reader)
        }
        1 -> {
          // A repeated "extra" key overwrites the earlier value; a JSON null throws at once, even
          // if an earlier occurrence was valid.
          extra = personalizedRelatedRecipesPreviewResultExtraDTOAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("extra", "extra", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // result is checked before extra, so an object missing both reports only the missing result.
    return PersonalizedRelatedRecipesPreviewResultDTO(
        result = result ?: throw Util.missingProperty("result", "result", reader),
        extra = extra ?: throw Util.missingProperty("extra", "extra", reader)
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: PersonalizedRelatedRecipesPreviewResultDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    listOfRecipeAndAuthorPreviewDTOAdapter.toJson(writer, value_.result)
    writer.name("extra")
    personalizedRelatedRecipesPreviewResultExtraDTOAdapter.toJson(writer, value_.extra)
    writer.endObject()
  }

  /**
   * 64 is the exact text length: 21 + 42 + 1.
   */
  public override fun toString(): String = buildString(64) {
      append("GeneratedJsonAdapter(").append("PersonalizedRelatedRecipesPreviewResultDTO")
      .append(')') }
}
