/*
 * Reads and writes OnboardingScreenDTO as a JSON object with nine snake_case keys. Delegate
 * adapters come from the Moshi instance once, at construction, and are shared across calls; the
 * string and image adapters each serve several fields. fromJson walks the object key by key,
 * storing each value in a local nullable, then after the closing brace checks that the seven
 * required fields were seen and builds the DTO. The two optional fields accept a missing key or a
 * JSON null and both end as null. toJson emits all nine keys in a fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import com.squareup.moshi.internal.Util

class OnboardingScreenDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OnboardingScreenDTO>() {
    /**
     * Positions here are the branch numbers in fromJson, 0 for type through 8 for
     * image_aspect_ratio; any other key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "color_block_light",
        "color_block_dark",
        "image_light",
        "image_dark",
        "title",
        "call_to_action",
        "dismiss_call_to_action",
        "image_aspect_ratio"
    )

    private val typeAdapter: JsonAdapter<OnboardingScreenDTO.Type> =
        moshi.adapter<OnboardingScreenDTO.Type>(OnboardingScreenDTO.Type::class.java, emptySet(), "type")

    /**
     * One non-null string adapter serves colorBlockLight, colorBlockDark, title and callToAction;
     * the last argument names only the first of them.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(), "colorBlockLight"
    )

    private val imageDTOAdapter: JsonAdapter<ImageDTO> = moshi.adapter<ImageDTO>(
        ImageDTO::class.java,
        emptySet(), "imageLight"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(), "dismissCallToAction"
    )

    /**
     * javaObjectType asks for the boxed Float, so this adapter can read and write null instead of
     * a primitive value.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter<Float?>(
        Float::class.javaObjectType,
        emptySet(), "imageAspectRatio"
    )

    override fun fromJson(reader: JsonReader): OnboardingScreenDTO? {
        var type: OnboardingScreenDTO.Type? = null
        var colorBlockLight: String? = null
        var colorBlockDark: String? = null
        var imageLight: ImageDTO? = null
        var imageDark: ImageDTO? = null
        var title: String? = null
        var callToAction: String? = null
        var dismissCallToAction: String? = null
        var imageAspectRatio: Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For required fields an explicit null, such as "title": null, fails right away
                // with an unexpected-null error naming both the Kotlin property and the JSON key.
                0 -> {
                    type = typeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                }

                1 -> {
                    colorBlockLight = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "colorBlockLight", "color_block_light",
                            reader
                        )
                }

                2 -> {
                    colorBlockDark = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "colorBlockDark", "color_block_dark",
                            reader
                        )
                }

                3 -> {
                    imageLight = imageDTOAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("imageLight", "image_light", reader)
                }

                4 -> {
                    imageDark = imageDTOAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("imageDark", "image_dark", reader)
                }

                5 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                }

                6 -> {
                    callToAction = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "callToAction", "call_to_action", reader
                        )
                }

                // No null check here because null is a valid value; as with the other fields, a
                // repeated key overwrites the earlier value.
                7 -> {
                    dismissCallToAction = nullableStringAdapter.fromJson(reader)
                }

                8 -> imageAspectRatio = nullableFloatAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both name and value leaves the reader at the next key, so unknown
                    // keys in the input do not stop parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing required keys are detected only here, after the whole object has been consumed;
        // for example an object without "image_dark" fails with a missing-property error for
        // imageDark. dismissCallToAction and imageAspectRatio pass through unchecked.
        return OnboardingScreenDTO(
            type = type
                ?: throw Util.missingProperty("type", "type", reader),
            colorBlockLight = colorBlockLight
                ?: throw Util.missingProperty(
                    "colorBlockLight", "color_block_light",
                    reader
                ),
            colorBlockDark = colorBlockDark
                ?: throw Util.missingProperty(
                    "colorBlockDark", "color_block_dark",
                    reader
                ),
            imageLight = imageLight
                ?: throw Util.missingProperty("imageLight", "image_light", reader),
            imageDark = imageDark
                ?: throw Util.missingProperty("imageDark", "image_dark", reader),
            title = title
                ?: throw Util.missingProperty("title", "title", reader),
            callToAction = callToAction
                ?: throw Util.missingProperty(
                    "callToAction", "call_to_action",
                    reader
                ),
            dismissCallToAction = dismissCallToAction,
            imageAspectRatio = imageAspectRatio
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: OnboardingScreenDTO?) {
        // The DTO itself must be non-null; nullable call sites wrap this adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("color_block_light")
        stringAdapter.toJson(writer, value_.colorBlockLight)
        writer.name("color_block_dark")
        stringAdapter.toJson(writer, value_.colorBlockDark)
        writer.name("image_light")
        imageDTOAdapter.toJson(writer, value_.imageLight)
        writer.name("image_dark")
        imageDTOAdapter.toJson(writer, value_.imageDark)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("call_to_action")
        stringAdapter.toJson(writer, value_.callToAction)
        // A null dismiss label or aspect ratio is written as a JSON null; whether the key then
        // appears depends on the writer's serializeNulls setting.
        writer.name("dismiss_call_to_action")
        nullableStringAdapter.toJson(writer, value_.dismissCallToAction)
        writer.name("image_aspect_ratio")
        nullableFloatAdapter.toJson(writer, value_.imageAspectRatio)
        writer.endObject()
    }

    override fun toString(): String {
        return ("GeneratedJsonAdapter(" + "OnboardingScreenDTO" + ")")
    }
}
