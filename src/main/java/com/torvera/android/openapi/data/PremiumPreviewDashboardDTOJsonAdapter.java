/*
 * Converts between JSON objects and PremiumPreviewDashboardDTO instances for Moshi. The
 * constructor resolves an enum adapter for the type key and one list adapter that decodes both
 * search arrays element by element through the PremiumKeywordSearchResultDTO adapter. fromJson
 * collects the three keys, rejects null values and missing keys, then builds the DTO. toJson
 * writes the keys back in the same fixed order.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.List;

import kotlin.collections.SetsKt;

public final class PremiumPreviewDashboardDTOJsonAdapter extends JsonAdapter<PremiumPreviewDashboardDTO> {
    private final Options options;

    private final JsonAdapter<PremiumPreviewDashboardDTO.PreviewDashboardType> typeAdapter;

    /**
     * One adapter instance serves both trending_searches and recent_user_searches, since the two
     * keys share the same element type.
     */
    private final JsonAdapter<List<PremiumKeywordSearchResultDTO>> listOfPremiumKeywordSearchResultDTOAdapter;

    public PremiumPreviewDashboardDTOJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Indices 0, 1 and 2 here are the case labels in fromJson.
        Options options = Options.of("type", "trending_searches", "recent_user_searches");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"type\", \"trending_sea\u2026  \"recent_user_searches\")");
        this.options = options;
        JsonAdapter<PremiumPreviewDashboardDTO.PreviewDashboardType> adapter = moshi.adapter(PremiumPreviewDashboardDTO.PreviewDashboardType.class, SetsKt.emptySet(), "type");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(PremiumPre\u2026java, emptySet(), \"type\")");
        this.typeAdapter = adapter;
        // newParameterizedType describes List<PremiumKeywordSearchResultDTO>, so Moshi returns a
        // collection adapter that decodes each array element with that DTO's adapter.
        JsonAdapter<List<PremiumKeywordSearchResultDTO>> adapter1 = moshi.adapter(Types.newParameterizedType(List.class, PremiumKeywordSearchResultDTO.class), SetsKt.emptySet(), "trendingSearches");
        Intrinsics.checkNotNullExpressionValue(adapter1, "moshi.adapter(Types.newP\u2026et(), \"trendingSearches\")");
        this.listOfPremiumKeywordSearchResultDTOAdapter = adapter1;
    }

    /**
     * Reads one JSON object. Unknown keys are skipped, a repeated key keeps its last value, and a
     * JSON null for any of the three keys fails at once.
     */
    @Override
    public PremiumPreviewDashboardDTO fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        PremiumPreviewDashboardDTO.PreviewDashboardType type = null;
        List<PremiumKeywordSearchResultDTO> trendingSearches = null;
        List<PremiumKeywordSearchResultDTO> recentUserSearches = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
            case -1:
                reader.skipName();
                reader.skipValue();
                continue;
            case 0:
                // Only the string "premium/preview_dashboard" decodes; any other string fails
                // inside the enum adapter.
                type = this.typeAdapter.fromJson(reader);
                if (type == null) {
                    JsonDataException e = Util.unexpectedNull("type", "type",
                            reader);
                    Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"type\", \"type\",\n            reader)");
                    throw e;
                }
                continue;
            case 1:
                // An empty array decodes to an empty list and is accepted; only a JSON null trips
                // the check below, and an error inside any element aborts the whole read.
                trendingSearches = this.listOfPremiumKeywordSearchResultDTOAdapter.fromJson(reader);
                if (trendingSearches == null) {
                    JsonDataException e = Util.unexpectedNull("trendingSearches", "trending_searches", reader);
                    Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"trending\u2026ending_searches\", reader)");
                    throw e;
                }
                continue;
            case 2:
                recentUserSearches = this.listOfPremiumKeywordSearchResultDTOAdapter.fromJson(reader);
                if (recentUserSearches == null) {
                    JsonDataException e = Util.unexpectedNull("recentUserSearches", "recent_user_searches", reader);
                    Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"recentUs\u2026t_user_searches\", reader)");
                    throw e;
                }
                continue;
            default:
                continue;
            }
        }
        reader.endObject();
        // Checks run in field order and the first failure throws, so {"trending_searches": []}
        // reports only the missing type, not recent_user_searches.
        if (type == null) {
            JsonDataException e = Util.missingProperty("type", "type", reader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"type\", \"type\", reader)");
            throw e;
        }
        if (trendingSearches == null) {
            JsonDataException e = Util.missingProperty("trendingSearches",
                "trending_searches", reader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"trendin\u2026ending_searches\", reader)");
            throw e;
        }
        if (recentUserSearches == null) {
            JsonDataException e = Util.missingProperty("recentUserSearches",
                "recent_user_searches", reader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"recentU\u2026t_user_searches\", reader)");
            throw e;
        }
        // The decoded lists are passed straight to the DTO, which keeps these same list instances.
        return new PremiumPreviewDashboardDTO(type, trendingSearches,
            recentUserSearches);
    }

    /**
     * A null DTO is refused, and nullSafe() is the way to write JSON null; otherwise all three
     * keys are always written, in options order.
     */
    @Override
    public void toJson(JsonWriter writer, PremiumPreviewDashboardDTO value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("type");
        this.typeAdapter.toJson(writer, value_.getType());
        writer.name("trending_searches");
        // Both list keys go through the same delegate, so each element is written by the
        // PremiumKeywordSearchResultDTO adapter.
        this.listOfPremiumKeywordSearchResultDTOAdapter
            .toJson(writer, value_.getTrendingSearches());
        writer.name("recent_user_searches");
        this.listOfPremiumKeywordSearchResultDTOAdapter
            .toJson(writer, value_.getRecentUserSearches());
        writer.endObject();
    }

    @Override
    public String toString() {
        // Capacity 48 is the exact label length: 21 characters for "GeneratedJsonAdapter(", 26 for
        // "PremiumPreviewDashboardDTO" and 1 for the closing parenthesis.
        StringBuilder stringBuilder = new StringBuilder(48);
        stringBuilder.append("GeneratedJsonAdapter(").append("PremiumPreviewDashboardDTO").append(')');
        String result = stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }
}
