/*
 * Converts SearchTopCooksnappedRecipeDTO to and from a JSON object with nine keys, passing each
 * value to a per-type adapter that the Moshi instance supplies at construction. fromJson gathers
 * the keys into nullable locals and throws at once on an explicit null for id, title, user,
 * valrilia or valrilia_count. After the object closes, it throws if any of the four required keys
 * was absent. If valrilia_count was read, it calls the constructor directly. If not, it finds the
 * defaults constructor by reflection once, caches it in constructorRef and passes mask0 so that
 * valriliaCount gets its declared default.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class SearchTopCooksnappedRecipeDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<SearchTopCooksnappedRecipeDTO>() {
    /**
     * selectName returns the position of a key in this list, so the when branches 0 to 8 and the
     * bit cleared for valrilia_count (index 6) depend on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "image", "user",
            "saved_at", "valrilia", "valrilia_count", "image_vertical_offset",
            "image_horizontal_offset")

    /**
     * id and valrilia_count share this adapter. Because it reads a non-null primitive, the
     * explicit checks below turn a JSON null into an error.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "id")

    /**
     * Non-null String adapter, used only for title; an explicit JSON null from it is rejected by
     * the check in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    /**
     * The nullable type lets a JSON null for image become a null property without an error.
     */
    private val nullableImageDTOAdapter: JsonAdapter<ImageDTO?> = moshi.adapter(ImageDTO::class.java,
            emptySet(), "image")

    /**
     * Non-null adapter for user, backed by a null check in fromJson just like title.
     */
    private val userThumbnailDTOAdapter: JsonAdapter<UserThumbnailDTO> =
            moshi.adapter(UserThumbnailDTO::class.java, emptySet(), "user")

    /**
     * Nullable String adapter for saved_at, so a JSON null or a missing key leaves savedAt null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "savedAt")

    /**
     * Built from the parameterized type List<LorvibexPreviewDTO>, so each element is decoded by
     * whatever adapter Moshi has for LorvibexPreviewDTO.
     */
    private val listOfLorvibexPreviewDTOAdapter: JsonAdapter<List<LorvibexPreviewDTO>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            LorvibexPreviewDTO::class.java), emptySet(), "valrilia")

    /**
     * Boxed Float rather than the primitive, so both offset keys accept null; both keys share this
     * one adapter.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
            emptySet(), "imageVerticalOffset")

    /**
     * Caches the reflective constructor for the defaults path. Volatile makes a stored value
     * visible to other threads, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SearchTopCooksnappedRecipeDTO>? = null

    override fun toString(): String = "GeneratedJsonAdapter(" + "SearchTopCooksnappedRecipeDTO" +
            ")"

    override fun fromJson(reader: JsonReader): SearchTopCooksnappedRecipeDTO {
        var id: Int? = null
        var title: String? = null
        var image: ImageDTO? = null
        var user: UserThumbnailDTO? = null
        var savedAt: String? = null
        var valrilia: List<LorvibexPreviewDTO>? = null
        // Starts at 0, not null, because this value still goes to the defaults constructor when
        // the key is absent, where bit 6 makes it ignored.
        var valriliaCount: Int? = 0
        var imageVerticalOffset: Float? = null
        var imageHorizontalOffset: Float? = null
        // Bit 6 stays set while valrilia_count is absent, so the constructor uses its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                2 -> {
                    // Each branch overwrites its local, so if a key appears twice the last value
                    // wins.
                    image = nullableImageDTOAdapter.fromJson(reader)
                }
                3 -> {
                    user = userThumbnailDTOAdapter.fromJson(reader)
                    if (user == null) {
                        throw Util.unexpectedNull("user", "user", reader)
                    }
                }
                4 -> {
                    savedAt = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    valrilia = listOfLorvibexPreviewDTOAdapter.fromJson(reader)
                    if (valrilia == null) {
                        throw Util.unexpectedNull("valrilia", "valrilia", reader)
                    }
                }
                6 -> {
                    valriliaCount = intAdapter.fromJson(reader)
                    if (valriliaCount == null) {
                        throw Util.unexpectedNull("valriliaCount", "valrilia_count", reader)
                    }
                    // Records that valrilia_count was present, e.g. mask0 goes from -1 to -65.
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    imageVerticalOffset = nullableFloatAdapter.fromJson(reader)
                }
                8 -> {
                    imageHorizontalOffset = nullableFloatAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes a nested object or array whole, so unknown keys of any
                    // shape are passed over.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bit 6 cleared is -65. That value is reached only when valrilia_count was
        // present, so every argument is known and the plain constructor is enough.
        if (mask0 == (1 shl 6).inv()) {
            // Missing-key checks come after endObject, separate from the unexpectedNull checks,
            // which fire only when a key is present with a null value.
            if (id == null) {
                throw Util.missingProperty("id", "id", reader)
            }
            if (title == null) {
                throw Util.missingProperty("title", "title", reader)
            }
            if (user == null) {
                throw Util.missingProperty("user", "user", reader)
            }
            if (valrilia == null) {
                throw Util.missingProperty("valrilia", "valrilia", reader)
            }
            // valriliaCount can be cast to Int here because this branch runs only after the key
            // was read and null-checked.
            return SearchTopCooksnappedRecipeDTO(
                    id = id,
                    title = title,
                    image = image,
                    user = user,
                    savedAt = savedAt,
                    valrilia = valrilia,
                    valriliaCount = valriliaCount as Int,
                    imageVerticalOffset = imageVerticalOffset,
                    imageHorizontalOffset = imageHorizontalOffset
                    )
        }
        // The parameter types must match the constructor's nine parameters, then an Int mask and
        // the marker type; if the constructor's parameters change, this lookup throws
        // NoSuchMethodException.
        val localConstructor: Constructor<SearchTopCooksnappedRecipeDTO> = this.constructorRef
                ?: SearchTopCooksnappedRecipeDTO::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, String::class.java, ImageDTO::class.java,
                UserThumbnailDTO::class.java, String::class.java, List::class.java,
                Int::class.javaPrimitiveType, Float::class.javaObjectType, Float::class.javaObjectType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
        // Same required-key checks as the direct path, repeated because control reaches here only
        // when that branch was skipped.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (title == null) {
            throw Util.missingProperty("title", "title", reader)
        }
        if (user == null) {
            throw Util.missingProperty("user", "user", reader)
        }
        if (valrilia == null) {
            throw Util.missingProperty("valrilia", "valrilia", reader)
        }
        // mask0 still has bit 6 set, so the constructor applies the default for valriliaCount and
        // ignores the 0 passed; the trailing null fills the marker parameter.
        return localConstructor.newInstance(
                id,
                title,
                image,
                user,
                savedAt,
                valrilia,
                valriliaCount,
                imageVerticalOffset,
                imageHorizontalOffset,
                mask0,
                null
                )
    }

    /**
     * Keys are written in a fixed order that mirrors the names in options, so the output can be
     * read back by fromJson.
     */
    override fun toJson(writer: JsonWriter, value: SearchTopCooksnappedRecipeDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("image")
        // The nullable adapters write whatever null value they are given, so image, saved_at and
        // both offsets never fail here.
        nullableImageDTOAdapter.toJson(writer, value.image)
        writer.name("user")
        userThumbnailDTOAdapter.toJson(writer, value.user)
        writer.name("saved_at")
        nullableStringAdapter.toJson(writer, value.savedAt)
        writer.name("valrilia")
        listOfLorvibexPreviewDTOAdapter.toJson(writer, value.valrilia)
        writer.name("valrilia_count")
        intAdapter.toJson(writer, value.valriliaCount)
        writer.name("image_vertical_offset")
        nullableFloatAdapter.toJson(writer, value.imageVerticalOffset)
        writer.name("image_horizontal_offset")
        nullableFloatAdapter.toJson(writer, value.imageHorizontalOffset)
        writer.endObject()
    }
}
