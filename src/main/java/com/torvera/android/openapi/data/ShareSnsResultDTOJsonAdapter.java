/*
 * Reads and writes ShareSnsResultDTO as a JSON object with the single key result, whose value goes
 * to the ShareSnsDTO adapter obtained from Moshi, so the nested object follows that adapter's
 * required and optional rules. Other keys are skipped, and a null or missing result fails with
 * JsonDataException. Writing refuses a null wrapper and delegates the nested object to the same
 * adapter.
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

public final class ShareSnsResultDTOJsonAdapter extends JsonAdapter<ShareSnsResultDTO> {
    private final JsonReader.Options options;
    /**
     * Looked up through Moshi rather than built directly, so whichever adapter Moshi provides for
     * ShareSnsDTO handles the nested object.
     */
    private final JsonAdapter<ShareSnsDTO> shareSnsDTOAdapter;

    public ShareSnsResultDTOJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of(new String[]{"result"});
        Intrinsics.checkNotNullExpressionValue(options, "of(\"result\")");
        this.options = options;
        JsonAdapter<ShareSnsDTO> shareSnsDTOAdapter = moshi.adapter(ShareSnsDTO.class, SetsKt.emptySet(), "result");
        Intrinsics.checkNotNullExpressionValue(shareSnsDTOAdapter, "moshi.adapter(ShareSnsDT…    emptySet(), \"result\")");
        this.shareSnsDTOAdapter = shareSnsDTOAdapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public ShareSnsResultDTO fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        ShareSnsDTO result = null;
        while (reader.hasNext()) {
            // With a one-entry table the only non-negative result is 0.
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index == 0) {
                    // A repeated result key is parsed and validated each time, and the last
                    // occurrence is kept.
                    result = this.shareSnsDTOAdapter.fromJson(reader);
                    if (result == null) {
                        JsonDataException exception = Util.unexpectedNull("result", "result", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"result\",…        \"result\", reader)");
                        throw exception;
                    }
                }
            } else {
                // Consumes both the unknown name and its value so the loop resumes at the next
                // key.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked after endObject so the whole object, skipped keys included, is consumed before
        // the wrapper is built.
        if (result != null) {
            return new ShareSnsResultDTO(result);
        }
        JsonDataException exception = Util.missingProperty("result", "result", reader);
        Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"result\", \"result\", reader)");
        throw exception;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, ShareSnsResultDTO value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Refused rather than written as JSON null; wrap with nullSafe() to allow null.
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("result");
        this.shareSnsDTOAdapter.toJson(writer, value_.getResult());
        writer.endObject();
    }

    @Override
    public String toString() {
        // Capacity 39 is the length of "GeneratedJsonAdapter(ShareSnsResultDTO)": 21 + 17 + 1.
        StringBuilder sb = new StringBuilder(39);
        sb.append("GeneratedJsonAdapter(");
        sb.append("ShareSnsResultDTO");
        sb.append(')');
        String string = sb.toString();
        Intrinsics.checkNotNullExpressionValue(string, "StringBuilder(capacity).…builderAction).toString()");
        return string;
    }
}
