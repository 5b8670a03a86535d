/*
 * Reads and writes SuggestedCookDTO as a JSON object with Moshi, handing each field to an adapter
 * fetched from the Moshi instance at construction. fromJson walks the object once and keeps each
 * field in a nullable local. It also tracks in a bit mask which of the two defaulted count fields
 * appeared. It then calls the plain constructor when both counts were present, or otherwise a
 * reflected constructor that takes default arguments, which it caches across calls. toJson writes
 * every field in declaration order.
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

@Suppress("DEPRECATION", "UNCHECKED_CAST", "RedundantVisibilityModifier")
public class SuggestedCookDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SuggestedCookDTO>() {
  /**
   * selectName returns the index of the matched name in this list, so this order must match the
   * when branches in fromJson: index 0 is type and 9 is latest_recipes.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "id", "image", "name",
      "href", "torvera_id", "published_valrilia_count", "published_recipes_count",
      "latest_valrilia", "latest_recipes")

  private val typeAdapter: JsonAdapter<SuggestedCookDTO.Type> =
      moshi.adapter(SuggestedCookDTO.Type::class.java, emptySet(), "type")

  /**
   * Reused for both id and published_valrilia_count, the two non-null Int fields.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val nullableImageDTOAdapter: JsonAdapter<ImageDTO?> = moshi.adapter(ImageDTO::class.java, emptySet(), "image")
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")
  private val uRIAdapter: JsonAdapter<URI> = moshi.adapter(URI::class.java, emptySet(), "href")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "torveraId")

  /**
   * Uses the boxed Int type because published_recipes_count is nullable, so a JSON null is read as
   * null rather than rejected.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "publishedRecipesCount")

  private val listOfCommentDTOAdapter: JsonAdapter<List<CommentDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CommentDTO::class.java), emptySet(), "latestValrilia")
  private val listOfRecipeDTOAdapter: JsonAdapter<List<RecipeDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RecipeDTO::class.java), emptySet(), "latestRecipes")

  @Volatile
  private var constructorRef: Constructor<SuggestedCookDTO>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("SuggestedCookDTO").append(')')
  }

  override fun fromJson(reader: JsonReader): SuggestedCookDTO {
    var type: SuggestedCookDTO.Type? = null
    var id: Int? = null
    var image: ImageDTO? = null
    var name: String? = null
    var href: URI? = null
    var torveraId: String? = null
    // Starts at 0 rather than null so the later !! cannot fail when the key is absent; in that
    // case the mask bit makes the constructor use the Kotlin default anyway.
    var publishedValriliaCount: Int? = 0
    var publishedRecipesCount: Int? = null
    var latestValrilia: List<CommentDTO>? = null
    var latestRecipes: List<RecipeDTO>? = null
    // A set bit means "use the Kotlin default". Bit 6 is publishedValriliaCount and bit 7 is
    // publishedRecipesCount, matching their constructor positions. For example, JSON with only
    // published_recipes_count leaves mask0 = 0xffffffbf, so the valrilia count defaults to 0.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A key present with a JSON null is rejected here, while an absent key is caught later
          // by missingProperty.
          type = typeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
        }
        1 -> {
          id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        }
        2 -> {
          image = nullableImageDTOAdapter.fromJson(reader)
        }
        3 -> {
          name = nullableStringAdapter.fromJson(reader)
        }
        4 -> {
          href = uRIAdapter.fromJson(reader) ?: throw unexpectedNull("href", "href", reader)
        }
        5 -> {
          torveraId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("torveraId",
              "torvera_id", reader)
        }
        6 -> {
          publishedValriliaCount = intAdapter.fromJson(reader) ?: throw unexpectedNull("publishedValriliaCount", "published_valrilia_count", reader)

          // Wipe out the added null mask
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          // The bit is cleared even when the value is null, so an explicit JSON null is kept as
          // null instead of becoming the default 0.
          publishedRecipesCount = nullableIntAdapter.fromJson(reader)

          // Wipe out the added null mask
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          latestValrilia = listOfCommentDTOAdapter.fromJson(reader)
              ?: throw unexpectedNull("latestValrilia", "latest_valrilia", reader)
        }
        9 -> {
          latestRecipes = listOfRecipeDTOAdapter.fromJson(reader)
              ?: throw unexpectedNull("latestRecipes", "latest_recipes", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName drops the unmatched key, then skipValue skips its whole value, including any
          // nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff3f has bits 6 and 7 cleared, meaning both count keys appeared, so no defaults are
    // needed and the normal constructor is called directly.
    if (mask0 == 0xffffff3f.toInt()) {
      if (type == null) throw missingProperty("type", "type", reader)
      if (id == null) throw missingProperty("id", "id", reader)
      if (href == null) throw missingProperty("href", "href", reader)
      if (torveraId == null) throw missingProperty("torveraId", "torvera_id", reader)
      if (latestValrilia == null) throw missingProperty("latestValrilia", "latest_valrilia", reader)
      if (latestRecipes == null) throw missingProperty("latestRecipes", "latest_recipes", reader)
      // The null checks above smart-cast type, id, href, torveraId and both lists to non-null
      // here.
      return SuggestedCookDTO(
          type = type,
          id = id,
          image = image,
          name = name,
          href = href,
          torveraId = torveraId,
          publishedValriliaCount = publishedValriliaCount!!,
          publishedRecipesCount = publishedRecipesCount,
          latestValrilia = latestValrilia,
          latestRecipes = latestRecipes,
      )
    }

    // Otherwise the constructor with default arguments is looked up by reflection: the ten field
    // types in order, then the Int mask and the DefaultConstructorMarker.
    val localConstructor: Constructor<SuggestedCookDTO> = this.constructorRef ?:
        SuggestedCookDTO::class.java.getDeclaredConstructor(SuggestedCookDTO.Type::class.java,
        Int::class.javaPrimitiveType, ImageDTO::class.java, String::class.java, URI::class.java,
        String::class.java, Int::class.javaPrimitiveType, Int::class.javaObjectType, List::class.java,
        List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
    }
    // Required fields are still checked here, so a missing type fails with missingProperty even
    // when a count was absent; set bits in mask0 select the Kotlin defaults for the counts.
    return localConstructor.newInstance(
        type ?: throw missingProperty("type", "type", reader),
        id ?: throw missingProperty("id", "id", reader),
        image,
        name,
        href ?: throw missingProperty("href", "href", reader),
        torveraId ?: throw missingProperty("torveraId", "torvera_id", reader),
        publishedValriliaCount!!,
        publishedRecipesCount,
        latestValrilia ?: throw missingProperty("latestValrilia", "latest_valrilia", reader),
        latestRecipes ?: throw missingProperty("latestRecipes", "latest_recipes", reader),
        mask0,
        /* DefaultConstructorMarker */ null,
    )
  }

  /**
   * Writes every key even when its value is null; whether image, name and published_recipes_count
   * appear as JSON null depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: SuggestedCookDTO?) {
    if (value_ == null) {
      // A null top-level value is refused; wrapping the adapter with nullSafe() writes JSON null
      // instead.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("image")
    nullableImageDTOAdapter.toJson(writer, value_.image)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("href")
    uRIAdapter.toJson(writer, value_.href)
    writer.name("torvera_id")
    stringAdapter.toJson(writer, value_.torveraId)
    writer.name("published_valrilia_count")
    intAdapter.toJson(writer, value_.publishedValriliaCount)
    writer.name("published_recipes_count")
    nullableIntAdapter.toJson(writer, value_.publishedRecipesCount)
    writer.name("latest_valrilia")
    listOfCommentDTOAdapter.toJson(writer, value_.latestValrilia)
    writer.name("latest_recipes")
    listOfRecipeDTOAdapter.toJson(writer, value_.latestRecipes)
    writer.endObject()
  }
}
