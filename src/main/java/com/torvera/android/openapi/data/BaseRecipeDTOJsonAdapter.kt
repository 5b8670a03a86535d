/*
 * Converts between JSON objects and BaseRecipeDTO values through Moshi, mapping snake_case keys
 * such as created_at onto the DTO's constructor parameters. The constructor looks up one delegate
 * adapter per value type from the given Moshi instance, and fromJson and toJson both send every
 * property through those delegates. Reading gathers each key into a local variable and records in
 * a bit mask which defaulted parameters were present. It then builds the DTO either with a direct
 * constructor call or, when defaults are needed, through a reflectively found constructor cached
 * in constructorRef. Writing emits all 33 keys in the same order as the read options.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor
import java.net.URI

/**
 * Delegates are looked up once here rather than on each call. The only state that changes after
 * construction is the cached constructor, so one instance can serve many reads and writes.
 */
class BaseRecipeDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BaseRecipeDTO>() {
  /**
   * selectName returns a key's position in this list, so the numbered branches in fromJson depend
   * on this exact order: id is 0, created_at is 6 and premium is 32. Inserting or reordering a key
   * without renumbering those branches would store values in the wrong locals. A key not in the
   * list comes back as -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "story", "serving",
      "serving_converter", "cooking_time", "created_at", "updated_at", "published_at", "href",
      "edited_at", "bookmarks_count", "view_count", "feedbacks_count", "image_vertical_offset",
      "image_horizontal_offset", "valrilia_count", "formatted_valrilia_count", "steps",
      "ingredients", "user", "image", "origin", "advice", "mentions", "original_copy", "hall_of_fame",
      "comments_count", "search_category_keywords", "recipe_categories", "country", "language",
      "premium")

  /**
   * Shared by id, bookmarksCount, feedbacksCount, valriliaCount and commentsCount, so the trailing
   * name is only the first property it was resolved for. Each read branch adds its own null check
   * before storing the value.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  /**
   * Used for every optional text property (title, story, serving, cooking_time, published_at,
   * advice), whose locals may stay null after reading.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  private val nullableQuantityConverterDTOAdapter: JsonAdapter<QuantityConverterDTO?> =
      moshi.adapter(QuantityConverterDTO::class.java, emptySet(), "servingConverter")

  /**
   * Same String type as nullableStringAdapter but typed non-null. Its callers still guard the
   * result with unexpectedNull for created_at, updated_at, edited_at, formatted_valrilia_count,
   * country and language.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "createdAt")

  private val uRIAdapter: JsonAdapter<URI> = moshi.adapter(URI::class.java, emptySet(), "href")

  /**
   * Int::class.javaObjectType requests the boxed Integer type, so view_count and original_copy may
   * be null, unlike the primitive int used by intAdapter.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "viewCount")

  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "imageVerticalOffset")

  /**
   * Types.newParameterizedType builds List<StepDTO> at runtime because a class literal alone
   * cannot carry the element type. The same pattern serves ingredients, mentions, search keywords
   * and recipe categories.
   */
  private val listOfStepDTOAdapter: JsonAdapter<List<StepDTO>> = moshi.adapter(Types.newParameterizedType(List::class.java, StepDTO::class.java), emptySet(),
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

  private val listOfMentionDTOAdapter: JsonAdapter<List<MentionDTO>> = moshi.adapter(Types.newParameterizedType(List::class.java, MentionDTO::class.java), emptySet(),
      "mentions")

  /**
   * Serves both hall_of_fame and premium, and each of them must be present and non-null when
   * reading.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "hallOfFame")

  private val listOfSearchCategoryKeywordDTOAdapter:
      JsonAdapter<List<SearchCategoryKeywordDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SearchCategoryKeywordDTO::class.java), emptySet(), "searchCategoryKeywords")

  private val listOfRecipeCategoryDTOAdapter: JsonAdapter<List<RecipeCategoryDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RecipeCategoryDTO::class.java), emptySet(),
      "recipeCategories")

  @Volatile
  private var constructorRef: Constructor<BaseRecipeDTO>? = null

  /**
   * The capacity 35 equals the length of the result: 21 characters for GeneratedJsonAdapter(, 13
   * for BaseRecipeDTO and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("BaseRecipeDTO").append(')') }

  /**
   * Reads one JSON object in a single pass. An explicit null on a required key fails as soon as it
   * is read. A key that never appears is reported only after endObject, by the missingProperty
   * checks during construction.
   */
  override fun fromJson(reader: JsonReader): BaseRecipeDTO {
    // A null local means the key has not been seen yet. The checks at construction rely on this to
    // tell a missing key from a present one.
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
    // Starts at 0 rather than null so that, when bookmarks_count is absent, the reflective path
    // still passes a boxed value into the primitive int slot, which reflection cannot fill with
    // null. The constructor ignores this value because bit 11 stays set. feedbacksCount,
    // valriliaCount and commentsCount follow the same pattern.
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
    // Bit i refers to constructor parameter i. A set bit means "use the default." Reading a
    // property that has a default clears its bit. The bits are 11 (bookmarksCount), 13
    // (feedbacksCount), 16 (valriliaCount), 17 (formattedValriliaCount) and 27 (commentsCount).
    var mask0 = -1
    // Fails if the next token does not start an object, so an array or scalar is rejected before
    // any key is read.
    reader.beginObject()
    while (reader.hasNext()) {
      // On -1 the unmatched name is left unconsumed, which is why the unknown-key branch calls
      // skipName before skipValue.
      when (reader.selectName(options)) {
        0 -> {
          // A repeated key overwrites the earlier value, here and in every other branch, so the
          // last occurrence wins.
          id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        }
        1 -> title = nullableStringAdapter.fromJson(reader)
        2 -> story = nullableStringAdapter.fromJson(reader)
        3 -> serving = nullableStringAdapter.fromJson(reader)
        4 -> servingConverter = nullableQuantityConverterDTOAdapter.fromJson(reader)
        5 -> cookingTime = nullableStringAdapter.fromJson(reader)
        6 -> {
          createdAt = stringAdapter.fromJson(reader) ?: throw unexpectedNull("createdAt",
              "created_at", reader)
        }
        7 -> {
          updatedAt = stringAdapter.fromJson(reader) ?: throw unexpectedNull("updatedAt",
              "updated_at", reader)
        }
        8 -> publishedAt = nullableStringAdapter.fromJson(reader)
        9 -> {
          href = uRIAdapter.fromJson(reader) ?: throw unexpectedNull("href", "href", reader)
        }
        10 -> {
          editedAt = stringAdapter.fromJson(reader) ?: throw unexpectedNull("editedAt", "edited_at",
              reader)
        }
        11 -> {
          bookmarksCount = intAdapter.fromJson(reader) ?: throw unexpectedNull("bookmarksCount",
              "bookmarks_count", reader)
          // The bit is cleared only after a non-null value was read, so a set bit always means
          // bookmarks_count was absent. Example: starting from -1 (all bits set), and-ing with
          // 0xfffff7ff gives 0xfffff7ff.
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> viewCount = nullableIntAdapter.fromJson(reader)
        13 -> {
          feedbacksCount = intAdapter.fromJson(reader) ?: throw unexpectedNull("feedbacksCount",
              "feedbacks_count", reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> imageVerticalOffset = nullableFloatAdapter.fromJson(reader)
        15 -> imageHorizontalOffset = nullableFloatAdapter.fromJson(reader)
        16 -> {
          valriliaCount = intAdapter.fromJson(reader) ?: throw unexpectedNull("valriliaCount",
              "valrilia_count", reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          // Unlike the integer counters, this local starts as null. Clearing bit 17 only after a
          // successful non-null read is what makes formattedValriliaCount!! on the direct path
          // always find a value.
          formattedValriliaCount = stringAdapter.fromJson(reader) ?:
              throw unexpectedNull("formattedValriliaCount", "formatted_valrilia_count", reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> steps = listOfStepDTOAdapter.fromJson(reader) ?: throw unexpectedNull("steps", "steps",
            reader)
        19 -> ingredients = listOfIngredientDTOAdapter.fromJson(reader) ?:
            throw unexpectedNull("ingredients", "ingredients", reader)
        20 -> user = userDTOAdapter.fromJson(reader) ?: throw unexpectedNull("user", "user", reader)
        21 -> image = nullableImageDTOAdapter.fromJson(reader)
        22 -> origin = nullableGeolocationDTOAdapter.fromJson(reader)
        23 -> advice = nullableStringAdapter.fromJson(reader)
        24 -> mentions = listOfMentionDTOAdapter.fromJson(reader) ?: throw unexpectedNull("mentions",
            "mentions", reader)
        25 -> originalCopy = nullableIntAdapter.fromJson(reader)
        26 -> {
          hallOfFame = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("hallOfFame",
              "hall_of_fame", reader)
        }
        27 -> {
          commentsCount = intAdapter.fromJson(reader) ?: throw unexpectedNull("commentsCount",
              "comments_count", reader)
          mask0 = mask0 and 0xf7ffffff.toInt()
        }
        28 -> searchCategoryKeywords = listOfSearchCategoryKeywordDTOAdapter.fromJson(reader) ?:
            throw unexpectedNull("searchCategoryKeywords", "search_category_keywords", reader)
        29 -> recipeCategories = listOfRecipeCategoryDTOAdapter.fromJson(reader) ?:
            throw unexpectedNull("recipeCategories", "recipe_categories", reader)
        30 -> country = stringAdapter.fromJson(reader) ?: throw unexpectedNull("country", "country",
            reader)
        31 -> language = stringAdapter.fromJson(reader) ?: throw unexpectedNull("language",
            "language", reader)
        32 -> premium = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("premium", "premium",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards a whole nested object or array, so an unknown key does not disturb
          // the keys that follow it.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace so that an enclosing adapter finds the reader positioned after
    // this object.
    reader.endObject()
    // The constant is -1 with exactly bits 11, 13, 16, 17 and 27 cleared, meaning every defaulted
    // key was read. Example: if comments_count is absent, bit 27 stays set and mask0 ends as
    // 0xfffcd7ff. The comparison then fails and the reflective path supplies the default.
    if (mask0 == 0xf7fcd7ff.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return BaseRecipeDTO(
          id = id ?: throw missingProperty("id", "id", reader),
          title = title,
          story = story,
          serving = serving,
          servingConverter = servingConverter,
          cookingTime = cookingTime,
          createdAt = createdAt ?: throw missingProperty("createdAt", "created_at", reader),
          updatedAt = updatedAt ?: throw missingProperty("updatedAt", "updated_at", reader),
          publishedAt = publishedAt,
          href = href ?: throw missingProperty("href", "href", reader),
          editedAt = editedAt ?: throw missingProperty("editedAt", "edited_at", reader),
          bookmarksCount = bookmarksCount!!,
          viewCount = viewCount,
          feedbacksCount = feedbacksCount!!,
          imageVerticalOffset = imageVerticalOffset,
          imageHorizontalOffset = imageHorizontalOffset,
          valriliaCount = valriliaCount!!,
          formattedValriliaCount = formattedValriliaCount!!,
          steps = steps ?: throw missingProperty("steps", "steps", reader),
          ingredients = ingredients ?: throw missingProperty("ingredients", "ingredients", reader),
          user = user ?: throw missingProperty("user", "user", reader),
          image = image,
          origin = origin,
          advice = advice,
          mentions = mentions ?: throw missingProperty("mentions", "mentions", reader),
          originalCopy = originalCopy,
          hallOfFame = hallOfFame ?: throw missingProperty("hallOfFame", "hall_of_fame", reader
              ),
          commentsCount = commentsCount!!,
          searchCategoryKeywords = searchCategoryKeywords ?:
              throw missingProperty("searchCategoryKeywords", "search_category_keywords", reader),
          recipeCategories = recipeCategories ?: throw missingProperty("recipeCategories",
              "recipe_categories", reader),
          country = country ?: throw missingProperty("country", "country", reader),
          language = language ?: throw missingProperty("language", "language", reader),
          premium = premium ?: throw missingProperty("premium", "premium", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<BaseRecipeDTO> =
          constructorRef ?: BaseRecipeDTO::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java, QuantityConverterDTO::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java, URI::class.java,
          String::class.java, Int::class.javaPrimitiveType, Int::class.javaObjectType,
          Int::class.javaPrimitiveType, Float::class.javaObjectType, Float::class.javaObjectType,
          Int::class.javaPrimitiveType, String::class.java,
          List::class.java, List::class.java, UserDTO::class.java, ImageDTO::class.java,
          GeolocationDTO::class.java, String::class.java, List::class.java,
          Int::class.javaObjectType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          List::class.java, List::class.java, String::class.java, String::class.java,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              // Caches the constructor so later reads skip getDeclaredConstructor. The parameter
              // types mirror the DTO's 33 parameters in order, followed by two int mask words and
              // the marker type.
              constructorRef = it }
      // mask0 covers parameters 0 through 31. The second word covers parameter 32 (premium) and is
      // passed as -1 because the adapter tracks no default for it. Placeholder values whose bits
      // are still set (0 or null) are replaced by the constructor's defaults.
      return localConstructor.newInstance(
          id ?: throw missingProperty("id", "id", reader),
          title,
          story,
          serving,
          servingConverter,
          cookingTime,
          createdAt ?: throw missingProperty("createdAt", "created_at", reader),
          updatedAt ?: throw missingProperty("updatedAt", "updated_at", reader),
          publishedAt,
          href ?: throw missingProperty("href", "href", reader),
          editedAt ?: throw missingProperty("editedAt", "edited_at", reader),
          bookmarksCount,
          viewCount,
          feedbacksCount,
          imageVerticalOffset,
          imageHorizontalOffset,
          valriliaCount,
          formattedValriliaCount,
          steps ?: throw missingProperty("steps", "steps", reader),
          ingredients ?: throw missingProperty("ingredients", "ingredients", reader),
          user ?: throw missingProperty("user", "user", reader),
          image,
          origin,
          advice,
          mentions ?: throw missingProperty("mentions", "mentions", reader),
          originalCopy,
          hallOfFame ?: throw missingProperty("hallOfFame", "hall_of_fame", reader),
          commentsCount,
          searchCategoryKeywords ?: throw missingProperty("searchCategoryKeywords",
              "search_category_keywords", reader),
          recipeCategories ?: throw missingProperty("recipeCategories", "recipe_categories", reader),
          country ?: throw missingProperty("country", "country", reader),
          language ?: throw missingProperty("language", "language", reader),
          premium ?: throw missingProperty("premium", "premium", reader),
          mask0,
          -1,
          /* DefaultConstructorMarker */ null)
    }
  }

  /**
   * Writes the DTO as one JSON object containing every key, in the same order as options. A null
   * value_ is rejected because the adapter is not null-safe by itself.
   */
  override fun toJson(writer: JsonWriter, value_: BaseRecipeDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("title")
    // Null optional values are passed to the delegate as null. Whether the key then appears in the
    // output depends on the writer's serializeNulls setting.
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
    // All five defaulted keys (bookmarks, feedbacks, valrilia, formatted valrilia and comments)
    // are always written with non-null values. Reading this output back therefore clears every
    // tracked bit and takes the direct constructor path.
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
    // country and language use the non-null string adapter both ways, so any value written here
    // satisfies the presence check fromJson applies to these keys.
    stringAdapter.toJson(writer, value_.country)
    writer.name("language")
    stringAdapter.toJson(writer, value_.language)
    writer.name("premium")
    booleanAdapter.toJson(writer, value_.premium)
    writer.endObject()
  }
}
