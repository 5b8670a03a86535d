package com.torvera.android.analyticscontract.snowplow.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.Objects;

import kg0.u0_2;

import ve0.a_2;

import wg0.o_2;

/**
 * Maps RecipeSearchContext to {"search_query": string, "search_method": enum name}. Both keys are
 * required, and neither may be null.
 */
public final class RecipeSearchContextJsonAdapter extends JsonAdapter<RecipeSearchContext> {
    private final JsonAdapter<RecipeSearchContext.SearchMethod> searchMethodAdapter;
    private final JsonAdapter<String> stringAdapter;
    private final JsonReader.Options options;

    public RecipeSearchContextJsonAdapter(Moshi moshi) {
        o_2.g(moshi, "moshi");
        // Index 0 is search_query and index 1 is search_method. fromJson branches on these
        // indexes.
        JsonReader.Options of = JsonReader.Options.of("search_query", "search_method");
        o_2.f(of, "of(\"search_query\", \"search_method\")");
        this.options = of;
        JsonAdapter<String> adapter = moshi.adapter(String.class, u0_2.d(), "searchQuery");
        o_2.f(adapter, "moshi.adapter(String::cl\u2026t(),\n      \"searchQuery\")");
        this.stringAdapter = adapter;
        // Method strings come from the @Json names on SearchMethod, so an unknown method fails
        // inside this adapter.
        JsonAdapter<RecipeSearchContext.SearchMethod> adapter2 = moshi.adapter(RecipeSearchContext.SearchMethod.class, u0_2.d(), "searchMethod");
        o_2.f(adapter2, "moshi.adapter(RecipeSear\u2026ptySet(), \"searchMethod\")");
        this.searchMethodAdapter = adapter2;
    }

    @Override
    public RecipeSearchContext fromJson(JsonReader reader) throws IOException {
        o_2.g(reader, "reader");
        reader.beginObject();
        String searchQuery = null;
        RecipeSearchContext.SearchMethod searchMethod = null;
        // Keys may come in any order. A repeated key keeps the last value.
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            if (selectName != -1) {
                if (selectName == 0) {
                    searchQuery = this.stringAdapter.fromJson(reader);
                    // An explicit null is rejected here. An absent key is caught after the loop.
                    if (searchQuery == null) {
                        JsonDataException unexpectedNull = a_2.w("searchQuery", "search_query", reader);
                        o_2.f(unexpectedNull, "unexpectedNull(\"searchQu\u2026, \"search_query\", reader)");
                        throw unexpectedNull;
                    }
                } else if (selectName == 1) {
                    searchMethod = this.searchMethodAdapter.fromJson(reader);
                    if (searchMethod == null) {
                        JsonDataException unexpectedNull = a_2.w("searchMethod", "search_method", reader);
                        o_2.f(unexpectedNull, "unexpectedNull(\"searchMe\u2026 \"search_method\", reader)");
                        throw unexpectedNull;
                    }
                }
            } else {
                // Unknown keys give -1. The name and value are both consumed so parsing stays
                // aligned.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // search_query is checked first, so when both keys are missing the error reports
        // search_query.
        if (searchQuery == null) {
            JsonDataException missingProperty = a_2.o("searchQuery", "search_query", reader);
            o_2.f(missingProperty, "missingProperty(\"searchQ\u2026ery\",\n            reader)");
            throw missingProperty;
        }
        if (searchMethod == null) {
            JsonDataException missingProperty = a_2.o("searchMethod", "search_method", reader);
            o_2.f(missingProperty, "missingProperty(\"searchM\u2026hod\",\n            reader)");
            throw missingProperty;
        }
        return new RecipeSearchContext(searchQuery, searchMethod);
    }

    @Override
    public void toJson(JsonWriter writer, RecipeSearchContext recipeSearchContext) throws IOException {
        o_2.g(writer, "writer");
        // A null context throws NullPointerException. Use nullSafe() for nullable values.
        Objects.requireNonNull(recipeSearchContext, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("search_query");
        this.stringAdapter.toJson(writer, recipeSearchContext.getSearchQuery());
        writer.name("search_method");
        this.searchMethodAdapter.toJson(writer, recipeSearchContext.getSearchMethod());
        writer.endObject();
    }

    @Override
    public String toString() {
        // 41 = 21 for "GeneratedJsonAdapter(" + 19 for "RecipeSearchContext" + 1 for ")".
        StringBuilder sb = new StringBuilder(41);
        sb.append("GeneratedJsonAdapter(");
        sb.append("RecipeSearchContext");
        sb.append(')');
        String result = sb.toString();
        o_2.f(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }
}
