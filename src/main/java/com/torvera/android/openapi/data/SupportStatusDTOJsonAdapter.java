/*
 * Maps SupportStatusDTO to and from a JSON object with the single key app_version_supported.
 * Reading collects the value in a boxed Boolean so that null can mark a key not yet seen, and the
 * DTO is built only after the object is closed; an absent or null value raises JsonDataException
 * instead of defaulting to false. Writing boxes the flag again and passes it to the same boolean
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

public final class SupportStatusDTOJsonAdapter extends JsonAdapter<SupportStatusDTO> {
    private final JsonReader.Options options;
    /**
     * Fetched for the primitive type Boolean.TYPE rather than Boolean.class, matching the DTO's
     * primitive field.
     */
    private final JsonAdapter<Boolean> booleanAdapter;

    public SupportStatusDTOJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of(new String[]{"app_version_supported"});
        Intrinsics.checkNotNullExpressionValue(options, "of(\"app_version_supported\")");
        this.options = options;
        JsonAdapter<Boolean> booleanAdapter = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "appVersionSupported");
        Intrinsics.checkNotNullExpressionValue(booleanAdapter, "moshi.adapter(Boolean::c…   \"appVersionSupported\")");
        this.booleanAdapter = booleanAdapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public SupportStatusDTO fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Boxed so that null can stand for "never seen"; a primitive would not tell that apart
        // from false.
        Boolean appVersionSupported = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index == 0) {
                    appVersionSupported = this.booleanAdapter.fromJson(reader);
                    // Covers the adapter yielding null, reporting the key as present but null
                    // rather than missing.
                    if (appVersionSupported == null) {
                        JsonDataException exception = Util.unexpectedNull("appVersionSupported", "app_version_supported", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"appVersi…rsion_supported\", reader)");
                        throw exception;
                    }
                }
            } else {
                // Drops any unknown key together with its value so the reader stays aligned on the
                // next name.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // {"app_version_supported":false} builds a DTO holding false, while {} reaches the
        // missing-property error below.
        if (appVersionSupported != null) {
            return new SupportStatusDTO(appVersionSupported.booleanValue());
        }
        JsonDataException exception = Util.missingProperty("appVersionSupported", "app_version_supported", reader);
        Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"appVers…rsion_supported\", reader)");
        throw exception;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, SupportStatusDTO value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Refused rather than written as JSON null; wrap with nullSafe() to allow null.
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("app_version_supported");
        // Boxed with Boolean.valueOf because the adapter is typed on Boolean.
        this.booleanAdapter.toJson(writer, Boolean.valueOf(value_.getAppVersionSupported()));
        writer.endObject();
    }

    @Override
    public String toString() {
        // Capacity 38 is the length of "GeneratedJsonAdapter(SupportStatusDTO)": 21 + 16 + 1.
        StringBuilder sb = new StringBuilder(38);
        sb.append("GeneratedJsonAdapter(");
        sb.append("SupportStatusDTO");
        sb.append(')');
        String string = sb.toString();
        Intrinsics.checkNotNullExpressionValue(string, "StringBuilder(capacity).…builderAction).toString()");
        return string;
    }
}
