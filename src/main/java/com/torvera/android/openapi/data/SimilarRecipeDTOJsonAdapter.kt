/*
 * Converts SimilarRecipeDTO to and from a JSON object with five keys, each handled by an adapter
 * fetched from Moshi when this adapter is built. fromJson reads the object once into nullable
 * locals and skips unknown names. Only after endObject does it check that id, ingredients and user
 * were present. toJson writes all five keys in declaration order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

/**
 * JSON adapter for [SimilarRecipeDTO].
 */
public class SimilarRecipeDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SimilarRecipeDTO>() {
  /**
   * selectName returns each name's position in this list, from 0 for id through 4 for image,
   * matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "ingredients",
      "user", "image")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val listOfIngredientDTOAdapter: JsonAdapter<List<IngredientDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, IngredientDTO::class.java), emptySet(),
      "ingredients")

  private val userThumbnailDTOAdapter: JsonAdapter<UserThumbnailDTO> =
      moshi.adapter(UserThumbnailDTO::class.java, emptySet(), "user")

  private val nullableImageDTOAdapter: JsonAdapter<ImageDTO?> = moshi.adapter(ImageDTO::class.java,
      emptySet(), "image")

  public override fun fromJson(reader: JsonReader): SimilarRecipeDTO? {
    var id: Int? = null
    var title: String? = null
    var ingredients: List<IngredientDTO>? = null
    var user: UserThumbnailDTO? = null
    var image: ImageDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If a key repeats, the later value overwrites the earlier one, so the last occurrence
        // wins.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        // Title and image accept JSON null without error, so they end up null whether the key is
        // absent or explicitly null.
        1 -> title = nullableStringAdapter.fromJson(reader)
        // An empty ingredients array is accepted and gives an empty list; only a null value is
        // rejected here.
        2 -> ingredients = listOfIngredientDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "ingredients", "ingredients", reader)
        3 -> user = userThumbnailDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user",
            reader)
        4 -> image = nullableImageDTOAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each required field that never appeared raises missingProperty. For example, an object
    // lacking "user" fails even if the other four keys are valid.
    return SimilarRecipeDTO(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title,
        ingredients = ingredients ?: throw Util.missingProperty("ingredients", "ingredients", reader),
        user = user ?: throw Util.missingProperty("user", "user", reader),
        image = image
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SimilarRecipeDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("ingredients")
    listOfIngredientDTOAdapter.toJson(writer, value_.ingredients)
    writer.name("user")
    userThumbnailDTOAdapter.toJson(writer, value_.user)
    writer.name("image")
    nullableImageDTOAdapter.toJson(writer, value_.image)
    writer.endObject()
  }

  /**
   * The 38 only sizes the builder; the returned text does not depend on it.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("SimilarRecipeDTO").append(')')
  }
}
