/*
 * Converts CommentDto to and from a twelve-key snake_case JSON object using Moshi. The constructor
 * gets one delegate adapter per value type from the given Moshi instance and builds the key table
 * that fromJson matches names against. The position of each name in that table is the case number
 * in fromJson's switch. fromJson gathers each value into a local, skips unknown keys and builds
 * the DTO only after the object closes, and it requires 'id'. toJson writes the same twelve keys
 * back in table order.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CommentDtoJsonAdapter extends JsonAdapter<CommentDto> {
    /**
     * Key table whose positions 0 to 11 must stay in step with the switch cases in fromJson;
     * reordering these names without renumbering the cases would send values into the wrong
     * fields.
     */
    private final JsonReader.Options options;
    /**
     * Used only for 'id'; fromJson treats a null result from it as an error, while null from the
     * other string adapter is accepted.
     */
    private final JsonAdapter<String> stringAdapter;
    /**
     * Shared by three keys: body, href and created_at.
     */
    private final JsonAdapter<String> nullableStringAdapter;
    private final JsonAdapter<RecipeDto> nullableRecipeDtoAdapter;
    /**
     * Shared by likes_count and replies_count.
     */
    private final JsonAdapter<Integer> nullableIntAdapter;
    private final JsonAdapter<List<String>> nullableListOfStringAdapter;
    private final JsonAdapter<Boolean> nullableBooleanAdapter;
    private final JsonAdapter<UserDto> nullableUserDtoAdapter;
    private final JsonAdapter<ImageDto> nullableImageDtoAdapter;
    private final JsonAdapter<MentioneeDto> nullableMentioneeDtoAdapter;

    public CommentDtoJsonAdapter(Moshi moshi) {
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("id", "body", "recipe", "href", "likes_count", "liker_ids", "root", "replies_count", "created_at", "user", "image", "mentionee");
        Intrinsics.checkExpressionValueIsNotNull((Object) options, "JsonReader.Options.of(\"i…r\", \"image\", \"mentionee\")");
        this.options = options;
        JsonAdapter stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
        Intrinsics.checkExpressionValueIsNotNull((Object) stringAdapter, "moshi.adapter<String>(St…ections.emptySet(), \"id\")");
        this.stringAdapter = stringAdapter;
        JsonAdapter nullableStringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "body");
        Intrinsics.checkExpressionValueIsNotNull((Object) nullableStringAdapter, "moshi.adapter<String?>(S…tions.emptySet(), \"body\")");
        this.nullableStringAdapter = nullableStringAdapter;
        JsonAdapter nullableRecipeDtoAdapter = moshi.adapter(RecipeDto.class, SetsKt.emptySet(), "recipe");
        Intrinsics.checkExpressionValueIsNotNull((Object) nullableRecipeDtoAdapter, "moshi.adapter<RecipeDto?…ons.emptySet(), \"recipe\")");
        this.nullableRecipeDtoAdapter = nullableRecipeDtoAdapter;
        JsonAdapter nullableIntAdapter = moshi.adapter(Integer.class, SetsKt.emptySet(), "likesCount");
        Intrinsics.checkExpressionValueIsNotNull((Object) nullableIntAdapter, "moshi.adapter<Int?>(Int:…emptySet(), \"likesCount\")");
        this.nullableIntAdapter = nullableIntAdapter;
        // A List of String needs a parameterized Type for the lookup, built by
        // Types.newParameterizedType, because a plain class literal carries no element type.
        JsonAdapter nullableListOfStringAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), SetsKt.emptySet(), "likerUserIds");
        Intrinsics.checkExpressionValueIsNotNull((Object) nullableListOfStringAdapter, "moshi.adapter<List<Strin…ptySet(), \"likerUserIds\")");
        this.nullableListOfStringAdapter = nullableListOfStringAdapter;
        JsonAdapter nullableBooleanAdapter = moshi.adapter(Boolean.class, SetsKt.emptySet(), "isRoot");
        Intrinsics.checkExpressionValueIsNotNull((Object) nullableBooleanAdapter, "moshi.adapter<Boolean?>(…ons.emptySet(), \"isRoot\")");
        this.nullableBooleanAdapter = nullableBooleanAdapter;
        JsonAdapter nullableUserDtoAdapter = moshi.adapter(UserDto.class, SetsKt.emptySet(), "user");
        Intrinsics.checkExpressionValueIsNotNull((Object) nullableUserDtoAdapter, "moshi.adapter<UserDto?>(…tions.emptySet(), \"user\")");
        this.nullableUserDtoAdapter = nullableUserDtoAdapter;
        JsonAdapter nullableImageDtoAdapter = moshi.adapter(ImageDto.class, SetsKt.emptySet(), "image");
        Intrinsics.checkExpressionValueIsNotNull((Object) nullableImageDtoAdapter, "moshi.adapter<ImageDto?>…ions.emptySet(), \"image\")");
        this.nullableImageDtoAdapter = nullableImageDtoAdapter;
        JsonAdapter nullableMentioneeDtoAdapter = moshi.adapter(MentioneeDto.class, SetsKt.emptySet(), "mentionee");
        Intrinsics.checkExpressionValueIsNotNull((Object) nullableMentioneeDtoAdapter, "moshi.adapter<MentioneeD….emptySet(), \"mentionee\")");
        this.nullableMentioneeDtoAdapter = nullableMentioneeDtoAdapter;
    }

    @Override
    public CommentDto fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkParameterIsNotNull(reader, "reader");
        // Every field starts null, so any key missing from the JSON leaves its field null; only id
        // is checked once the object has been read.
        String id = null;
        RecipeDto recipeDto = null;
        Integer likesCount = null;
        List likerUserIds = null;
        Boolean isRoot = null;
        UserDto userDto = null;
        ImageDto imageDto = null;
        MentioneeDto mentioneeDto = null;
        // These chained assignments copy only null, so body, href, createdAt and repliesCount also
        // start null.
        String body = id;
        String href = body;
        String createdAt = href;
        Integer repliesCount = likesCount;
        reader.beginObject();
        // Keys are handled in whatever order they arrive; if a key repeats, the later value
        // overwrites the earlier one.
        while (reader.hasNext()) {
            // repliesCount goes through nextRepliesCount: case 7 writes the new value there and
            // the assignment after the switch copies it back. Cases 4 to 6 use continue and skip
            // that copy, which is harmless because on those paths nextRepliesCount still equals
            // repliesCount.
            Integer nextRepliesCount = repliesCount;
            switch (reader.selectName(this.options)) {
                // selectName returns -1 for a key outside the table without consuming it, so the
                // name and then its whole value, nested objects or arrays included, must both be
                // skipped to keep the reader aligned.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // An explicit JSON null is rejected at once with the reader's path; for
                    // example, {"id": null} fails at $.id.
                    id = this.stringAdapter.fromJson(reader);
                    if (id == null) {
                        throw new JsonDataException("Non-null value 'id' was null at " + reader.getPath());
                    }
                    break;
                case 1:
                    body = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 2:
                    recipeDto = this.nullableRecipeDtoAdapter.fromJson(reader);
                    break;
                case 3:
                    href = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 4:
                    likesCount = this.nullableIntAdapter.fromJson(reader);
                    continue;
                case 5:
                    likerUserIds = (List) this.nullableListOfStringAdapter.fromJson(reader);
                    continue;
                case 6:
                    isRoot = this.nullableBooleanAdapter.fromJson(reader);
                    continue;
                case 7:
                    nextRepliesCount = this.nullableIntAdapter.fromJson(reader);
                    break;
                case 8:
                    createdAt = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 9:
                    userDto = this.nullableUserDtoAdapter.fromJson(reader);
                    break;
                case 10:
                    imageDto = this.nullableImageDtoAdapter.fromJson(reader);
                    break;
                case 11:
                    mentioneeDto = this.nullableMentioneeDtoAdapter.fromJson(reader);
                    break;
            }
            repliesCount = nextRepliesCount;
        }
        reader.endObject();
        // A missing 'id' is caught only here, after the whole object has been consumed; for
        // example, {"body":"hi"} reaches this point with id still null and throws.
        if (id != null) {
            return new CommentDto(id, body, recipeDto, href, likesCount, likerUserIds, isRoot, repliesCount, createdAt, userDto, imageDto, mentioneeDto);
        }
        throw new JsonDataException("Required property 'id' missing at " + reader.getPath());
    }

    @Override
    public void toJson(JsonWriter writer, CommentDto commentDto) throws IOException {
        Intrinsics.checkParameterIsNotNull(writer, "writer");
        // A null comment throws instead of being written as JSON null, so callers that may pass
        // null need this adapter wrapped with nullSafe().
        if (commentDto != null) {
            // All twelve keys are written on every call, in the same order as the key table, and
            // each nullable value is handed to its delegate even when it is null.
            writer.beginObject();
            writer.name("id");
            this.stringAdapter.toJson(writer, commentDto.getId());
            writer.name("body");
            this.nullableStringAdapter.toJson(writer, commentDto.getBody());
            writer.name("recipe");
            this.nullableRecipeDtoAdapter.toJson(writer, commentDto.getRecipe());
            writer.name("href");
            this.nullableStringAdapter.toJson(writer, commentDto.getHref());
            writer.name("likes_count");
            this.nullableIntAdapter.toJson(writer, commentDto.getLikesCount());
            writer.name("liker_ids");
            this.nullableListOfStringAdapter.toJson(writer, commentDto.getLikerUserIds());
            writer.name("root");
            this.nullableBooleanAdapter.toJson(writer, commentDto.isRoot());
            writer.name("replies_count");
            this.nullableIntAdapter.toJson(writer, commentDto.getRepliesCount());
            writer.name("created_at");
            this.nullableStringAdapter.toJson(writer, commentDto.getCreatedAt());
            writer.name("user");
            this.nullableUserDtoAdapter.toJson(writer, commentDto.getUser());
            writer.name("image");
            this.nullableImageDtoAdapter.toJson(writer, commentDto.getImage());
            writer.name("mentionee");
            this.nullableMentioneeDtoAdapter.toJson(writer, commentDto.getMentionee());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    public String toString() {
        return "GeneratedJsonAdapter(CommentDto)";
    }
}
