/*
 * Converts between JSON objects and TrendingRecipesRegionDTO through Moshi, mapping six required
 * fields to JSON keys, with snake_case keys where the property names differ. The constructor
 * resolves one adapter per distinct value type, so a single String adapter serves locale,
 * country_code, path and country_name. fromJson collects each value into a nullable local while
 * walking the object, rejects explicit nulls as they arrive and absent keys once the object
 * closes, then constructs the DTO; toJson writes all six keys back in a fixed order.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TrendingRecipesRegionDTOJsonAdapter extends JsonAdapter<TrendingRecipesRegionDTO> {
    /**
     * Built once and reused by every fromJson call to map each key name to its index.
     */
    private final JsonReader.Options options;

    /**
     * Adapter for the nested TrendingRecipesRegionType value read from the "type" key.
     */
    private final JsonAdapter<TrendingRecipesRegionDTO.TrendingRecipesRegionType> typeAdapter;

    /**
     * Shared by the four String fields locale, country_code, path and country_name.
     */
    private final JsonAdapter<String> stringAdapter;

    /**
     * Adapter for the nested ImageDTO object under "image".
     */
    private final JsonAdapter<ImageDTO> imageDTOAdapter;

    /**
     * Adapters are requested with no qualifier annotations, matching fields declared without any.
     */
    public TrendingRecipesRegionDTOJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Index order here drives the switch in fromJson: "type" is 0, "locale" 1, "country_code"
        // 2, "path" 3, "country_name" 4 and "image" 5; changing one without the other routes
        // values into the wrong field.
        JsonReader.Options options = JsonReader.Options.of("type", "locale", "country_code", "path", "country_name", "image");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"type\", \"locale\", \"co\u2026 \"country_name\", \"image\")");
        this.options = options;
        JsonAdapter<TrendingRecipesRegionDTO.TrendingRecipesRegionType> typeAdapter = moshi.adapter(TrendingRecipesRegionDTO.TrendingRecipesRegionType.class, SetsKt.emptySet(), "type");
        Intrinsics.checkNotNullExpressionValue(typeAdapter, "moshi.adapter(TrendingRe\u2026java, emptySet(), \"type\")");
        this.typeAdapter = typeAdapter;
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "locale");
        Intrinsics.checkNotNullExpressionValue(stringAdapter, "moshi.adapter(String::cl\u2026ptySet(),\n      \"locale\")");
        this.stringAdapter = stringAdapter;
        JsonAdapter<ImageDTO> imageDTOAdapter = moshi.adapter(ImageDTO.class, SetsKt.emptySet(), "image");
        Intrinsics.checkNotNullExpressionValue(imageDTOAdapter, "moshi.adapter(ImageDTO::\u2026     emptySet(), \"image\")");
        this.imageDTOAdapter = imageDTOAdapter;
    }

    @Override
    public TrendingRecipesRegionDTO fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        // beginObject requires the next token to be an object, so a JSON array or primitive here
        // fails before any field is read.
        reader.beginObject();
        // Each local stays null until its key is read, which lets the checks after the loop detect
        // an absent key; a key that appears twice keeps its last value.
        TrendingRecipesRegionDTO.TrendingRecipesRegionType type = null;
        String locale = null;
        String countryCode = null;
        String path = null;
        String countryName = null;
        ImageDTO image = null;
        while (reader.hasNext()) {
            // selectName returns -1 for any name not in the options table.
            switch (reader.selectName(this.options)) {
                // Keys outside the six options are skipped with their value so the next iteration
                // starts on a fresh name.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    type = this.typeAdapter.fromJson(reader);
                    // An explicit JSON null for any field fails at once, before the rest of the
                    // object is read.
                    if (type == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("type", "type", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"type\", \"type\",\n            reader)");
                        throw unexpectedNull;
                    }
                    break;
                case 1:
                    locale = this.stringAdapter.fromJson(reader);
                    if (locale == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("locale", "locale", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"locale\",\u2026        \"locale\", reader)");
                        throw unexpectedNull;
                    }
                    break;
                case 2:
                    countryCode = this.stringAdapter.fromJson(reader);
                    if (countryCode == null) {
                        // unexpectedNull takes the property name first and the JSON key second,
                        // which differ here: "countryCode" versus "country_code".
                        JsonDataException unexpectedNull = Util.unexpectedNull("countryCode", "country_code", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"countryC\u2026, \"country_code\", reader)");
                        throw unexpectedNull;
                    }
                    break;
                case 3:
                    path = this.stringAdapter.fromJson(reader);
                    if (path == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("path", "path", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"path\", \"path\",\n            reader)");
                        throw unexpectedNull;
                    }
                    break;
                case 4:
                    countryName = this.stringAdapter.fromJson(reader);
                    if (countryName == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("countryName", "country_name", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"countryN\u2026, \"country_name\", reader)");
                        throw unexpectedNull;
                    }
                    break;
                case 5:
                    image = this.imageDTOAdapter.fromJson(reader);
                    if (image == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("image", "image", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"image\", \u2026age\",\n            reader)");
                        throw unexpectedNull;
                    }
                    break;
            }
        }
        // Missing keys are checked in declaration order and only the first one found is reported,
        // so an object lacking both "locale" and "image" fails naming "locale".
        reader.endObject();
        if (type == null) {
            JsonDataException missingProperty = Util.missingProperty("type", "type", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"type\", \"type\", reader)");
            throw missingProperty;
        } else if (locale == null) {
            JsonDataException missingProperty = Util.missingProperty("locale", "locale", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"locale\", \"locale\", reader)");
            throw missingProperty;
        } else if (countryCode == null) {
            JsonDataException missingProperty = Util.missingProperty("countryCode", "country_code", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"country\u2026ode\",\n            reader)");
            throw missingProperty;
        } else if (path == null) {
            JsonDataException missingProperty = Util.missingProperty("path", "path", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"path\", \"path\", reader)");
            throw missingProperty;
        } else if (countryName == null) {
            JsonDataException missingProperty = Util.missingProperty("countryName", "country_name", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"country\u2026ame\",\n            reader)");
            throw missingProperty;
        } else if (image != null) {
            // All six locals are non-null by this point, since every earlier branch throws.
            return new TrendingRecipesRegionDTO(type, locale, countryCode, path, countryName, image);
        } else {
            JsonDataException missingProperty = Util.missingProperty("image", "image", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"image\", \"image\", reader)");
            throw missingProperty;
        }
    }

    @Override
    public void toJson(JsonWriter writer, TrendingRecipesRegionDTO value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null DTO is refused rather than written as JSON null.
        if (value != null) {
            writer.beginObject();
            // All six keys are always written, in this order, whatever order they had when read.
            writer.name("type");
            this.typeAdapter.toJson(writer, value.getType());
            writer.name("locale");
            this.stringAdapter.toJson(writer, value.getLocale());
            writer.name("country_code");
            this.stringAdapter.toJson(writer, value.getCountryCode());
            writer.name("path");
            this.stringAdapter.toJson(writer, value.getPath());
            writer.name("country_name");
            this.stringAdapter.toJson(writer, value.getCountryName());
            writer.name("image");
            this.imageDTOAdapter.toJson(writer, value.getImage());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // Capacity 46 is the exact output length: 21 for "GeneratedJsonAdapter(", 24 for
        // "TrendingRecipesRegionDTO" and 1 for ')'.
        StringBuilder sb = new StringBuilder(46);
        sb.append("GeneratedJsonAdapter(");
        sb.append("TrendingRecipesRegionDTO");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }
}
