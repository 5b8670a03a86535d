/*
 * Reads and writes a CountryContext as {"country_code": "..."}. fromJson loops over the object's
 * names, matches only "country_code" and discards everything else. It raises JsonDataException
 * when the code is null or absent. toJson writes that single pair. The constructor prepares the
 * name table and the String adapter that both directions share.
 */
package com.torvera.android.analyticscontract.snowplow.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.Objects;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class CountryContextJsonAdapter extends JsonAdapter<CountryContext> {
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;

    public CountryContextJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // selectName returns 0 for "country_code"; any other name gives -1.
        JsonReader.Options readerOptions = JsonReader.Options.of("country_code");
        Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"country_code\")");
        this.options = readerOptions;
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "countryCode");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…t(),\n      \"countryCode\")");
        this.stringAdapter = adapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public CountryContext fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String countryCode = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index != -1) {
                // If the key repeats, each later value replaces the earlier one. A null value
                // throws immediately instead of being treated as missing.
                if (index == 0 && (countryCode = this.stringAdapter.fromJson(reader)) == null) {
                    JsonDataException e = Util.unexpectedNull("countryCode", "country_code", reader);
                    Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"countryC…, \"country_code\", reader)");
                    throw e;
                }
            } else {
                // The order matters: the unmatched name is still the next token, so it is skipped
                // before its value.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // countryCode is null here only if the key never appeared, so an input like {"code": "x"}
        // fails with a missing-property error.
        if (countryCode != null) {
            return new CountryContext(countryCode);
        }
        JsonDataException e = Util.missingProperty("countryCode", "country_code", reader);
        Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"country…ode\",\n            reader)");
        throw e;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, CountryContext countryContext) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Passing null throws NullPointerException. Use nullSafe() around this adapter for
        // nullable values.
        Objects.requireNonNull(countryContext, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("country_code");
        this.stringAdapter.toJson(writer, countryContext.getCountryCode());
        writer.endObject();
    }

    @Override
    public String toString() {
        // Capacity 36 = 21 for "GeneratedJsonAdapter(" + 14 for "CountryContext" + 1 for the
        // closing parenthesis.
        StringBuilder sb = new StringBuilder(36);
        sb.append("GeneratedJsonAdapter(");
        sb.append("CountryContext");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
