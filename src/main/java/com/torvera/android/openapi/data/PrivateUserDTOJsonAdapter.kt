/*
 * Converts between JSON objects and PrivateUserDTO with Moshi, handing each value to an adapter
 * fetched from the Moshi instance at construction. fromJson matches keys against a fixed name
 * table and collects values in local variables. It also keeps a bit mask of which defaulted
 * constructor parameters were present. It then either calls the constructor directly or, when any
 * of those keys is absent, calls the Kotlin defaults constructor by reflection, cached in
 * constructorRef. toJson writes every property back under the same snake_case keys in table order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor
import java.net.URI

/**
 * GeneratedJsonAdapter for [PrivateUserDTO].
 */
class PrivateUserDTOJsonAdapter(moshi: Moshi) : JsonAdapter<PrivateUserDTO>() {
  /**
   * selectName returns a key's position in this table, so the order here must match the branch
   * numbers in fromJson; reordering or inserting a name would send values into the wrong
   * variables.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "last_published_at",
      "id",
      "name",
      "profile_message",
      "location",
      "image",
      "background_image",
      "recipe_count",
      "follower_count",
      "followee_count",
      "href",
      "staff",
      "draft_recipes_count",
      "geolocation",
      "torvera_id",
      "published_valrilia_count",
      "published_tips_count",
      "type",
      "premium",
      "premium_access_started_at",
      "email",
      "bookmarks_count",
      "last_premium_account",
      "registered",
      "is_ps_ready_user",
      "is_2d7s_user"
  )

  /**
   * There is one adapter per distinct type, shared by every property of that type, so this one
   * also serves name, location, email and the other nullable strings; the last argument names only
   * one of those properties.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "lastPublishedAt")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val nullableImageDTOAdapter: JsonAdapter<ImageDTO?> = moshi.adapter(ImageDTO::class.java,
      emptySet(), "image")

  /**
   * javaObjectType asks for the adapter of boxed Integer, which can carry JSON null for the
   * optional counts.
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

  private val typeAdapter: JsonAdapter<PrivateUserDTO.Type> = moshi.adapter(PrivateUserDTO.Type::class.java,
      emptySet(), "type")

  private val nullableLastPremiumAccountDTOAdapter: JsonAdapter<LastPremiumAccountDTO?> =
      moshi.adapter(LastPremiumAccountDTO::class.java, emptySet(), "lastPremiumAccount")

  /**
   * Holds the reflective defaults constructor after its first lookup; Volatile makes a stored
   * reference visible to other threads, and threads that race the lookup all store the same
   * constructor.
   */
  @Volatile
  private var constructorRef: Constructor<PrivateUserDTO>? = null

  override fun fromJson(reader: JsonReader): PrivateUserDTO {
    // Has one bit per constructor parameter, numbered by parameter position. Only bits 7, 8, 9,
    // 12, 15 and 16 are ever cleared, for recipeCount, followerCount, followeeCount,
    // draftRecipesCount, publishedValriliaCount and publishedTipsCount, the parameters that have
    // Kotlin defaults.
    var mask0 = -1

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
    // The defaulted non-null counts start at 0, not null, because the reflective path still passes
    // their value into a primitive int parameter; null there would fail unboxing, even though the
    // constructor then uses the default instead.
    var draftRecipesCount: Int? = 0
    var geolocation: GeolocationDTO? = null
    var torveraId: String? = null
    var publishedValriliaCount: Int? = 0
    var publishedTipsCount: Int? = 0
    var type: PrivateUserDTO.Type? = null
    var premium: Boolean? = null
    var premiumAccessStartedAt: String? = null
    var email: String? = null
    var bookmarksCount: Int? = null
    var lastPremiumAccount: LastPremiumAccountDTO? = null
    var registered: Boolean? = null
    var isPsReadyUser: Boolean? = null
    var is2d7sUser: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys return -1, and both the name and its value are skipped, so extra fields are
      // tolerated; a repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> lastPublishedAt = nullableStringAdapter.fromJson(reader)
        1 -> {
          // Required properties throw at once on an explicit JSON null; a key that is absent is
          // only caught after the loop, through missingProperty.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        2 -> name = nullableStringAdapter.fromJson(reader)
        3 -> profileMessage = nullableStringAdapter.fromJson(reader)
        4 -> location = nullableStringAdapter.fromJson(reader)
        5 -> image = nullableImageDTOAdapter.fromJson(reader)
        6 -> backgroundImage = nullableImageDTOAdapter.fromJson(reader)
        7 -> {
          recipeCount = nullableIntAdapter.fromJson(reader)
          // Clears bit 7, the position of recipeCount; the bit is cleared whatever the value, so
          // an explicit null still counts as supplied and replaces the default.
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
          href = uRIAdapter.fromJson(reader) ?: throw Util.unexpectedNull("href", "href", reader)
        }
        11 -> {
          staff = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("staff", "staff", reader)
        }
        // A null here is rejected, and clearing bit 12 records that the JSON value replaces the
        // default.
        12 -> {
          draftRecipesCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("draftRecipesCount",
              "draft_recipes_count", reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> geolocation = nullableGeolocationDTOAdapter.fromJson(reader)
        14 -> {
          torveraId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("torveraId", "torvera_id",
              reader)
        }
        15 -> {
          publishedValriliaCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publishedValriliaCount",
              "published_valrilia_count", reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          publishedTipsCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publishedTipsCount",
              "published_tips_count", reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        }
        18 -> {
          premium = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("premium", "premium", reader)
        }
        19 -> premiumAccessStartedAt = nullableStringAdapter.fromJson(reader)
        20 -> email = nullableStringAdapter.fromJson(reader)
        // bookmarksCount uses the non-null adapter but clears no bit, so unlike the counts above
        // it has no default and is required.
        21 -> {
          bookmarksCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookmarksCount",
              "bookmarks_count", reader)
        }
        22 -> lastPremiumAccount = nullableLastPremiumAccountDTOAdapter.fromJson(reader)
        23 -> {
          registered = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("registered", "registered",
              reader)
        }
        24 -> {
          isPsReadyUser = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPsReadyUser",
              "is_ps_ready_user", reader)
        }
        25 -> {
          is2d7sUser = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("is2d7sUser", "is_2d7s_user",
              reader)
        }
      }
    }
    reader.endObject()
    // 0xfffe6c7f is all ones with bits 7, 8, 9, 12, 15 and 16 cleared, which mask0 reaches only
    // when all six defaulted keys appeared. Example: JSON lacking only recipe_count ends with
    // 0xfffe6cff, bit 7 still set, so the reflective branch runs and the constructor's default
    // fills recipeCount. On the direct branch the !! on the three counts cannot fail, since each
    // was assigned a non-null adapter result.
    return if (mask0 == 0xfffe6c7f.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      PrivateUserDTO(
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
          email = email,
          bookmarksCount = bookmarksCount ?: throw Util.missingProperty("bookmarksCount", "bookmarks_count",
              reader),
          lastPremiumAccount = lastPremiumAccount,
          registered = registered ?: throw Util.missingProperty("registered", "registered", reader),
          isPsReadyUser = isPsReadyUser ?: throw Util.missingProperty("isPsReadyUser", "is_ps_ready_user",
              reader),
          is2d7sUser = is2d7sUser ?: throw Util.missingProperty("is2d7sUser", "is_2d7s_user", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<PrivateUserDTO> = this.constructorRef ?:
          PrivateUserDTO::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
          ImageDTO::class.java, ImageDTO::class.java, Int::class.javaObjectType,
          Int::class.javaObjectType, Int::class.javaObjectType, URI::class.java,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          GeolocationDTO::class.java, String::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, PrivateUserDTO.Type::class.java,
          Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, LastPremiumAccountDTO::class.java,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Stores the constructor found by a parameter list that must mirror the primary
        // constructor exactly: javaPrimitiveType for non-null Int and Boolean, javaObjectType for
        // nullable Int, then the int mask and the marker class. Any mismatch makes
        // getDeclaredConstructor throw NoSuchMethodException.
        this.constructorRef = it
      }
      // In mask0, a set bit at a parameter's position makes the defaults constructor ignore the
      // passed value and use the declared default. The trailing null fills the marker parameter.
      // Required values are still checked here, so a missing id fails on either branch.
      localConstructor.newInstance(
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
          email,
          bookmarksCount ?: throw Util.missingProperty("bookmarksCount", "bookmarks_count", reader),
          lastPremiumAccount,
          registered ?: throw Util.missingProperty("registered", "registered", reader),
          isPsReadyUser ?: throw Util.missingProperty("isPsReadyUser", "is_ps_ready_user", reader),
          is2d7sUser ?: throw Util.missingProperty("is2d7sUser", "is_2d7s_user", reader),
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: PrivateUserDTO?) {
    // A null value cannot be written as an object; callers that need JSON null wrap this adapter
    // with nullSafe(), which handles null before this method runs.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes all 26 keys in table order on every call, including the nullable ones; the writer's
    // serializeNulls setting decides whether a null pair appears in the output.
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
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("bookmarks_count")
    intAdapter.toJson(writer, value_.bookmarksCount)
    writer.name("last_premium_account")
    nullableLastPremiumAccountDTOAdapter.toJson(writer, value_.lastPremiumAccount)
    writer.name("registered")
    booleanAdapter.toJson(writer, value_.registered)
    writer.name("is_ps_ready_user")
    booleanAdapter.toJson(writer, value_.isPsReadyUser)
    writer.name("is_2d7s_user")
    booleanAdapter.toJson(writer, value_.is2d7sUser)
    writer.endObject()
  }

  /**
   * Capacity 36 is exact: 21 characters of prefix, 14 for the class name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("PrivateUserDTO").append(')')
    }
}
