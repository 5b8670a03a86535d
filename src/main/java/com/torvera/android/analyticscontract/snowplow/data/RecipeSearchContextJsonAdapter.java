/*
 * Moshi adapter that maps a JSON object with the keys search_query and search_method to
 * RecipeSearchContext and back. The constructor fetches a String adapter and the SearchMethod enum
 * adapter from the Moshi instance once and keeps a name table. fromJson reads members in any order
 * through that table and ignores unknown keys. It rejects an explicit null at once and a missing
 * key after the object closes. toJson writes the query first, then the method.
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

public final class RecipeSearchContextJsonAdapter extends JsonAdapter<RecipeSearchContext> {
    private final JsonAdapter<RecipeSearchContext.SearchMethod> searchMethodAdapter;
    private final JsonAdapter<String> stringAdapter;
    private final JsonReader.Options options;

    public RecipeSearchContextJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Table positions matter: selectName returns 0 for search_query and 1 for search_method.
        JsonReader.Options options = JsonReader.Options.of("search_query", "search_method");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"search_query\", \"search_method\")");
        this.options = options;
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "searchQuery");
        Intrinsics.checkNotNullExpressionValue(stringAdapter, "moshi.adapter(String::cl\u2026t(),\n      \"searchQuery\")");
        this.stringAdapter = stringAdapter;
        // The enum adapter comes from Moshi, so the JSON strings it accepts are the @Json names
        // declared on SearchMethod.
        JsonAdapter<RecipeSearchContext.SearchMethod> searchMethodAdapter = moshi.adapter(RecipeSearchContext.SearchMethod.class, SetsKt.emptySet(), "searchMethod");
        Intrinsics.checkNotNullExpressionValue(searchMethodAdapter, "moshi.adapter(RecipeSear\u2026ptySet(), \"searchMethod\")");
        this.searchMethodAdapter = searchMethodAdapter;
    }

    @Override
    public RecipeSearchContext fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Both start null; after the loop, null means absent, because a present null value has
        // already thrown.
        String searchQuery = null;
        RecipeSearchContext.SearchMethod searchMethod = null;
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            if (selectName != -1) {
                if (selectName == 0) {
                    // An empty string is accepted and only null is refused; a repeated key keeps
                    // the last value.
                    searchQuery = this.stringAdapter.fromJson(reader);
                    if (searchQuery == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("searchQuery", "search_query", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"searchQu\u2026, \"search_query\", reader)");
                        throw unexpectedNull;
                    }
                } else if (selectName == 1) {
                    // A method string that matches no constant fails inside the enum adapter
                    // before it reaches the null check.
                    searchMethod = this.searchMethodAdapter.fromJson(reader);
                    if (searchMethod == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("searchMethod", "search_method", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"searchMe\u2026 \"search_method\", reader)");
                        throw unexpectedNull;
                    }
                }
            } else {
                // For an unrecognized member, both name and value are skipped so the reader stays
                // aligned with the next member.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Error messages carry both the property name and the JSON key, e.g. searchQuery and
        // search_query; the query is checked before the method.
        if (searchQuery == null) {
            JsonDataException missingProperty = Util.missingProperty("searchQuery", "search_query", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"searchQ\u2026ery\",\n            reader)");
            throw missingProperty;
        }
        if (searchMethod == null) {
            JsonDataException missingProperty = Util.missingProperty("searchMethod", "search_method", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"searchM\u2026hod\",\n            reader)");
            throw missingProperty;
        }
        return new RecipeSearchContext(searchQuery, searchMethod);
    }

    @Override
    public void toJson(JsonWriter writer, RecipeSearchContext recipeSearchContext) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Passing null throws a NullPointerException with this message instead of writing JSON
        // null.
        Objects.requireNonNull(recipeSearchContext, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("search_query");
        this.stringAdapter.toJson(writer, recipeSearchContext.getSearchQuery());
        writer.name("search_method");
        // The enum adapter emits the lowercase @Json name, e.g. TYPED_QUERY becomes "typed_query".
        this.searchMethodAdapter.toJson(writer, recipeSearchContext.getSearchMethod());
        writer.endObject();
    }

    @Override
    public String toString() {
        // Capacity 41 equals 21 prefix characters, 19 for the class name and 1 for the
        // parenthesis.
        StringBuilder sb = new StringBuilder(41);
        sb.append("GeneratedJsonAdapter(");
        sb.append("RecipeSearchContext");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }
}
