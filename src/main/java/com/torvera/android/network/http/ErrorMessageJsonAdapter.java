/*
 * Converts ErrorMessage to and from a JSON object whose string fields code and message are both
 * required and non-null. Field names are matched against a prebuilt Options table. Both fields
 * share one String adapter, which the constructor takes from Moshi before either direction is
 * used.
 */
package com.torvera.android.network.http;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorMessageJsonAdapter extends JsonAdapter<ErrorMessage> {
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;

    public ErrorMessageJsonAdapter(Moshi moshi) {
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        // The order here sets the indices that selectName returns: 0 for code and 1 for message.
        JsonReader.Options options = JsonReader.Options.of("code", "message");
        Intrinsics.checkExpressionValueIsNotNull(options, "JsonReader.Options.of(\"code\", \"message\")");
        this.options = options;
        // One String adapter serves both fields, and no qualifier annotations are requested.
        JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "code");
        Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<String>(St…tions.emptySet(), \"code\")");
        this.stringAdapter = adapter;
    }

    @Override
    public void toJson(JsonWriter writer, ErrorMessage errorMessage) throws IOException {
        Intrinsics.checkParameterIsNotNull(writer, "writer");
        // A null ErrorMessage is not written as JSON null; it throws, so nullable values need the
        // nullSafe wrapper.
        if (errorMessage != null) {
            writer.beginObject();
            writer.name("code");
            this.stringAdapter.toJson(writer, errorMessage.getCode());
            writer.name("message");
            this.stringAdapter.toJson(writer, errorMessage.getMessage());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(ErrorMessage)";
    }

    @Override
    public ErrorMessage fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkParameterIsNotNull(reader, "reader");
        reader.beginObject();
        String code = null;
        String message = code;
        // Fields are read in any order. If a name appears twice, the later value replaces the
        // earlier one.
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                // -1 means a name outside the Options table. Its name and value are both skipped,
                // so extra fields are ignored.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    code = this.stringAdapter.fromJson(reader);
                    // An explicit JSON null is rejected at once, and the error message includes
                    // the reader path.
                    if (code == null) {
                        throw new JsonDataException("Non-null value 'code' was null at " + reader.getPath());
                    }
                    break;
                case 1:
                    message = this.stringAdapter.fromJson(reader);
                    if (message == null) {
                        throw new JsonDataException("Non-null value 'message' was null at " + reader.getPath());
                    }
                    break;
                default:
                    break;
            }
        }
        reader.endObject();
        // After the object closes, a field that never appeared is still null and fails here. Code
        // is checked first, so an object missing both fields reports code.
        if (code == null) {
            throw new JsonDataException("Required property 'code' missing at " + reader.getPath());
        } else if (message != null) {
            return new ErrorMessage(code, message);
        } else {
            throw new JsonDataException("Required property 'message' missing at " + reader.getPath());
        }
    }
}
