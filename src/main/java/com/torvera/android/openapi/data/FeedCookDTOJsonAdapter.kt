/*
 * Converts FeedCookDTO to and from JSON objects with Moshi, handing each field to a per-type
 * adapter fetched once from the Moshi instance passed in. fromJson reads the object's keys into
 * locals through the options table. Only after endObject does it check that the required fields
 * were present. A bitmask records whether the two count fields appeared, which decides between
 * calling the constructor directly and calling the Kotlin defaults constructor by reflection,
 * cached in constructorRef across calls.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor
import java.net.URI

public class FeedCookDTOJsonAdapter(moshi: Moshi) : JsonAdapter<FeedCookDTO>() {
  /**
   * selectName returns the index of a matched key in this list, so this order must stay in step
   * with the numbered branches in fromJson; entries are JSON names such as torvera_id, not Kotlin
   * property names.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type",
      "id",
      "name",
      "image",
      "url",
      "torvera_id",
      "published_valrilia_count",
      "published_recipes_count",
      "latest_valrilia",
      "latest_recipes")

  private val typeAdapter: JsonAdapter<FeedCookDTO.Type> =
      moshi.adapter(FeedCookDTO.Type::class.java, emptySet(), "type")

  /**
   * One adapter serves id and both published count fields, since all three are primitive ints.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  /**
   * Used for name, which may be absent or null and then stays null; torveraId uses the non-null
   * stringAdapter instead.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val nullableImageDTOAdapter: JsonAdapter<ImageDTO?> = moshi.adapter(ImageDTO::class.java,
      emptySet(), "image")

  private val uriAdapter: JsonAdapter<URI> = moshi.adapter(URI::class.java, emptySet(), "url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "torveraId")

  private val listOfFeedCommentDTOAdapter: JsonAdapter<List<FeedCommentDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FeedCommentDTO::class.java),
      emptySet(), "latestValrilia")

  private val listOfFeedRecipeDTOAdapter: JsonAdapter<List<FeedRecipeDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FeedRecipeDTO::class.java),
      emptySet(), "latestRecipes")

  @Volatile
  private var constructorRef: Constructor<FeedCookDTO>? = null

  public override fun fromJson(reader: JsonReader): FeedCookDTO {
    var type: FeedCookDTO.Type? = null
    var id: Int? = null
    var name: String? = null
    var image: ImageDTO? = null
    var url: URI? = null
    var torveraId: String? = null
    var publishedValriliaCount: Int = 0
    var publishedRecipesCount: Int = 0
    var latestValrilia: List<FeedCommentDTO>? = null
    var latestRecipes: List<FeedRecipeDTO>? = null
    // Each cleared bit marks a defaulted parameter that was present in the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key is read again and the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field fails here at once, while a key that never
        // appears is only reported by missingProperty after the loop.
        0 -> type = typeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
        1 -> id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        // name and image have no null check, so a JSON null and an absent key both leave them
        // null.
        2 -> name = nullableStringAdapter.fromJson(reader)
        3 -> image = nullableImageDTOAdapter.fromJson(reader)
        4 -> url = uriAdapter.fromJson(reader) ?: throw unexpectedNull("url", "url", reader)
        5 -> torveraId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("torveraId",
            "torvera_id", reader)
        6 -> {
          publishedValriliaCount = intAdapter.fromJson(reader) ?:
              throw unexpectedNull("publishedValriliaCount", "published_valrilia_count", reader)
          // Clearing bit 6 keeps the value read here; for example -1 becomes -65.
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          publishedRecipesCount = intAdapter.fromJson(reader) ?:
              throw unexpectedNull("publishedRecipesCount", "published_recipes_count", reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> latestValrilia = listOfFeedCommentDTOAdapter.fromJson(reader) ?:
            throw unexpectedNull("latestValrilia", "latest_valrilia", reader)
        9 -> latestRecipes = listOfFeedRecipeDTOAdapter.fromJson(reader) ?:
            throw unexpectedNull("latestRecipes", "latest_recipes", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With both bits cleared mask0 equals ~192, which is -193. If only published_valrilia_count
    // appeared, mask0 is -65, so the reflective path below runs.
    if (mask0 == ((1 shl 6) or (1 shl 7)).inv()) {
      // Both defaulted counts were read, so the constructor can be invoked directly
      return FeedCookDTO(
          type = type ?: throw missingProperty("type", "type", reader),
          id = id ?: throw missingProperty("id", "id", reader),
          name = name,
          image = image,
          url = url ?: throw missingProperty("url", "url", reader),
          torveraId = torveraId ?: throw missingProperty("torveraId", "torvera_id", reader),
          publishedValriliaCount = publishedValriliaCount,
          publishedRecipesCount = publishedRecipesCount,
          latestValrilia = latestValrilia ?:
              throw missingProperty("latestValrilia", "latest_valrilia", reader),
          latestRecipes = latestRecipes ?:
              throw missingProperty("latestRecipes", "latest_recipes", reader)
      )
    }
    // Otherwise use the synthetic defaults constructor so missing counts get their defaults
    val localConstructor: Constructor<FeedCookDTO> = this.constructorRef ?:
        FeedCookDTO::class.java.getDeclaredConstructor(FeedCookDTO.Type::class.java,
        Int::class.javaPrimitiveType, String::class.java, ImageDTO::class.java, URI::class.java,
        String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        List::class.java, List::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Arguments follow the declared parameter order, then mask0, whose set bits make the
    // constructor use FeedCookDTO's own default for that count instead of the 0 passed, then null
    // for the marker parameter; required fields still throw missingProperty first.
    return localConstructor.newInstance(
        type ?: throw missingProperty("type", "type", reader),
        id ?: throw missingProperty("id", "id", reader),
        name,
        image,
        url ?: throw missingProperty("url", "url", reader),
        torveraId ?: throw missingProperty("torveraId", "torvera_id", reader),
        publishedValriliaCount,
        publishedRecipesCount,
        latestValrilia ?: throw missingProperty("latestValrilia", "latest_valrilia", reader),
        latestRecipes ?: throw missingProperty("latestRecipes", "latest_recipes", reader),
        mask0,
        null
    )
  }

  /**
   * A null DTO throws instead of writing JSON null; otherwise all ten keys are written in a fixed
   * order, including name and image.
   */
  public override fun toJson(writer_: JsonWriter, value_: FeedCookDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer_.beginObject()
    writer_.name("type")
    typeAdapter.toJson(writer_, value_.type)
    writer_.name("id")
    intAdapter.toJson(writer_, value_.id)
    writer_.name("name")
    nullableStringAdapter.toJson(writer_, value_.name)
    writer_.name("image")
    nullableImageDTOAdapter.toJson(writer_, value_.image)
    writer_.name("url")
    uriAdapter.toJson(writer_, value_.url)
    writer_.name("torvera_id")
    stringAdapter.toJson(writer_, value_.torveraId)
    writer_.name("published_valrilia_count")
    intAdapter.toJson(writer_, value_.publishedValriliaCount)
    writer_.name("published_recipes_count")
    intAdapter.toJson(writer_, value_.publishedRecipesCount)
    writer_.name("latest_valrilia")
    listOfFeedCommentDTOAdapter.toJson(writer_, value_.latestValrilia)
    writer_.name("latest_recipes")
    listOfFeedRecipeDTOAdapter.toJson(writer_, value_.latestRecipes)
    writer_.endObject()
  }

  /**
   * Capacity 33 is exactly the length of GeneratedJsonAdapter(FeedCookDTO): 21 + 11 + 1
   * characters.
   */
  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("FeedCookDTO").append(')') }
}
