/*
 * Converts a FeedItemDTO to and from a JSON object with seven keys, handing each field's value to
 * a sub-adapter that the constructor fetches once from the given Moshi. fromJson looks up each
 * incoming key by its index in a fixed options table and fills a nullable local for it. It fails
 * at once on an explicit JSON null, and fails after the object closes if any key never appeared;
 * only then is the DTO built. toJson writes the same seven keys in the same order, and one string
 * adapter serves both id and occurred_at.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class FeedItemDTOJsonAdapter(moshi: Moshi) : JsonAdapter<FeedItemDTO>() {
  /**
   * The index of each name here must match the when branches in fromJson: "occurred_at" is index
   * 3, so reordering this list alone would store values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "id", "feed_item_type",
      "occurred_at", "context", "total_activity_count", "activities")

  /**
   * The trailing name only labels the field in Moshi's error message if no adapter can be found
   * for the type.
   */
  private val typeAdapter: JsonAdapter<FeedItemDTO.Type> = moshi.adapter(FeedItemDTO.Type::class.java,
      emptySet(), "type")

  /**
   * Shared by id and occurred_at; occurredAt stays a raw string, and no date parsing happens in
   * this adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val feedItemTypeDTOAdapter: JsonAdapter<FeedItemTypeDTO> =
      moshi.adapter(FeedItemTypeDTO::class.java, emptySet(), "feedItemType")

  private val feedItemContextDTOAdapter: JsonAdapter<FeedItemContextDTO> =
      moshi.adapter(FeedItemContextDTO::class.java, emptySet(), "context")

  /**
   * javaPrimitiveType asks for the primitive int adapter, which has no null; a JSON null is caught
   * by the ?: throw in fromJson.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "totalActivityCount")

  private val listOfFeedActivityDTOAdapter: JsonAdapter<List<FeedActivityDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FeedActivityDTO::class.java),
      emptySet(), "activities")

  /**
   * Every local starts null and is set only when its key is read, so a repeated key keeps its last
   * value.
   */
  public override fun fromJson(reader: JsonReader): FeedItemDTO {
    var type: FeedItemDTO.Type? = null
    var id: String? = null
    var feedItemType: FeedItemTypeDTO? = null
    var occurredAt: String? = null
    var context: FeedItemContextDTO? = null
    var totalActivityCount: Int? = null
    var activities: List<FeedActivityDTO>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped together with their values, so extra fields from the server
          // do not break parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // Throwing here, while the reader is still on the value, separates an explicit null from
          // a missing key, which is reported after endObject.
          type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        }
        1 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        2 -> {
          feedItemType = feedItemTypeDTOAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("feedItemType", "feed_item_type", reader)
        }
        3 -> {
          occurredAt = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("occurredAt", "occurred_at", reader)
        }
        4 -> {
          context = feedItemContextDTOAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("context", "context", reader)
        }
        5 -> {
          totalActivityCount = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("totalActivityCount", "total_activity_count", reader)
        }
        6 -> {
          activities = listOfFeedActivityDTOAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("activities", "activities", reader)
        }
      }
    }
    reader.endObject()
    // Fields are checked in declaration order, so if both id and context are absent only id is
    // reported.
    if (type == null) {
      throw Util.missingProperty("type", "type", reader)
    }
    if (id == null) {
      throw Util.missingProperty("id", "id", reader)
    }
    if (feedItemType == null) {
      throw Util.missingProperty("feedItemType", "feed_item_type", reader)
    }
    if (occurredAt == null) {
      throw Util.missingProperty("occurredAt", "occurred_at", reader)
    }
    if (context == null) {
      throw Util.missingProperty("context", "context", reader)
    }
    if (totalActivityCount == null) {
      throw Util.missingProperty("totalActivityCount", "total_activity_count", reader)
    }
    if (activities == null) {
      throw Util.missingProperty("activities", "activities", reader)
    }
    // Every local is non-null here thanks to the checks above, so Kotlin smart-casts them into the
    // constructor.
    return FeedItemDTO(type, id, feedItemType, occurredAt, context, totalActivityCount, activities)
  }

  /**
   * A null top-level value throws, so callers that may pass null must wrap this adapter with
   * nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: FeedItemDTO?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys go out in the same order as the options table, and every field is always written.
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("feed_item_type")
    feedItemTypeDTOAdapter.toJson(writer, value_.feedItemType)
    writer.name("occurred_at")
    stringAdapter.toJson(writer, value_.occurredAt)
    writer.name("context")
    feedItemContextDTOAdapter.toJson(writer, value_.context)
    writer.name("total_activity_count")
    intAdapter.toJson(writer, value_.totalActivityCount)
    writer.name("activities")
    listOfFeedActivityDTOAdapter.toJson(writer, value_.activities)
    writer.endObject()
  }

  /**
   * The capacity 33 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 11 for
   * "FeedItemDTO" and 1 for ")".
   */
  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("FeedItemDTO").append(')') }
}
