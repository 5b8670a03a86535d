/*
 * Converts TargetDto to and from a JSON object with sixteen keys, and maps each key to one
 * property through a nested adapter taken from the Moshi instance at construction. Reading walks
 * the object once and pairs each value with a flag that records whether its key appeared. It then
 * builds the result from a defaulted TargetDto overlaid with the keys that were present. Only id
 * is required and must be non-null, and unknown keys are skipped. Writing emits every property
 * under its JSON key, in the same order as the read table.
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

public final class TargetDtoJsonAdapter extends JsonAdapter<TargetDto> {

    /**
     * Key table matched by selectName. The position of each name in it is the case number handled
     * in fromJson, so reordering names here without reordering the switch would read values into
     * the wrong properties.
     */
    private final JsonReader.Options options;

    /**
     * Used only for id, which fromJson treats as non-null. The other string properties go through
     * nullableStringAdapter.
     */
    private final JsonAdapter<String> stringAdapter;

    /**
     * Shared by type, body, created_at, href and cursor, so any change to it affects all five.
     */
    private final JsonAdapter<String> nullableStringAdapter;

    private final JsonAdapter<Boolean> nullableBooleanAdapter;

    private final JsonAdapter<RecipeDto> nullableRecipeDtoAdapter;

    private final JsonAdapter<UserDto> nullableUserDtoAdapter;

    private final JsonAdapter<ImageDto> nullableImageDtoAdapter;

    private final JsonAdapter<Integer> nullableIntAdapter;

    private final JsonAdapter<List<String>> nullableListOfStringAdapter;

    private final JsonAdapter<List<UserDto>> nullableListOfUserDtoAdapter;

    public TargetDtoJsonAdapter(Moshi moshi) {
        // Sixteen names give indexes 0 to 15. For example "@deleted" is index 2 and becomes
        // isDeleted.
        this.options = JsonReader.Options.of("id", "type", "@deleted", "recipe", "user", "image", "body", "created_at", "href", "likes_count", "liker_ids", "root", "one_on_one", "owner", "members", "cursor");
        this.stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
        this.nullableStringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "type");
        this.nullableBooleanAdapter = moshi.adapter(Boolean.class, SetsKt.emptySet(), "isDeleted");
        this.nullableRecipeDtoAdapter = moshi.adapter(RecipeDto.class, SetsKt.emptySet(), "recipe");
        this.nullableUserDtoAdapter = moshi.adapter(UserDto.class, SetsKt.emptySet(), "user");
        this.nullableImageDtoAdapter = moshi.adapter(ImageDto.class, SetsKt.emptySet(), "image");
        this.nullableIntAdapter = moshi.adapter(Integer.class, SetsKt.emptySet(), "likesCount");
        // List types need a parameterized Type built with Types, since List<String>.class cannot
        // be written in Java.
        this.nullableListOfStringAdapter = moshi.adapter(Types.newParameterizedType(List.class, new Type[]{String.class}), SetsKt.emptySet(), "likerUserIds");
        this.nullableListOfUserDtoAdapter = moshi.adapter(Types.newParameterizedType(List.class, new Type[]{UserDto.class}), SetsKt.emptySet(), "members");
    }

    /**
     * Reads one object and keeps the last value when a key repeats. It fails with
     * JsonDataException if id is absent or null.
     */
    @Override
    public TargetDto fromJson(JsonReader reader) throws IOException {
        String id = null;
        String type = null;
        Boolean isDeleted = null;
        RecipeDto recipe = null;
        UserDto user = null;
        ImageDto image = null;
        Integer likesCount = null;
        List<String> likerUserIds = null;
        reader.beginObject();
        String body = null;
        String createdAt = null;
        String href = null;
        String cursor = null;
        Boolean isRoot = null;
        Boolean oneOnOne = null;
        UserDto owner = null;
        List<UserDto> members = null;
        // Each flag separates a key given as JSON null from a key that was absent. Both leave the
        // local variable null, but only a present key replaces the default in the result.
        boolean typeSet = false;
        boolean isDeletedSet = false;
        boolean recipeSet = false;
        boolean userSet = false;
        boolean imageSet = false;
        boolean bodySet = false;
        boolean createdAtSet = false;
        boolean hrefSet = false;
        boolean likesCountSet = false;
        boolean likerUserIdsSet = false;
        boolean isRootSet = false;
        boolean oneOnOneSet = false;
        boolean ownerSet = false;
        boolean membersSet = false;
        boolean cursorSet = false;
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                // Keys not in the table are consumed and ignored together with their values,
                // including nested objects or arrays.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    id = this.stringAdapter.fromJson(reader);
                    // A null id is rejected at once with the reader path of the value, rather than
                    // waiting for the missing-property check after the loop.
                    if (id == null) {
                        throw new JsonDataException("Non-null value 'id' was null at " + reader.getPath());
                    }
                    break;
                case 1:
                    type = this.nullableStringAdapter.fromJson(reader);
                    typeSet = true;
                    break;
                case 2:
                    isDeleted = this.nullableBooleanAdapter.fromJson(reader);
                    isDeletedSet = true;
                    break;
                case 3:
                    recipe = this.nullableRecipeDtoAdapter.fromJson(reader);
                    recipeSet = true;
                    break;
                case 4:
                    user = this.nullableUserDtoAdapter.fromJson(reader);
                    userSet = true;
                    break;
                case 5:
                    image = this.nullableImageDtoAdapter.fromJson(reader);
                    imageSet = true;
                    break;
                case 6:
                    body = this.nullableStringAdapter.fromJson(reader);
                    bodySet = true;
                    break;
                case 7:
                    createdAt = this.nullableStringAdapter.fromJson(reader);
                    createdAtSet = true;
                    break;
                case 8:
                    href = this.nullableStringAdapter.fromJson(reader);
                    hrefSet = true;
                    break;
                case 9:
                    likesCount = this.nullableIntAdapter.fromJson(reader);
                    likesCountSet = true;
                    break;
                case 10:
                    likerUserIds = this.nullableListOfStringAdapter.fromJson(reader);
                    likerUserIdsSet = true;
                    break;
                case 11:
                    isRoot = this.nullableBooleanAdapter.fromJson(reader);
                    isRootSet = true;
                    break;
                case 12:
                    oneOnOne = this.nullableBooleanAdapter.fromJson(reader);
                    oneOnOneSet = true;
                    break;
                case 13:
                    owner = this.nullableUserDtoAdapter.fromJson(reader);
                    ownerSet = true;
                    break;
                case 14:
                    members = this.nullableListOfUserDtoAdapter.fromJson(reader);
                    membersSet = true;
                    break;
                case 15:
                    cursor = this.nullableStringAdapter.fromJson(reader);
                    cursorSet = true;
                    break;
                // Not reached with a sixteen-name table, since selectName returns either -1 or an
                // index into it.
                default:
                    break;
            }
        }
        // endObject must follow the loop so the reader is left just past this object for the
        // caller.
        reader.endObject();
        if (id != null) {
            // Build with defaults for every property but id, then overlay the values present in the JSON.
            TargetDto targetDto = new TargetDto(id, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 65534, null);
            // For example {"id":"a","body":null} sets bodySet, so the result gets body null. Type
            // is absent, so it falls back to targetDto.getType() from the defaulted instance.
            return TargetDto.copyWithDefaults(targetDto, null,
                    !typeSet ? targetDto.getType() : type,
                    !isDeletedSet ? targetDto.getIsDeleted() : isDeleted,
                    !recipeSet ? targetDto.getRecipe() : recipe,
                    !userSet ? targetDto.getUser() : user,
                    !imageSet ? targetDto.getImage() : image,
                    !bodySet ? targetDto.getBody() : body,
                    !createdAtSet ? targetDto.getCreatedAt() : createdAt,
                    !hrefSet ? targetDto.getHref() : href,
                    !likesCountSet ? targetDto.getLikesCount() : likesCount,
                    !likerUserIdsSet ? targetDto.getLikerUserIds() : likerUserIds,
                    !isRootSet ? targetDto.getIsRoot() : isRoot,
                    !oneOnOneSet ? targetDto.getOneOnOne() : oneOnOne,
                    !ownerSet ? targetDto.getOwner() : owner,
                    !membersSet ? targetDto.getMembers() : members,
                    !cursorSet ? targetDto.getCursor() : cursor,
                    1, null);
        }
        // Reached when the object held no id key at all.
        throw new JsonDataException("Required property 'id' missing at " + reader.getPath());
    }

    /**
     * Writes all sixteen keys in the order of the read table. Null properties still go through
     * their nullable adapters, which leaves the writer's own null setting to decide whether they
     * appear. A null TargetDto itself is refused, so callers that may hold null need nullSafe().
     */
    @Override
    public void toJson(JsonWriter writer, TargetDto targetDto) throws IOException {
        if (targetDto == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("id");
        this.stringAdapter.toJson(writer, targetDto.getId());
        writer.name("type");
        this.nullableStringAdapter.toJson(writer, targetDto.getType());
        writer.name("@deleted");
        this.nullableBooleanAdapter.toJson(writer, targetDto.getIsDeleted());
        writer.name("recipe");
        this.nullableRecipeDtoAdapter.toJson(writer, targetDto.getRecipe());
        writer.name("user");
        this.nullableUserDtoAdapter.toJson(writer, targetDto.getUser());
        writer.name("image");
        this.nullableImageDtoAdapter.toJson(writer, targetDto.getImage());
        writer.name("body");
        this.nullableStringAdapter.toJson(writer, targetDto.getBody());
        writer.name("created_at");
        this.nullableStringAdapter.toJson(writer, targetDto.getCreatedAt());
        writer.name("href");
        this.nullableStringAdapter.toJson(writer, targetDto.getHref());
        writer.name("likes_count");
        this.nullableIntAdapter.toJson(writer, targetDto.getLikesCount());
        writer.name("liker_ids");
        this.nullableListOfStringAdapter.toJson(writer, targetDto.getLikerUserIds());
        writer.name("root");
        this.nullableBooleanAdapter.toJson(writer, targetDto.getIsRoot());
        writer.name("one_on_one");
        this.nullableBooleanAdapter.toJson(writer, targetDto.getOneOnOne());
        writer.name("owner");
        this.nullableUserDtoAdapter.toJson(writer, targetDto.getOwner());
        writer.name("members");
        this.nullableListOfUserDtoAdapter.toJson(writer, targetDto.getMembers());
        writer.name("cursor");
        this.nullableStringAdapter.toJson(writer, targetDto.getCursor());
        writer.endObject();
    }

    /**
     * Label used when the adapter itself is printed, as in logs or error messages.
     */
    @Override
    public String toString() {
        return "GeneratedJsonAdapter(TargetDto)";
    }
}
