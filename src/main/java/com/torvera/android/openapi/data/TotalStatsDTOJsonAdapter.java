package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import adapterutil.AdapterUtil;

import runtime.RuntimeChecks;

import java.io.IOException;

import collections.Sets;

/**
 * Adapter for TotalStatsDTO. All three counts are required and may not be JSON null.
 */
public final class TotalStatsDTOJsonAdapter extends JsonAdapter<TotalStatsDTO> {
    private final JsonReader.Options options;
    private final JsonAdapter<Integer> intAdapter;

    public TotalStatsDTOJsonAdapter(Moshi moshi) {
        RuntimeChecks.checkParameterNotNull(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("views", "bookmarks", "prints");
        RuntimeChecks.checkValueNotNull(options, "of(\"views\", \"bookmarks\", \"prints\")");
        this.options = options;
        // Integer.TYPE requests the primitive int adapter. One instance serves all three fields.
        JsonAdapter<Integer> adapter = moshi.adapter(Integer.TYPE, Sets.emptySet(), "views");
        RuntimeChecks.checkValueNotNull(adapter, "moshi.adapter(Int::class…ava, emptySet(), \"views\")");
        this.intAdapter = adapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public TotalStatsDTO fromJson(JsonReader jsonReader) {
        // The catch passes every throwable through rethrow, checked I/O exceptions included.
        try {
            RuntimeChecks.checkParameterNotNull(jsonReader, "reader");
            jsonReader.b();
            Integer views = null;
            Integer bookmarks = null;
            Integer prints = null;
            while (jsonReader.m()) {
                int index = jsonReader.g0(this.options);
                // Index 0, 1 and 2 match "views", "bookmarks" and "prints" in options order. -1 is
                // a name outside them and sets nothing.
                if (index == -1) {
                    jsonReader.q0();
                    jsonReader.s0();
                } else if (index != 0) {
                    if (index != 1) {
                        // A null from the int adapter means a JSON null, which fails at once and
                        // names the property. A repeated key keeps the last value.
                        if (index == 2 && (prints = this.intAdapter.fromJson(jsonReader)) == null) {
                            JsonDataException e = AdapterUtil.unexpectedNull("prints", "prints", jsonReader);
                            RuntimeChecks.checkValueNotNull(e, "unexpectedNull(\"prints\",…nts\",\n            reader)");
                            throw e;
                        }
                    } else if ((bookmarks = this.intAdapter.fromJson(jsonReader)) == null) {
                        JsonDataException e = AdapterUtil.unexpectedNull("bookmarks", "bookmarks", jsonReader);
                        RuntimeChecks.checkValueNotNull(e, "unexpectedNull(\"bookmark…     \"bookmarks\", reader)");
                        throw e;
                    }
                } else if ((views = this.intAdapter.fromJson(jsonReader)) == null) {
                    JsonDataException e = AdapterUtil.unexpectedNull("views", "views", jsonReader);
                    RuntimeChecks.checkValueNotNull(e, "unexpectedNull(\"views\", …ews\",\n            reader)");
                    throw e;
                }
            }
            jsonReader.h();
            // Missing counts are checked in the order views, bookmarks, prints, so only the first
            // absent one is reported. For example, {"prints":3} reports views.
            if (views == null) {
                JsonDataException e = AdapterUtil.missingProperty("views", "views", jsonReader);
                RuntimeChecks.checkValueNotNull(e, "missingProperty(\"views\", \"views\", reader)");
                throw e;
            }
            int intValue = views.intValue();
            if (bookmarks == null) {
                JsonDataException e = AdapterUtil.missingProperty("bookmarks", "bookmarks", jsonReader);
                RuntimeChecks.checkValueNotNull(e, "missingProperty(\"bookmarks\", \"bookmarks\", reader)");
                throw e;
            }
            int intValue2 = bookmarks.intValue();
            if (prints != null) {
                return new TotalStatsDTO(intValue, intValue2, prints.intValue());
            }
            JsonDataException e = AdapterUtil.missingProperty("prints", "prints", jsonReader);
            RuntimeChecks.checkValueNotNull(e, "missingProperty(\"prints\", \"prints\", reader)");
            throw e;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter jsonWriter, TotalStatsDTO totalStatsDTO) throws IOException {
        RuntimeChecks.checkParameterNotNull(jsonWriter, "writer");
        if (totalStatsDTO != null) {
            jsonWriter.g();
            jsonWriter.D("views");
            // Counts are boxed for the shared int adapter. The output always carries all three
            // names.
            this.intAdapter.toJson(jsonWriter, Integer.valueOf(totalStatsDTO.getViews()));
            jsonWriter.D("bookmarks");
            this.intAdapter.toJson(jsonWriter, Integer.valueOf(totalStatsDTO.getBookmarks()));
            jsonWriter.D("prints");
            this.intAdapter.toJson(jsonWriter, Integer.valueOf(totalStatsDTO.getPrints()));
            jsonWriter.o();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public String toString() {
        // Capacity 35 = 21 for "GeneratedJsonAdapter(" + 13 for "TotalStatsDTO" + 1 for ')'.
        StringBuilder sb = new StringBuilder(35);
        sb.append("GeneratedJsonAdapter(");
        sb.append("TotalStatsDTO");
        sb.append(')');
        String result = sb.toString();
        RuntimeChecks.checkValueNotNull(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
