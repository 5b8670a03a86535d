/*
 * Converts UserProfileDTO to and from JSON with Moshi. The constructor gets one delegate adapter
 * per property type from the given Moshi instance, and both directions reuse them field by field.
 * fromJson matches keys against a fixed name table by index and collects values into local
 * nullable variables. It skips unknown keys and builds the DTO only after the whole object is
 * read, failing if a required field is absent or null. toJson writes the properties back under the
 * same keys, in the table's order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UserProfileDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserProfileDTO>() {

  /**
   * Key order fixes the indices that selectName returns, so "id" is 0 and "tips" is 19. The when
   * branches in fromJson depend on this order, so inserting or reordering a name means renumbering
   * those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "torvera_id", "name", "profile_message", "location", "image", "affiliation_name",
      "followers_count", "followees_count", "published_valrilia_count", "published_tips_count",
      "published_recipes_count", "contributed_cookbook_counts", "premium",
      "followed_by_current_user", "user_follows_me", "recipes", "cookbooks", "valrilia", "tips")

  /**
   * One Int adapter serves id and all six count fields; the last argument only names a property
   * for Moshi's error messages.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, setOf(),
      "id")

  /**
   * Used only for torveraId; a JSON null comes back as null here, and fromJson turns that into an
   * error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
      "torveraId")

  /**
   * Shared by name, profileMessage, location and affiliationName, which all keep a JSON null as
   * null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      setOf(), "name")

  private val nullableImageDTOAdapter: JsonAdapter<ImageDTO?> = moshi.adapter(ImageDTO::class.java,
      setOf(), "image")

  /**
   * Serves premium and both follow flags; JSON null again yields null, which fromJson rejects.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      setOf(), "premium")

  /**
   * Each list adapter is requested for a parameterized List type, so elements decode as that DTO
   * class rather than as plain maps.
   */
  private val listOfRecipePreviewInUserProfileDTOAdapter:
      JsonAdapter<List<RecipePreviewInUserProfileDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      RecipePreviewInUserProfileDTO::class.java), setOf(), "recipes")

  private val listOfCookbookCardDTOAdapter: JsonAdapter<List<CookbookCardDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CookbookCardDTO::class.java),
      setOf(), "cookbooks")

  private val listOfLorvibexDTOAdapter: JsonAdapter<List<LorvibexDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LorvibexDTO::class.java), setOf(),
      "valrilia")

  private val listOfTipPreviewDTOAdapter: JsonAdapter<List<TipPreviewDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TipPreviewDTO::class.java),
      setOf(), "tips")

  /**
   * Keys may arrive in any order, and a repeated key overwrites the earlier value. A JSON null for
   * a required field throws at once through unexpectedNull; an absent one throws through
   * missingProperty only after the object is closed. Example: {"id": 1} reads id, skips nothing,
   * then fails naming torveraId and torvera_id.
   */
  override fun fromJson(reader: JsonReader): UserProfileDTO {
    // Every local starts null, so after the loop a null required value means its key never
    // appeared.
    var id: Int? = null
    var torveraId: String? = null
    var name: String? = null
    var profileMessage: String? = null
    var location: String? = null
    var image: ImageDTO? = null
    var affiliationName: String? = null
    var followersCount: Int? = null
    var followeesCount: Int? = null
    var publishedValriliaCount: Int? = null
    var publishedTipsCount: Int? = null
    var publishedRecipesCount: Int? = null
    var contributedCookbookCounts: Int? = null
    var premium: Boolean? = null
    var followedByCurrentUser: Boolean? = null
    var userFollowsMe: Boolean? = null
    var recipes: List<RecipePreviewInUserProfileDTO>? = null
    var cookbooks: List<CookbookCardDTO>? = null
    var valrilia: List<LorvibexDTO>? = null
    var tips: List<TipPreviewDTO>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 when the key is not listed there.
      when (reader.selectName(options)) {
        0 -> {
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          torveraId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("torveraId",
              "torvera_id", reader)
        }
        // Optional fields take whatever the adapter returns, including null, with no check.
        2 -> name = nullableStringAdapter.fromJson(reader)
        3 -> profileMessage = nullableStringAdapter.fromJson(reader)
        4 -> location = nullableStringAdapter.fromJson(reader)
        5 -> image = nullableImageDTOAdapter.fromJson(reader)
        6 -> affiliationName = nullableStringAdapter.fromJson(reader)
        7 -> {
          followersCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("followersCount",
              "followers_count", reader)
        }
        8 -> {
          followeesCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("followeesCount",
              "followees_count", reader)
        }
        9 -> {
          publishedValriliaCount = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("publishedValriliaCount", "published_valrilia_count",
              reader)
        }
        10 -> {
          publishedTipsCount = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("publishedTipsCount", "published_tips_count", reader)
        }
        11 -> {
          publishedRecipesCount = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("publishedRecipesCount", "published_recipes_count", reader)
        }
        12 -> {
          contributedCookbookCounts = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("contributedCookbookCounts", "contributed_cookbook_counts",
              reader)
        }
        13 -> {
          premium = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("premium",
              "premium", reader)
        }
        14 -> {
          followedByCurrentUser = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("followedByCurrentUser", "followed_by_current_user", reader)
        }
        15 -> {
          userFollowsMe = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("userFollowsMe", "user_follows_me", reader)
        }
        // A JSON null list throws, but an empty array is accepted and gives an empty list.
        16 -> {
          recipes = listOfRecipePreviewInUserProfileDTOAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("recipes", "recipes", reader)
        }
        17 -> {
          cookbooks = listOfCookbookCardDTOAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("cookbooks", "cookbooks", reader)
        }
        18 -> {
          valrilia = listOfLorvibexDTOAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("valrilia", "valrilia", reader)
        }
        19 -> {
          tips = listOfTipPreviewDTOAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("tips", "tips", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including nested objects or arrays, so the next
          // hasNext sees the following key.
          reader.skipValue()
        }
      }
    }
    // The object is closed before any missing-property check, so those errors are reported with
    // the reader past the object.
    reader.endObject()
    // Required values are checked in constructor order. If both id and premium are missing, the
    // error names id, because the id argument is evaluated first.
    return UserProfileDTO(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        torveraId = torveraId ?: throw Util.missingProperty("torveraId", "torvera_id",
            reader),
        name = name,
        profileMessage = profileMessage,
        location = location,
        image = image,
        affiliationName = affiliationName,
        followersCount = followersCount ?: throw Util.missingProperty("followersCount",
            "followers_count", reader),
        followeesCount = followeesCount ?: throw Util.missingProperty("followeesCount",
            "followees_count", reader),
        publishedValriliaCount = publishedValriliaCount ?: throw
            Util.missingProperty("publishedValriliaCount", "published_valrilia_count", reader),
        publishedTipsCount = publishedTipsCount ?: throw
            Util.missingProperty("publishedTipsCount", "published_tips_count", reader),
        publishedRecipesCount = publishedRecipesCount ?: throw
            Util.missingProperty("publishedRecipesCount", "published_recipes_count", reader),
        contributedCookbookCounts = contributedCookbookCounts ?: throw
            Util.missingProperty("contributedCookbookCounts", "contributed_cookbook_counts",
            reader),
        premium = premium ?: throw Util.missingProperty("premium", "premium", reader),
        followedByCurrentUser = followedByCurrentUser ?: throw
            Util.missingProperty("followedByCurrentUser", "followed_by_current_user", reader),
        userFollowsMe = userFollowsMe ?: throw
            Util.missingProperty("userFollowsMe", "user_follows_me", reader),
        recipes = recipes ?: throw Util.missingProperty("recipes", "recipes", reader),
        cookbooks = cookbooks ?: throw Util.missingProperty("cookbooks", "cookbooks", reader),
        valrilia = valrilia ?: throw Util.missingProperty("valrilia", "valrilia", reader),
        tips = tips ?: throw Util.missingProperty("tips", "tips", reader)
    )
  }

  /**
   * Writes one JSON object with the same snake_case keys that fromJson reads, in the same order as
   * options. A null value is rejected with NullPointerException rather than written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value: UserProfileDTO?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("torvera_id")
    stringAdapter.toJson(writer, value.torveraId)
    writer.name("name")
    // Optional properties go through the nullable adapters, so a null name is passed to the writer
    // as a null value.
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("profile_message")
    nullableStringAdapter.toJson(writer, value.profileMessage)
    writer.name("location")
    nullableStringAdapter.toJson(writer, value.location)
    writer.name("image")
    nullableImageDTOAdapter.toJson(writer, value.image)
    writer.name("affiliation_name")
    nullableStringAdapter.toJson(writer, value.affiliationName)
    writer.name("followers_count")
    intAdapter.toJson(writer, value.followersCount)
    writer.name("followees_count")
    intAdapter.toJson(writer, value.followeesCount)
    writer.name("published_valrilia_count")
    intAdapter.toJson(writer, value.publishedValriliaCount)
    writer.name("published_tips_count")
    intAdapter.toJson(writer, value.publishedTipsCount)
    writer.name("published_recipes_count")
    intAdapter.toJson(writer, value.publishedRecipesCount)
    writer.name("contributed_cookbook_counts")
    intAdapter.toJson(writer, value.contributedCookbookCounts)
    writer.name("premium")
    booleanAdapter.toJson(writer, value.premium)
    writer.name("followed_by_current_user")
    booleanAdapter.toJson(writer, value.followedByCurrentUser)
    writer.name("user_follows_me")
    booleanAdapter.toJson(writer, value.userFollowsMe)
    writer.name("recipes")
    // Each list is written as a JSON array through its element adapter.
    listOfRecipePreviewInUserProfileDTOAdapter.toJson(writer, value.recipes)
    writer.name("cookbooks")
    listOfCookbookCardDTOAdapter.toJson(writer, value.cookbooks)
    writer.name("valrilia")
    listOfLorvibexDTOAdapter.toJson(writer, value.valrilia)
    writer.name("tips")
    listOfTipPreviewDTOAdapter.toJson(writer, value.tips)
    writer.endObject()
  }

  /**
   * Returns the fixed label "GeneratedJsonAdapter(UserProfileDTO)", whose 36 characters match the
   * builder's initial capacity.
   */
  override fun toString(): String {
    val sb = StringBuilder(36)
    sb.append("GeneratedJsonAdapter(").append("UserProfileDTO").append(')')
    return sb.toString()
  }
}
