/*
 * Converts between a JSON object with snake_case names and TalraVexRecipeDTO, reading and writing
 * its 36 properties through Moshi adapters that are looked up once when the adapter is built.
 * fromJson walks the object and stores each value in a local variable. It then builds the DTO in
 * one of two ways: by calling the constructor directly, or, when some fields that have defaults
 * were absent, through a reflected defaults constructor cached in constructorRef. toJson writes
 * every property under its JSON name, in the same order as the options table. The only state kept
 * between calls is that cached constructor.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor
import java.net.URI

/**
 * The Moshi instance is used only here, to resolve the child adapters stored in the fields below;
 * it is not kept afterwards.
 */
public class TalraVexRecipeDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TalraVexRecipeDTO>() {
  /**
   * Each name's position is the index that selectName returns, so this order must match the branch
   * numbers in fromJson and the constructor parameter order that the mask bits refer to. For
   * example, "bookmarks_count" sits at index 11 and pairs with mask bit 11.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "story", "serving",
      "serving_converter", "cooking_time", "created_at", "updated_at", "published_at", "href",
      "edited_at", "bookmarks_count", "view_count", "feedbacks_count", "image_vertical_offset",
      "image_horizontal_offset", "valrilia_count", "formatted_valrilia_count", "steps",
      "ingredients", "user", "image", "origin", "advice", "mentions", "original_copy",
      "hall_of_fame", "comments_count", "search_category_keywords", "recipe_categories", "country",
      "language", "premium", "bookmarked", "goto", "translated_metadata")

  /**
   * One adapter per Java type is shared by every property of that type. The trailing name only
   * labels errors if the lookup fails, so intAdapter also reads bookmarks_count, feedbacks_count,
   * valrilia_count and comments_count. Int::class.java is the primitive int type.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "id")

  /**
   * The Type passed to Moshi carries no Kotlin nullability, so this adapter and stringAdapter
   * resolve the same String type. Required String fields get their null check from the `?: throw`
   * at each call site instead.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "title")

  private val nullableQuantityConverterDTOAdapter: JsonAdapter<QuantityConverterDTO?> =
      moshi.adapter(QuantityConverterDTO::class.java, emptySet(), "servingConverter")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "createdAt")

  private val uRIAdapter: JsonAdapter<URI> = moshi.adapter(URI::class.java, emptySet(), "href")

  /**
   * javaObjectType asks for the boxed Integer type, used for the Int properties that may be null,
   * viewCount and originalCopy.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "viewCount")

  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "imageVerticalOffset")

  /**
   * newParameterizedType keeps the element type, so Moshi returns a collection adapter that
   * decodes each array element with the StepDTO adapter.
   */
  private val listOfStepDTOAdapter: JsonAdapter<List<StepDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, StepDTO::class.java), emptySet(),
      "steps")

  private val listOfIngredientDTOAdapter: JsonAdapter<List<IngredientDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, IngredientDTO::class.java),
      emptySet(), "ingredients")

  private val userDTOAdapter: JsonAdapter<UserDTO> = moshi.adapter(UserDTO::class.java, emptySet(),
      "user")

  private val nullableImageDTOAdapter: JsonAdapter<ImageDTO?> =
      moshi.adapter(ImageDTO::class.java, emptySet(), "image")

  private val nullableGeolocationDTOAdapter: JsonAdapter<GeolocationDTO?> =
      moshi.adapter(GeolocationDTO::class.java, emptySet(), "origin")

  private val listOfMentionDTOAdapter: JsonAdapter<List<MentionDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MentionDTO::class.java),
      emptySet(), "mentions")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "hallOfFame")

  private val listOfSearchCategoryKeywordDTOAdapter: JsonAdapter<List<SearchCategoryKeywordDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SearchCategoryKeywordDTO::class.java), emptySet(), "searchCategoryKeywords")

  private val listOfRecipeCategoryDTOAdapter: JsonAdapter<List<RecipeCategoryDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RecipeCategoryDTO::class.java),
      emptySet(), "recipeCategories")

  private val nullableTranslatedMetadataDTOAdapter: JsonAdapter<TranslatedMetadataDTO?> =
      moshi.adapter(TranslatedMetadataDTO::class.java, emptySet(), "translatedMetadata")

  @Volatile
  private var constructorRef: Constructor<TalraVexRecipeDTO>? = null

  /**
   * The capacity of 45 is the exact length of "GeneratedJsonAdapter(" (21) plus
   * "TalraVexRecipeDTO" (23) plus ")" (1).
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("TalraVexRecipeDTO").append(')') }

  /**
   * Reads exactly one JSON object. The checks that required fields are present run only after
   * endObject, so the whole object is consumed before any missing field is reported.
   */
  override fun fromJson(reader: JsonReader): TalraVexRecipeDTO {
    // Required properties start as null so that presence can be told from absence. A key given
    // with JSON null fails at once with unexpectedNull, while a key that never appears fails later
    // with missingProperty.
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
    // Defaulted primitive slots start at 0 as placeholders, because the defaults constructor takes
    // a primitive int here. If the key is absent, its mask bit stays set and the constructor
    // replaces the 0 with the property's own default.
    var bookmarksCount: Int? = 0
    var viewCount: Int? = null
    var feedbacksCount: Int? = 0
    var imageVerticalOffset: Float? = null
    var imageHorizontalOffset: Float? = null
    var valriliaCount: Int? = 0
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
    var bookmarked: Boolean? = null
    var goto: Boolean? = null
    var translatedMetadata: TranslatedMetadataDTO? = null
    // Bit n stands for constructor parameter n. It starts all set, and each field with a default
    // clears its own bit once read. Bits 11, 13, 16, 17 and 27 are bookmarksCount, feedbacksCount,
    // valriliaCount, formattedValriliaCount and commentsCount. Clearing all five from -1 gives
    // 0xf7fcd7ff.
    var mask0 = -1
    // beginObject requires the next token to open an object; any other JSON type fails here,
    // before anything is read.
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName matches the next name against the prebuilt options table and returns its index,
      // or -1 when the name is not in it.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName leaves the value in place, so skipValue must follow to consume it, including
          // a whole nested object or array.
          reader.skipValue()
        }
        0 -> {
          // id is required and read as a primitive int. A JSON null here stops decoding with an
          // error that names both the Kotlin property and the JSON key.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> title = nullableStringAdapter.fromJson(reader)
        2 -> story = nullableStringAdapter.fromJson(reader)
        3 -> serving = nullableStringAdapter.fromJson(reader)
        4 -> servingConverter = nullableQuantityConverterDTOAdapter.fromJson(reader)
        5 -> cookingTime = nullableStringAdapter.fromJson(reader)
        // Timestamps are kept as the raw strings from the payload; no date parsing happens here,
        // so any non-null string is accepted.
        6 -> createdAt = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("createdAt", "created_at", reader)
        7 -> updatedAt = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("updatedAt", "updated_at", reader)
        8 -> publishedAt = nullableStringAdapter.fromJson(reader)
        // href is converted by whichever URI adapter the Moshi instance supplies; a failure inside
        // that adapter propagates out of fromJson.
        9 -> href = uRIAdapter.fromJson(reader) ?: throw Util.unexpectedNull("href", "href",
            reader)
        10 -> editedAt = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("editedAt", "edited_at", reader)
        11 -> {
          bookmarksCount = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("bookmarksCount", "bookmarks_count", reader)
          // A hex literal above Int.MAX_VALUE has type Long in Kotlin, hence toInt(). 0xfffff7ff
          // clears only bit 11, since 1 shl 11 = 0x800.
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> viewCount = nullableIntAdapter.fromJson(reader)
        13 -> {
          feedbacksCount = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("feedbacksCount", "feedbacks_count", reader)
          // 0xffffdfff clears bit 13 (0x2000) and leaves the other bits as they are.
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> imageVerticalOffset = nullableFloatAdapter.fromJson(reader)
        15 -> imageHorizontalOffset = nullableFloatAdapter.fromJson(reader)
        16 -> {
          valriliaCount = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("valriliaCount", "valrilia_count", reader)
          // 0xfffeffff clears bit 16 (0x10000).
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          formattedValriliaCount = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("formattedValriliaCount",
              "formatted_valrilia_count", reader)
          // formattedValriliaCount starts null rather than with a placeholder because its slot is
          // a reference type. The `as String` cast below runs only after this bit is cleared,
          // which means a non-null value was read.
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        // Lists are required: a null value throws here, while an empty array is accepted and kept
        // as an empty list.
        18 -> steps = listOfStepDTOAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("steps", "steps", reader)
        19 -> ingredients = listOfIngredientDTOAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("ingredients", "ingredients", reader)
        20 -> user = userDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user",
            "user", reader)
        21 -> image = nullableImageDTOAdapter.fromJson(reader)
        22 -> origin = nullableGeolocationDTOAdapter.fromJson(reader)
        23 -> advice = nullableStringAdapter.fromJson(reader)
        24 -> mentions = listOfMentionDTOAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("mentions", "mentions", reader)
        25 -> originalCopy = nullableIntAdapter.fromJson(reader)
        // The booleans are required; a key holding JSON null throws here rather than falling back
        // to false.
        26 -> hallOfFame = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("hallOfFame", "hall_of_fame", reader)
        27 -> {
          commentsCount = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("commentsCount", "comments_count", reader)
          // Bit 27 is 0x08000000, so its clearing mask is 0xf7ffffff.
          mask0 = mask0 and 0xf7ffffff.toInt()
        }
        28 -> searchCategoryKeywords = listOfSearchCategoryKeywordDTOAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("searchCategoryKeywords", "search_category_keywords",
            reader)
        29 -> recipeCategories = listOfRecipeCategoryDTOAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("recipeCategories", "recipe_categories", reader)
        30 -> country = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("country", "country", reader)
        31 -> language = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("language", "language", reader)
        32 -> premium = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("premium", "premium", reader)
        33 -> bookmarked = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("bookmarked", "bookmarked", reader)
        34 -> goto = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("goto", "goto", reader)
        // translatedMetadata is nullable and has no mask bit, so an absent key and an explicit
        // null both leave it null.
        35 -> translatedMetadata = nullableTranslatedMetadataDTOAdapter.fromJson(reader)
        else -> {
          // Unknown name, skip it.
        }
      }
    }
    // endObject consumes the closing brace. From here on the reader is passed to the error helpers
    // only so their messages can include its path.
    reader.endObject()
    // For example, if comments_count was missing, bit 27 stays set and mask0 is 0xfffcd7ff instead
    // of 0xf7fcd7ff, so control skips this block and uses the reflective path below.
    if (mask0 == 0xf7fcd7ff.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return TalraVexRecipeDTO(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          title = title,
          story = story,
          serving = serving,
          servingConverter = servingConverter,
          cookingTime = cookingTime,
          createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at",
              reader),
          updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at",
              reader),
          publishedAt = publishedAt,
          href = href ?: throw Util.missingProperty("href", "href", reader),
          editedAt = editedAt ?: throw Util.missingProperty("editedAt", "edited_at", reader),
          bookmarksCount = bookmarksCount as Int,
          viewCount = viewCount,
          feedbacksCount = feedbacksCount as Int,
          imageVerticalOffset = imageVerticalOffset,
          imageHorizontalOffset = imageHorizontalOffset,
          valriliaCount = valriliaCount as Int,
          formattedValriliaCount = formattedValriliaCount as String,
          steps = steps ?: throw Util.missingProperty("steps", "steps", reader),
          ingredients = ingredients ?: throw Util.missingProperty("ingredients",
              "ingredients", reader),
          user = user ?: throw Util.missingProperty("user", "user", reader),
          image = image,
          origin = origin,
          advice = advice,
          mentions = mentions ?: throw Util.missingProperty("mentions", "mentions", reader),
          originalCopy = originalCopy,
          hallOfFame = hallOfFame ?: throw Util.missingProperty("hallOfFame", "hall_of_fame",
              reader),
          commentsCount = commentsCount as Int,
          searchCategoryKeywords = searchCategoryKeywords ?:
              throw Util.missingProperty("searchCategoryKeywords", "search_category_keywords",
              reader),
          recipeCategories = recipeCategories ?:
              throw Util.missingProperty("recipeCategories", "recipe_categories", reader),
          country = country ?: throw Util.missingProperty("country", "country", reader),
          language = language ?: throw Util.missingProperty("language", "language", reader),
          premium = premium ?: throw Util.missingProperty("premium", "premium", reader),
          bookmarked = bookmarked ?: throw Util.missingProperty("bookmarked", "bookmarked",
              reader),
          goto = goto ?: throw Util.missingProperty("goto", "goto", reader),
          translatedMetadata = translatedMetadata
      )
    }
    // The reflected signature is the 36 property types in declaration order, then two Int mask
    // words and the DefaultConstructorMarker. Primitive and boxed types must match each parameter
    // exactly, or the lookup throws NoSuchMethodException. Two mask words are needed because one
    // Int holds only 32 bits.
    val localConstructor = this.constructorRef ?:
        TalraVexRecipeDTO::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
        String::class.java, String::class.java, String::class.java, QuantityConverterDTO::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        URI::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaObjectType,
        Int::class.javaPrimitiveType, Float::class.javaObjectType, Float::class.javaObjectType,
        Int::class.javaPrimitiveType, String::class.java, List::class.java, List::class.java,
        UserDTO::class.java, ImageDTO::class.java, GeolocationDTO::class.java, String::class.java,
        List::class.java, Int::class.javaObjectType, Boolean::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, List::class.java, List::class.java, String::class.java,
        String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType, TranslatedMetadataDTO::class.java, Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also {
        // Stores the found constructor so that later decodes skip the reflective lookup.
        this.constructorRef = it }
    // Absent defaulted values are passed as their 0 or null placeholders, and the set bits in
    // mask0 make the constructor compute those defaults instead. Required fields are still checked
    // here in parameter order, so the first missing one in that order is the one reported.
    // Exceptions thrown by the constructor arrive wrapped in InvocationTargetException.
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        title,
        story,
        serving,
        servingConverter,
        cookingTime,
        createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
        updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", reader),
        publishedAt,
        href ?: throw Util.missingProperty("href", "href", reader),
        editedAt ?: throw Util.missingProperty("editedAt", "edited_at", reader),
        bookmarksCount,
        viewCount,
        feedbacksCount,
        imageVerticalOffset,
        imageHorizontalOffset,
        valriliaCount,
        formattedValriliaCount,
        steps ?: throw Util.missingProperty("steps", "steps", reader),
        ingredients ?: throw Util.missingProperty("ingredients", "ingredients", reader),
        user ?: throw Util.missingProperty("user", "user", reader),
        image,
        origin,
        advice,
        mentions ?: throw Util.missingProperty("mentions", "mentions", reader),
        originalCopy,
        hallOfFame ?: throw Util.missingProperty("hallOfFame", "hall_of_fame", reader),
        commentsCount,
        searchCategoryKeywords ?:
            throw Util.missingProperty("searchCategoryKeywords", "search_category_keywords",
            reader),
        recipeCategories ?: throw Util.missingProperty("recipeCategories",
            "recipe_categories", reader),
        country ?: throw Util.missingProperty("country", "country", reader),
        language ?: throw Util.missingProperty("language", "language", reader),
        premium ?: throw Util.missingProperty("premium", "premium", reader),
        bookmarked ?: throw Util.missingProperty("bookmarked", "bookmarked", reader),
        goto ?: throw Util.missingProperty("goto", "goto", reader),
        translatedMetadata,
        mask0,
        -1,
        /* DefaultConstructorMarker */ null
    )
  }

  /**
   * Writes one non-null DTO as a JSON object, using the same JSON names as the options table.
   */
  override fun toJson(writer: JsonWriter, value_: TalraVexRecipeDTO?) {
    if (value_ == null) {
      // A null top-level value is rejected rather than written; a nullSafe() wrapper deals with
      // null before this method is reached.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("title")
    // Null properties are handed to the nullable adapters, which emit JSON null. Whether the name
    // and the null actually appear in the output depends on the writer's serializeNulls setting.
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
    // Defaulted counts are always written out, so the output carries the actual value even when it
    // equals the default.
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
    writer.name("bookmarked")
    booleanAdapter.toJson(writer, value_.bookmarked)
    writer.name("goto")
    booleanAdapter.toJson(writer, value_.goto)
    writer.name("translated_metadata")
    nullableTranslatedMetadataDTOAdapter.toJson(writer, value_.translatedMetadata)
    // Closes the object opened at the top of toJson, which the writer needs before it can accept a
    // following value.
    writer.endObject()
  }
}
