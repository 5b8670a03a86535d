/*
 * Converts between JSON objects and MeBookmarksExtraDTO. The constructor resolves one adapter per
 * value type from the Moshi instance: a nullable String adapter, an int adapter, a links adapter
 * and a map adapter. It also builds the table of seven accepted keys. fromJson loops over the
 * object, storing each matched value in a local; when the object ends it checks the four required
 * values in a fixed order and either builds the DTO or throws. toJson writes all seven keys in the
 * same order as the key table. The fields are final and shared across calls.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class MeBookmarksExtraDTOJsonAdapter extends JsonAdapter<MeBookmarksExtraDTO> {
    private final JsonAdapter<CursorPaginationLinksDTO> cursorPaginationLinksDTOAdapter;
    private final JsonAdapter<Integer> intAdapter;
    /**
     * Handles the translated_recipes object as a map with string keys and
     * TranslatedRecipePreviewDTO values.
     */
    private final JsonAdapter<Map<String, TranslatedRecipePreviewDTO>> mapOfStringTranslatedRecipePreviewDTOAdapter;
    /**
     * This single adapter serves before, after and next_cursor. Its results are never
     * null-checked, so a null value is stored as it comes.
     */
    private final JsonAdapter<String> nullableStringAdapter;
    private final JsonReader.Options options;

    public MeBookmarksExtraDTOJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Positions 0 to 6 are the indices tested in fromJson; reordering this list requires the
        // same change there.
        JsonReader.Options options = JsonReader.Options.of("before", "after", "next_cursor", "limit", "links", "total_count", "translated_recipes");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"before\", \"after\", \"n\u2026t\", \"translated_recipes\")");
        this.options = options;
        JsonAdapter<String> nullableStringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "before");
        Intrinsics.checkNotNullExpressionValue(nullableStringAdapter, "moshi.adapter(String::cl\u2026    emptySet(), \"before\")");
        this.nullableStringAdapter = nullableStringAdapter;
        // The same int adapter is reused for both limit and total_count.
        JsonAdapter<Integer> intAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "limit");
        Intrinsics.checkNotNullExpressionValue(intAdapter, "moshi.adapter(Int::class\u2026ava, emptySet(), \"limit\")");
        this.intAdapter = intAdapter;
        JsonAdapter<CursorPaginationLinksDTO> cursorPaginationLinksDTOAdapter = moshi.adapter(CursorPaginationLinksDTO.class, SetsKt.emptySet(), "links");
        Intrinsics.checkNotNullExpressionValue(cursorPaginationLinksDTOAdapter, "moshi.adapter(CursorPagi\u2026ava, emptySet(), \"links\")");
        this.cursorPaginationLinksDTOAdapter = cursorPaginationLinksDTOAdapter;
        // A class literal cannot carry generic arguments, so the Map<String,
        // TranslatedRecipePreviewDTO> type is built at run time to select the matching adapter.
        ParameterizedType translatedRecipesType = Types.newParameterizedType(Map.class, String.class, TranslatedRecipePreviewDTO.class);
        Set<Annotation> annotations = SetsKt.emptySet();
        JsonAdapter<Map<String, TranslatedRecipePreviewDTO>> mapAdapter = moshi.adapter(translatedRecipesType, annotations, "translatedRecipes");
        Intrinsics.checkNotNullExpressionValue(mapAdapter, "moshi.adapter(Types.newP\u2026t(), \"translatedRecipes\")");
        this.mapOfStringTranslatedRecipePreviewDTOAdapter = mapAdapter;
    }

    @Override
    public MeBookmarksExtraDTO fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Every local starts as null. For the three strings null is a legitimate final value,
        // while for the other four it means the key was absent.
        String before = null;
        String after = null;
        String nextCursor = null;
        Integer limit = null;
        CursorPaginationLinksDTO cursorPaginationLinksDTO = null;
        Integer totalCount = null;
        Map<String, TranslatedRecipePreviewDTO> map = null;
        // The loop has no normal exit; it ends only by returning the DTO or throwing once the
        // object is finished.
        while (true) {
            if (!reader.hasNext()) {
                // Required values are checked in the order limit, links, total_count,
                // translated_recipes, and the first one missing is reported. For example,
                // {"limit": 20} fails because links is missing.
                reader.endObject();
                if (limit == null) {
                    JsonDataException e = Util.missingProperty("limit", "limit", reader);
                    Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"limit\", \"limit\", reader)");
                    throw e;
                }
                int limitValue = limit.intValue();
                if (cursorPaginationLinksDTO == null) {
                    JsonDataException e = Util.missingProperty("links", "links", reader);
                    Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"links\", \"links\", reader)");
                    throw e;
                } else if (totalCount == null) {
                    // The error names both the Java property totalCount and the JSON key
                    // total_count.
                    JsonDataException e = Util.missingProperty("totalCount", "total_count", reader);
                    Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"totalCo\u2026\", \"total_count\", reader)");
                    throw e;
                } else {
                    int totalCountValue = totalCount.intValue();
                    // Reached only once limit, links and totalCount are known to be present, so
                    // the map is the last requirement.
                    if (map != null) {
                        return new MeBookmarksExtraDTO(before, after, nextCursor, limitValue, cursorPaginationLinksDTO, totalCountValue, map);
                    }
                    JsonDataException e = Util.missingProperty("translatedRecipes", "translated_recipes", reader);
                    Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"transla\u2026nslated_recipes\", reader)");
                    throw e;
                }
            }
            int index = reader.selectName(this.options);
            // An unknown key is skipped along with its value, which may be a whole nested object
            // or array.
            if (index == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (index == 0) {
                // There is no null check here, so an explicit null and an absent key both leave
                // before as null.
                before = this.nullableStringAdapter.fromJson(reader);
            } else if (index == 1) {
                after = this.nullableStringAdapter.fromJson(reader);
            } else if (index == 2) {
                nextCursor = this.nullableStringAdapter.fromJson(reader);
            } else if (index == 3) {
                // A value present but null throws at once with unexpectedNull, which is kept
                // separate from the missingProperty error for an absent key.
                limit = this.intAdapter.fromJson(reader);
                if (limit == null) {
                    JsonDataException e = Util.unexpectedNull("limit", "limit", reader);
                    Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"limit\", \u2026mit\",\n            reader)");
                    throw e;
                }
            } else if (index == 4) {
                cursorPaginationLinksDTO = this.cursorPaginationLinksDTOAdapter.fromJson(reader);
                if (cursorPaginationLinksDTO == null) {
                    JsonDataException e = Util.unexpectedNull("links", "links", reader);
                    Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"links\", \"links\", reader)");
                    throw e;
                }
            } else if (index == 5) {
                totalCount = this.intAdapter.fromJson(reader);
                if (totalCount == null) {
                    JsonDataException e = Util.unexpectedNull("totalCount", "total_count", reader);
                    Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"totalCou\u2026   \"total_count\", reader)");
                    throw e;
                }
            } else if (index == 6 && (map = this.mapOfStringTranslatedRecipePreviewDTOAdapter.fromJson(reader)) == null) {
                JsonDataException e = Util.unexpectedNull("translatedRecipes", "translated_recipes", reader);
                Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"translat\u2026nslated_recipes\", reader)");
                throw e;
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, MeBookmarksExtraDTO meBookmarksExtraDTO) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Refuses a null DTO instead of writing JSON null.
        Objects.requireNonNull(meBookmarksExtraDTO, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        // Keys are written in the same order as the key table, and the three optional strings are
        // passed even when they are null.
        writer.name("before");
        this.nullableStringAdapter.toJson(writer, meBookmarksExtraDTO.getBefore());
        writer.name("after");
        this.nullableStringAdapter.toJson(writer, meBookmarksExtraDTO.getAfter());
        writer.name("next_cursor");
        this.nullableStringAdapter.toJson(writer, meBookmarksExtraDTO.getNextCursor());
        writer.name("limit");
        this.intAdapter.toJson(writer, Integer.valueOf(meBookmarksExtraDTO.getLimit()));
        writer.name("links");
        this.cursorPaginationLinksDTOAdapter.toJson(writer, meBookmarksExtraDTO.getLinks());
        writer.name("total_count");
        this.intAdapter.toJson(writer, Integer.valueOf(meBookmarksExtraDTO.getTotalCount()));
        writer.name("translated_recipes");
        this.mapOfStringTranslatedRecipePreviewDTOAdapter.toJson(writer, meBookmarksExtraDTO.getTranslatedRecipes());
        writer.endObject();
    }

    public String toString() {
        // 41 is only the starting capacity. The result is
        // "GeneratedJsonAdapter(MeBookmarksExtraDTO)".
        StringBuilder builder = new StringBuilder(41);
        builder.append("GeneratedJsonAdapter(");
        builder.append("MeBookmarksExtraDTO");
        builder.append(')');
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }
}
