/*
 * Moshi adapter that maps a one-key JSON object, ranking_type, to RecipeSearchResultContext and
 * back. The constructor builds a single-name table and obtains the RankingType enum adapter.
 * fromJson scans every member, keeps the last ranking_type, and skips everything else. It fails if
 * the key held null or never appeared. toJson writes exactly that one key.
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

public final class RecipeSearchResultContextJsonAdapter extends JsonAdapter<RecipeSearchResultContext> {
    private final JsonAdapter<RecipeSearchResultContext.RankingType> rankingTypeAdapter;
    private final JsonReader.Options options;

    public RecipeSearchResultContextJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // With one name in the table, selectName can only return 0 or -1.
        JsonReader.Options of = JsonReader.Options.of("ranking_type");
        Intrinsics.checkNotNullExpressionValue(of, "of(\"ranking_type\")");
        this.options = of;
        JsonAdapter<RecipeSearchResultContext.RankingType> adapter = moshi.adapter(RecipeSearchResultContext.RankingType.class, SetsKt.emptySet(), "rankingType");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(RecipeSear\u2026mptySet(), \"rankingType\")");
        this.rankingTypeAdapter = adapter;
    }

    @Override
    public RecipeSearchResultContext fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Null until read; a present null value throws immediately, so null after the loop means
        // the key was absent.
        RecipeSearchResultContext.RankingType rankingType = null;
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            if (selectName != -1) {
                if (selectName != 0) {
                    continue;
                } else {
                    // Unknown strings fail inside the enum adapter, and a repeated key overwrites
                    // the earlier value.
                    rankingType = this.rankingTypeAdapter.fromJson(reader);
                    if (rankingType == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("rankingType", "ranking_type", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"rankingT\u2026, \"ranking_type\", reader)");
                        throw unexpectedNull;
                    }
                }
            } else {
                // Skipping both name and value keeps the reader positioned on the next member.
                reader.skipName();
                reader.skipValue();
            }
        }
        // The object is closed first, so the presence check runs only after every member has been
        // read.
        reader.endObject();
        if (rankingType != null) {
            return new RecipeSearchResultContext(rankingType);
        }
        // Reached only when ranking_type was absent; the exception names both rankingType and
        // ranking_type.
        JsonDataException missingProperty = Util.missingProperty("rankingType", "ranking_type", reader);
        Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"ranking\u2026ype\",\n            reader)");
        throw missingProperty;
    }

    @Override
    public void toJson(JsonWriter writer, RecipeSearchResultContext recipeSearchResultContext) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null context is refused with a NullPointerException; nullSafe() is the way to write
        // null.
        Objects.requireNonNull(recipeSearchResultContext, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("ranking_type");
        // The enum adapter writes the lowercase @Json name, e.g. POPULARITY as "popularity".
        this.rankingTypeAdapter.toJson(writer, recipeSearchResultContext.getRankingType());
        writer.endObject();
    }

    @Override
    public String toString() {
        // Capacity 47 is 21 prefix characters, 25 for the class name and 1 for the parenthesis.
        StringBuilder sb = new StringBuilder(47);
        sb.append("GeneratedJsonAdapter(");
        sb.append("RecipeSearchResultContext");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }
}
