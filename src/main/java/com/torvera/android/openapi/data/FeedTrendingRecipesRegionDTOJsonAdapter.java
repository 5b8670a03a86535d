/*
 * Converts between JSON objects and FeedTrendingRecipesRegionDTO values using Moshi. The
 * constructor builds a seven-key name table and looks up three delegates from the given Moshi
 * instance. A single string delegate serves all five string fields. fromJson walks the object
 * once, filling one local per field, then checks the fields in a fixed order after the object
 * closes and builds the DTO only when all seven are present. toJson writes the same seven keys, in
 * table order, through the same delegates.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import kotlin.collections.SetsKt;

public final class FeedTrendingRecipesRegionDTOJsonAdapter extends JsonAdapter<FeedTrendingRecipesRegionDTO> {
    /**
     * Index positions are 0 "id", 1 "type", 2 "locale", 3 "country_code", 4 "path", 5
     * "country_name" and 6 "image". The case labels in fromJson depend on this order, so adding a
     * key means appending it or renumbering the cases.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<Integer> intAdapter;
    /**
     * Shared by type, locale, countryCode, path and countryName, since all five are plain strings
     * with no qualifier annotations.
     */
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<ImageDTO> imageDTOAdapter;
    
    public FeedTrendingRecipesRegionDTOJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("id", "type", "locale", "country_code", "path", "country_name", "image");
        Intrinsics.checkNotNullExpressionValue(of, "of(\"id\", \"type\", \"locale\u2026 \"country_name\", \"image\")");
        this.options = of;
        // Integer.TYPE is the primitive int class, so the id is handled as a JSON number read as
        // an int.
        JsonAdapter<Integer> intAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "id");
        Intrinsics.checkNotNullExpressionValue(intAdapter, "moshi.adapter(Int::class.java, emptySet(), \"id\")");
        this.intAdapter = intAdapter;
        // The "type" label names only the first field that uses this shared delegate.
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "type");
        Intrinsics.checkNotNullExpressionValue(stringAdapter, "moshi.adapter(String::cl\u2026emptySet(),\n      \"type\")");
        this.stringAdapter = stringAdapter;
        JsonAdapter<ImageDTO> imageDTOAdapter = moshi.adapter(ImageDTO.class, SetsKt.emptySet(), "image");
        Intrinsics.checkNotNullExpressionValue(imageDTOAdapter, "moshi.adapter(ImageDTO::\u2026     emptySet(), \"image\")");
        this.imageDTOAdapter = imageDTOAdapter;
    }


    /**
     * The loop has no exit condition of its own. It ends only by returning or throwing from the
     * else branch, which runs once hasNext reports no more keys.
     */
    @Override
    public FeedTrendingRecipesRegionDTO fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        Integer id = null;
        String type = null;
        String locale = null;
        String countryCode = null;
        String path = null;
        String countryName = null;
        ImageDTO imageDTO = null;
        while (true) {
            if (jsonReader.hasNext()) {
                // A name outside the table yields -1 and is skipped together with its value. A
                // repeated key overwrites the value read earlier.
                switch (jsonReader.selectName(this.options)) {
                    case -1:
                        jsonReader.skipName();
                        jsonReader.skipValue();
                        break;
                    case 0:
                        // Every case follows the same pattern: read with the delegate, break if
                        // the result is non-null, and otherwise throw a JsonDataException carrying
                        // the property name, the JSON name and the reader's path.
                        id = this.intAdapter.fromJson(jsonReader);
                        if (id != null) {
                            break;
                        } else {
                            JsonDataException unexpectedNull = Util.unexpectedNull("id", "id", jsonReader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"id\", \"id\", reader)");
                            throw unexpectedNull;
                        }
                    case 1:
                        type = this.stringAdapter.fromJson(jsonReader);
                        if (type != null) {
                            break;
                        } else {
                            JsonDataException unexpectedNull = Util.unexpectedNull("type", "type",
                                    jsonReader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"type\", \"type\",\n            reader)");
                            throw unexpectedNull;
                        }
                    case 2:
                        locale = this.stringAdapter.fromJson(jsonReader);
                        if (locale != null) {
                            break;
                        } else {
                            JsonDataException unexpectedNull = Util.unexpectedNull("locale", "locale", jsonReader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"locale\",\u2026        \"locale\", reader)");
                            throw unexpectedNull;
                        }
                    case 3:
                        countryCode = this.stringAdapter.fromJson(jsonReader);
                        if (countryCode != null) {
                            break;
                        } else {
                            // The property name and the JSON name differ here ("countryCode"
                            // against "country_code"), so the error carries both.
                            JsonDataException unexpectedNull = Util.unexpectedNull("countryCode", "country_code", jsonReader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"countryC\u2026, \"country_code\", reader)");
                            throw unexpectedNull;
                        }
                    case 4:
                        path = this.stringAdapter.fromJson(jsonReader);
                        if (path != null) {
                            break;
                        } else {
                            JsonDataException unexpectedNull = Util.unexpectedNull("path", "path",
                                    jsonReader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"path\", \"path\",\n            reader)");
                            throw unexpectedNull;
                        }
                    case 5:
                        countryName = this.stringAdapter.fromJson(jsonReader);
                        if (countryName != null) {
                            break;
                        } else {
                            // As with country_code, the error pairs the property name
                            // "countryName" with the JSON name "country_name".
                            JsonDataException unexpectedNull = Util.unexpectedNull("countryName", "country_name", jsonReader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"countryN\u2026, \"country_name\", reader)");
                            throw unexpectedNull;
                        }
                    case 6:
                        imageDTO = this.imageDTOAdapter.fromJson(jsonReader);
                        if (imageDTO != null) {
                            break;
                        } else {
                            JsonDataException unexpectedNull = Util.unexpectedNull("image", "image", jsonReader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"image\", \u2026age\",\n            reader)");
                            throw unexpectedNull;
                        }
                    default:
                        break;
                }
            } else {
                // endObject runs first, then the presence checks go id, type, locale, countryCode,
                // path, countryName, image. Only the first absent field is reported; for example,
                // an object lacking both "path" and "image" fails on "path".
                jsonReader.endObject();
                if (id == null) {
                    JsonDataException missingProperty = Util.missingProperty("id", "id", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"id\", \"id\", reader)");
                    throw missingProperty;
                }
                // The id is unboxed only after its null check, since unboxing null would throw a
                // NullPointerException instead of a JsonDataException.
                int intValue = id.intValue();
                if (type == null) {
                    JsonDataException missingProperty = Util.missingProperty("type", "type", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"type\", \"type\", reader)");
                    throw missingProperty;
                } else if (locale == null) {
                    JsonDataException missingProperty = Util.missingProperty("locale", "locale", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"locale\", \"locale\", reader)");
                    throw missingProperty;
                } else if (countryCode == null) {
                    JsonDataException missingProperty = Util.missingProperty("countryCode", "country_code", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"country\u2026ode\",\n            reader)");
                    throw missingProperty;
                } else if (path == null) {
                    JsonDataException missingProperty = Util.missingProperty("path", "path", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"path\", \"path\", reader)");
                    throw missingProperty;
                } else if (countryName == null) {
                    JsonDataException missingProperty = Util.missingProperty("countryName", "country_name", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"country\u2026ame\",\n            reader)");
                    throw missingProperty;
                } else if (imageDTO != null) {
                    return new FeedTrendingRecipesRegionDTO(intValue, type, locale, countryCode, path, countryName, imageDTO);
                } else {
                    JsonDataException missingProperty = Util.missingProperty("image", "image", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"image\", \"image\", reader)");
                    throw missingProperty;
                }
            }
        }
    }

    
    /**
     * A null value throws rather than writing JSON null. A caller that needs null output must wrap
     * this adapter with nullSafe().
     */
    @Override
    public void toJson(JsonWriter jsonWriter, FeedTrendingRecipesRegionDTO feedTrendingRecipesRegionDTO) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (feedTrendingRecipesRegionDTO == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.beginObject();
        jsonWriter.name("id");
        // getId returns long, but the DTO stores an int, so narrowing back to int loses nothing
        // here.
        this.intAdapter.toJson(jsonWriter, Integer.valueOf((int) feedTrendingRecipesRegionDTO.getId()));
        jsonWriter.name("type");
        this.stringAdapter.toJson(jsonWriter, feedTrendingRecipesRegionDTO.getType());
        // Each written key matches its entry in options, so fromJson can read this adapter's
        // output.
        jsonWriter.name("locale");
        this.stringAdapter.toJson(jsonWriter, feedTrendingRecipesRegionDTO.getLocale());
        jsonWriter.name("country_code");
        this.stringAdapter.toJson(jsonWriter, feedTrendingRecipesRegionDTO.getCountryCode());
        jsonWriter.name("path");
        this.stringAdapter.toJson(jsonWriter, feedTrendingRecipesRegionDTO.getPath());
        jsonWriter.name("country_name");
        this.stringAdapter.toJson(jsonWriter, feedTrendingRecipesRegionDTO.getCountryName());
        jsonWriter.name("image");
        this.imageDTOAdapter.toJson(jsonWriter, feedTrendingRecipesRegionDTO.getImage());
        jsonWriter.endObject();
    }

    /**
     * The capacity 50 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 28 for the class name and 1 for ")".
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(50);
        sb.append("GeneratedJsonAdapter(");
        sb.append("FeedTrendingRecipesRegionDTO");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }
}
