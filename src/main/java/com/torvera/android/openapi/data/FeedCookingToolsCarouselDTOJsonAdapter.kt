/*
 * Converts FeedCookingToolsCarouselDTO to and from a JSON object with the keys id, type, title,
 * variations_title, cta_title and tools. The constructor gets each adapter it needs from the Moshi
 * instance passed in, and every fromJson and toJson call reuses them. fromJson reads each key into
 * a nullable local and builds the DTO only after the object closes. As a result, a JSON null fails
 * at once, while an absent key fails only at the end.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class FeedCookingToolsCarouselDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<FeedCookingToolsCarouselDTO>() {
  /**
   * selectName returns the position of a name in this list, so the branches 0 to 5 in fromJson
   * depend on this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id", "type", "title", "variations_title", "cta_title", "tools")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "id")

  /**
   * This one String adapter handles type, title, variations_title and cta_title, both for reading
   * and for writing.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

  private val listOfFeedCookingToolDTOAdapter: JsonAdapter<List<FeedCookingToolDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FeedCookingToolDTO::class.java),
      emptySet(), "tools")

  override fun toString(): String = "GeneratedJsonAdapter(FeedCookingToolsCarouselDTO)"

  override fun fromJson(reader: JsonReader): FeedCookingToolsCarouselDTO {
    var id: Long? = null
    var type: String? = null
    var title: String? = null
    var variationsTitle: String? = null
    var ctaTitle: String? = null
    var tools: List<FeedCookingToolDTO>? = null
    reader.beginObject()
    // A key with no match in options returns -1, and both its name and its value are skipped. For
    // example, "extra": [1, 2] is dropped, so fields added to the object later do not break
    // parsing.
    while (reader.hasNext()) {
      // If a key appears twice, it is read twice and the later value overwrites the local. A key
      // whose value is JSON null throws unexpectedNull, which names both the property and the JSON
      // key.
      when (reader.selectName(options)) {
        0 -> id = longAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
        2 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title",
            reader)
        3 -> variationsTitle = stringAdapter.fromJson(reader) ?: throw unexpectedNull("variationsTitle", "variations_title", reader)
        4 -> ctaTitle = stringAdapter.fromJson(reader) ?: throw unexpectedNull("ctaTitle",
            "cta_title", reader)
        5 -> tools = listOfFeedCookingToolDTOAdapter.fromJson(reader) ?: throw unexpectedNull("tools", "tools", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FeedCookingToolsCarouselDTO(
        id = id ?: throw missingProperty("id", "id", reader),
        type = type ?: throw missingProperty("type", "type", reader),
        title = title ?: throw missingProperty("title", "title", reader),
        variationsTitle = variationsTitle ?: throw missingProperty("variationsTitle",
            "variations_title", reader),
        ctaTitle = ctaTitle ?: throw missingProperty("ctaTitle", "cta_title", reader),
        tools = tools ?: throw missingProperty("tools", "tools", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: FeedCookingToolsCarouselDTO?) {
    // A null DTO is refused here. Callers that need to write null must use the nullSafe() wrapper
    // that the message names.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written, in the same order as the options list, so the output always
    // carries all six keys.
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("variations_title")
    stringAdapter.toJson(writer, value.variationsTitle)
    writer.name("cta_title")
    stringAdapter.toJson(writer, value.ctaTitle)
    writer.name("tools")
    listOfFeedCookingToolDTOAdapter.toJson(writer, value.tools)
    writer.endObject()
  }
}
