/*
 * Moshi adapter for PrivacyConfigDto, whose single key private_profile_enabled is required.
 * fromJson collects the value in a boxed Boolean so that an absent key stays distinguishable from
 * false, then unboxes it into the constructor. Other keys are skipped. toJson boxes the flag again
 * to write it through the same delegate.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

public final class PrivacyConfigDtoJsonAdapter extends JsonAdapter<PrivacyConfigDto> {
    private final Options options;
    private final JsonAdapter<Boolean> booleanAdapter;

    public PrivacyConfigDtoJsonAdapter(Moshi moshi) {
        Options options = Options.of("private_profile_enabled");
        this.options = options;
        // Boolean.TYPE requests Moshi's adapter for the primitive boolean, not for the boxed
        // class.
        JsonAdapter adapter = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "isPrivate");
        this.booleanAdapter = adapter;
    }

    @Override
    public PrivacyConfigDto fromJson(JsonReader reader) throws IOException {
        Boolean isPrivate = null;
        reader.beginObject();
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index == 0) {
                    isPrivate = this.booleanAdapter.fromJson(reader);
                    // A null result is turned into a JsonDataException at the current path before
                    // any further key is read.
                    if (isPrivate == null) {
                        throw new JsonDataException("Non-null value 'isPrivate' was null at " + reader.getPath());
                    }
                }
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // With {} the variable is still null here, so the method throws instead of building a DTO
        // with false.
        if (isPrivate != null) {
            return new PrivacyConfigDto(isPrivate.booleanValue());
        }
        throw new JsonDataException("Required property 'isPrivate' missing at " + reader.getPath());
    }

    @Override
    public void toJson(JsonWriter writer, PrivacyConfigDto privacyConfigDto) throws IOException {
        if (privacyConfigDto == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("private_profile_enabled");
        this.booleanAdapter.toJson(writer, Boolean.valueOf(privacyConfigDto.isPrivate()));
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(PrivacyConfigDto)";
    }
}
