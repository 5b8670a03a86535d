/*
 * Converts RecipeImportCreatedRecipeDTO to and from JSON objects with Moshi, reading and writing
 * thirteen keys. fromJson walks the object once and stores each known key in a local variable
 * through one of six delegate adapters, skipping unknown keys, then checks the required fields and
 * builds the object. valrilia_count has a constructor default, so a bitmask records whether it was
 * read. If it was, the plain constructor is called; if not, a reflective constructor that takes
 * the mask is looked up once and cached in constructorRef. toJson writes every key in the same
 * fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

@OptIn(ExperimentalStdlibApi::class)
public class RecipeImportCreatedRecipeDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RecipeImportCreatedRecipeDTO>() {
  /**
   * selectName returns a key's position in this list, and the when branches in fromJson match that
   * number, so "hall_of_fame" gives 6 and "valrilia_count" gives 9. Inserting a key here shifts
   * every later index, and keys not listed return -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "ingredients",
      "user", "image", "published_at", "hall_of_fame", "story", "cooking_time", "valrilia_count",
      "serving", "bookmarked", "goto_added")

  /**
   * Shared by id and valrilia_count; the last argument only labels the adapter with the first
   * property that uses it.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  /**
   * Shared by title, published_at, story, cooking_time and serving, all of which accept JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  private val listOfIngredientDTOAdapter: JsonAdapter<List<IngredientDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, IngredientDTO::class.java),
      emptySet(), "ingredients")

  private val userThumbnailDTOAdapter: JsonAdapter<UserThumbnailDTO> =
      moshi.adapter(UserThumbnailDTO::class.java, emptySet(), "user")

  private val nullableImageDTOAdapter: JsonAdapter<ImageDTO?> = moshi.adapter(ImageDTO::class.java,
      emptySet(), "image")

  /**
   * Shared by hall_of_fame, bookmarked and goto_added; fromJson rejects a null from it, since all
   * three are required.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "hallOfFame")

  @Volatile
  private var constructorRef: Constructor<RecipeImportCreatedRecipeDTO>? = null

  override fun fromJson(reader: JsonReader): RecipeImportCreatedRecipeDTO {
    // Every field starts null so that a key which never appears can be told apart from one that
    // was read; required fields are checked only after the whole object is consumed.
    var id: Int? = null
    var title: String? = null
    var ingredients: List<IngredientDTO>? = null
    var user: UserThumbnailDTO? = null
    var image: ImageDTO? = null
    var publishedAt: String? = null
    var hallOfFame: Boolean? = null
    var story: String? = null
    var cookingTime: String? = null
    // 0 only fills the primitive int slot. When valrilia_count is absent, bit 9 stays set and the
    // constructor applies its own default instead.
    var valriliaCount: Int? = 0
    var serving: String? = null
    var bookmarked: Boolean? = null
    var gotoAdded: Boolean? = null
    // -1 sets every bit, and a set bit asks the mask-taking constructor to use that parameter's
    // default; only bit 9 is ever cleared here.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for a required field fails here with unexpectedNull, while an
          // absent key fails later with missingProperty.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        // For nullable fields, an explicit null and a missing key both leave the variable null.
        1 -> title = nullableStringAdapter.fromJson(reader)
        2 -> ingredients = listOfIngredientDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "ingredients", "ingredients", reader)
        3 -> user = userThumbnailDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user",
            "user", reader)
        4 -> image = nullableImageDTOAdapter.fromJson(reader)
        5 -> publishedAt = nullableStringAdapter.fromJson(reader)
        6 -> hallOfFame = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hallOfFame",
            "hall_of_fame", reader)
        7 -> story = nullableStringAdapter.fromJson(reader)
        8 -> cookingTime = nullableStringAdapter.fromJson(reader)
        9 -> {
          valriliaCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("valriliaCount",
              "valrilia_count", reader)
          // $mask is inverted
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> serving = nullableStringAdapter.fromJson(reader)
        11 -> bookmarked = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookmarked",
            "bookmarked", reader)
        12 -> {
          gotoAdded = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gotoAdded",
              "goto_added", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffdff is ~(1 shl 9), with only bit 9 (valriliaCount, the tenth parameter) cleared.
    // Equality means every defaulted parameter was read, so the plain constructor can be called
    // without reflection.
    if (mask0 == 0xfffffdff.toInt()) {
      // The elvis checks run in parameter order, so when several required keys are missing, the
      // first one listed here is reported.
      return RecipeImportCreatedRecipeDTO(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          title = title,
          ingredients = ingredients ?: throw Util.missingProperty("ingredients", "ingredients",
              reader),
          user = user ?: throw Util.missingProperty("user", "user", reader),
          image = image,
          publishedAt = publishedAt,
          hallOfFame = hallOfFame ?: throw Util.missingProperty("hallOfFame", "hall_of_fame",
              reader),
          story = story,
          cookingTime = cookingTime,
          valriliaCount = valriliaCount as Int,
          serving = serving,
          bookmarked = bookmarked ?: throw Util.missingProperty("bookmarked", "bookmarked", reader),
          gotoAdded = gotoAdded ?: throw Util.missingProperty("gotoAdded", "goto_added", reader)
      )
    }
    // Reached only when valrilia_count was absent. The parameter list is the thirteen field types
    // followed by an int mask and the marker type, and it must match the constructor's signature
    // or the lookup throws.
    @Suppress("UNCHECKED_CAST", "RedundantSuppression")
    val localConstructor: Constructor<RecipeImportCreatedRecipeDTO> = constructorRef ?:
        RecipeImportCreatedRecipeDTO::class.java.getDeclaredConstructor(Int::class.java,
        String::class.java, List::class.java, UserThumbnailDTO::class.java, ImageDTO::class.java,
        String::class.java, Boolean::class.java, String::class.java, String::class.java,
        Int::class.javaPrimitiveType, String::class.java, Boolean::class.java,
        Boolean::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
        constructorRef = it
      }
    // mask0 is still -1 here, so bit 9 is set and the 0 held in valriliaCount is ignored in favour
    // of the default; the trailing null fills the marker parameter.
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        title,
        ingredients ?: throw Util.missingProperty("ingredients", "ingredients", reader),
        user ?: throw Util.missingProperty("user", "user", reader),
        image,
        publishedAt,
        hallOfFame ?: throw Util.missingProperty("hallOfFame", "hall_of_fame", reader),
        story,
        cookingTime,
        valriliaCount,
        serving,
        bookmarked ?: throw Util.missingProperty("bookmarked", "bookmarked", reader),
        gotoAdded ?: throw Util.missingProperty("gotoAdded", "goto_added", reader),
        mask0,
        null
    )
  }

  /**
   * Writes all thirteen keys in the same order as options, using the same delegate adapters as
   * fromJson; a null value throws instead of writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: RecipeImportCreatedRecipeDTO?) {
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
    writer.name("serving")
    nullableStringAdapter.toJson(writer, value_.serving)
    writer.name("bookmarked")
    booleanAdapter.toJson(writer, value_.bookmarked)
    writer.name("goto_added")
    booleanAdapter.toJson(writer, value_.gotoAdded)
    writer.endObject()
  }

  /**
   * The capacity 50 equals the length of the finished text, so the builder never has to grow.
   */
  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("RecipeImportCreatedRecipeDTO").append(')') }
}
