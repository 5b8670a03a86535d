/*
 * Reads and writes SearchUserDto as a JSON object whose only known key is "found". The constructor
 * prepares the one-key table and a Boolean adapter from Moshi. fromJson scans every key but keeps
 * only "found", and toJson writes that single key.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SearchUserDtoJsonAdapter extends JsonAdapter<SearchUserDto> {
    private final JsonReader.Options options;
    private final JsonAdapter<Boolean> nullableBooleanAdapter;

    public SearchUserDtoJsonAdapter(Moshi moshi) {
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        // selectName yields 0 for "found" and -1 for any other key.
        JsonReader.Options options = JsonReader.Options.of("found");
        Intrinsics.checkExpressionValueIsNotNull(options, "JsonReader.Options.of(\"found\")");
        this.options = options;
        JsonAdapter booleanAdapter = moshi.adapter(Boolean.class, SetsKt.emptySet(), "found");
        Intrinsics.checkExpressionValueIsNotNull(booleanAdapter, "moshi.adapter<Boolean?>(…ions.emptySet(), \"found\")");
        this.nullableBooleanAdapter = booleanAdapter;
    }

    @Override
    public SearchUserDto fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkParameterIsNotNull(reader, "reader");
        // Stays null when "found" is absent, so an empty object gives a DTO with a null found.
        Boolean found = null;
        reader.beginObject();
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index == -1) {
                reader.skipName();
                // Skipping both the name and the value keeps the reader aligned on the next key.
                reader.skipValue();
            } else if (index == 0) {
                // A JSON null here is kept as null; a later duplicate "found" replaces the earlier
                // value.
                found = this.nullableBooleanAdapter.fromJson(reader);
            }
        }
        // Reached only after every key has been consumed; endObject requires the reader to sit at
        // the closing brace of the object.
        reader.endObject();
        return new SearchUserDto(found);
    }

    @Override
    public void toJson(JsonWriter writer, SearchUserDto searchUserDto) throws IOException {
        Intrinsics.checkParameterIsNotNull(writer, "writer");
        // A null argument ends in NullPointerException instead of writing JSON null.
        if (searchUserDto != null) {
            writer.beginObject();
            writer.name("found");
            this.nullableBooleanAdapter.toJson(writer, searchUserDto.getFound());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(SearchUserDto)";
    }
}
