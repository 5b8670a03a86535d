/*
 * Converts UserPersistence to and from JSON objects through Moshi, mapping the JSON keys onto
 * Kotlin properties. Reading walks the object key by key. Each value goes to a per-type adapter
 * fetched once from the Moshi instance, and a bit mask records which of the 31 keys appeared. When
 * every key appeared, the normal constructor is called. Otherwise the mask drives Kotlin's
 * synthetic defaults constructor, which is found by reflection and cached in a volatile field.
 * Writing emits all 31 keys under the same names that reading accepts, so toJson output carries
 * every key fromJson looks for.
 */
package com.torvera.android.persistence.preferences.entities

import app.billing.PaymentProvider
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/**
 * The nested adapters are resolved in the constructor, so a Moshi instance that cannot supply one
 * of them makes creating this adapter fail rather than a later read or write.
 */
public class UserPersistenceJsonAdapter(moshi: Moshi) : JsonAdapter<UserPersistence>() {
  /**
   * The position in this list is the index selectName returns, and fromJson uses that same index
   * for its when branch and its mask bit. Some keys differ from the property names:
   * "premium_since" fills premiumStartDate and "geolocation" fills geolocationPersistence.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "email",
      "profile_message", "location", "image_id", "image_url", "recipe_count", "follower_count",
      "followee_count", "premium", "href", "is_staff", "is_my_followee", "skuId",
      "subscription_status", "billing_platform", "subscription_expired_at",
      "subscription_cancellation_reason", "torvera_id", "geolocation", "bookmark_count",
      "is_blocked_by_current_user", "is_myself", "published_valrilia_count",
      "published_tips_count", "last_published_at", "premium_since", "registered",
      "is_ps_ready_user", "is_2d_7s_user")

  /**
   * One adapter per value type is shared by every property of that type; the last argument names
   * only the first such property.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
      "name")

  /**
   * Uses the primitive int type for recipeCount, bookmarkCount, publishedValriliaCount and
   * publishedTipsCount, so fromJson rejects a JSON null for any of the four instead of storing it.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(),
      "recipeCount")

  /**
   * The boxed counterpart lets followerCount, followeeCount, subscriptionStatus and
   * subscriptionCancellationReason hold null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(),
      "followerCount")

  /**
   * Uses the primitive boolean type and serves all eight Boolean properties, each of which rejects
   * a JSON null in fromJson.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType,
      emptySet(), "premium")

  private val nullablePaymentProviderAdapter: JsonAdapter<PaymentProvider?> =
      moshi.adapter<PaymentProvider?>(PaymentProvider::class.java, emptySet(),
      "billingPlatform")

  private val nullableGeolocationPersistenceAdapter: JsonAdapter<GeolocationPersistence?> =
      moshi.adapter<GeolocationPersistence?>(GeolocationPersistence::class.java, emptySet(),
      "geolocationPersistence")

  @Volatile
  private var constructorRef: Constructor<UserPersistence>? = null

  /**
   * The capacity of 37 is exactly the output length: 21 characters for "GeneratedJsonAdapter(", 15
   * for the type name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("UserPersistence").append(')') }

  /**
   * Returns a new instance or throws; neither construction path shown yields null. The reader must
   * be positioned at a JSON object, or beginObject throws.
   */
  public override fun fromJson(reader: JsonReader): UserPersistence? {
    // Holds one bit per option index, all set at the start. Reading key i clears bit i, and a bit
    // still set at the end means that parameter takes its Kotlin default. Bit 31 is never cleared.
    var mask0 = -1
    var id: Long? = null
    var name: String? = null
    var email: String? = null
    var profileMessage: String? = null
    var location: String? = null
    var imageId: String? = null
    var imageUrl: String? = null
    // Primitive-typed parameters start at 0 or false rather than null because newInstance unboxes
    // them into int and boolean slots. When their bit is still set, the defaults constructor
    // replaces this placeholder with the declared default.
    var recipeCount: Int? = 0
    var followerCount: Int? = null
    var followeeCount: Int? = null
    var premium: Boolean? = false
    var href: String? = null
    var isStaff: Boolean? = false
    var isMyFollowee: Boolean? = false
    var skuId: String? = null
    var subscriptionStatus: Int? = null
    var billingPlatform: PaymentProvider? = null
    var subscriptionExpiredAt: String? = null
    var subscriptionCancellationReason: Int? = null
    var torveraId: String? = null
    var geolocationPersistence: GeolocationPersistence? = null
    var bookmarkCount: Int? = 0
    var isBlockedByCurrentUser: Boolean? = false
    var isMyself: Boolean? = false
    var publishedValriliaCount: Int? = 0
    var publishedTipsCount: Int? = 0
    var lastPublishedAt: Long? = null
    var premiumStartDate: Long? = null
    var registered: Boolean? = false
    var isPsReadyUser: Boolean? = false
    var is2d7sUser: Boolean? = false
    reader.beginObject()
    while (reader.hasNext()) {
      // Returns the index of the next key in options, or -1 for any key not listed. A repeated key
      // overwrites the earlier value and clears a bit that is already cleared.
      when (reader.selectName(options)) {
        0 -> {
          id = nullableLongAdapter.fromJson(reader)
          // The bit is cleared even when the value is JSON null, so an explicit null replaces the
          // default instead of falling back to it.
          mask0 = mask0 and (0x1 shl 0).inv()
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x1 shl 1).inv()
        }
        2 -> {
          email = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x1 shl 2).inv()
        }
        3 -> {
          profileMessage = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x1 shl 3).inv()
        }
        4 -> {
          location = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x1 shl 4).inv()
        }
        5 -> {
          imageId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x1 shl 5).inv()
        }
        6 -> {
          imageUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x1 shl 6).inv()
        }
        7 -> {
          // For non-null properties, a null from the adapter throws a JsonDataException that names
          // the property, the JSON key and the reader's path.
          recipeCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recipeCount",
              "recipe_count", reader)
          mask0 = mask0 and (0x1 shl 7).inv()
        }
        8 -> {
          followerCount = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (0x1 shl 8).inv()
        }
        9 -> {
          followeeCount = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (0x1 shl 9).inv()
        }
        10 -> {
          premium = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("premium",
              "premium", reader)
          mask0 = mask0 and (0x1 shl 10).inv()
        }
        11 -> {
          href = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x1 shl 11).inv()
        }
        12 -> {
          isStaff = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isStaff",
              "is_staff", reader)
          mask0 = mask0 and (0x1 shl 12).inv()
        }
        13 -> {
          isMyFollowee = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isMyFollowee",
              "is_my_followee", reader)
          mask0 = mask0 and (0x1 shl 13).inv()
        }
        14 -> {
          skuId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x1 shl 14).inv()
        }
        15 -> {
          subscriptionStatus = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (0x1 shl 15).inv()
        }
        16 -> {
          billingPlatform = nullablePaymentProviderAdapter.fromJson(reader)
          mask0 = mask0 and (0x1 shl 16).inv()
        }
        17 -> {
          subscriptionExpiredAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x1 shl 17).inv()
        }
        18 -> {
          subscriptionCancellationReason = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (0x1 shl 18).inv()
        }
        19 -> {
          torveraId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x1 shl 19).inv()
        }
        20 -> {
          geolocationPersistence = nullableGeolocationPersistenceAdapter.fromJson(reader)
          mask0 = mask0 and (0x1 shl 20).inv()
        }
        21 -> {
          bookmarkCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookmarkCount",
              "bookmark_count", reader)
          mask0 = mask0 and (0x1 shl 21).inv()
        }
        22 -> {
          isBlockedByCurrentUser = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "isBlockedByCurrentUser", "is_blocked_by_current_user", reader)
          mask0 = mask0 and (0x1 shl 22).inv()
        }
        23 -> {
          isMyself = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isMyself",
              "is_myself", reader)
          mask0 = mask0 and (0x1 shl 23).inv()
        }
        24 -> {
          publishedValriliaCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "publishedValriliaCount", "published_valrilia_count", reader)
          mask0 = mask0 and (0x1 shl 24).inv()
        }
        25 -> {
          publishedTipsCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "publishedTipsCount", "published_tips_count", reader)
          mask0 = mask0 and (0x1 shl 25).inv()
        }
        26 -> {
          lastPublishedAt = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and (0x1 shl 26).inv()
        }
        27 -> {
          premiumStartDate = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and (0x1 shl 27).inv()
        }
        28 -> {
          registered = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("registered",
              "registered", reader)
          mask0 = mask0 and (0x1 shl 28).inv()
        }
        29 -> {
          isPsReadyUser = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "isPsReadyUser", "is_ps_ready_user", reader)
          mask0 = mask0 and (0x1 shl 29).inv()
        }
        30 -> {
          is2d7sUser = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("is2d7sUser",
              "is_2d_7s_user", reader)
          mask0 = mask0 and (0x1 shl 30).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Discards both the unknown key and its whole value, nested objects and arrays included,
          // so extra fields never stop the read.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0x7fffffff.inv() is 0x80000000, with only bit 31 set, which holds exactly when all 31 keys
    // were present. The !! calls cannot fail, because primitive-typed locals start non-null and
    // their branches reject null. Example: with only "id" and "name" present, mask0 is -4
    // (0xFFFFFFFC), so the reflective path runs; an empty object leaves -1 and every parameter
    // defaults.
    if (mask0 == 0x7fffffff.inv()) {
      // All parameters with defaults are set, invoke the constructor directly
      return UserPersistence(
          id = id,
          name = name,
          email = email,
          profileMessage = profileMessage,
          location = location,
          imageId = imageId,
          imageUrl = imageUrl,
          recipeCount = recipeCount!!,
          followerCount = followerCount,
          followeeCount = followeeCount,
          premium = premium!!,
          href = href,
          isStaff = isStaff!!,
          isMyFollowee = isMyFollowee!!,
          skuId = skuId,
          subscriptionStatus = subscriptionStatus,
          billingPlatform = billingPlatform,
          subscriptionExpiredAt = subscriptionExpiredAt,
          subscriptionCancellationReason = subscriptionCancellationReason,
          torveraId = torveraId,
          geolocationPersistence = geolocationPersistence,
          bookmarkCount = bookmarkCount!!,
          isBlockedByCurrentUser = isBlockedByCurrentUser!!,
          isMyself = isMyself!!,
          publishedValriliaCount = publishedValriliaCount!!,
          publishedTipsCount = publishedTipsCount!!,
          lastPublishedAt = lastPublishedAt,
          premiumStartDate = premiumStartDate,
          registered = registered!!,
          isPsReadyUser = isPsReadyUser!!,
          is2d7sUser = is2d7sUser!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<UserPersistence> = this.constructorRef ?:
          UserPersistence::class.java.getDeclaredConstructor(Long::class.javaObjectType,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Int::class.javaObjectType, Int::class.javaObjectType, Boolean::class.javaPrimitiveType,
          String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          String::class.java, Int::class.javaObjectType, PaymentProvider::class.java,
          String::class.java, Int::class.javaObjectType, String::class.java,
          GeolocationPersistence::class.java, Int::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Long::class.javaObjectType, Long::class.javaObjectType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // Stores the lookup result so the reflective search normally runs once per adapter
          // instance.
          this.constructorRef = it
        }
      // Arguments follow declaration order, followed by mask0, which tells the constructor which
      // arguments to replace with defaults, and then null for the DefaultConstructorMarker slot
      // that only distinguishes this constructor's signature. Example: a mask0 of -4 keeps id and
      // name from the JSON and defaults the remaining 29 parameters.
      return localConstructor.newInstance(
          id,
          name,
          email,
          profileMessage,
          location,
          imageId,
          imageUrl,
          recipeCount,
          followerCount,
          followeeCount,
          premium,
          href,
          isStaff,
          isMyFollowee,
          skuId,
          subscriptionStatus,
          billingPlatform,
          subscriptionExpiredAt,
          subscriptionCancellationReason,
          torveraId,
          geolocationPersistence,
          bookmarkCount,
          isBlockedByCurrentUser,
          isMyself,
          publishedValriliaCount,
          publishedTipsCount,
          lastPublishedAt,
          premiumStartDate,
          registered,
          isPsReadyUser,
          is2d7sUser,
          mask0,
          null
      )
    }
  }

  /**
   * Writes every property, null ones included; whether a null name/value pair reaches the output
   * depends on the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: UserPersistence?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Uses the same keys in the same order as options, so a later fromJson sees all 31 keys and
    // takes the direct constructor path.
    writer.beginObject()
    writer.name("id")
    nullableLongAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("profile_message")
    nullableStringAdapter.toJson(writer, value_.profileMessage)
    writer.name("location")
    nullableStringAdapter.toJson(writer, value_.location)
    writer.name("image_id")
    nullableStringAdapter.toJson(writer, value_.imageId)
    writer.name("image_url")
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.name("recipe_count")
    intAdapter.toJson(writer, value_.recipeCount)
    writer.name("follower_count")
    nullableIntAdapter.toJson(writer, value_.followerCount)
    writer.name("followee_count")
    nullableIntAdapter.toJson(writer, value_.followeeCount)
    writer.name("premium")
    booleanAdapter.toJson(writer, value_.premium)
    writer.name("href")
    nullableStringAdapter.toJson(writer, value_.href)
    writer.name("is_staff")
    booleanAdapter.toJson(writer, value_.isStaff)
    writer.name("is_my_followee")
    booleanAdapter.toJson(writer, value_.isMyFollowee)
    // This key is camelCase, unlike its neighbours, and must match the options entry character for
    // character.
    writer.name("skuId")
    nullableStringAdapter.toJson(writer, value_.skuId)
    writer.name("subscription_status")
    nullableIntAdapter.toJson(writer, value_.subscriptionStatus)
    writer.name("billing_platform")
    nullablePaymentProviderAdapter.toJson(writer, value_.billingPlatform)
    writer.name("subscription_expired_at")
    nullableStringAdapter.toJson(writer, value_.subscriptionExpiredAt)
    writer.name("subscription_cancellation_reason")
    nullableIntAdapter.toJson(writer, value_.subscriptionCancellationReason)
    writer.name("torvera_id")
    nullableStringAdapter.toJson(writer, value_.torveraId)
    // The nested object is written wholly by the GeolocationPersistence adapter under the key
    // "geolocation", the name fromJson reads at index 20.
    writer.name("geolocation")
    nullableGeolocationPersistenceAdapter.toJson(writer, value_.geolocationPersistence)
    writer.name("bookmark_count")
    intAdapter.toJson(writer, value_.bookmarkCount)
    writer.name("is_blocked_by_current_user")
    booleanAdapter.toJson(writer, value_.isBlockedByCurrentUser)
    writer.name("is_myself")
    booleanAdapter.toJson(writer, value_.isMyself)
    writer.name("published_valrilia_count")
    intAdapter.toJson(writer, value_.publishedValriliaCount)
    writer.name("published_tips_count")
    intAdapter.toJson(writer, value_.publishedTipsCount)
    writer.name("last_published_at")
    nullableLongAdapter.toJson(writer, value_.lastPublishedAt)
    // premiumStartDate is stored under "premium_since", the key fromJson reads at index 27;
    // renaming it on one side only would drop the value on a round trip.
    writer.name("premium_since")
    nullableLongAdapter.toJson(writer, value_.premiumStartDate)
    writer.name("registered")
    booleanAdapter.toJson(writer, value_.registered)
    writer.name("is_ps_ready_user")
    booleanAdapter.toJson(writer, value_.isPsReadyUser)
    writer.name("is_2d_7s_user")
    booleanAdapter.toJson(writer, value_.is2d7sUser)
    writer.endObject()
  }
}
