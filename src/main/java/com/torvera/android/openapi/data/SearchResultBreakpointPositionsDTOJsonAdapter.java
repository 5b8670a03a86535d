/*
 * Converts between JSON objects with the keys bookmarks, premium_teaser and visual_guides and
 * SearchResultBreakpointPositionsDTO, using one shared adapter for integer lists on all three
 * keys. Reading records in a bit mask which keys appeared. When all three did, it calls the
 * three-argument constructor directly. Otherwise it reflectively calls a constructor that also
 * takes the mask and a marker argument, which it looks up once and caches in constructorRef.
 * Writing emits the three keys in fixed order from the DTO's getters.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.List;

import kotlin.collections.SetsKt;

public final class SearchResultBreakpointPositionsDTOJsonAdapter
        extends JsonAdapter<SearchResultBreakpointPositionsDTO> {
    /**
     * Key order here sets the indices selectName returns in fromJson: 0 bookmarks, 1
     * premium_teaser, 2 visual_guides.
     */
    private final JsonReader.Options options;

    private final JsonAdapter<List<Integer>> nullableListOfIntAdapter;

    /**
     * Filled lazily on the first read that lacks a key; volatile so other threads see the cached
     * constructor, and a race between threads only repeats the lookup.
     */
    private volatile Constructor<SearchResultBreakpointPositionsDTO> constructorRef;

    public SearchResultBreakpointPositionsDTOJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("bookmarks", "premium_teaser", "visual_guides");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"bookmarks\", \"premium\u2026\",\n      \"visual_guides\")");
        this.options = options;
        JsonAdapter<List<Integer>> nullableListOfIntAdapter = moshi.adapter(Types.newParameterizedType(List.class, Integer.class),
                SetsKt.emptySet(), "bookmarks");
        Intrinsics.checkNotNullExpressionValue(nullableListOfIntAdapter, "moshi.adapter(Types.newP\u2026 emptySet(), \"bookmarks\")");
        this.nullableListOfIntAdapter = nullableListOfIntAdapter;
    }

    public String toString() {
        // Capacity 56 is the exact length: 21 characters of prefix, 34 of class name and 1 for the
        // closing parenthesis.
        StringBuilder builder = new StringBuilder(56);
        builder.append("GeneratedJsonAdapter(");
        builder.append("SearchResultBreakpointPositionsDTO");
        builder.append(')');
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public SearchResultBreakpointPositionsDTO fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        List<Integer> bookmarks = null;
        List<Integer> premiumTeaser = null;
        List<Integer> visualGuides = null;
        // One bit is cleared per property read; -8 means all three were present.
        int mask = -1;
        while (jsonReader.hasNext()) {
            int index = jsonReader.selectName(this.options);
            if (index != -1) {
                if (index == 0) {
                    // A JSON null still clears the bit, so an explicit null is passed on as null
                    // rather than counted as absent; a repeated key overwrites the earlier value.
                    bookmarks = this.nullableListOfIntAdapter.fromJson(jsonReader);
                    mask &= ~1;
                } else if (index == 1) {
                    premiumTeaser = this.nullableListOfIntAdapter.fromJson(jsonReader);
                    mask &= ~2;
                } else if (index == 2) {
                    visualGuides = this.nullableListOfIntAdapter.fromJson(jsonReader);
                    mask &= ~4;
                }
            } else {
                // Unknown keys are skipped name and value together, so extra fields in the input
                // do not fail the read.
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        if (mask == -8) {
            return new SearchResultBreakpointPositionsDTO(bookmarks, premiumTeaser, visualGuides);
        }
        // Example: {"bookmarks":[1]} leaves mask at -1 & ~1 = -2, so bits 1 and 2 stay set and the
        // mask-taking constructor receives null for premiumTeaser and visualGuides with those bits
        // marking them as not supplied.
        try {
            Constructor<SearchResultBreakpointPositionsDTO> constructor = this.constructorRef;
            if (constructor == null) {
                constructor = SearchResultBreakpointPositionsDTO.class
                        .getDeclaredConstructor(List.class, List.class, List.class, Integer.TYPE,
                                Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "SearchResultBreakpointPo\u2026his.constructorRef = it }");
            }
            SearchResultBreakpointPositionsDTO newInstance = constructor.newInstance(bookmarks, premiumTeaser, visualGuides,
                    Integer.valueOf(mask), null);
            Intrinsics.checkNotNullExpressionValue(newInstance, "localConstructor.newInst\u2026torMarker */ null\n      )");
            return newInstance;
        } catch (ReflectiveOperationException e) {
            // sneakyThrow rethrows the checked exception as is, without a wrapper; the throw
            // statement around the call only ends the branch, since the call itself never returns.
            throw sneakyThrow(e);
        }
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter jsonWriter, SearchResultBreakpointPositionsDTO searchResultBreakpointPositionsDTO)
            throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null DTO is rejected; callers that may pass null need this adapter's nullSafe()
        // wrapper.
        if (searchResultBreakpointPositionsDTO == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.beginObject();
        jsonWriter.name("bookmarks");
        this.nullableListOfIntAdapter.toJson(jsonWriter, searchResultBreakpointPositionsDTO.getBookmarks());
        jsonWriter.name("premium_teaser");
        this.nullableListOfIntAdapter.toJson(jsonWriter, searchResultBreakpointPositionsDTO.getPremiumTeaser());
        jsonWriter.name("visual_guides");
        this.nullableListOfIntAdapter.toJson(jsonWriter, searchResultBreakpointPositionsDTO.getVisualGuides());
        jsonWriter.endObject();
    }

    // Rethrows the given exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
