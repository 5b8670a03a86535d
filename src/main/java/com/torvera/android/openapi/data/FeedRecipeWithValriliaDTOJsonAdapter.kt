/*
 * Reads and writes FeedRecipeWithValriliaDTO as a JSON object with the keys id, type, title,
 * valrilia, valrilia_count, user and image. fromJson scans the object once. It matches each key by
 * its index in options and passes the value to one of the per-type adapters built from the Moshi
 * instance in the constructor. Values are held in local nullable variables until the object ends;
 * then the required properties must be present, while title and image may be absent or null.
 * toJson writes the same keys in a fixed order through the same adapters.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class FeedRecipeWithValriliaDTOJsonAdapter(moshi: Moshi) :
        JsonAdapter<FeedRecipeWithValriliaDTO>() {

    /**
     * selectName returns a name's position in this list, so the when branches in fromJson depend
     * on this order; the JSON key valrilia_count differs from the property valriliaCount.
     */
    private val options = JsonReader.Options.of("id", "type", "title", "valrilia", "valrilia_count",
            "user", "image")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java,
            emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "type")

    /**
     * Only title goes through this adapter, and a null it returns is stored as is, whereas for
     * type the caller turns a null into an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "title")

    private val listOfLorvibexPreviewDTOAdapter: JsonAdapter<List<LorvibexPreviewDTO>> =
            moshi.adapter<List<LorvibexPreviewDTO>>(Types.newParameterizedType(List::class.java,
            LorvibexPreviewDTO::class.java), emptySet(), "valrilia")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
            emptySet(), "valriliaCount")

    private val feedUserDTOAdapter: JsonAdapter<FeedUserDTO> =
            moshi.adapter<FeedUserDTO>(FeedUserDTO::class.java, emptySet(), "user")

    private val nullableImageDTOAdapter: JsonAdapter<ImageDTO?> =
            moshi.adapter<ImageDTO?>(ImageDTO::class.java, emptySet(), "image")

    override fun fromJson(reader: JsonReader): FeedRecipeWithValriliaDTO {
        var id: Long? = null
        var type: String? = null
        var title: String? = null
        var valrilia: List<LorvibexPreviewDTO>? = null
        var valriliaCount: Int? = null
        var user: FeedUserDTO? = null
        var image: ImageDTO? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, so the last one wins; a JSON null
                // for a required key fails at once with unexpectedNull, naming both the property
                // and the JSON key.
                0 -> id = longAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type",
                        reader)
                2 -> title = nullableStringAdapter.fromJson(reader)
                3 -> valrilia = listOfLorvibexPreviewDTOAdapter.fromJson(reader) ?: throw unexpectedNull("valrilia",
                        "valrilia", reader)
                4 -> valriliaCount = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "valriliaCount", "valrilia_count", reader)
                5 -> user = feedUserDTOAdapter.fromJson(reader) ?: throw unexpectedNull("user",
                        "user", reader)
                6 -> image = nullableImageDTOAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name leaves the reader at the next key, so
                    // unknown keys are ignored rather than rejected.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required keys that never appeared fail here with missingProperty, after the whole object
        // is consumed; an object without image simply yields image = null.
        return FeedRecipeWithValriliaDTO(
                id = id ?: throw missingProperty("id", "id", reader),
                type = type ?: throw missingProperty("type", "type", reader),
                title = title,
                valrilia = valrilia ?: throw missingProperty("valrilia", "valrilia", reader),
                valriliaCount = valriliaCount ?: throw missingProperty("valriliaCount",
                 "valrilia_count", reader),
                user = user ?: throw missingProperty("user", "user", reader),
                image = image
        )
    }

    override fun toJson(writer: JsonWriter, value_: FeedRecipeWithValriliaDTO?) {
        if (value_ == null) {
            // This adapter cannot write null itself; wrapping it with nullSafe() makes a null
            // value come out as a JSON null instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("title")
        // Every key is always named, but for a null title the writer's serializeNulls setting
        // decides whether the pair appears.
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("valrilia")
        listOfLorvibexPreviewDTOAdapter.toJson(writer, value_.valrilia)
        writer.name("valrilia_count")
        intAdapter.toJson(writer, value_.valriliaCount)
        writer.name("user")
        feedUserDTOAdapter.toJson(writer, value_.user)
        writer.name("image")
        nullableImageDTOAdapter.toJson(writer, value_.image)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 48 covers the 47 characters appended: 21 for the prefix, 25 for the class name
        // and 1 for the closing parenthesis.
        return StringBuilder(48)
                .append("GeneratedJsonAdapter(").append("FeedRecipeWithValriliaDTO")
                .append(')').toString()
    }
}
