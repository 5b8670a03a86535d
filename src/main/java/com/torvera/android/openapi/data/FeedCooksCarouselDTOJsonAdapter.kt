/*
 * Reads and writes FeedCooksCarouselDTO as a JSON object with the keys id, type, title and cooks,
 * using adapters fetched once from the Moshi instance passed in. fromJson fills nullable locals
 * key by key and checks that all four are present only after endObject. toJson writes the four
 * keys back in the same order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class FeedCooksCarouselDTOJsonAdapter(moshi: Moshi) : JsonAdapter<FeedCooksCarouselDTO>() {
  /**
   * selectName maps these names to the indexes 0 to 3, and the when branches in fromJson rely on
   * that mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "title", "cooks")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

  /**
   * This adapter is built for List<FeedCookDTO>, so each element goes through the adapter Moshi
   * provides for FeedCookDTO.
   */
  private val listOfFeedCookDTOAdapter: JsonAdapter<List<FeedCookDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FeedCookDTO::class.java), emptySet(),
      "cooks")

  override fun toString(): String = "GeneratedJsonAdapter(FeedCooksCarouselDTO)"

  override fun fromJson(reader: JsonReader): FeedCooksCarouselDTO {
    var id: Long? = null
    var type: String? = null
    var title: String? = null
    var cooks: List<FeedCookDTO>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Take the input {"id": 3, "type": "t", "title": "x", "cooks": [], "n": 1}. The key "n"
      // yields -1 and is skipped, and the result has an empty cooks list, which is accepted.
      when (reader.selectName(options)) {
        0 -> id = longAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
        2 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title",
            reader)
        3 -> cooks = listOfFeedCookDTOAdapter.fromJson(reader) ?: throw unexpectedNull("cooks",
            "cooks", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FeedCooksCarouselDTO(
        id = id ?: throw missingProperty("id", "id", reader),
        type = type ?: throw missingProperty("type", "type", reader),
        title = title ?: throw missingProperty("title", "title", reader),
        cooks = cooks ?: throw missingProperty("cooks", "cooks", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: FeedCooksCarouselDTO?) {
    // A null value throws here instead of being written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("cooks")
    listOfFeedCookDTOAdapter.toJson(writer, value.cooks)
    writer.endObject()
  }
}
