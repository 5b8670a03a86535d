/*
 * Converts RecipeImportImageResultResultDTO to and from a JSON object keyed recipe_import_id and
 * presigned_urls. It uses an Int adapter and a List<URI> adapter, both resolved from Moshi when
 * this class is built. fromJson fills two nullable locals in any key order, skips unknown keys and
 * requires both values once the object ends. toJson always writes both keys in that fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.net.URI
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class RecipeImportImageResultResultDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RecipeImportImageResultResultDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "recipe_import_id", "presigned_urls")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "recipeImportId")

  /**
   * The list type is built with Types.newParameterizedType so the element type URI is kept. The
   * Moshi given here must supply an adapter for URI, because the lookup happens at construction.
   */
  private val listOfURIAdapter: JsonAdapter<List<URI>> = moshi.adapter<List<URI>>(Types.newParameterizedType(List::class.java, URI::class.java), emptySet(),
      "presignedUrls")

  public override fun fromJson(reader: JsonReader): RecipeImportImageResultResultDTO {
    var recipeImportId: Int? = null
    var presignedUrls: List<URI>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An id that does not fit an Int, such as 2147483648, fails inside intAdapter, and a null
        // value throws unexpectedNull.
        0 ->
            recipeImportId = intAdapter.fromJson(reader) ?:
                throw unexpectedNull("recipeImportId", "recipe_import_id", reader)
        1 ->
            presignedUrls = listOfURIAdapter.fromJson(reader) ?:
                throw unexpectedNull("presignedUrls", "presigned_urls", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RecipeImportImageResultResultDTO(
        recipeImportId = recipeImportId ?: throw missingProperty("recipeImportId",
            "recipe_import_id", reader),
        presignedUrls = presignedUrls ?: throw missingProperty("presignedUrls",
            "presigned_urls", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RecipeImportImageResultResultDTO?):
      Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("recipe_import_id")
    intAdapter.toJson(writer, value_.recipeImportId)
    writer.name("presigned_urls")
    listOfURIAdapter.toJson(writer, value_.presignedUrls)
    writer.endObject()
  }

  /**
   * Capacity 54 is the exact length of the returned label.
   */
  public override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("RecipeImportImageResultResultDTO").append(')')
  }
}
