/*
 * Maps a FeedActivityDTO to and from a JSON object with seven keys, fetching one delegate adapter
 * per value type from Moshi up front. The string adapter is shared by "id" and "occurred_at", and
 * the reference adapter by "actor", "subject" and "via". fromJson fills local variables in
 * whatever key order the input uses, then builds the object once the JSON object has closed. type,
 * id and occurred_at are required and non-null; the other four may be missing or null and then end
 * up null. toJson writes all seven keys in the same fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class FeedActivityDTOJsonAdapter(moshi: Moshi) : JsonAdapter<FeedActivityDTO>() {
  /**
   * The position of each name is the number selectName returns. Reordering this list without
   * renumbering the when branches would store values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "id", "occurred_at",
      "actor", "verb", "subject", "via")

  private val typeAdapter: JsonAdapter<FeedActivityDTO.Type> =
      moshi.adapter(FeedActivityDTO.Type::class.java, emptySet(), "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableFeedReferenceDTOAdapter: JsonAdapter<FeedReferenceDTO?> =
      moshi.adapter(FeedReferenceDTO::class.java, emptySet(), "actor")

  private val nullableVerbAdapter: JsonAdapter<FeedActivityDTO.Verb?> =
      moshi.adapter(FeedActivityDTO.Verb::class.java, emptySet(), "verb")

  public override fun fromJson(reader: JsonReader): FeedActivityDTO {
    var type: FeedActivityDTO.Type? = null
    var id: String? = null
    var occurredAt: String? = null
    var actor: FeedReferenceDTO? = null
    var verb: FeedActivityDTO.Verb? = null
    var subject: FeedReferenceDTO? = null
    var via: FeedReferenceDTO? = null
    reader.beginObject()
    loop@while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // FeedActivityDTO.Type has only the constant FEEDS_SLASH_ACTIVITY, so "feeds/activity" is
        // the one value this branch can yield.
        0 -> type = typeAdapter.fromJson(reader) ?: throw
            com.squareup.moshi.internal.Util.unexpectedNull("type", "type", reader)
        1 -> id = stringAdapter.fromJson(reader) ?: throw
            com.squareup.moshi.internal.Util.unexpectedNull("id", "id", reader)
        2 -> occurredAt = stringAdapter.fromJson(reader) ?: throw
            com.squareup.moshi.internal.Util.unexpectedNull("occurredAt", "occurred_at", reader)
        // The optional fields have no null check, so a JSON null and an absent key both leave the
        // value null.
        3 -> actor = nullableFeedReferenceDTOAdapter.fromJson(reader)
        4 -> verb = nullableVerbAdapter.fromJson(reader)
        5 -> subject = nullableFeedReferenceDTOAdapter.fromJson(reader)
        6 -> via = nullableFeedReferenceDTOAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FeedActivityDTO(
        type = type ?: throw com.squareup.moshi.internal.Util.missingProperty("type", "type",
        reader),
        id = id ?: throw com.squareup.moshi.internal.Util.missingProperty("id", "id", reader),
        occurredAt = occurredAt ?: throw com.squareup.moshi.internal.Util.missingProperty("occurredAt",
        "occurred_at", reader),
        actor = actor,
        verb = verb,
        subject = subject,
        via = via
    )
  }

  public override fun toJson(writer: JsonWriter, value: FeedActivityDTO?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value.type)
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("occurred_at")
    stringAdapter.toJson(writer, value.occurredAt)
    writer.name("actor")
    nullableFeedReferenceDTOAdapter.toJson(writer, value.actor)
    writer.name("verb")
    nullableVerbAdapter.toJson(writer, value.verb)
    writer.name("subject")
    nullableFeedReferenceDTOAdapter.toJson(writer, value.subject)
    writer.name("via")
    nullableFeedReferenceDTOAdapter.toJson(writer, value.via)
    writer.endObject()
  }

  /**
   * 37 is the exact length of the returned text, 21 + 15 + 1 characters.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("FeedActivityDTO").append(')') }
}
