/*
 * Converts RecipeCommentDto to and from JSON objects with Moshi. The constructor gets one adapter
 * per value type from the Moshi instance and builds an Options table of the eight JSON keys.
 * fromJson walks the object key by key, matches each name against that table and keeps each value
 * in a local. It calls the RecipeCommentDto constructor only after the object is closed. id and
 * replies_count must be present and non-null, while the other six keys may be absent or null.
 * toJson writes all eight keys in the same fixed order as the table.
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

public final class RecipeCommentDtoJsonAdapter extends JsonAdapter<RecipeCommentDto> {
    /**
     * The indices follow the order given to Options.of: 0 is id and 7 is cursor. The switch in
     * fromJson depends on that order, so adding or reordering a key means renumbering its cases.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<String> nullableStringAdapter;
    private final JsonAdapter<UserDto> nullableUserDtoAdapter;
    private final JsonAdapter<Integer> intAdapter;

    public RecipeCommentDtoJsonAdapter(Moshi moshi) {
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("id", "body", "parent_user_name", "created_at", "user", "replies_count", "parent_id", "cursor");
        Intrinsics.checkExpressionValueIsNotNull(options, "JsonReader.Options.of(\"i…\", \"parent_id\", \"cursor\")");
        this.options = options;
        // stringAdapter and nullableStringAdapter are both requested for String. The only
        // difference is how fromJson treats a null result: it throws for id and keeps null for the
        // other string keys.
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
        Intrinsics.checkExpressionValueIsNotNull(stringAdapter, "moshi.adapter<String>(St…ections.emptySet(), \"id\")");
        this.stringAdapter = stringAdapter;
        JsonAdapter<String> nullableStringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "body");
        Intrinsics.checkExpressionValueIsNotNull(nullableStringAdapter, "moshi.adapter<String?>(S…tions.emptySet(), \"body\")");
        this.nullableStringAdapter = nullableStringAdapter;
        JsonAdapter<UserDto> nullableUserDtoAdapter = moshi.adapter(UserDto.class, SetsKt.emptySet(), "user");
        Intrinsics.checkExpressionValueIsNotNull(nullableUserDtoAdapter, "moshi.adapter<UserDto?>(…tions.emptySet(), \"user\")");
        this.nullableUserDtoAdapter = nullableUserDtoAdapter;
        // Integer.TYPE requests the adapter for primitive int, which carries replies_count in both
        // directions.
        JsonAdapter<Integer> intAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "repliesCount");
        Intrinsics.checkExpressionValueIsNotNull(intAdapter, "moshi.adapter<Int>(Int::…ptySet(), \"repliesCount\")");
        this.intAdapter = intAdapter;
    }

    public String toString() {
        return "GeneratedJsonAdapter(RecipeCommentDto)";
    }

    /**
     * Expects the reader to sit at the start of a JSON object. The locals start null, so after the
     * loop a null id or repliesCount means the key never appeared, which is why repliesCount is
     * boxed. If a key repeats, its last value wins, since each case overwrites its local.
     */
    public RecipeCommentDto fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkParameterIsNotNull(reader, "reader");
        reader.beginObject();
        String id = null;
        Integer repliesCount = null;
        String body = null;
        String parentUserName = null;
        String createdAt = null;
        UserDto userDto = null;
        String parentId = null;
        String cursor = null;
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for an unknown key. On -1 the
            // name is not consumed, so that case has to skip both the name and the value to keep
            // the reader in step.
            switch (reader.selectName(this.options)) {
                case 0:
                    // A JSON null for id is rejected here with the reader's path, such as $.id for
                    // a top-level object. This comes before the missing-key check after the loop.
                    String idValue = this.stringAdapter.fromJson(reader);
                    if (idValue != null) {
                        id = idValue;
                        break;
                    } else {
                        throw new JsonDataException("Non-null value 'id' was null at " + reader.getPath());
                    }
                case 1:
                    body = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 2:
                    parentUserName = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 3:
                    createdAt = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 4:
                    userDto = this.nullableUserDtoAdapter.fromJson(reader);
                    break;
                case 5:
                    // A JSON null for replies_count fails at once in the same way. A value of 0 is
                    // kept as a normal count.
                    Integer repliesCountValue = this.intAdapter.fromJson(reader);
                    if (repliesCountValue != null) {
                        repliesCount = repliesCountValue;
                        break;
                    } else {
                        throw new JsonDataException("Non-null value 'repliesCount' was null at " + reader.getPath());
                    }
                case 6:
                    parentId = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 7:
                    cursor = this.nullableStringAdapter.fromJson(reader);
                    break;
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // The required keys are checked only after the whole object is read. When both are absent,
        // the missing id is reported rather than the missing replies_count.
        if (id == null) {
            throw new JsonDataException("Required property 'id' missing at " + reader.getPath());
        } else if (repliesCount != null) {
            return new RecipeCommentDto(id, body, parentUserName, createdAt, userDto, repliesCount.intValue(), parentId, cursor);
        } else {
            throw new JsonDataException("Required property 'repliesCount' missing at " + reader.getPath());
        }
    }

    /**
     * Writes the keys in the same order as the options table. The id written is never null,
     * because the RecipeCommentDto constructor checks it. A null value is refused with a
     * NullPointerException instead of being written as JSON null.
     */
    public void toJson(JsonWriter writer, RecipeCommentDto value) throws IOException {
        Intrinsics.checkParameterIsNotNull(writer, "writer");
        if (value != null) {
            writer.beginObject();
            writer.name("id");
            this.stringAdapter.toJson(writer, value.getId());
            writer.name("body");
            this.nullableStringAdapter.toJson(writer, value.getBody());
            writer.name("parent_user_name");
            this.nullableStringAdapter.toJson(writer, value.getParentUserName());
            writer.name("created_at");
            this.nullableStringAdapter.toJson(writer, value.getCreatedAt());
            writer.name("user");
            this.nullableUserDtoAdapter.toJson(writer, value.getUser());
            writer.name("replies_count");
            this.intAdapter.toJson(writer, Integer.valueOf(value.getRepliesCount()));
            writer.name("parent_id");
            this.nullableStringAdapter.toJson(writer, value.getParentId());
            writer.name("cursor");
            this.nullableStringAdapter.toJson(writer, value.getCursor());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }
}
