/*
 * Converts OnboardingPremiumDTO to and from JSON with Moshi's streaming reader and writer.
 * fromJson accepts keys in any order, matching each one against a fixed options table whose index
 * picks the target local, and builds the DTO only after the object closes. toJson writes all nine
 * keys in one fixed order. Nested images and feature items go through adapters taken from the
 * Moshi instance at construction, so those types must resolve there.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.io.IOException

public class OnboardingPremiumDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<OnboardingPremiumDTO>() {
    /**
     * Order matters: selectName returns a name's index in this list, and the when branches in
     * fromJson expect 0 for title through 8 for onboarding_call_to_action.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "main_image",
        "feature_title", "feature_items", "preview_title", "preview_images",
        "pricing_subtitle", "call_to_action", "onboarding_call_to_action")

    /**
     * One String adapter serves all six string fields, so any change to its behaviour reaches each
     * of them.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    private val imageDTOAdapter: JsonAdapter<ImageDTO> = moshi.adapter(ImageDTO::class.java,
        emptySet(), "mainImage")

    /**
     * Types.newParameterizedType lets Moshi resolve the list's element type instead of treating it
     * as a raw List.
     */
    private val listOfOnboardingPremiumFeaturedItemDTOAdapter:
            JsonAdapter<List<OnboardingPremiumFeaturedItemDTO>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            OnboardingPremiumFeaturedItemDTO::class.java), emptySet(), "featureItems")

    private val listOfImageDTOAdapter: JsonAdapter<List<ImageDTO>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ImageDTO::class.java),
            emptySet(), "previewImages")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): OnboardingPremiumDTO {
        // Each local stays null until its key is read; a null left after the loop means the key
        // was absent, which the constructor call below reports.
        var title: String? = null
        var mainImage: ImageDTO? = null
        var featureTitle: String? = null
        var featureItems: List<OnboardingPremiumFeaturedItemDTO>? = null
        var previewTitle: String? = null
        var previewImages: List<ImageDTO>? = null
        var pricingSubtitle: String? = null
        var callToAction: String? = null
        var onboardingCallToAction: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins:
            // {"title":"A","title":"B"} yields title B.
            when (reader.selectName(options)) {
                // An explicit JSON null for a present key fails here through unexpectedNull, which
                // names both the property and the JSON key, before the missing-key check runs.
                0 -> title = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("title", "title", reader)
                1 -> mainImage = imageDTOAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("mainImage", "main_image", reader)
                2 -> featureTitle = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("featureTitle", "feature_title", reader)
                3 -> featureItems = listOfOnboardingPremiumFeaturedItemDTOAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("featureItems", "feature_items", reader)
                4 -> previewTitle = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("previewTitle", "preview_title", reader)
                5 -> previewImages = listOfImageDTOAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("previewImages", "preview_images", reader)
                6 -> pricingSubtitle = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("pricingSubtitle", "pricing_subtitle", reader)
                7 -> callToAction = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("callToAction", "call_to_action", reader)
                8 -> onboardingCallToAction = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("onboardingCallToAction",
                            "onboarding_call_to_action", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: skipping only the name would leave its value as the
                    // next token and break the next selectName.
                    reader.skipValue()
                }
            }
        }
        // The DTO is built only after the whole object is consumed, so a failure partway through
        // leaves no partial result.
        reader.endObject()
        // Absent keys are checked in argument order, so the first missing field in this list is
        // the one reported.
        return OnboardingPremiumDTO(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            mainImage = mainImage ?: throw Util.missingProperty("mainImage", "main_image",
                    reader),
            featureTitle = featureTitle ?: throw Util.missingProperty("featureTitle",
                    "feature_title", reader),
            featureItems = featureItems ?: throw Util.missingProperty("featureItems",
                    "feature_items", reader),
            previewTitle = previewTitle ?: throw Util.missingProperty("previewTitle",
                    "preview_title", reader),
            previewImages = previewImages ?: throw Util.missingProperty("previewImages",
                    "preview_images", reader),
            pricingSubtitle = pricingSubtitle ?: throw Util.missingProperty("pricingSubtitle",
                    "pricing_subtitle", reader),
            callToAction = callToAction ?: throw Util.missingProperty("callToAction",
                    "call_to_action", reader),
            onboardingCallToAction = onboardingCallToAction ?: throw
                    Util.missingProperty("onboardingCallToAction", "onboarding_call_to_action",
                    reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: OnboardingPremiumDTO?) {
        // A null value is rejected rather than written as JSON null; callers needing nullable
        // output wrap the adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, whatever the input order was, because none of them can be
        // null.
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)

        writer.name("main_image")
        imageDTOAdapter.toJson(writer, value_.mainImage)

        writer.name("feature_title")
        stringAdapter.toJson(writer, value_.featureTitle)

        writer.name("feature_items")
        listOfOnboardingPremiumFeaturedItemDTOAdapter.toJson(writer, value_.featureItems)

        writer.name("preview_title")
        stringAdapter.toJson(writer, value_.previewTitle)

        writer.name("preview_images")
        listOfImageDTOAdapter.toJson(writer, value_.previewImages)

        writer.name("pricing_subtitle")
        stringAdapter.toJson(writer, value_.pricingSubtitle)

        writer.name("call_to_action")
        stringAdapter.toJson(writer, value_.callToAction)

        writer.name("onboarding_call_to_action")
        stringAdapter.toJson(writer, value_.onboardingCallToAction)

        writer.endObject()
    }

    /**
     * The capacity 42 is the exact length of the appended text: 21 for the prefix, 20 for the type
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("OnboardingPremiumDTO").append(')')
    }
}
