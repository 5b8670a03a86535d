package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import ee0.a_2;

import fg0.o_2;

import java.io.IOException;

import tf0.u0_2;

public final class SupportStatusDTOJsonAdapter extends JsonAdapter<SupportStatusDTO> {
    private final JsonReader.Options options;
    private final JsonAdapter<Boolean> booleanAdapter;

    public SupportStatusDTOJsonAdapter(Moshi moshi) {
        o_2.g(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of(new String[]{"app_version_supported"});
        o_2.f(options, "of(\"app_version_supported\")");
        this.options = options;
        // Boolean.TYPE requests the adapter for the primitive boolean.
        JsonAdapter<Boolean> booleanAdapter = moshi.adapter(Boolean.TYPE, u0_2.d(), "appVersionSupported");
        o_2.f(booleanAdapter, "moshi.adapter(Boolean::c…   \"appVersionSupported\")");
        this.booleanAdapter = booleanAdapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public SupportStatusDTO fromJson(JsonReader reader) throws IOException {
        o_2.g(reader, "reader");
        reader.b();
        // A boxed Boolean lets null mean "key not seen". A primitive would default to false and
        // hide a missing field.
        Boolean appVersionSupported = null;
        while (reader.m()) {
            int index = reader.g0(this.options);
            if (index != -1) {
                if (index == 0) {
                    appVersionSupported = this.booleanAdapter.fromJson(reader);
                    // A JSON null for this key is rejected immediately, while false is a valid
                    // value and passes.
                    if (appVersionSupported == null) {
                        JsonDataException exception = a_2.w("appVersionSupported", "app_version_supported", reader);
                        o_2.f(exception, "unexpectedNull(\"appVersi…rsion_supported\", reader)");
                        throw exception;
                    }
                }
            } else {
                reader.q0();
                reader.s0();
            }
        }
        reader.h();
        // There is no default: a response without app_version_supported throws instead of being
        // read as either supported or unsupported.
        if (appVersionSupported != null) {
            return new SupportStatusDTO(appVersionSupported.booleanValue());
        }
        JsonDataException exception = a_2.o("appVersionSupported", "app_version_supported", reader);
        o_2.f(exception, "missingProperty(\"appVers…rsion_supported\", reader)");
        throw exception;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, SupportStatusDTO value_) throws IOException {
        o_2.g(writer, "writer");
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.g();
        writer.D("app_version_supported");
        this.booleanAdapter.toJson(writer, Boolean.valueOf(value_.getAppVersionSupported()));
        writer.o();
    }

    @Override
    public String toString() {
        // 38 = 21 for "GeneratedJsonAdapter(" + 16 for "SupportStatusDTO" + 1 for ")".
        StringBuilder sb = new StringBuilder(38);
        sb.append("GeneratedJsonAdapter(");
        sb.append("SupportStatusDTO");
        sb.append(')');
        String string = sb.toString();
        o_2.f(string, "StringBuilder(capacity).…builderAction).toString()");
        return string;
    }
}
