/*
 * Reads and writes TotalStatsDTO as a JSON object with three required integer keys, views,
 * bookmarks and prints, all handled by one shared int adapter. fromJson keeps each value in a
 * boxed local so that null can mean "not seen", and it rejects explicit nulls as it reads. After
 * the object ends, it reports the first missing key in the order views, bookmarks, prints. toJson
 * writes the three keys in that same order and refuses a null DTO.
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

public final class TotalStatsDTOJsonAdapter extends JsonAdapter<TotalStatsDTO> {
    private final JsonReader.Options options;
    private final JsonAdapter<Integer> intAdapter;

    public TotalStatsDTOJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // selectName maps indices 0, 1 and 2 to views, bookmarks and prints in the branches of
        // fromJson.
        JsonReader.Options options = JsonReader.Options.of("views", "bookmarks", "prints");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"views\", \"bookmarks\", \"prints\")");
        this.options = options;
        // Integer.TYPE requests the primitive-int adapter, which all three fields share; "views"
        // is only the field name passed with the lookup.
        JsonAdapter<Integer> adapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "views");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Int::class…ava, emptySet(), \"views\")");
        this.intAdapter = adapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public TotalStatsDTO fromJson(JsonReader jsonReader) {
        // Any exception, checked or not, leaves fromJson unchanged by way of rethrow.
        try {
            Intrinsics.checkNotNullParameter(jsonReader, "reader");
            jsonReader.beginObject();
            // These locals are boxed so that null means the key was not read. A value that was
            // read is never null, because null is rejected inside the loop.
            Integer views = null;
            Integer bookmarks = null;
            Integer prints = null;
            while (jsonReader.hasNext()) {
                int index = jsonReader.selectName(this.options);
                // Index 0 (views) is handled by the outermost else further down, and the remaining
                // indices are handled by the nested branch.
                if (index == -1) {
                    jsonReader.skipName();
                    jsonReader.skipValue();
                } else if (index != 0) {
                    // Within index != 0, any value other than 1 can only be 2, because selectName
                    // returns only -1 or an option index; so this branch reads prints, and index 1
                    // falls to the else and reads bookmarks.
                    if (index != 1) {
                        if (index == 2 && (prints = this.intAdapter.fromJson(jsonReader)) == null) {
                            JsonDataException e = Util.unexpectedNull("prints", "prints", jsonReader);
                            Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"prints\",…nts\",\n            reader)");
                            throw e;
                        }
                    } else if ((bookmarks = this.intAdapter.fromJson(jsonReader)) == null) {
                        JsonDataException e = Util.unexpectedNull("bookmarks", "bookmarks", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"bookmark…     \"bookmarks\", reader)");
                        throw e;
                    }
                } else if ((views = this.intAdapter.fromJson(jsonReader)) == null) {
                    // Reached only when "views" holds an explicit JSON null.
                    JsonDataException e = Util.unexpectedNull("views", "views", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"views\", …ews\",\n            reader)");
                    throw e;
                }
            }
            jsonReader.endObject();
            // Missing keys are checked in the order views, bookmarks, prints. So JSON containing
            // only {"prints": 3} reports views as missing.
            if (views == null) {
                JsonDataException e = Util.missingProperty("views", "views", jsonReader);
                Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"views\", \"views\", reader)");
                throw e;
            }
            int intValue = views.intValue();
            if (bookmarks == null) {
                JsonDataException e = Util.missingProperty("bookmarks", "bookmarks", jsonReader);
                Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"bookmarks\", \"bookmarks\", reader)");
                throw e;
            }
            int intValue2 = bookmarks.intValue();
            if (prints != null) {
                return new TotalStatsDTO(intValue, intValue2, prints.intValue());
            }
            JsonDataException e = Util.missingProperty("prints", "prints", jsonReader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"prints\", \"prints\", reader)");
            throw e;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter jsonWriter, TotalStatsDTO totalStatsDTO) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null DTO is refused rather than written as JSON null; wrap this adapter with
        // nullSafe() for that.
        if (totalStatsDTO != null) {
            jsonWriter.beginObject();
            jsonWriter.name("views");
            // The getters return primitives, which are boxed here for the shared Integer adapter.
            this.intAdapter.toJson(jsonWriter, Integer.valueOf(totalStatsDTO.getViews()));
            jsonWriter.name("bookmarks");
            this.intAdapter.toJson(jsonWriter, Integer.valueOf(totalStatsDTO.getBookmarks()));
            jsonWriter.name("prints");
            this.intAdapter.toJson(jsonWriter, Integer.valueOf(totalStatsDTO.getPrints()));
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public String toString() {
        // 35 is the exact final length: 21 characters for "GeneratedJsonAdapter(", 13 for
        // "TotalStatsDTO" and 1 for ")".
        StringBuilder sb = new StringBuilder(35);
        sb.append("GeneratedJsonAdapter(");
        sb.append("TotalStatsDTO");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
