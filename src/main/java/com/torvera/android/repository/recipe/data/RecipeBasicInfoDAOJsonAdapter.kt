/*
 * Converts RecipeBasicInfoDAO to and from JSON objects with Moshi, using one String adapter for id
 * and title and one ImageDAO adapter for image. fromJson records in a bit mask which of the three
 * keys appeared. It uses the plain constructor only when all three did, and the cached synthetic
 * defaults constructor otherwise. toJson always writes all three keys in options order.
 */
package com.torvera.android.repository.recipe.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class RecipeBasicInfoDAOJsonAdapter(moshi: Moshi) : JsonAdapter<RecipeBasicInfoDAO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "image")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableImageDAOAdapter: JsonAdapter<ImageDAO?> =
        moshi.adapter(ImageDAO::class.java, emptySet(), "image")

    @Volatile
    private var constructorRef: Constructor<RecipeBasicInfoDAO>? = null

    override fun fromJson(reader: JsonReader): RecipeBasicInfoDAO? {
        // Bits 0, 1 and 2 track id, title and image; all three parameters have defaults, so
        // reading each key clears its bit.
        var localMask = -1
        var id: String? = null
        var title: String? = null
        var image: ImageDAO? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    localMask = localMask and 1.inv()
                }
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    localMask = localMask and 2.inv()
                }
                2 -> {
                    image = nullableImageDAOAdapter.fromJson(reader)
                    localMask = localMask and 4.inv()
                }
                -1 -> {
                    // selectName leaves an unmatched name unread, so both the name and its value
                    // are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Every parameter with a default value was read, so no defaults are needed.
        if (localMask == -8) {
            // -8 is -1 with the low three bits cleared (-1 - 1 - 2 - 4).
            return RecipeBasicInfoDAO(id, title, image)
        } else {
            val localConstructor : Constructor<RecipeBasicInfoDAO> = this.constructorRef
                ?: RecipeBasicInfoDAO::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    ImageDAO::class.java, Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java).also {
                    this.constructorRef = it
                }
            // Set bits fall back to the null defaults, so a missing key and an explicit JSON null
            // end up the same; {"title":"Soup"} gives mask -3 and leaves id and image null.
            return localConstructor.newInstance(id, title, image, localMask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: RecipeBasicInfoDAO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {

            writer.beginObject()
            writer.name("id")
            this.nullableStringAdapter.toJson(writer, value_.id)
            writer.name("title")
            this.nullableStringAdapter.toJson(writer, value_.title)
            writer.name("image")
            this.nullableImageDAOAdapter.toJson(writer, value_.image)
            writer.endObject()
        }
    }

    override fun toString(): String {
        // Capacity 40 is the exact length: 21 for the prefix, 18 for the class name and 1 for the
        // parenthesis.
        return StringBuilder(40).append("GeneratedJsonAdapter(").append("RecipeBasicInfoDAO").append(')').toString()
    }

}
