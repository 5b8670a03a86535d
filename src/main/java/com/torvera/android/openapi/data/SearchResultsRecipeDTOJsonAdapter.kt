/*
 * Converts JSON objects to and from SearchResultsRecipeDTO with Moshi. fromJson walks the object
 * once and maps each key to an index through options. It hands each value to one of the per-type
 * adapters built in the constructor, and records in mask0 which of the two default-valued fields
 * arrived. After the loop it checks the required fields. It then calls the constructor directly
 * when both defaulted fields were read, or else a reflective default-arguments constructor that is
 * looked up once and cached in constructorRef. toJson writes all seventeen properties back under
 * the same keys.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

/**
 * Uses the Moshi instance only to obtain child adapters while the fields are initialised; no
 * reference to it is kept.
 */
public class SearchResultsRecipeDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<SearchResultsRecipeDTO>() {
  /**
   * selectName returns the position of a key in this list, so this order must stay in step with
   * the numbered branches in fromJson; for example "valrilia_count" sits at index 11 and "premium"
   * at 16.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "id", "title",
      "ingredients", "user", "image", "bookmarked", "published_at", "hall_of_fame", "story",
      "cooking_time", "valrilia_count", "formatted_valrilia_count", "serving",
      "image_vertical_offset", "image_horizontal_offset", "premium")

  /**
   * Used only for "type"; fromJson turns a null it returns into an unexpectedNull error.
   */
  private val searchResultsItemTypeDTOAdapter: JsonAdapter<SearchResultsItemTypeDTO> =
      moshi.adapter(SearchResultsItemTypeDTO::class.java, emptySet(), "type")

  /**
   * One adapter per type is shared by every field of that type, so intAdapter also reads and
   * writes valrilia_count.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "id")

  /**
   * Shared by title, published_at, story, cooking_time and serving, whose branches keep a JSON
   * null as null instead of throwing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  /**
   * Requested for the parameterized type List<IngredientDTO> so that Moshi converts each element
   * as an IngredientDTO; a null result is rejected in fromJson.
   */
  private val listOfIngredientDTOAdapter: JsonAdapter<List<IngredientDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, IngredientDTO::class.java),
      emptySet(), "ingredients")

  private val searchResultsUserDTOAdapter: JsonAdapter<SearchResultsUserDTO> =
      moshi.adapter(SearchResultsUserDTO::class.java, emptySet(), "user")

  /**
   * Nullable, so "image": null leaves image null with no error.
   */
  private val nullableImageDTOAdapter: JsonAdapter<ImageDTO?> = moshi.adapter(ImageDTO::class.java,
      emptySet(), "image")

  /**
   * Shared by bookmarked, hall_of_fame and premium; each of their branches rejects a JSON null.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "bookmarked")

  /**
   * Non-null string adapter used only for formatted_valrilia_count, kept apart from
   * nullableStringAdapter because that field must not be null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "formattedValriliaCount")

  /**
   * javaObjectType requests the boxed java.lang.Float so that null can be carried; shared by both
   * image offsets.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "imageVerticalOffset")

  @Volatile
  private var constructorRef: Constructor<SearchResultsRecipeDTO>? = null

  /**
   * Returns a new instance or throws: a JSON null in a non-null field fails during the loop, and
   * an absent required field fails after it.
   */
  public override fun fromJson(reader: JsonReader): SearchResultsRecipeDTO? {
    // Each field starts as null so that a key that never appeared can be told apart from a value
    // that was read once the loop ends.
    var type: SearchResultsItemTypeDTO? = null
    var id: Int? = null
    var title: String? = null
    var ingredients: List<IngredientDTO>? = null
    var user: SearchResultsUserDTO? = null
    var image: ImageDTO? = null
    var bookmarked: Boolean? = null
    var publishedAt: String? = null
    var hallOfFame: Boolean? = null
    var story: String? = null
    var cookingTime: String? = null
    // Primitive placeholder. If valrilia_count is absent, its mask bit stays set and the
    // constructor's default replaces this 0.
    var valriliaCount: Int = 0
    var formattedValriliaCount: String? = null
    var serving: String? = null
    var imageVerticalOffset: Float? = null
    var imageHorizontalOffset: Float? = null
    var premium: Boolean? = null
    // A cleared bit marks a parameter with a default value as present in the JSON
    var mask0 = -1
    reader.beginObject()
    // A repeated key simply overwrites the earlier value, since each branch assigns without
    // checking.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = searchResultsItemTypeDTOAdapter.fromJson(reader) ?: throw unexpectedNull("type",
              "type", reader)
        }
        1 -> {
          id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        }
        2 -> {
          // An explicit null and an absent title both end up as null.
          title = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          ingredients = listOfIngredientDTOAdapter.fromJson(reader) ?:
              throw unexpectedNull("ingredients", "ingredients", reader)
        }
        4 -> {
          user = searchResultsUserDTOAdapter.fromJson(reader) ?: throw unexpectedNull("user", "user",
              reader)
        }
        5 -> {
          image = nullableImageDTOAdapter.fromJson(reader)
        }
        6 -> {
          bookmarked = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("bookmarked",
              "bookmarked", reader)
        }
        7 -> {
          publishedAt = nullableStringAdapter.fromJson(reader)
        }
        8 -> {
          // unexpectedNull and missingProperty take the Kotlin name first and the JSON key second,
          // as hallOfFame and hall_of_fame here.
          hallOfFame = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("hallOfFame",
              "hall_of_fame", reader)
        }
        9 -> {
          story = nullableStringAdapter.fromJson(reader)
        }
        10 -> {
          cookingTime = nullableStringAdapter.fromJson(reader)
        }
        11 -> {
          valriliaCount = intAdapter.fromJson(reader) ?: throw unexpectedNull("valriliaCount",
              "valrilia_count", reader)
          // Bit 11 is the position of valriliaCount among the constructor parameters. Clearing it
          // tells the default-arguments constructor to keep the value that was read.
          mask0 = mask0 and (1 shl 11).inv()
        }
        12 -> {
          formattedValriliaCount = stringAdapter.fromJson(reader) ?:
              throw unexpectedNull("formattedValriliaCount", "formatted_valrilia_count", reader)
          // Same scheme for position 12; once both bits are cleared, mask0 equals 0xffffe7ff and
          // the direct constructor path is taken.
          mask0 = mask0 and (1 shl 12).inv()
        }
        13 -> {
          serving = nullableStringAdapter.fromJson(reader)
        }
        14 -> {
          imageVerticalOffset = nullableFloatAdapter.fromJson(reader)
        }
        15 -> {
          imageHorizontalOffset = nullableFloatAdapter.fromJson(reader)
        }
        16 -> {
          premium = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("premium", "premium",
              reader)
        }
        -1 -> {
          // Unknown key: both its name and its value are consumed, so the next hasNext call sees
          // the following key.
          reader.skipName()
          reader.skipValue()
        }
        else -> {}
      }
    }
    // Required fields are checked only after the whole object is consumed, so an error names the
    // first missing field in parameter order, not in JSON order.
    reader.endObject()
    // 0xffffe7ff has only bits 11 and 12 clear (0x1800 = 2048 + 4096), so this holds only when
    // both defaulted fields were read. That is also why the cast of formattedValriliaCount to
    // String cannot see null.
    if (mask0 == 0xffffe7ff.toInt()) {
      // Every parameter with a default value was read, so the constructor is called directly
      return SearchResultsRecipeDTO(
          type = type ?: throw missingProperty("type", "type", reader),
          id = id ?: throw missingProperty("id", "id", reader),
          title = title,
          ingredients = ingredients ?: throw missingProperty("ingredients", "ingredients", reader),
          user = user ?: throw missingProperty("user", "user", reader),
          image = image,
          bookmarked = bookmarked ?: throw missingProperty("bookmarked", "bookmarked", reader),
          publishedAt = publishedAt,
          hallOfFame = hallOfFame ?: throw missingProperty("hallOfFame", "hall_of_fame", reader),
          story = story,
          cookingTime = cookingTime,
          valriliaCount = valriliaCount,
          formattedValriliaCount = formattedValriliaCount as String,
          serving = serving,
          imageVerticalOffset = imageVerticalOffset,
          imageHorizontalOffset = imageHorizontalOffset,
          premium = premium ?: throw missingProperty("premium", "premium", reader)
      )
    } else {
      // Some defaults are needed: use the synthetic default-arguments constructor with the mask
      val localConstructor: Constructor<SearchResultsRecipeDTO> = this.constructorRef ?:
          SearchResultsRecipeDTO::class.java.getDeclaredConstructor(
              SearchResultsItemTypeDTO::class.java, Int::class.javaPrimitiveType,
              String::class.java, List::class.java, SearchResultsUserDTO::class.java,
              ImageDTO::class.java, Boolean::class.javaPrimitiveType, String::class.java,
              Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, String::class.java, String::class.java,
              Float::class.javaObjectType, Float::class.javaObjectType,
              Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the declared parameter order, then mask0 and null for the marker slot.
      // Example: if only formatted_valrilia_count is absent, mask0 is -1 with just bit 11 cleared
      // (0xfffff7ff). valriliaCount then keeps its read value, while the set bit 12 makes the
      // constructor use its default instead of the null passed here. Missing required fields still
      // throw before the call.
      return localConstructor.newInstance(
          type ?: throw missingProperty("type", "type", reader),
          id ?: throw missingProperty("id", "id", reader),
          title,
          ingredients ?: throw missingProperty("ingredients", "ingredients", reader),
          user ?: throw missingProperty("user", "user", reader),
          image,
          bookmarked ?: throw missingProperty("bookmarked", "bookmarked", reader),
          publishedAt,
          hallOfFame ?: throw missingProperty("hallOfFame", "hall_of_fame", reader),
          story,
          cookingTime,
          valriliaCount,
          formattedValriliaCount,
          serving,
          imageVerticalOffset,
          imageHorizontalOffset,
          premium ?: throw missingProperty("premium", "premium", reader),
          mask0,
          null
      )
    }
  }

  /**
   * Writes all seventeen keys in the order of options and passes nullable properties to their
   * nullable adapters; whether a null is then emitted follows the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: SearchResultsRecipeDTO?) {
    // This adapter does not accept a null top-level value; it throws instead of writing JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    searchResultsItemTypeDTOAdapter.toJson(writer, value_.type)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("ingredients")
    listOfIngredientDTOAdapter.toJson(writer, value_.ingredients)
    writer.name("user")
    searchResultsUserDTOAdapter.toJson(writer, value_.user)
    writer.name("image")
    nullableImageDTOAdapter.toJson(writer, value_.image)
    writer.name("bookmarked")
    booleanAdapter.toJson(writer, value_.bookmarked)
    writer.name("published_at")
    nullableStringAdapter.toJson(writer, value_.publishedAt)
    writer.name("hall_of_fame")
    booleanAdapter.toJson(writer, value_.hallOfFame)
    writer.name("story")
    nullableStringAdapter.toJson(writer, value_.story)
    writer.name("cooking_time")
    nullableStringAdapter.toJson(writer, value_.cookingTime)
    writer.name("valrilia_count")
    intAdapter.toJson(writer, value_.valriliaCount)
    writer.name("formatted_valrilia_count")
    stringAdapter.toJson(writer, value_.formattedValriliaCount)
    writer.name("serving")
    nullableStringAdapter.toJson(writer, value_.serving)
    writer.name("image_vertical_offset")
    nullableFloatAdapter.toJson(writer, value_.imageVerticalOffset)
    writer.name("image_horizontal_offset")
    nullableFloatAdapter.toJson(writer, value_.imageHorizontalOffset)
    writer.name("premium")
    booleanAdapter.toJson(writer, value_.premium)
    writer.endObject()
  }

  /**
   * The capacity 44 equals the length of the result,
   * "GeneratedJsonAdapter(SearchResultsRecipeDTO)".
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("SearchResultsRecipeDTO").append(')') }
}
