/*
 * Moshi JSON adapter that reads and writes CookingTipBasicInfoDAO one field at a time. At
 * construction it builds a table of key names and gets the sub-adapters it needs from Moshi, and
 * both directions reuse them. fromJson matches each key against the table, collects values in
 * locals, and builds the object once the JSON object closes. toJson writes the ten keys in a fixed
 * order.
 */
package com.torvera.android.repository.recipe.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CookingTipBasicInfoDAOJsonAdapter(
        moshi: Moshi
    ) : JsonAdapter<CookingTipBasicInfoDAO>() {
        /**
         * The order here sets the indexes that selectName returns: "id" is 0 and "images" is 9.
         * The branches in fromJson depend on these indexes, so reordering this list means
         * renumbering them too.
         */
        private val options: JsonReader.Options = JsonReader.Options.of("id",
                "title", "main_description", "tags", "sections", "created_at",
                "updated_at", "edited_at", "published_at", "images")

        private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
                emptySet(), "id")

        /**
         * A single nullable String adapter serves title, description and the four timestamp
         * fields.
         */
        private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
                emptySet(), "title")

        private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
                moshi.adapter(Types.newParameterizedType(List::class.java,
                String::class.java), emptySet(), "tags")

        private val nullableListOfSectionDAOAdapter: JsonAdapter<List<SectionDAO>?> =
                moshi.adapter(Types.newParameterizedType(List::class.java,
                SectionDAO::class.java), emptySet(), "sections")

        private val nullableListOfImageDAOAdapter: JsonAdapter<List<ImageDAO>?> =
                moshi.adapter(Types.newParameterizedType(List::class.java,
                ImageDAO::class.java), emptySet(), "stepImages")

        override fun toString(): String = "GeneratedJsonAdapter(CookingTipBasicInfoDAO)"

        override fun fromJson(reader: JsonReader): CookingTipBasicInfoDAO {
            // Every local starts as null, so a key absent from the JSON stays null; id is checked
            // only after the whole object has been read.
            var id: Long? = null
            var title: String? = null
            var description: String? = null
            var tags: List<String>? = null
            var sections: List<SectionDAO>? = null
            var createdAt: String? = null
            var updatedAt: String? = null
            var editedAt: String? = null
            var publishedAt: String? = null
            var stepImages: List<ImageDAO>? = null
            reader.beginObject()
            // If a key appears more than once, the later value overwrites the earlier one.
            while (reader.hasNext()) {
                // selectName returns the index of the matching option, or -1 for a key not in the
                // table.
                when (reader.selectName(options)) {
                    -1 -> {
                        // Unknown keys are skipped together with their values, so extra fields in
                        // the JSON do not cause a failure.
                        reader.skipName()
                        reader.skipValue()
                    }
                    // An explicit null for id fails right here, while a missing id fails only when
                    // the object is built.
                    0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    1 -> title = nullableStringAdapter.fromJson(reader)
                    2 -> description = nullableStringAdapter.fromJson(reader)
                    3 -> tags = nullableListOfStringAdapter.fromJson(reader)
                    4 -> sections = nullableListOfSectionDAOAdapter.fromJson(reader)
                    5 -> createdAt = nullableStringAdapter.fromJson(reader)
                    6 -> updatedAt = nullableStringAdapter.fromJson(reader)
                    7 -> editedAt = nullableStringAdapter.fromJson(reader)
                    8 -> publishedAt = nullableStringAdapter.fromJson(reader)
                    9 -> stepImages = nullableListOfImageDAOAdapter.fromJson(reader)
                }
            }
            // endObject must match the beginObject above, or the reader is left inside the object.
            reader.endObject()
            // Every argument is passed explicitly, so the constructor defaults are not used;
            // absent fields still end up null. For example, {"id":5} yields id 5 with every other
            // field null, while {"title":"x"} throws missingProperty for id.
            return CookingTipBasicInfoDAO(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                title = title,
                description = description,
                tags = tags,
                sections = sections,
                createdAt = createdAt,
                updatedAt = updatedAt,
                editedAt = editedAt,
                publishedAt = publishedAt,
                stepImages = stepImages
            )
        }

        override fun toJson(writer: JsonWriter, value_: CookingTipBasicInfoDAO?) {
            if (value_ == null) {
                // Null values are rejected; callers who need null support wrap this adapter with
                // nullSafe().
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            }
            // Whether null properties appear in the output depends on the writer's serializeNulls
            // setting.
            writer.beginObject()
            writer.name("id")
            longAdapter.toJson(writer, value_.id)
            writer.name("title")
            nullableStringAdapter.toJson(writer, value_.title)
            // description is written under "main_description", matching the read side.
            writer.name("main_description")
            nullableStringAdapter.toJson(writer, value_.description)
            writer.name("tags")
            nullableListOfStringAdapter.toJson(writer, value_.tags)
            writer.name("sections")
            nullableListOfSectionDAOAdapter.toJson(writer, value_.sections)
            writer.name("created_at")
            nullableStringAdapter.toJson(writer, value_.createdAt)
            writer.name("updated_at")
            nullableStringAdapter.toJson(writer, value_.updatedAt)
            writer.name("edited_at")
            nullableStringAdapter.toJson(writer, value_.editedAt)
            writer.name("published_at")
            nullableStringAdapter.toJson(writer, value_.publishedAt)
            // stepImages is written under "images", matching option index 9 in fromJson.
            writer.name("images")
            nullableListOfImageDAOAdapter.toJson(writer, value_.stepImages)
            writer.endObject()
        }
    }
