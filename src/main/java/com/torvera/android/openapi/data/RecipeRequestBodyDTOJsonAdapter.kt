/*
 * Converts RecipeRequestBodyDTO to and from a JSON object with Moshi, mapping snake_case keys such
 * as cooking_time onto the Kotlin properties. The constructor fetches one delegate adapter per
 * value type from Moshi. fromJson collects keys into local variables through the options table and
 * builds the DTO only after the closing brace, while toJson writes all thirteen keys in a fixed
 * order. The nine scalar and object fields are optional, but the four lists must be present and
 * non-null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class RecipeRequestBodyDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecipeRequestBodyDTO>() {
  /**
   * The order must match the when branches in fromJson: selectName returns the position of the
   * matched key, so title is 0 and recipe_category_ids is 12, and inserting a name shifts every
   * later index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title",
      "serving", "story", "cooking_time", "image_id", "image_vertical_offset",
      "image_horizontal_offset", "advice", "origin", "steps", "ingredients",
      "search_category_keyword_ids", "recipe_category_ids")

  /**
   * One adapter serves all six text fields; the third argument only names the field in Moshi's
   * error messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "imageVerticalOffset")

  private val nullableGeolocationRequestBodyDTOAdapter: JsonAdapter<GeolocationRequestBodyDTO?> =
      moshi.adapter(GeolocationRequestBodyDTO::class.java, emptySet(), "origin")

  private val listOfRecipeStepRequestBodyDTOAdapter:
      JsonAdapter<List<RecipeStepRequestBodyDTO>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, RecipeStepRequestBodyDTO::class.java), emptySet(), "steps")

  private val listOfRecipeIngredientRequestBodyDTOAdapter:
      JsonAdapter<List<RecipeIngredientRequestBodyDTO>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, RecipeIngredientRequestBodyDTO::class.java), emptySet(), "ingredients")

  /**
   * Reused for both id lists; the boxed Integer type is needed because a List cannot hold
   * primitives.
   */
  private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, Int::class.javaObjectType), emptySet(), "searchCategoryKeywordIds")

  /**
   * Capacity 42 is the exact length of the label: 21 for the prefix with its parenthesis, 20 for
   * the type name and 1 for the closing one, so the builder never grows.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("RecipeRequestBodyDTO").append(')') }

  override fun fromJson(reader: JsonReader): RecipeRequestBodyDTO {
    var title: String? = null
    var serving: String? = null
    var story: String? = null
    var cookingTime: String? = null
    var imageId: String? = null
    var imageVerticalOffset: Float? = null
    var imageHorizontalOffset: Float? = null
    var advice: String? = null
    var origin: GeolocationRequestBodyDTO? = null
    var steps: List<RecipeStepRequestBodyDTO>? = null
    var ingredients: List<RecipeIngredientRequestBodyDTO>? = null
    var searchCategoryKeywordIds: List<Int>? = null
    var recipeCategoryIds: List<Int>? = null
    // A null after the loop means the key never appeared, or, for optional fields, that it held a
    // JSON null; a repeated key just overwrites the earlier value.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = nullableStringAdapter.fromJson(reader)
        1 -> serving = nullableStringAdapter.fromJson(reader)
        2 -> story = nullableStringAdapter.fromJson(reader)
        3 -> cookingTime = nullableStringAdapter.fromJson(reader)
        4 -> imageId = nullableStringAdapter.fromJson(reader)
        5 -> imageVerticalOffset = nullableFloatAdapter.fromJson(reader)
        6 -> imageHorizontalOffset = nullableFloatAdapter.fromJson(reader)
        7 -> advice = nullableStringAdapter.fromJson(reader)
        8 ->
            origin = nullableGeolocationRequestBodyDTOAdapter.fromJson(reader)
        // Required lists reject an explicit JSON null right away, with the reader's current path
        // in the error.
        9 -> steps =
            listOfRecipeStepRequestBodyDTOAdapter.fromJson(reader) ?: throw
                unexpectedNull("steps", "steps", reader)
        10 ->
            ingredients = listOfRecipeIngredientRequestBodyDTOAdapter.fromJson(reader) ?: throw
                unexpectedNull("ingredients", "ingredients", reader)
        11 ->
            searchCategoryKeywordIds = listOfIntAdapter.fromJson(reader) ?: throw
                unexpectedNull("searchCategoryKeywordIds", "search_category_keyword_ids", reader)
        12 ->
            recipeCategoryIds = listOfIntAdapter.fromJson(reader) ?: throw
                unexpectedNull("recipeCategoryIds", "recipe_category_ids", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name and the whole value, nested objects or arrays included, are consumed so the
          // loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent required lists are caught only here, in argument order: a body with steps but no
    // ingredients fails on ingredients before anything is built.
    return RecipeRequestBodyDTO(
        title = title,
        serving = serving,
        story = story,
        cookingTime = cookingTime,
        imageId = imageId,
        imageVerticalOffset = imageVerticalOffset,
        imageHorizontalOffset = imageHorizontalOffset,
        advice = advice,
        origin = origin,
        steps = steps ?: throw missingProperty("steps", "steps", reader),
        ingredients = ingredients ?: throw missingProperty("ingredients", "ingredients", reader),
        searchCategoryKeywordIds = searchCategoryKeywordIds ?: throw
            missingProperty("searchCategoryKeywordIds", "search_category_keyword_ids", reader),
        recipeCategoryIds = recipeCategoryIds ?: throw missingProperty("recipeCategoryIds",
            "recipe_category_ids", reader)
    )
  }

  /**
   * Requires a non-null value; wrap with nullSafe to accept null.
   */
  override fun toJson(writer: JsonWriter, value_: RecipeRequestBodyDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every name is written, even for null optional fields; whether a null reaches the output
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("serving")
    nullableStringAdapter.toJson(writer, value_.serving)
    writer.name("story")
    nullableStringAdapter.toJson(writer, value_.story)
    writer.name("cooking_time")
    nullableStringAdapter.toJson(writer, value_.cookingTime)
    writer.name("image_id")
    nullableStringAdapter.toJson(writer, value_.imageId)
    writer.name("image_vertical_offset")
    nullableFloatAdapter.toJson(writer, value_.imageVerticalOffset)
    writer.name("image_horizontal_offset")
    nullableFloatAdapter.toJson(writer, value_.imageHorizontalOffset)
    writer.name("advice")
    nullableStringAdapter.toJson(writer, value_.advice)
    writer.name("origin")
    nullableGeolocationRequestBodyDTOAdapter.toJson(writer, value_.origin)
    writer.name("steps")
    listOfRecipeStepRequestBodyDTOAdapter.toJson(writer, value_.steps)
    writer.name("ingredients")
    listOfRecipeIngredientRequestBodyDTOAdapter.toJson(writer, value_.ingredients)
    writer.name("search_category_keyword_ids")
    listOfIntAdapter.toJson(writer, value_.searchCategoryKeywordIds)
    writer.name("recipe_category_ids")
    listOfIntAdapter.toJson(writer, value_.recipeCategoryIds)
    writer.endObject()
  }
}
