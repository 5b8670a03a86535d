/*
 * Maps TrendingContentObjectMetadataDTO to and from a JSON object whose "country_code" and
 * "ingredient" members are both optional strings. One String adapter, resolved once in the
 * constructor, reads and writes both members. fromJson never rejects a missing or null member, so
 * {} produces a DTO with two null fields. toJson refuses a null DTO and writes both members in a
 * fixed order.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TrendingContentObjectMetadataDTOJsonAdapter
        extends JsonAdapter<TrendingContentObjectMetadataDTO> {
    private final JsonReader.Options options;
    private final JsonAdapter<String> nullableStringAdapter;

    public TrendingContentObjectMetadataDTOJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options jsonOptions = JsonReader.Options.of("country_code", "ingredient");
        Intrinsics.checkNotNullExpressionValue(jsonOptions, "of(\"country_code\", \"ingredient\")");
        this.options = jsonOptions;

        // The lookup is labelled "countryCode", but the same adapter also handles ingredient,
        // since both are plain strings.
        JsonAdapter stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "countryCode");
        Intrinsics.checkNotNullExpressionValue(stringAdapter, "moshi.adapter(String::cl…mptySet(), \"countryCode\")");
        this.nullableStringAdapter = stringAdapter;
    }

    @Override
    public TrendingContentObjectMetadataDTO fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String countryCode = null;
        String ingredient = null;
        while (reader.hasNext()) {
            // 0 selects country_code and 1 selects ingredient, following the option order; -1
            // means an unknown key.
            int selectedIndex = reader.selectName(this.options);
            if (selectedIndex == -1) {
                // Skipping both the name and the value keeps the reader positioned at the next
                // member.
                reader.skipName();
                reader.skipValue();
            } else if (selectedIndex != 0) {
                if (selectedIndex == 1) {
                    ingredient = this.nullableStringAdapter.fromJson(reader);
                }
            } else {
                countryCode = this.nullableStringAdapter.fromJson(reader);
            }
        }
        // There are no required members, so no presence checks follow; a repeated key keeps its
        // last value.
        reader.endObject();
        return new TrendingContentObjectMetadataDTO(countryCode, ingredient);
    }

    @Override
    public void toJson(JsonWriter writer, TrendingContentObjectMetadataDTO value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("country_code");
        this.nullableStringAdapter.toJson(writer, value.getCountryCode());
        writer.name("ingredient");
        this.nullableStringAdapter.toJson(writer, value.getIngredient());
        writer.endObject();
    }

    @Override
    public String toString() {
        // 54 = 21 prefix characters + 32 for the class name + 1 for the parenthesis.
        StringBuilder builder = new StringBuilder(54);
        builder.append("GeneratedJsonAdapter(");
        builder.append("TrendingContentObjectMetadataDTO");
        builder.append(')');
        String text = builder.toString();
        Intrinsics.checkNotNullExpressionValue(text, "StringBuilder(capacity).…builderAction).toString()");
        return text;
    }
}
