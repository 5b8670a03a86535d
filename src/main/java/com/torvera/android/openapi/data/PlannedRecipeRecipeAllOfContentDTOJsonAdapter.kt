/*
 * Reads and writes PlannedRecipeRecipeAllOfContentDTO as a JSON object of five members, mapping
 * the key "published_at" to publishedAt. id, title and premium are required and non-null, while
 * image and published_at may be null or missing, and both cases give null. The supplied Moshi
 * resolves each member's adapter once, in the constructor. fromJson gathers values into locals and
 * builds the object after endObject, and toJson writes all five members in declaration order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PlannedRecipeRecipeAllOfContentDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<PlannedRecipeRecipeAllOfContentDTO>() {

        /**
         * Positions 0 to 4 match the when branches in fromJson, so reordering or inserting names
         * means renumbering those branches.
         */
        private val options: JsonReader.Options = JsonReader.Options.of(
            "id",
            "title",
            "image",
            "published_at",
            "premium",
        )

        /**
         * javaPrimitiveType always gives the int class for Int, so the !! cannot fail. The last
         * argument only names the field when Moshi reports a lookup error.
         */
        private val intAdapter: JsonAdapter<Int> = moshi.adapter(
            Int::class.javaPrimitiveType!!,
            emptySet(),
            "id",
        )
        private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java,
            emptySet(),
            "title",
        )
        /**
         * Declared nullable, so a JSON null for image is accepted without error.
         */
        private val nullableImageDTOAdapter: JsonAdapter<ImageDTO?> = moshi.adapter(
            ImageDTO::class.java,
            emptySet(),
            "image",
        )
        private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
            String::class.java,
            emptySet(),
            "publishedAt",
        )
        private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
            Boolean::class.javaPrimitiveType!!,
            emptySet(),
            "premium",
        )

        /**
         * 56 = 21 for the prefix + 34 for the class name + 1 for the closing parenthesis.
         */
        override fun toString(): String =
            buildString(56) {
                append("GeneratedJsonAdapter(")
                append("PlannedRecipeRecipeAllOfContentDTO")
                append(')')
            }

        override fun fromJson(reader: JsonReader): PlannedRecipeRecipeAllOfContentDTO {
            var id: Int? = null
            var title: String? = null
            var image: ImageDTO? = null
            var publishedAt: String? = null
            var premium: Boolean? = null
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    0 -> id = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "id",
                            "id",
                            reader,
                        )
                    1 -> title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "title",
                            "title",
                            reader,
                        )
                    // There is no null check here: an explicit null and an absent key both leave
                    // image null, and the constructor takes it as is.
                    2 -> image = nullableImageDTOAdapter.fromJson(reader)
                    3 -> publishedAt = nullableStringAdapter.fromJson(reader)
                    // Must be a JSON true or false. A null throws at once, and a missing key
                    // throws missingProperty after the loop.
                    4 -> premium = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "premium",
                            "premium",
                            reader,
                        )
                        -1 -> {
                        // Unknown name, skip it.
                        reader.skipName()
                        // Skips the unmatched name and its whole value, including nested objects
                        // or arrays, so extra server fields are ignored.
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()
            // Required fields are checked only after the whole object is consumed, so in an object
            // holding only title, id is the first one reported missing.
            return PlannedRecipeRecipeAllOfContentDTO(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                image = image,
                publishedAt = publishedAt,
                premium = premium ?: throw Util.missingProperty("premium", "premium", reader),
            )
        }

        override fun toJson(writer: JsonWriter, value: PlannedRecipeRecipeAllOfContentDTO?) {
            if (value == null) {
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            }

            writer.beginObject()
            writer.name("id")
            intAdapter.toJson(
                writer,
                value.id,
            )
            writer.name("title")
            stringAdapter.toJson(
                writer,
                value.title,
            )
            // Unless the writer serializes nulls, Moshi drops a name whose value is null, so a
            // null image or published_at can be missing from the output.
            writer.name("image")
            nullableImageDTOAdapter.toJson(
                writer,
                value.image,
            )
            writer.name("published_at")
            nullableStringAdapter.toJson(
                writer,
                value.publishedAt,
            )
            writer.name("premium")
            booleanAdapter.toJson(
                writer,
                value.premium,
            )
            writer.endObject()
        }
    }
