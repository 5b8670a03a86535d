/*
 * Moshi adapter for PrivacySettingsDto with no required keys. fromJson reads privacy_configuration
 * through a delegate when it is present and skips all other keys. It builds the DTO from whatever
 * it found, null included. toJson writes the key with the stored value, which may be null.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

public final class PrivacySettingsDtoJsonAdapter extends JsonAdapter<PrivacySettingsDto> {
    private final Options options;
    private final JsonAdapter<PrivacyConfigDto> nullablePrivacyConfigDtoAdapter;

    public PrivacySettingsDtoJsonAdapter(Moshi moshi) {
        Options options = Options.of("privacy_configuration");
        this.options = options;
        JsonAdapter adapter = moshi.adapter(PrivacyConfigDto.class, SetsKt.emptySet(), "privacyConfigDto");
        this.nullablePrivacyConfigDtoAdapter = adapter;
    }

    @Override
    public PrivacySettingsDto fromJson(JsonReader reader) throws IOException {
        PrivacyConfigDto privacyConfigDto = null;
        reader.beginObject();
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index == 0) {
                    // No null check follows: {} produces a DTO whose config is null, and a
                    // repeated key keeps its last value.
                    privacyConfigDto = this.nullablePrivacyConfigDtoAdapter.fromJson(reader);
                }
            } else {
                // Both the unknown name and its value are consumed, so the loop advances to the
                // next key.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        return new PrivacySettingsDto(privacyConfigDto);
    }

    @Override
    public void toJson(JsonWriter writer, PrivacySettingsDto privacySettingsDto) throws IOException {
        if (privacySettingsDto == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("privacy_configuration");
        this.nullablePrivacyConfigDtoAdapter.toJson(writer, privacySettingsDto.getPrivacyConfigDto());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(PrivacySettingsDto)";
    }
}
