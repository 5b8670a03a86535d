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

public final class ShareSnsResultDTOJsonAdapter extends JsonAdapter<ShareSnsResultDTO> {
    private final JsonReader.Options options;
    private final JsonAdapter<ShareSnsDTO> shareSnsDTOAdapter;

    public ShareSnsResultDTOJsonAdapter(Moshi moshi) {
        o_2.g(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of(new String[]{"result"});
        o_2.f(options, "of(\"result\")");
        this.options = options;
        // The nested object is read with the adapter this Moshi instance supplies for ShareSnsDTO,
        // so that adapter's own required-field checks apply inside "result".
        JsonAdapter<ShareSnsDTO> shareSnsDTOAdapter = moshi.adapter(ShareSnsDTO.class, u0_2.d(), "result");
        o_2.f(shareSnsDTOAdapter, "moshi.adapter(ShareSnsDT…    emptySet(), \"result\")");
        this.shareSnsDTOAdapter = shareSnsDTOAdapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public ShareSnsResultDTO fromJson(JsonReader reader) throws IOException {
        o_2.g(reader, "reader");
        reader.b();
        ShareSnsDTO result = null;
        while (reader.m()) {
            int index = reader.g0(this.options);
            if (index != -1) {
                if (index == 0) {
                    result = this.shareSnsDTOAdapter.fromJson(reader);
                    // A "result" that is present but null fails here. An absent one fails after
                    // the loop.
                    if (result == null) {
                        JsonDataException exception = a_2.w("result", "result", reader);
                        o_2.f(exception, "unexpectedNull(\"result\",…        \"result\", reader)");
                        throw exception;
                    }
                }
            } else {
                reader.q0();
                reader.s0();
            }
        }
        reader.h();
        // result can be null here only if the key never appeared, because a null value has already
        // thrown.
        if (result != null) {
            return new ShareSnsResultDTO(result);
        }
        JsonDataException exception = a_2.o("result", "result", reader);
        o_2.f(exception, "missingProperty(\"result\", \"result\", reader)");
        throw exception;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, ShareSnsResultDTO value_) throws IOException {
        o_2.g(writer, "writer");
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.g();
        writer.D("result");
        this.shareSnsDTOAdapter.toJson(writer, value_.getResult());
        writer.o();
    }

    @Override
    public String toString() {
        // 39 = 21 for "GeneratedJsonAdapter(" + 17 for "ShareSnsResultDTO" + 1 for ")".
        StringBuilder sb = new StringBuilder(39);
        sb.append("GeneratedJsonAdapter(");
        sb.append("ShareSnsResultDTO");
        sb.append(')');
        String string = sb.toString();
        o_2.f(string, "StringBuilder(capacity).…builderAction).toString()");
        return string;
    }
}
