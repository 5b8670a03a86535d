/*
 * Reads and writes StepAttachmentDto as a JSON object with the keys "id", "position", "image",
 * "image_id" and "_destroy". The constructor prepares the key table and five adapters taken from
 * Moshi. fromJson collects a value per key, rejects a missing or null id, and builds the result
 * through the DTO's mask constructor and copyWithDefaults, so an absent position takes its
 * default. toJson writes the five keys in the same order, using the same adapters.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class StepAttachmentDtoJsonAdapter extends JsonAdapter<StepAttachmentDto> {
    private final JsonReader.Options options;
    private final JsonAdapter<ImageDto> nullableImageDtoAdapter;
    private final JsonAdapter<Integer> nullableIntAdapter;
    private final JsonAdapter<String> nullableStringAdapter;
    /**
     * Used only for "id"; the non-null rule is enforced in fromJson, not by this adapter.
     */
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<Boolean> nullableBooleanAdapter;

    public StepAttachmentDtoJsonAdapter(Moshi moshi) {
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        // selectName returns 0 to 4 in this order, matching the branches in fromJson.
        JsonReader.Options options = JsonReader.Options.of("id", "position", "image", "image_id", "_destroy");
        Intrinsics.checkExpressionValueIsNotNull(options, "JsonReader.Options.of(\"i…, \"image_id\", \"_destroy\")");
        this.options = options;
        JsonAdapter idAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
        Intrinsics.checkExpressionValueIsNotNull(idAdapter, "moshi.adapter<String>(St…ections.emptySet(), \"id\")");
        this.stringAdapter = idAdapter;
        JsonAdapter positionAdapter = moshi.adapter(Integer.class, SetsKt.emptySet(), "position");
        Intrinsics.checkExpressionValueIsNotNull(positionAdapter, "moshi.adapter<Int?>(Int:…s.emptySet(), \"position\")");
        this.nullableIntAdapter = positionAdapter;
        JsonAdapter imageAdapter = moshi.adapter(ImageDto.class, SetsKt.emptySet(), "image");
        Intrinsics.checkExpressionValueIsNotNull(imageAdapter, "moshi.adapter<ImageDto?>…ions.emptySet(), \"image\")");
        this.nullableImageDtoAdapter = imageAdapter;
        // A separate lookup for image_id; both String adapters come from the same type request,
        // and only id gets the null check.
        JsonAdapter imageIdAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "imageId");
        Intrinsics.checkExpressionValueIsNotNull(imageIdAdapter, "moshi.adapter<String?>(S…ns.emptySet(), \"imageId\")");
        this.nullableStringAdapter = imageIdAdapter;
        JsonAdapter isDeletedAdapter = moshi.adapter(Boolean.class, SetsKt.emptySet(), "isDeleted");
        Intrinsics.checkExpressionValueIsNotNull(isDeletedAdapter, "moshi.adapter<Boolean?>(….emptySet(), \"isDeleted\")");
        this.nullableBooleanAdapter = isDeletedAdapter;
    }

    @Override
    public StepAttachmentDto fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkParameterIsNotNull(reader, "reader");
        ImageDto image = null;
        reader.beginObject();
        String id = null;
        // Whether "position" was present, so an explicit null is kept instead of the default
        boolean positionSet = false;
        Integer position = null;
        String imageId = null;
        Boolean isDeleted = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (index == 0) {
                // Checked at once, so reader.getPath() in the message still points at this value.
                id = this.stringAdapter.fromJson(reader);
                if (id == null) {
                    throw new JsonDataException("Non-null value 'id' was null at " + reader.getPath());
                }
            } else if (index == 1) {
                position = this.nullableIntAdapter.fromJson(reader);
                // Set even when the value was JSON null, so that null is passed on as an explicit
                // value.
                positionSet = true;
            } else if (index == 2) {
                // Parsed by ImageDto's own adapter, and left null when the key is missing.
                image = this.nullableImageDtoAdapter.fromJson(reader);
            } else if (index == 3) {
                imageId = this.nullableStringAdapter.fromJson(reader);
            } else if (index == 4) {
                // A repeated key overwrites the earlier value here as in every branch, so the last
                // occurrence wins.
                isDeleted = this.nullableBooleanAdapter.fromJson(reader);
            }
        }
        reader.endObject();
        // A null id at this point can only mean the key was missing, because an explicit null
        // already threw above.
        if (id != null) {
            // Mask 2 lets position fall back to its default, null. copyWithDefaults with mask 29 then
            // keeps id, image, imageId and isDeleted and replaces only position: with the parsed
            // value if the key appeared, otherwise with the default. With {"id":"a","position":3}
            // the result has position 3.
            StepAttachmentDto stepAttachmentDto = new StepAttachmentDto(id, null, image, imageId, isDeleted, 2, null);
            return StepAttachmentDto.copyWithDefaults(stepAttachmentDto, null, positionSet ? position : stepAttachmentDto.getPosition(), null, null, null, 29, null);
        }
        // Thrown for an object that has no "id" key at all.
        throw new JsonDataException("Required property 'id' missing at " + reader.getPath());
    }

    @Override
    public void toJson(JsonWriter writer, StepAttachmentDto stepAttachmentDto) throws IOException {
        Intrinsics.checkParameterIsNotNull(writer, "writer");
        if (stepAttachmentDto != null) {
            writer.beginObject();
            writer.name("id");
            // id cannot be null here, since the DTO constructor rejects a null id.
            this.stringAdapter.toJson(writer, stepAttachmentDto.getId());
            writer.name("position");
            this.nullableIntAdapter.toJson(writer, stepAttachmentDto.getPosition());
            writer.name("image");
            this.nullableImageDtoAdapter.toJson(writer, stepAttachmentDto.getImage());
            writer.name("image_id");
            this.nullableStringAdapter.toJson(writer, stepAttachmentDto.getImageId());
            writer.name("_destroy");
            this.nullableBooleanAdapter.toJson(writer, stepAttachmentDto.getIsDeleted());
            writer.endObject();
            return;
        }
        // Reached only for a null DTO; callers that need null must wrap this adapter with
        // nullSafe().
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(StepAttachmentDto)";
    }
}
