/*
 * Reads and writes SearchCategoryKeywordDAO as a JSON object with the keys id, name and
 * isSelected, using one Moshi adapter per field type. fromJson records in a bit mask which
 * defaulted fields were present. It then builds the object directly, or through the class's
 * reflective defaults constructor, which is cached after the first lookup.
 */
package com.torvera.android.repository.recipe.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SearchCategoryKeywordDAOJsonAdapter(moshi: Moshi) : JsonAdapter<SearchCategoryKeywordDAO>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name",
        "isSelected"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isSelected")

    @Volatile
    private var constructorRef: Constructor<SearchCategoryKeywordDAO>? = null

    override fun fromJson(reader: JsonReader): SearchCategoryKeywordDAO {
        var id: Int? = null
        var name: String? = null
        // This false is only an initial value: if the key is absent, its mask bit stays set and
        // the constructor uses the declared default true.
        var isSelected: Boolean? = false

        // All bits start set, and bit 1 is cleared when name is read and bit 2 when isSelected is
        // read. A set bit tells the defaults constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    isSelected = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isSelected", "isSelected", reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
            }
        }
        reader.endObject()

        // ~6 means bits 1 and 2 were both cleared. For example, {"id":3,"name":"x"} leaves mask0
        // at ~2, so the reflective path runs and isSelected takes its default.
        return if (mask0 == 0x00000006.inv()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            SearchCategoryKeywordDAO(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name as String,
                isSelected = isSelected as Boolean
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<SearchCategoryKeywordDAO> = this.constructorRef ?: SearchCategoryKeywordDAO::class.java.getDeclaredConstructor(Int::class.java, String::class.java, Boolean::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The arguments follow the looked-up signature: the three fields, then the mask, then
            // null for the marker parameter; a missing id throws before construction on either
            // path.
            localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                name,
                isSelected,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SearchCategoryKeywordDAO?) {
        // Null is rejected here, so nullable values must be wrapped with nullSafe before they
        // reach this method.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("isSelected")
        booleanAdapter.toJson(writer, value_.isSelected)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("SearchCategoryKeywordDAO").append(')')
    }
}
