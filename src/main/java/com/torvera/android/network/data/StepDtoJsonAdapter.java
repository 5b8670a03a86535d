/*
 * Converts StepDto to and from a JSON object with Moshi. The constructor gets one nullable adapter
 * per field type. fromJson matches each key against a fixed options table and gathers values into
 * locals before building the step. toJson writes all six keys in table order. Every key is
 * optional when reading, and keys outside the table are skipped.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import kotlin.collections.SetsKt;

public final class StepDtoJsonAdapter extends JsonAdapter<StepDto> {
    private final JsonReader.Options options;
    private final JsonAdapter<String> nullableStringAdapter;
    private final JsonAdapter<Integer> nullableIntAdapter;
    private final JsonAdapter<Boolean> nullableBooleanAdapter;
    private final JsonAdapter<List<StepAttachmentDto>> nullableListOfStepAttachmentDtoAdapter;

    public StepDtoJsonAdapter(Moshi moshi) {
        // The index of each name here is the case number in fromJson's switch, so reordering this
        // list means renumbering those cases.
        JsonReader.Options options = JsonReader.Options.of("id", "position", "description", "_destroy", "type", "attachments");
        this.options = options;
        // This one String adapter is shared by id, description and type.
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
        this.nullableStringAdapter = stringAdapter;
        JsonAdapter<Integer> intAdapter = moshi.adapter(Integer.class, SetsKt.emptySet(), "position");
        this.nullableIntAdapter = intAdapter;
        JsonAdapter<Boolean> booleanAdapter = moshi.adapter(Boolean.class, SetsKt.emptySet(), "isDeleted");
        this.nullableBooleanAdapter = booleanAdapter;
        JsonAdapter<List<StepAttachmentDto>> listAdapter = moshi.adapter(Types.newParameterizedType(List.class, StepAttachmentDto.class), SetsKt.emptySet(), "attachments");
        this.nullableListOfStepAttachmentDtoAdapter = listAdapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public StepDto fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        String id = null;
        Integer position = null;
        String description = null;
        Boolean isDeleted = null;
        String type = null;
        List<StepAttachmentDto> attachments = null;
        // Records whether the "position" key appeared at all, apart from its value, which may
        // itself be null.
        boolean positionSet = false;
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case -1:
                    // Unknown keys give -1; skipping both the name and the value leaves the reader
                    // on the next key.
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // If a key repeats, each later value overwrites the earlier one, so the last
                    // occurrence wins.
                    id = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 1:
                    position = this.nullableIntAdapter.fromJson(reader);
                    positionSet = true;
                    break;
                case 2:
                    description = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 3:
                    isDeleted = this.nullableBooleanAdapter.fromJson(reader);
                    break;
                case 4:
                    type = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 5:
                    attachments = this.nullableListOfStepAttachmentDtoAdapter.fromJson(reader);
                    break;
            }
        }
        reader.endObject();
        // An absent position keeps the constructor's default.
        StepDto stepDto = new StepDto(id, null, description, isDeleted, type, attachments, 2, null);
        // Mask 61 keeps every field of stepDto except position, which comes from the argument.
        // That is the parsed value when the key was present, otherwise stepDto's position, which
        // mask 2 above made null. So an absent key and an explicit null both end as null.
        return StepDto.copyWithDefaults(stepDto, null, positionSet ? position : stepDto.getPosition(), null, null, null, null, 61, null);
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, StepDto stepDto) throws IOException {
        // A null step throws NullPointerException with this message before anything is written.
        Objects.requireNonNull(stepDto, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("id");
        // Null fields are handed to the nullable adapters rather than skipped here, so all six
        // names are written in order.
        this.nullableStringAdapter.toJson(writer, stepDto.getId());
        writer.name("position");
        this.nullableIntAdapter.toJson(writer, stepDto.getPosition());
        writer.name("description");
        this.nullableStringAdapter.toJson(writer, stepDto.getDescription());
        writer.name("_destroy");
        this.nullableBooleanAdapter.toJson(writer, stepDto.getIsDeleted());
        writer.name("type");
        this.nullableStringAdapter.toJson(writer, stepDto.getType());
        writer.name("attachments");
        this.nullableListOfStepAttachmentDtoAdapter.toJson(writer, stepDto.getAttachments());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(StepDto)";
    }
}
