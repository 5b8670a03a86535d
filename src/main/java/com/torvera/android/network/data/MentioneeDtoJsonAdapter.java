/*
 * Reads and writes MentioneeDto as a JSON object with a required, non-null "id" and an optional
 * "name". The constructor resolves one String adapter per field. fromJson fills local variables
 * from the keys it sees and only then checks that id was present. Unknown keys are skipped, and
 * the last of any repeated key wins.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

import kotlin.collections.SetsKt;

public final class MentioneeDtoJsonAdapter extends JsonAdapter<MentioneeDto> {
    private final JsonReader.Options options;
    /**
     * Used for the required id, whose null result is rejected by fromJson.
     */
    private final JsonAdapter<String> stringAdapter;
    /**
     * Used for name, whose null result is kept as is.
     */
    private final JsonAdapter<String> nullableStringAdapter;

    public MentioneeDtoJsonAdapter(Moshi moshi) {
        super();
        // Index 0 is "id" and index 1 is "name"; any other key gives -1.
        JsonReader.Options readerOptions = JsonReader.Options.of("id", "name");
        this.options = readerOptions;
        JsonAdapter<String> adapter = moshi.adapter((Type) String.class, SetsKt.emptySet(), "id");
        this.stringAdapter = adapter;
        adapter = moshi.adapter((Type) String.class, SetsKt.emptySet(), "name");
        this.nullableStringAdapter = adapter;
    }

    @Override
    public void toJson(JsonWriter writer, MentioneeDto value) throws IOException {
        // A null value is refused, so this adapter must be wrapped with nullSafe() to write a
        // null.
        if (value == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("id");
            this.stringAdapter.toJson(writer, value.getId());
            writer.name("name");
            this.nullableStringAdapter.toJson(writer, value.getName());
            writer.endObject();
        }
    }

    @Override
    public MentioneeDto fromJson(JsonReader reader) throws IOException {
        String id = null;
        String name = null;
        reader.beginObject();

        // The body runs once, because after the object closes the method returns or throws.
        while (true) {
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    case -1:
                        // The unmatched name was not consumed by selectName, so it is skipped
                        // along with its value.
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        id = this.stringAdapter.fromJson(reader);
                        if (id == null) {
                            throw new JsonDataException("Non-null value 'id' was null at " + reader.getPath());
                        }
                        break;
                    case 1:
                        // There is no null check, so name stays null whether it is absent or
                        // explicitly null.
                        name = this.nullableStringAdapter.fromJson(reader);
                }
            }

            reader.endObject();
            // For example, {"name": "x"} fails here because id was never set.
            if (id == null) {
                throw new JsonDataException("Required property 'id' missing at " + reader.getPath());
            } else {
                return new MentioneeDto(id, name);
            }
        }
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(MentioneeDto)";
    }
}
