/*
 * Converts between JSON objects with snake_case keys and UserWithPremiumAttributesDTO, handing
 * each property to a Moshi adapter that is fetched once when the adapter is built. fromJson
 * matches each key by its position in options and keeps the last value seen for a repeated key. It
 * also tracks in mask0 which of six defaulted properties were present. When all six are present it
 * calls the primary constructor; otherwise it calls the Kotlin default-arguments constructor
 * through reflection, which it caches in constructorRef. toJson writes all twenty-one properties
 * in one fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor
import java.net.URI

internal class UserWithPremiumAttributesDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserWithPremiumAttributesDTO>() {
  /**
   * Each name's index here is the branch number in fromJson, so any reordering or insertion must
   * be matched there; selectName gives -1 for any key not in this list.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("last_published_at", "id", "name",
      "profile_message", "location", "image", "background_image", "recipe_count", "follower_count",
      "followee_count", "href", "staff", "draft_recipes_count", "geolocation", "torvera_id",
      "published_valrilia_count", "published_tips_count", "type", "premium",
      "premium_access_started_at", "affiliation_name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "lastPublishedAt")

  /**
   * Shared by id and the three non-null count properties; fromJson can still return null, so each
   * caller adds an elvis check.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val nullableImageDTOAdapter: JsonAdapter<ImageDTO?> = moshi.adapter(ImageDTO::class.java,
      emptySet(), "image")

  /**
   * Looked up with the boxed Integer type, so a JSON null is accepted and read as null for the
   * three nullable counts.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "recipeCount")

  private val uRIAdapter: JsonAdapter<URI> = moshi.adapter(URI::class.java, emptySet(), "href")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "staff")

  private val nullableGeolocationDTOAdapter: JsonAdapter<GeolocationDTO?> =
      moshi.adapter(GeolocationDTO::class.java, emptySet(), "geolocation")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "torveraId")

  private val typeAdapter: JsonAdapter<UserWithPremiumAttributesDTO.Type> =
      moshi.adapter(UserWithPremiumAttributesDTO.Type::class.java, emptySet(), "type")

  @Volatile
  private var constructorRef: Constructor<UserWithPremiumAttributesDTO>? = null

  override fun fromJson(reader: JsonReader): UserWithPremiumAttributesDTO {
    // Bits match constructor parameter indexes and all start set; reading a defaulted key clears
    // its bit, and any bit still set tells the defaults constructor to use the class default for
    // that parameter.
    var mask0 = -1
    reader.beginObject()
    var lastPublishedAt: String? = null
    var id: Int? = null
    var name: String? = null
    var profileMessage: String? = null
    var location: String? = null
    var image: ImageDTO? = null
    var backgroundImage: ImageDTO? = null
    var recipeCount: Int? = null
    var followerCount: Int? = null
    var followeeCount: Int? = null
    var href: URI? = null
    var staff: Boolean? = null
    // Starts at 0 rather than null because it is passed to a primitive int constructor parameter,
    // which newInstance cannot fill from null; publishedValriliaCount and publishedTipsCount
    // follow the same rule.
    var draftRecipesCount: Int? = 0
    var geolocation: GeolocationDTO? = null
    var torveraId: String? = null
    var publishedValriliaCount: Int? = 0
    var publishedTipsCount: Int? = 0
    var type: UserWithPremiumAttributesDTO.Type? = null
    var premium: Boolean? = null
    var premiumAccessStartedAt: String? = null
    var affiliationName: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are dropped with their whole value, including nested objects, so extra
          // server fields do not break parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> lastPublishedAt = nullableStringAdapter.fromJson(reader)
        1 -> {
          // An explicit JSON null fails here, while a missing key fails later at construction, so
          // the two errors point to different problems.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
              "id", reader)
        }
        2 -> name = nullableStringAdapter.fromJson(reader)
        3 -> profileMessage = nullableStringAdapter.fromJson(reader)
        4 -> location = nullableStringAdapter.fromJson(reader)
        5 -> image = nullableImageDTOAdapter.fromJson(reader)
        6 -> backgroundImage = nullableImageDTOAdapter.fromJson(reader)
        7 -> {
          recipeCount = nullableIntAdapter.fromJson(reader)
          // recipe_count is parameter index 7, so its bit is cleared even when the value read is
          // null, and an explicit null then overrides the class default.
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          followerCount = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          followeeCount = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          href = uRIAdapter.fromJson(reader) ?: throw Util.unexpectedNull("href",
              "href", reader)
        }
        11 -> {
          staff = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("staff",
              "staff", reader)
        }
        12 -> {
          draftRecipesCount = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("draftRecipesCount", "draft_recipes_count", reader)

          // draft_recipes_count is parameter index 12.
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> geolocation = nullableGeolocationDTOAdapter.fromJson(reader)
        14 -> {
          torveraId = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("torveraId", "torvera_id", reader)
        }
        15 -> {
          publishedValriliaCount = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("publishedValriliaCount", "published_valrilia_count",
                  reader)

          // Clears bit 15, which is publishedValriliaCount.
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          publishedTipsCount = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("publishedTipsCount", "published_tips_count", reader)

          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
        }
        18 -> {
          premium = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("premium",
              "premium", reader)
        }
        19 -> premiumAccessStartedAt = nullableStringAdapter.fromJson(reader)
        20 -> affiliationName = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Equals the all-set mask with bits 7, 8, 9, 12, 15 and 16 cleared, so it matches only when
    // every defaulted key appeared; for example, a missing recipe_count leaves bit 7 set, which
    // gives 0xfffe6cff and takes the reflective branch.
    if (mask0 == 0xfffe6c7f.toInt()) {
      return UserWithPremiumAttributesDTO(
          lastPublishedAt = lastPublishedAt,
          id = id ?: throw Util.missingProperty("id", "id", reader),
          name = name,
          profileMessage = profileMessage,
          location = location,
          image = image,
          backgroundImage = backgroundImage,
          recipeCount = recipeCount,
          followerCount = followerCount,
          followeeCount = followeeCount,
          href = href ?: throw Util.missingProperty("href", "href", reader),
          staff = staff ?: throw Util.missingProperty("staff", "staff", reader),
          draftRecipesCount = draftRecipesCount!!,
          geolocation = geolocation,
          torveraId = torveraId ?: throw Util.missingProperty("torveraId", "torvera_id", reader),
          publishedValriliaCount = publishedValriliaCount!!,
          publishedTipsCount = publishedTipsCount!!,
          type = type ?: throw Util.missingProperty("type", "type", reader),
          premium = premium ?: throw Util.missingProperty("premium", "premium", reader),
          premiumAccessStartedAt = premiumAccessStartedAt,
          affiliationName = affiliationName
      )
    } else {
      // The parameter types must match the class's defaults constructor in order: the twenty-one
      // properties, then an int for the mask, then the marker type.
      val localConstructor: Constructor<UserWithPremiumAttributesDTO> = this.constructorRef ?:
          UserWithPremiumAttributesDTO::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
          ImageDTO::class.java, ImageDTO::class.java, Int::class.javaObjectType,
          Int::class.javaObjectType, Int::class.javaObjectType, URI::class.java,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          GeolocationDTO::class.java, String::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, UserWithPremiumAttributesDTO.Type::class.java,
          Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // Required properties are still checked before the call, and mask0 followed by a null marker
      // tells the constructor which defaults to apply.
      return localConstructor.newInstance(
          lastPublishedAt,
          id ?: throw Util.missingProperty("id", "id", reader),
          name,
          profileMessage,
          location,
          image,
          backgroundImage,
          recipeCount,
          followerCount,
          followeeCount,
          href ?: throw Util.missingProperty("href", "href", reader),
          staff ?: throw Util.missingProperty("staff", "staff", reader),
          draftRecipesCount,
          geolocation,
          torveraId ?: throw Util.missingProperty("torveraId", "torvera_id", reader),
          publishedValriliaCount,
          publishedTipsCount,
          type ?: throw Util.missingProperty("type", "type", reader),
          premium ?: throw Util.missingProperty("premium", "premium", reader),
          premiumAccessStartedAt,
          affiliationName,
          mask0,
          null
      )
    }
  }

  /**
   * Writes each property through the same adapter used to read it, so the reading rules and the
   * written form stay aligned; null values go to writer.nullValue, so whether they appear in the
   * output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: UserWithPremiumAttributesDTO?) {
    // Null input is rejected here; callers who need null written must use the nullSafe() wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("last_published_at")
    nullableStringAdapter.toJson(writer, value_.lastPublishedAt)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("profile_message")
    nullableStringAdapter.toJson(writer, value_.profileMessage)
    writer.name("location")
    nullableStringAdapter.toJson(writer, value_.location)
    writer.name("image")
    nullableImageDTOAdapter.toJson(writer, value_.image)
    writer.name("background_image")
    nullableImageDTOAdapter.toJson(writer, value_.backgroundImage)
    writer.name("recipe_count")
    nullableIntAdapter.toJson(writer, value_.recipeCount)
    writer.name("follower_count")
    nullableIntAdapter.toJson(writer, value_.followerCount)
    writer.name("followee_count")
    nullableIntAdapter.toJson(writer, value_.followeeCount)
    writer.name("href")
    uRIAdapter.toJson(writer, value_.href)
    writer.name("staff")
    booleanAdapter.toJson(writer, value_.staff)
    writer.name("draft_recipes_count")
    intAdapter.toJson(writer, value_.draftRecipesCount)
    writer.name("geolocation")
    nullableGeolocationDTOAdapter.toJson(writer, value_.geolocation)
    writer.name("torvera_id")
    stringAdapter.toJson(writer, value_.torveraId)
    writer.name("published_valrilia_count")
    intAdapter.toJson(writer, value_.publishedValriliaCount)
    writer.name("published_tips_count")
    intAdapter.toJson(writer, value_.publishedTipsCount)
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("premium")
    booleanAdapter.toJson(writer, value_.premium)
    writer.name("premium_access_started_at")
    nullableStringAdapter.toJson(writer, value_.premiumAccessStartedAt)
    writer.name("affiliation_name")
    nullableStringAdapter.toJson(writer, value_.affiliationName)
    writer.endObject()
  }

  /**
   * The 50 only sets the builder's starting capacity for the fixed label.
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("UserWithPremiumAttributesDTO").append(')') }
}
