/*
 * Converts a cooking-photo JSON object to and from CookingPhotoDto using Moshi. The constructor
 * looks up one delegate adapter per field type and builds the key table once. fromJson walks the
 * object's keys in any order and dispatches each key by its index in that table. It then checks
 * the two required strings after the object is closed. toJson always writes all five keys in a
 * fixed order.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CookingPhotoDtoJsonAdapter extends JsonAdapter<CookingPhotoDto> {
    /**
     * Key table whose positions 0 to 4 are the case numbers in fromJson's switch, so reordering
     * the names here means reordering those cases too.
     */
    private final JsonReader.Options options;
    /**
     * Shared by both id and uid, since both are non-null strings.
     */
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<ImageDto> nullableImageDtoAdapter;
    private final JsonAdapter<Boolean> nullableBooleanAdapter;
    private final JsonAdapter<List<RecipeAttachmentDto>> nullableListOfRecipeAttachmentDtoAdapter;

    public CookingPhotoDtoJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        // Order matters: "id" is index 0, "uid" 1, "image" 2, "viewed" 3, "recipe_attachments" 4.
        JsonReader.Options options = JsonReader.Options.of("id", "uid", "image", "viewed", "recipe_attachments");
        Intrinsics.checkExpressionValueIsNotNull(options, "JsonReader.Options.of(\"i…d\", \"recipe_attachments\")");
        this.options = options;
        JsonAdapter adapter = moshi.adapter((Type) String.class, SetsKt.emptySet(), "id");
        Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<String>(St…ections.emptySet(), \"id\")");
        this.stringAdapter = adapter;
        adapter = moshi.adapter((Type) ImageDto.class, SetsKt.emptySet(), "image");
        Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<ImageDto?>…ions.emptySet(), \"image\")");
        this.nullableImageDtoAdapter = adapter;
        adapter = moshi.adapter((Type) Boolean.class, SetsKt.emptySet(), "isViewed");
        Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<Boolean?>(…s.emptySet(), \"isViewed\")");
        this.nullableBooleanAdapter = adapter;
        adapter = moshi.adapter(Types.newParameterizedType((Type) List.class, (Type) RecipeAttachmentDto.class), SetsKt.emptySet(), "recipeAttachments");
        Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<List<Recip…t(), \"recipeAttachments\")");
        this.nullableListOfRecipeAttachmentDtoAdapter = adapter;
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(CookingPhotoDto)";
    }

    @Override
    public CookingPhotoDto fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkParameterIsNotNull(reader, "reader");
        // Image, viewed and attachment list stay null when their keys are absent, and the DTO is
        // built with those nulls.
        String id = null;
        ImageDto imageDto = null;
        Boolean viewed = null;
        List list = null;
        reader.beginObject();
        // Starts uid at null as well, so a missing "uid" key is caught by the check after the
        // loop.
        String uid = id;
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key not in the table.
            switch (reader.selectName(this.options)) {
                case -1:
                    // Unknown keys are skipped whole, name and nested value, so extra server
                    // fields do not break parsing.
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    id = this.stringAdapter.fromJson(reader);
                    // An explicit JSON null for "id" fails at once, with the reader's path, rather
                    // than being treated as absent.
                    if (id != null) {
                        break;
                    }
                    throw new JsonDataException("Non-null value 'id' was null at " + reader.getPath());
                case 1:
                    uid = this.stringAdapter.fromJson(reader);
                    if (uid != null) {
                        break;
                    }
                    throw new JsonDataException("Non-null value 'uid' was null at " + reader.getPath());
                case 2:
                    imageDto = this.nullableImageDtoAdapter.fromJson(reader);
                    break;
                case 3:
                    viewed = this.nullableBooleanAdapter.fromJson(reader);
                    break;
                case 4:
                    list = this.nullableListOfRecipeAttachmentDtoAdapter.fromJson(reader);
                    break;
                default:
                    break;
            }
        }
        reader.endObject();
        // Checks id before uid, so a body lacking both reports only 'id' missing.
        if (id != null) {
            if (uid != null) {
                return new CookingPhotoDto(id, uid, imageDto, viewed, list);
            }
            throw new JsonDataException("Required property 'uid' missing at " + reader.getPath());
        }
        throw new JsonDataException("Required property 'id' missing at " + reader.getPath());
    }

    @Override
    public void toJson(JsonWriter writer, CookingPhotoDto cookingPhotoDto) throws IOException {
        Intrinsics.checkParameterIsNotNull(writer, "writer");
        // A null DTO is rejected with a NullPointerException; the message says to wrap the adapter
        // in nullSafe() to write nulls.
        if (cookingPhotoDto != null) {
            writer.beginObject();
            writer.name("id");
            // Writes the photoId and userId getters under the wire names "id" and "uid".
            this.stringAdapter.toJson(writer, cookingPhotoDto.getPhotoId());
            writer.name("uid");
            this.stringAdapter.toJson(writer, cookingPhotoDto.getUserId());
            writer.name("image");
            // The three nullable fields are handed to their adapters even when null, so the key is
            // still written.
            this.nullableImageDtoAdapter.toJson(writer, cookingPhotoDto.getImage());
            writer.name("viewed");
            this.nullableBooleanAdapter.toJson(writer, cookingPhotoDto.getViewed());
            writer.name("recipe_attachments");
            this.nullableListOfRecipeAttachmentDtoAdapter.toJson(writer, cookingPhotoDto.getRecipeAttachments());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }
}
