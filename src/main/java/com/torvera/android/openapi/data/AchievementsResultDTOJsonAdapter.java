/*
 * Converts AchievementsResultDTO to and from a JSON object with the single key result, handing the
 * nested value to the AchievementsDTO adapter obtained from Moshi. fromJson skips unknown keys and
 * fails on an explicit null. After the object closes, it fails if result never appeared. toJson
 * writes just that one key.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.Collections;

public final class AchievementsResultDTOJsonAdapter extends JsonAdapter<AchievementsResultDTO> {

    private final JsonReader.Options options;

    private final JsonAdapter<AchievementsDTO> achievementsDTOAdapter;

    public AchievementsResultDTOJsonAdapter(Moshi moshi) {
        JsonReader.Options selectOptions = JsonReader.Options.of("result");
        this.options = selectOptions;
        JsonAdapter<AchievementsDTO> resultAdapter = moshi.adapter(AchievementsDTO.class, Collections.emptySet(), "result");
        this.achievementsDTOAdapter = resultAdapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public AchievementsResultDTO fromJson(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        AchievementsDTO achievementsDTO = null;
        while (jsonReader.hasNext()) {
            int index = jsonReader.selectName(this.options);
            if (index == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (index == 0 && (achievementsDTO = this.achievementsDTOAdapter.fromJson(jsonReader)) == null) {
                JsonDataException exception = Util.unexpectedNull("result", "result", jsonReader);
                throw exception;
            }
        }
        jsonReader.endObject();
        // A non-null value here means the key was present with a value. Otherwise the key was
        // absent, because an explicit null has already thrown inside the loop.
        if (achievementsDTO != null) {
            return new AchievementsResultDTO(achievementsDTO);
        }
        JsonDataException exception = Util.missingProperty("result", "result", jsonReader);
        throw exception;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter jsonWriter, AchievementsResultDTO achievementsResultDTO) throws IOException {
        // A null wrapper is refused rather than written as JSON null; callers that need null
        // output wrap this adapter with nullSafe().
        if (achievementsResultDTO == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.beginObject();
        jsonWriter.name("result");
        this.achievementsDTOAdapter.toJson(jsonWriter, achievementsResultDTO.getResult());
        jsonWriter.endObject();
    }

    @Override
    public String toString() {
        // 43 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 21 for
        // "AchievementsResultDTO" and 1 for the closing parenthesis.
        StringBuilder builder = new StringBuilder(43);
        builder.append("GeneratedJsonAdapter(");
        builder.append("AchievementsResultDTO");
        builder.append(')');
        return builder.toString();
    }
}
