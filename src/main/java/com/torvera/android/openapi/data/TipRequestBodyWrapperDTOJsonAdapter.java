/*
 * Converts between JSON objects of the form {"tip": ...} and TipRequestBodyWrapperDTO. The nested
 * value is handed to a TipRequestBodyDTO adapter that is obtained once in the constructor and
 * reused on every call. Reading throws a JsonDataException when "tip" is absent or is an explicit
 * null, and it skips unknown keys. Writing emits exactly one key, "tip", and refuses a null
 * wrapper.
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

public final class TipRequestBodyWrapperDTOJsonAdapter extends JsonAdapter<TipRequestBodyWrapperDTO> {
    private final JsonReader.Options options;
    private final JsonAdapter<TipRequestBodyDTO> tipRequestBodyDTOAdapter;

    public TipRequestBodyWrapperDTOJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Options pre-encodes the key so that selectName can return its index (0 for "tip")
        // instead of building a String for each name it reads.
        JsonReader.Options options = JsonReader.Options.of("tip");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"tip\")");
        this.options = options;
        // The nested adapter is looked up with no qualifier annotations; "tip" is only the field
        // name passed with the lookup.
        JsonAdapter<TipRequestBodyDTO> adapter = moshi.adapter(TipRequestBodyDTO.class, SetsKt.emptySet(), "tip");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(TipRequest….java, emptySet(), \"tip\")");
        this.tipRequestBodyDTOAdapter = adapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public TipRequestBodyWrapperDTO fromJson(JsonReader jsonReader) {
        // Any failure, checked or not, including an IOException from the reader, leaves fromJson
        // unchanged by way of rethrow.
        try {
            Intrinsics.checkNotNullParameter(jsonReader, "reader");
            jsonReader.beginObject();
            TipRequestBodyDTO tipRequestBodyDTO = null;
            while (jsonReader.hasNext()) {
                int index = jsonReader.selectName(this.options);
                // -1 means the name is not in options, so the name and its whole value are both
                // skipped and the reader is left at the next key.
                if (index == -1) {
                    jsonReader.skipName();
                    jsonReader.skipValue();
                } else if (index == 0 && (tipRequestBodyDTO = this.tipRequestBodyDTOAdapter.fromJson(jsonReader)) == null) {
                    // Reached only for an explicit null under "tip". The assignment in the
                    // condition runs only when index is 0, so if "tip" appears twice, the last
                    // value read wins.
                    JsonDataException e = Util.unexpectedNull("tip", "tip", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"tip\",\n            \"tip\", reader)");
                    throw e;
                }
            }
            jsonReader.endObject();
            // A null here after the loop means the key never appeared, because a null value was
            // already rejected inside the loop.
            if (tipRequestBodyDTO != null) {
                return new TipRequestBodyWrapperDTO(tipRequestBodyDTO);
            }
            JsonDataException e = Util.missingProperty("tip", "tip", jsonReader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"tip\", \"tip\", reader)");
            throw e;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter jsonWriter, TipRequestBodyWrapperDTO tipRequestBodyWrapperDTO) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null wrapper is not written as JSON null; callers that need nullable output must wrap
        // this adapter with nullSafe().
        if (tipRequestBodyWrapperDTO != null) {
            jsonWriter.beginObject();
            jsonWriter.name("tip");
            this.tipRequestBodyDTOAdapter.toJson(jsonWriter, tipRequestBodyWrapperDTO.getTip());
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public String toString() {
        // 46 is the exact final length: 21 characters for "GeneratedJsonAdapter(", 24 for
        // "TipRequestBodyWrapperDTO" and 1 for ")".
        StringBuilder sb = new StringBuilder(46);
        sb.append("GeneratedJsonAdapter(");
        sb.append("TipRequestBodyWrapperDTO");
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
