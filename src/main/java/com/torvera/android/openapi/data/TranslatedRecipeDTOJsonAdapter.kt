/*
 * Converts TranslatedRecipeDTO to and from a JSON object with snake_case keys using Moshi.
 * fromJson matches each key against the options table and hands the value to one of the per-type
 * adapters built once in the constructor. It keeps each result in a local variable, then calls the
 * Kotlin constructor directly or, when a key whose parameter has a default was absent, calls the
 * synthetic defaults constructor through reflection, cached in constructorRef. toJson writes every
 * key, in the same order, through the same adapters. The only state kept between calls is the
 * delegate adapters and the cached constructor.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.net.URI

/**
 * The Moshi instance is used only to look up the delegate adapters below, so each nested DTO, list
 * element and enum is handled by whatever adapter that instance supplies.
 */
public class TranslatedRecipeDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<TranslatedRecipeDTO>() {
  /**
   * selectName returns a key's position in this list, so this order must match the when branches
   * in fromJson and the constructor slots 0 to 35; for example "href" sits at position 9, lands in
   * branch 9 and fills slot 9. A key not in the list yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "story",
      "serving", "serving_converter", "cooking_time", "created_at", "updated_at", "published_at",
      "href", "edited_at", "bookmarks_count", "view_count", "feedbacks_count",
      "image_vertical_offset", "image_horizontal_offset", "valrilia_count",
      "formatted_valrilia_count", "steps", "ingredients", "user", "image", "origin", "advice",
      "mentions", "original_copy", "hall_of_fame", "comments_count", "search_category_keywords",
      "recipe_categories", "country", "language", "premium", "type", "source_language_code",
      "target_language_code")

  /**
   * One adapter serves every non-null Int property: id, bookmarksCount, feedbacksCount,
   * valriliaCount and commentsCount. The trailing name only labels Moshi's error messages, so "id"
   * does not limit its use.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  /**
   * Shared by every String property that may be null, such as title, story, advice and
   * sourceLanguageCode; a JSON null for one of those keys simply stores null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  private val nullableQuantityConverterDTOAdapter: JsonAdapter<QuantityConverterDTO?> =
      moshi.adapter(QuantityConverterDTO::class.java, emptySet(), "servingConverter")

  /**
   * Used for String properties that may not be null; a null result in fromJson raises
   * unexpectedNull with both the Kotlin name and the JSON key, e.g. createdAt and created_at.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "createdAt")

  private val uRIAdapter: JsonAdapter<URI> = moshi.adapter(URI::class.java, emptySet(), "href")

  /**
   * The boxed Int type, unlike intAdapter, so viewCount and originalCopy may hold null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "viewCount")

  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "imageVerticalOffset")

  /**
   * Lists are requested with a parameterized type so that the element type reaches Moshi;
   * ingredients, mentions, keywords and categories follow the same pattern.
   */
  private val listOfStepDTOAdapter: JsonAdapter<List<StepDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, StepDTO::class.java), emptySet(),
      "steps")

  private val listOfIngredientDTOAdapter: JsonAdapter<List<IngredientDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, IngredientDTO::class.java),
      emptySet(), "ingredients")

  private val userDTOAdapter: JsonAdapter<UserDTO> = moshi.adapter(UserDTO::class.java, emptySet(),
      "user")

  private val nullableImageDTOAdapter: JsonAdapter<ImageDTO?> = moshi.adapter(ImageDTO::class.java,
      emptySet(), "image")

  private val nullableGeolocationDTOAdapter: JsonAdapter<GeolocationDTO?> =
      moshi.adapter(GeolocationDTO::class.java, emptySet(), "origin")

  private val listOfMentionDTOAdapter: JsonAdapter<List<MentionDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MentionDTO::class.java),
      emptySet(), "mentions")

  /**
   * Serves both hallOfFame and premium, each of which rejects a JSON null.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "hallOfFame")

  private val listOfSearchCategoryKeywordDTOAdapter: JsonAdapter<List<SearchCategoryKeywordDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SearchCategoryKeywordDTO::class.java), emptySet(), "searchCategoryKeywords")

  private val listOfRecipeCategoryDTOAdapter: JsonAdapter<List<RecipeCategoryDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RecipeCategoryDTO::class.java),
      emptySet(), "recipeCategories")

  /**
   * Reads and writes the nested Type enum; its JSON spelling is decided by the adapter Moshi
   * supplies for it.
   */
  private val typeAdapter: JsonAdapter<TranslatedRecipeDTO.Type> =
      moshi.adapter(TranslatedRecipeDTO.Type::class.java, emptySet(), "type")

  /**
   * Caches the synthetic defaults constructor after its first lookup in fromJson, and Volatile
   * makes a stored value visible to other threads. Two threads reaching the lookup together may
   * each perform it and store a result, and the later write is kept.
   */
  @Volatile
  private var constructorRef: Constructor<TranslatedRecipeDTO>? = null

  /**
   * Keys may come in any order and unknown keys are skipped. A non-null property whose key holds a
   * JSON null fails inside the loop with unexpectedNull, while one whose key is absent fails after
   * the loop with missingProperty. A repeated key overwrites the value read earlier.
   */
  override fun fromJson(reader: JsonReader): TranslatedRecipeDTO {
    var id: Int? = null
    var title: String? = null
    var story: String? = null
    var serving: String? = null
    var servingConverter: QuantityConverterDTO? = null
    var cookingTime: String? = null
    var createdAt: String? = null
    var updatedAt: String? = null
    var publishedAt: String? = null
    var href: URI? = null
    var editedAt: String? = null
    // Starts at 0 instead of null so the !! on the direct path cannot fail. When the key is
    // absent, bit 11 stays set and the constructor substitutes its declared default for this 0;
    // feedbacksCount, valriliaCount and commentsCount work the same way.
    var bookmarksCount: Int? = 0
    var viewCount: Int? = null
    var feedbacksCount: Int? = 0
    var imageVerticalOffset: Float? = null
    var imageHorizontalOffset: Float? = null
    var valriliaCount: Int? = 0
    // Unlike the other defaulted properties this starts at null; null is passed only on the
    // reflective path, where the set bit 17 makes the constructor ignore it.
    var formattedValriliaCount: String? = null
    var steps: List<StepDTO>? = null
    var ingredients: List<IngredientDTO>? = null
    var user: UserDTO? = null
    var image: ImageDTO? = null
    var origin: GeolocationDTO? = null
    var advice: String? = null
    var mentions: List<MentionDTO>? = null
    var originalCopy: Int? = null
    var hallOfFame: Boolean? = null
    var commentsCount: Int? = 0
    var searchCategoryKeywords: List<SearchCategoryKeywordDTO>? = null
    var recipeCategories: List<RecipeCategoryDTO>? = null
    var country: String? = null
    var language: String? = null
    var premium: Boolean? = null
    var type: TranslatedRecipeDTO.Type? = null
    var sourceLanguageCode: String? = null
    var targetLanguageCode: String? = null
    // A set bit marks a parameter that keeps its default value
    var mask0 = -1
    // Covers constructor slots 32 to 35; no branch clears any of its bits, so it is always passed
    // as -1.
    var mask1 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName consumes the name only when it matches; on -1 the name is still pending, which
      // is why the unknown branch calls skipName before skipValue.
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for id stops parsing at once with unexpectedNull.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          title = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          story = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          serving = nullableStringAdapter.fromJson(reader)
        }
        4 -> {
          servingConverter = nullableQuantityConverterDTOAdapter.fromJson(reader)
        }
        5 -> {
          cookingTime = nullableStringAdapter.fromJson(reader)
        }
        6 -> {
          createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
              "created_at", reader)
        }
        7 -> {
          updatedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedAt",
              "updated_at", reader)
        }
        8 -> {
          publishedAt = nullableStringAdapter.fromJson(reader)
        }
        9 -> {
          // The string is turned into a URI by whatever URI adapter this Moshi instance holds; a
          // null result fails here.
          href = uRIAdapter.fromJson(reader) ?: throw Util.unexpectedNull("href", "href", reader)
        }
        10 -> {
          editedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("editedAt",
              "edited_at", reader)
        }
        11 -> {
          bookmarksCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookmarksCount",
              "bookmarks_count", reader)
          // -2049 equals ~2048, every bit except bit 11, so only bookmarksCount's bit is cleared.
          // The later clears use ~8192 for bit 13, ~65536 for bit 16, ~131072 for bit 17 and
          // ~134217728 for bit 27.
          mask0 = mask0 and -2049
        }
        12 -> {
          // A JSON null and an absent key both leave viewCount null, and the two cases cannot be
          // told apart afterwards.
          viewCount = nullableIntAdapter.fromJson(reader)
        }
        13 -> {
          feedbacksCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feedbacksCount",
              "feedbacks_count", reader)
          mask0 = mask0 and -8193
        }
        14 -> {
          imageVerticalOffset = nullableFloatAdapter.fromJson(reader)
        }
        15 -> {
          imageHorizontalOffset = nullableFloatAdapter.fromJson(reader)
        }
        16 -> {
          valriliaCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("valriliaCount",
              "valrilia_count", reader)
          mask0 = mask0 and -65537
        }
        17 -> {
          // A JSON null is rejected here even though the key itself may be omitted, in which case
          // the constructor's default applies instead.
          formattedValriliaCount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
           "formattedValriliaCount", "formatted_valrilia_count", reader)
          mask0 = mask0 and -131073
        }
        18 -> {
          steps = listOfStepDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("steps",
              "steps", reader)
        }
        19 -> {
          ingredients = listOfIngredientDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
             "ingredients", "ingredients", reader)
        }
        20 -> {
          // The nested user object is parsed by UserDTO's own adapter; a null result is rejected.
          user = userDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user",
              reader)
        }
        21 -> {
          image = nullableImageDTOAdapter.fromJson(reader)
        }
        22 -> {
          origin = nullableGeolocationDTOAdapter.fromJson(reader)
        }
        23 -> {
          advice = nullableStringAdapter.fromJson(reader)
        }
        24 -> {
          mentions = listOfMentionDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "mentions", "mentions", reader)
        }
        25 -> {
          originalCopy = nullableIntAdapter.fromJson(reader)
        }
        26 -> {
          hallOfFame = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hallOfFame",
              "hall_of_fame", reader)
        }
        27 -> {
          commentsCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commentsCount",
              "comments_count", reader)
          mask0 = mask0 and -134217729
        }
        28 -> {
          searchCategoryKeywords = listOfSearchCategoryKeywordDTOAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("searchCategoryKeywords", "search_category_keywords",
              reader)
        }
        29 -> {
          recipeCategories = listOfRecipeCategoryDTOAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("recipeCategories", "recipe_categories", reader)
        }
        30 -> {
          country = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country",
              "country", reader)
        }
        31 -> {
          language = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("language",
              "language", reader)
        }
        32 -> {
          premium = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("premium",
              "premium", reader)
        }
        33 -> {
          type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        }
        34 -> {
          sourceLanguageCode = nullableStringAdapter.fromJson(reader)
        }
        35 -> {
          targetLanguageCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "targetLanguageCode", "target_language_code", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including any nested object or array, so the next
          // pass starts at the following name.
          reader.skipValue()
        }
      }
    }
    // endObject expects every member to be consumed, which the loop ensures by reading or skipping
    // each value.
    reader.endObject()
    // mask0 starts at -1, with all bits set, and each defaulted property read from JSON clears its
    // own bit: 11 bookmarks_count, 13 feedbacks_count, 16 valrilia_count, 17
    // formatted_valrilia_count and 27 comments_count. This literal is -1 with exactly those five
    // bits cleared, so the direct constructor runs only when all five keys were present. If any of
    // them is missing, the reflective path runs so Kotlin can fill in the declared default.
    if (mask0 == 0b11110111111111001101011111111111.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return TranslatedRecipeDTO(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          title = title,
          story = story,
          serving = serving,
          servingConverter = servingConverter,
          cookingTime = cookingTime,
          createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
          updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", reader),
          publishedAt = publishedAt,
          href = href ?: throw Util.missingProperty("href", "href", reader),
          editedAt = editedAt ?: throw Util.missingProperty("editedAt", "edited_at", reader),
          bookmarksCount = bookmarksCount!!,
          viewCount = viewCount,
          feedbacksCount = feedbacksCount!!,
          imageVerticalOffset = imageVerticalOffset,
          imageHorizontalOffset = imageHorizontalOffset,
          valriliaCount = valriliaCount!!,
          formattedValriliaCount = formattedValriliaCount as String,
          steps = steps ?: throw Util.missingProperty("steps", "steps", reader),
          ingredients = ingredients ?: throw Util.missingProperty("ingredients", "ingredients",
              reader),
          user = user ?: throw Util.missingProperty("user", "user", reader),
          image = image,
          origin = origin,
          advice = advice,
          mentions = mentions ?: throw Util.missingProperty("mentions", "mentions", reader),
          originalCopy = originalCopy,
          hallOfFame = hallOfFame ?: throw Util.missingProperty("hallOfFame", "hall_of_fame",
              reader),
          commentsCount = commentsCount!!,
          searchCategoryKeywords = searchCategoryKeywords ?:
              throw Util.missingProperty("searchCategoryKeywords", "search_category_keywords", reader),
          recipeCategories = recipeCategories ?:
              throw Util.missingProperty("recipeCategories", "recipe_categories", reader),
          country = country ?: throw Util.missingProperty("country", "country", reader),
          language = language ?: throw Util.missingProperty("language", "language", reader),
          premium = premium ?: throw Util.missingProperty("premium", "premium", reader),
          type = type ?: throw Util.missingProperty("type", "type", reader),
          sourceLanguageCode = sourceLanguageCode,
          targetLanguageCode = targetLanguageCode ?: throw Util.missingProperty("targetLanguageCode",
              "target_language_code", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val paramsCount = 37 + 2
      // paramsCount is 39: 36 property slots (0 to 35), two Int masks (36 and 37) and one marker
      // slot (38), matching the synthetic constructor's parameter list.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<TranslatedRecipeDTO> = this.constructorRef ?: run {
        // getDeclaredConstructor needs the exact erased parameter types, so each slot must reflect
        // the property's nullability: the primitive Int for a non-null Int such as bookmarksCount,
        // the boxed Int for a nullable one such as viewCount, and raw List for every list.
        TranslatedRecipeDTO::class.java.getDeclaredConstructor(
            *Array(paramsCount){
              if (it < 36) {
                // Arguments
                when (it) {
                  0 -> Int::class.javaPrimitiveType
                  1 -> String::class.java
                  2 -> String::class.java
                  3 -> String::class.java
                  4 -> QuantityConverterDTO::class.java
                  5 -> String::class.java
                  6 -> String::class.java
                  7 -> String::class.java
                  8 -> String::class.java
                  9 -> URI::class.java
                  10 -> String::class.java
                  11 -> Int::class.javaPrimitiveType
                  // viewCount is nullable, hence the boxed type; swapping primitive and boxed
                  // types here makes the lookup throw NoSuchMethodException.
                  12 -> Int::class.javaObjectType
                  13 -> Int::class.javaPrimitiveType
                  14 -> Float::class.javaObjectType
                  15 -> Float::class.javaObjectType
                  16 -> Int::class.javaPrimitiveType
                  17 -> String::class.java
                  18 -> List::class.java
                  19 -> List::class.java
                  20 -> UserDTO::class.java
                  21 -> ImageDTO::class.java
                  22 -> GeolocationDTO::class.java
                  23 -> String::class.java
                  24 -> List::class.java
                  25 -> Int::class.javaObjectType
                  // hallOfFame is a non-null Boolean and uses the primitive type, as premium does
                  // in slot 32.
                  26 -> Boolean::class.javaPrimitiveType
                  27 -> Int::class.javaPrimitiveType
                  28 -> List::class.java
                  29 -> List::class.java
                  30 -> String::class.java
                  31 -> String::class.java
                  32 -> Boolean::class.javaPrimitiveType
                  // The nested enum is named through its declaring class, so the lookup matches
                  // the constructor's Type parameter.
                  33 -> TranslatedRecipeDTO.Type::class.java
                  34 -> String::class.java
                  35 -> String::class.java
                  else -> throw AssertionError()
                }
              } else if (it < 38) {
                // Mask arguments
                Int::class.javaPrimitiveType
              } else {
                // DefaultConstructorMarker
                Util.DEFAULT_CONSTRUCTOR_MARKER
              }
            }
        ).also {
          // The constructor is stored only after a successful lookup, so a failed lookup is
          // retried on the next call.
          constructorRef = it
        }
      }
      // Fills the argument array in the same slot order as the parameter types above.
      val params = Array<Any?>(paramsCount) {
        if (it < 36) {
          // Arguments
          when (it) {
            // Required properties are still checked here, so a missing id fails with
            // missingProperty before the constructor runs, just as on the direct path.
            0 -> id ?: throw Util.missingProperty("id", "id", reader)
            1 -> title
            2 -> story
            3 -> serving
            4 -> servingConverter
            5 -> cookingTime
            6 -> createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader)
            7 -> updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", reader)
            8 -> publishedAt
            9 -> href ?: throw Util.missingProperty("href", "href", reader)
            10 -> editedAt ?: throw Util.missingProperty("editedAt", "edited_at", reader)
            // Holds either the value read or the 0 placeholder; when bit 11 of mask0 is still set
            // the constructor uses its declared default instead.
            11 -> bookmarksCount
            12 -> viewCount
            13 -> feedbacksCount
            14 -> imageVerticalOffset
            15 -> imageHorizontalOffset
            16 -> valriliaCount
            // Null here only when formatted_valrilia_count was absent, and then bit 17 is set, so
            // the constructor does not use this null.
            17 -> formattedValriliaCount
            18 -> steps ?: throw Util.missingProperty("steps", "steps", reader)
            19 -> ingredients ?: throw Util.missingProperty("ingredients", "ingredients", reader)
            20 -> user ?: throw Util.missingProperty("user", "user", reader)
            21 -> image
            22 -> origin
            23 -> advice
            24 -> mentions ?: throw Util.missingProperty("mentions", "mentions", reader)
            25 -> originalCopy
            26 -> hallOfFame ?: throw Util.missingProperty("hallOfFame", "hall_of_fame", reader)
            27 -> commentsCount
            28 -> searchCategoryKeywords ?: throw Util.missingProperty("searchCategoryKeywords",
                "search_category_keywords", reader)
            29 -> recipeCategories ?: throw Util.missingProperty("recipeCategories",
                "recipe_categories", reader)
            30 -> country ?: throw Util.missingProperty("country", "country", reader)
            31 -> language ?: throw Util.missingProperty("language", "language", reader)
            32 -> premium ?: throw Util.missingProperty("premium", "premium", reader)
            33 -> type ?: throw Util.missingProperty("type", "type", reader)
            34 -> sourceLanguageCode
            35 -> targetLanguageCode ?: throw Util.missingProperty("targetLanguageCode",
                "target_language_code", reader)
            else -> throw AssertionError()
          }
        } else {
          // Mask arguments, then the DefaultConstructorMarker
          when (it) {
            // This path runs only when at least one defaulted key was missing; for example, with
            // every key present except comments_count, bit 27 stays set and commentsCount's 0
            // placeholder is replaced by its default.
            36 -> mask0
            37 -> mask1
            else -> null
          }
        }
      }
      // newInstance wraps an exception thrown inside the constructor in an
      // InvocationTargetException, so such a failure does not surface with its own type.
      return localConstructor.newInstance(*params)
    }
  }

  /**
   * Writes all 36 keys in the order of the options table, each through the same adapter fromJson
   * uses, so output read back yields equal property values.
   */
  override fun toJson(writer: JsonWriter, value_: TranslatedRecipeDTO?) {
    if (value_ == null) {
      // Null DTOs are never written here; only the nullSafe wrapper turns them into a JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("title")
    // Nullable properties are handed over even when null; whether the key then appears with a null
    // value or is dropped depends on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("story")
    nullableStringAdapter.toJson(writer, value_.story)
    writer.name("serving")
    nullableStringAdapter.toJson(writer, value_.serving)
    writer.name("serving_converter")
    nullableQuantityConverterDTOAdapter.toJson(writer, value_.servingConverter)
    writer.name("cooking_time")
    nullableStringAdapter.toJson(writer, value_.cookingTime)
    writer.name("created_at")
    stringAdapter.toJson(writer, value_.createdAt)
    writer.name("updated_at")
    stringAdapter.toJson(writer, value_.updatedAt)
    writer.name("published_at")
    nullableStringAdapter.toJson(writer, value_.publishedAt)
    writer.name("href")
    uRIAdapter.toJson(writer, value_.href)
    writer.name("edited_at")
    stringAdapter.toJson(writer, value_.editedAt)
    writer.name("bookmarks_count")
    // Defaulted properties are always written with their current value, so reading the output back
    // takes the direct constructor path.
    intAdapter.toJson(writer, value_.bookmarksCount)
    writer.name("view_count")
    nullableIntAdapter.toJson(writer, value_.viewCount)
    writer.name("feedbacks_count")
    intAdapter.toJson(writer, value_.feedbacksCount)
    writer.name("image_vertical_offset")
    nullableFloatAdapter.toJson(writer, value_.imageVerticalOffset)
    writer.name("image_horizontal_offset")
    nullableFloatAdapter.toJson(writer, value_.imageHorizontalOffset)
    writer.name("valrilia_count")
    intAdapter.toJson(writer, value_.valriliaCount)
    writer.name("formatted_valrilia_count")
    stringAdapter.toJson(writer, value_.formattedValriliaCount)
    writer.name("steps")
    listOfStepDTOAdapter.toJson(writer, value_.steps)
    writer.name("ingredients")
    listOfIngredientDTOAdapter.toJson(writer, value_.ingredients)
    writer.name("user")
    userDTOAdapter.toJson(writer, value_.user)
    writer.name("image")
    nullableImageDTOAdapter.toJson(writer, value_.image)
    writer.name("origin")
    nullableGeolocationDTOAdapter.toJson(writer, value_.origin)
    writer.name("advice")
    nullableStringAdapter.toJson(writer, value_.advice)
    writer.name("mentions")
    listOfMentionDTOAdapter.toJson(writer, value_.mentions)
    writer.name("original_copy")
    nullableIntAdapter.toJson(writer, value_.originalCopy)
    writer.name("hall_of_fame")
    booleanAdapter.toJson(writer, value_.hallOfFame)
    writer.name("comments_count")
    intAdapter.toJson(writer, value_.commentsCount)
    writer.name("search_category_keywords")
    listOfSearchCategoryKeywordDTOAdapter.toJson(writer, value_.searchCategoryKeywords)
    writer.name("recipe_categories")
    listOfRecipeCategoryDTOAdapter.toJson(writer, value_.recipeCategories)
    writer.name("country")
    stringAdapter.toJson(writer, value_.country)
    writer.name("language")
    stringAdapter.toJson(writer, value_.language)
    writer.name("premium")
    booleanAdapter.toJson(writer, value_.premium)
    writer.name("type")
    // The enum goes through typeAdapter, so its written form matches what fromJson accepts.
    typeAdapter.toJson(writer, value_.type)
    writer.name("source_language_code")
    nullableStringAdapter.toJson(writer, value_.sourceLanguageCode)
    writer.name("target_language_code")
    stringAdapter.toJson(writer, value_.targetLanguageCode)
    // Closes the object opened above, keeping the writer's nesting balanced for any enclosing
    // document.
    writer.endObject()
  }

  /**
   * 41 is the exact length of the result: 21 characters for the prefix with its opening
   * parenthesis, 19 for the class name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("TranslatedRecipeDTO").append(')')
    }
}
