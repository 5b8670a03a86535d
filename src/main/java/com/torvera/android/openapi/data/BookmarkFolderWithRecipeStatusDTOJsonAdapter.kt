/*
 * Converts BookmarkFolderWithRecipeStatusDTO to and from a JSON object with the keys id, name,
 * recipes_count and is_recipe_included. fromJson accepts the keys in any order and collects them
 * in nullable locals through per-type adapters that Moshi supplies at construction. It builds the
 * DTO once the object closes, and toJson writes all four keys in a fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

@Suppress("DEPRECATION", "unused", "ArrayInDataClass", "UnnecessaryOptInAnnotation", "RedundantVisibilityModifier")
public class BookmarkFolderWithRecipeStatusDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BookmarkFolderWithRecipeStatusDTO>() {
  /**
   * The order of this list matters, because selectName returns the position of the matched key
   * here. The branches 0 to 3 in fromJson must stay aligned with it; for example, "recipes_count"
   * yields 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "recipes_count",
      "is_recipe_included")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "recipesCount")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isRecipeIncluded")

  public override fun fromJson(reader: JsonReader): BookmarkFolderWithRecipeStatusDTO {
    var id: Long? = null
    var name: String? = null
    var recipesCount: Int? = null
    var isRecipeIncluded: Boolean? = null
    reader.beginObject()

    // A repeated key overwrites the earlier value, since each branch reassigns its local. A JSON
    // null for any of the four keys throws instead of being stored.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = longAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id",
            reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name",
            reader)
        2 -> recipesCount = intAdapter.fromJson(reader) ?: throw unexpectedNull("recipesCount",
            "recipes_count", reader)
        3 -> isRecipeIncluded = booleanAdapter.fromJson(reader) ?: throw
            unexpectedNull("isRecipeIncluded", "is_recipe_included", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Presence is checked only here, after endObject, so a key that is absent from the object (as
    // opposed to present with null) is reported as a missing property rather than an unexpected
    // null.
    return BookmarkFolderWithRecipeStatusDTO(
        id = id ?: throw missingProperty("id", "id", reader),
        name = name ?: throw missingProperty("name", "name", reader),
        recipesCount = recipesCount ?: throw missingProperty("recipesCount", "recipes_count",
            reader),
        isRecipeIncluded = isRecipeIncluded ?: throw missingProperty("isRecipeIncluded",
            "is_recipe_included", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: BookmarkFolderWithRecipeStatusDTO?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("recipes_count")
    intAdapter.toJson(writer, value_.recipesCount)
    writer.name("is_recipe_included")
    booleanAdapter.toJson(writer, value_.isRecipeIncluded)
    writer.endObject()
  }

  /**
   * Capacity 55 is exactly the length of the result: 21 characters for the prefix, 33 for the
   * class name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("BookmarkFolderWithRecipeStatusDTO").append(')') }
}
