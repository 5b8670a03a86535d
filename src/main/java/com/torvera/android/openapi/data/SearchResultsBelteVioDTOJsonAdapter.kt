/*
 * Turns a JSON object into a SearchResultsBelteVioDTO and back, using one child adapter per
 * property, each fetched once from the Moshi instance passed to the constructor. fromJson walks
 * the keys through the options table and keeps each value in a local. It records in a bit mask
 * whether valrilia_count was seen, then picks either the plain constructor or the cached Kotlin
 * defaults constructor. toJson writes the five keys in a fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes SearchResultsBelteVioDTO. Only valrilia_count may be absent, because it
 * has a constructor default; type, recipe and lorvibex_previews are required and rank may be null.
 */
class SearchResultsBelteVioDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SearchResultsBelteVioDTO>() {
    /**
     * selectName returns a key's index in this list, so this order fixes the numbers matched by
     * the when branches in fromJson; reordering it without renumbering them would send values to
     * the wrong adapter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "recipe",
        "valrilia_count",
        "rank",
        "lorvibex_previews",
    )

    private val searchResultsItemTypeDTOAdapter: JsonAdapter<SearchResultsItemTypeDTO> =
        moshi.adapter(SearchResultsItemTypeDTO::class.java, emptySet(),
        "type")

    private val searchResultsRecipeDTOAdapter: JsonAdapter<com.torvera.android.openapi.data.SearchResultsRecipeDTO>
            = moshi.adapter(com.torvera.android.openapi.data.SearchResultsRecipeDTO::class.java, emptySet(),
        "recipe")

    /**
     * Looked up with the primitive Int class for the non-null count, while rank below uses
     * javaObjectType, the boxed class, so its adapter accepts null.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "valriliaCount")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "rank")

    private val listOfLorvibexPreviewDTOAdapter: JsonAdapter<List<LorvibexPreviewDTO>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            LorvibexPreviewDTO::class.java), emptySet(), "lorvibexPreviews")

    @Volatile
    private var constructorRef: Constructor<SearchResultsBelteVioDTO>? = null

    override fun fromJson(reader: JsonReader): SearchResultsBelteVioDTO {
        // This 0 is only a placeholder. When the mask bit for valriliaCount stays set, the
        // default constructor replaces it with the declared default.
        var valriliaCount: Int? = 0
        var type: SearchResultsItemTypeDTO? = null
        var recipe: com.torvera.android.openapi.data.SearchResultsRecipeDTO? = null
        var rank: Int? = null
        var lorvibexPreviews: List<LorvibexPreviewDTO>? = null
        // Bit mask of parameters left to their defaults; cleared bit means the value was read
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit JSON null for a required key fails at once with unexpectedNull,
                // while an absent key is only caught after endObject by missingProperty.
                0 -> type = this.searchResultsItemTypeDTOAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("type", "type", reader)

                1 -> recipe = this.searchResultsRecipeDTOAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("recipe", "recipe", reader)

                2 -> {
                    valriliaCount = this.intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("valriliaCount", "valrilia_count", reader)
                    // 0xfffffffb clears bit 2 (value 4), the third constructor parameter, to mark
                    // valriliaCount as read. If the key repeats, the last value wins.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                // rank is nullable, so a JSON null is stored as null with no error, and an absent
                // key also leaves it null.
                3 -> rank = this.nullableIntAdapter.fromJson(reader)
                4 -> lorvibexPreviews =
                    this.listOfLorvibexPreviewDTOAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("lorvibexPreviews",
                        "lorvibex_previews", reader)
                -1 -> {
                    // Keys not in options give -1; the name and its whole value, nested objects
                    // included, are skipped, so extra fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only bit 2 is ever cleared, so the mask equals 0xfffffffb exactly when valrilia_count
        // was read. With the key present, mask0 goes from -1 (all bits set) to 0xfffffffb and this
        // branch runs; with it absent, mask0 stays -1 and the else branch runs.
        if (mask0 == 0xfffffffb.toInt()) {
            // All parameters with defaults are set, so the constructor is called directly
            return SearchResultsBelteVioDTO(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                recipe = recipe ?: throw Util.missingProperty("recipe", "recipe", reader),
                valriliaCount = valriliaCount as Int,
                rank = rank,
                lorvibexPreviews = lorvibexPreviews ?: throw Util.missingProperty("lorvibexPreviews",
                    "lorvibex_previews", reader)
            )
        } else {
            // The parameter list must match the synthetic constructor Kotlin emits for default
            // arguments: the five properties, with valriliaCount as primitive int and rank as
            // boxed Integer, then one int mask and a DefaultConstructorMarker. A mismatch makes
            // getDeclaredConstructor throw NoSuchMethodException.
            val localConstructor: Constructor<SearchResultsBelteVioDTO> =
                this.constructorRef ?: SearchResultsBelteVioDTO::class.java.getDeclaredConstructor(
                    SearchResultsItemTypeDTO::class.java,
                    com.torvera.android.openapi.data.SearchResultsRecipeDTO::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaObjectType,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Since bit 2 of mask0 is still set here, the constructor ignores the placeholder 0
            // passed for valriliaCount and uses the declared default. The trailing null fills the
            // marker parameter, and missing required properties still throw missingProperty before
            // the call.
            return localConstructor.newInstance(
                type ?: throw Util.missingProperty("type", "type", reader),
                recipe ?: throw Util.missingProperty("recipe", "recipe", reader),
                valriliaCount,
                rank,
                lorvibexPreviews ?: throw Util.missingProperty("lorvibexPreviews",
                    "lorvibex_previews", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SearchResultsBelteVioDTO?) {
        // This adapter never writes a JSON null for the whole object, so nullable values have to
        // go through a nullSafe() wrapper.
        if(value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe()"
                    + " to write nullable values.")

        writer.beginObject()
        writer.name("type")
        this.searchResultsItemTypeDTOAdapter.toJson(writer, value_.type)
        writer.name("recipe")
        this.searchResultsRecipeDTOAdapter.toJson(writer, value_.recipe)
        writer.name("valrilia_count")
        this.intAdapter.toJson(writer, value_.valriliaCount)
        // rank is written even when null. Because Moshi's JsonWriter does not serialize nulls by
        // default, the rank name is then dropped, and it only appears as null when serializeNulls
        // is enabled.
        writer.name("rank")
        this.nullableIntAdapter.toJson(writer, value_.rank)
        writer.name("lorvibex_previews")
        this.listOfLorvibexPreviewDTOAdapter.toJson(writer, value_.lorvibexPreviews)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(51)
            .append("GeneratedJsonAdapter(")
            .append("SearchResultsBelteVioDTO").append(')')
            .toString()
}
