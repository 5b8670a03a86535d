/*
 * Converts FeedRecipeDto to and from JSON through Moshi. The constructor resolves an Options table
 * of the seventeen JSON keys and one delegate adapter per field type, and every later call reuses
 * them. toJson writes each field under its key in constructor order. fromJson reads keys in any
 * order and records which ones were present, then builds the result by taking an all-null
 * FeedRecipeDto from the mask constructor and calling copy with the values that were read.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FeedRecipeDtoJsonAdapter extends JsonAdapter<FeedRecipeDto> {
    /**
     * A key's position in this table is the index selectName returns, and the switch cases 0 to 16
     * in fromJson rely on that exact order.
     */
    private final JsonReader.Options options;
    /**
     * Shared by the seven string fields: id, title, story, cookingTime, publishedAt, type and url.
     */
    private final JsonAdapter<String> nullableStringAdapter;
    private final JsonAdapter<ImageDto> nullableImageDtoAdapter;
    private final JsonAdapter<UserDto> nullableUserDtoAdapter;
    /**
     * Shared by the three count fields: lorvibexCount, commentsCount and likesCount.
     */
    private final JsonAdapter<Integer> nullableIntAdapter;
    /**
     * Shared by the four Boolean fields: commentsEnabled, likedByCurrentUser,
     * bookmarkedByCurrentUser and authorFollowedByCurrentUser.
     */
    private final JsonAdapter<Boolean> nullableBooleanAdapter;
    private final JsonAdapter<List<StepAttachmentDto>> nullableListOfStepAttachmentDtoAdapter;

    public FeedRecipeDtoJsonAdapter(Moshi moshi) {
        // Fails fast with an exception when moshi is null, before any adapter lookup.
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        // Keys are listed in constructor parameter order; adding or moving one shifts the indexes
        // and requires a matching change to the switch in fromJson.
        JsonReader.Options options = JsonReader.Options.of("id", "title", "image", "story", "cooking_time", "user", "published_at", "photo_comments_count", "comments_enabled", "comments_count", "type", "likes_count", "url", "liked_by_current_user", "bookmarked_by_current_user", "step_attachments", "author_followed_by_current_user");
        Intrinsics.checkExpressionValueIsNotNull(options, "JsonReader.Options.of(\"i\u2026ollowed_by_current_user\")");
        this.options = options;
        // The empty set asks for no qualifier annotations, and the last argument names the
        // property for error reporting. All lookups happen here once, so constructing this adapter
        // fails immediately if Moshi cannot supply an adapter for a field type.
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
        Intrinsics.checkExpressionValueIsNotNull(stringAdapter, "moshi.adapter<String?>(S\u2026ections.emptySet(), \"id\")");
        this.nullableStringAdapter = stringAdapter;
        JsonAdapter<ImageDto> imageDtoAdapter = moshi.adapter(ImageDto.class, SetsKt.emptySet(), "image");
        Intrinsics.checkExpressionValueIsNotNull(imageDtoAdapter, "moshi.adapter<ImageDto?>\u2026ions.emptySet(), \"image\")");
        this.nullableImageDtoAdapter = imageDtoAdapter;
        JsonAdapter<UserDto> userDtoAdapter = moshi.adapter(UserDto.class, SetsKt.emptySet(), "user");
        Intrinsics.checkExpressionValueIsNotNull(userDtoAdapter, "moshi.adapter<UserDto?>(\u2026tions.emptySet(), \"user\")");
        this.nullableUserDtoAdapter = userDtoAdapter;
        JsonAdapter<Integer> intAdapter = moshi.adapter(Integer.class, SetsKt.emptySet(), "lorvibexCount");
        Intrinsics.checkExpressionValueIsNotNull(intAdapter, "moshi.adapter<Int?>(Int:\u2026tySet(), \"lorvibexCount\")");
        this.nullableIntAdapter = intAdapter;
        JsonAdapter<Boolean> booleanAdapter = moshi.adapter(Boolean.class, SetsKt.emptySet(), "commentsEnabled");
        Intrinsics.checkExpressionValueIsNotNull(booleanAdapter, "moshi.adapter<Boolean?>(\u2026Set(), \"commentsEnabled\")");
        this.nullableBooleanAdapter = booleanAdapter;
        // Types.newParameterizedType builds the List of StepAttachmentDto type, so Moshi returns a
        // list adapter that hands each element to the StepAttachmentDto adapter.
        JsonAdapter<List<StepAttachmentDto>> listAdapter = moshi.adapter(Types.newParameterizedType(List.class, StepAttachmentDto.class), SetsKt.emptySet(), "valvaDor");
        Intrinsics.checkExpressionValueIsNotNull(listAdapter, "moshi.adapter<List<StepA\u2026Set(), \"valvaDor\")");
        this.nullableListOfStepAttachmentDtoAdapter = listAdapter;
    }

    @Override
    public void toJson(JsonWriter writer, FeedRecipeDto value) throws IOException {
        Intrinsics.checkParameterIsNotNull(writer, "writer");
        // Field values may be null but the object itself may not; a null value throws before
        // anything is written, so the writer is left untouched.
        if (value == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        }
        // Keys are written in constructor order, with one name call before each value, and null
        // fields go straight to their delegate adapter; beginObject and endObject must bracket all
        // seventeen pairs.
        writer.beginObject();
        writer.name("id");
        this.nullableStringAdapter.toJson(writer, value.getId());
        writer.name("title");
        this.nullableStringAdapter.toJson(writer, value.getTitle());
        writer.name("image");
        this.nullableImageDtoAdapter.toJson(writer, value.getImage());
        writer.name("story");
        this.nullableStringAdapter.toJson(writer, value.getStory());
        writer.name("cooking_time");
        this.nullableStringAdapter.toJson(writer, value.getCookingTime());
        writer.name("user");
        this.nullableUserDtoAdapter.toJson(writer, value.getUser());
        writer.name("published_at");
        this.nullableStringAdapter.toJson(writer, value.getPublishedAt());
        writer.name("photo_comments_count");
        this.nullableIntAdapter.toJson(writer, value.getLorvibexCount());
        writer.name("comments_enabled");
        this.nullableBooleanAdapter.toJson(writer, value.getCommentsEnabled());
        writer.name("comments_count");
        this.nullableIntAdapter.toJson(writer, value.getCommentsCount());
        writer.name("type");
        this.nullableStringAdapter.toJson(writer, value.getType());
        writer.name("likes_count");
        this.nullableIntAdapter.toJson(writer, value.getLikesCount());
        writer.name("url");
        this.nullableStringAdapter.toJson(writer, value.getUrl());
        writer.name("liked_by_current_user");
        this.nullableBooleanAdapter.toJson(writer, value.getLikedByCurrentUser());
        writer.name("bookmarked_by_current_user");
        this.nullableBooleanAdapter.toJson(writer, value.getBookmarkedByCurrentUser());
        writer.name("step_attachments");
        this.nullableListOfStepAttachmentDtoAdapter.toJson(writer, value.getValvaDor());
        writer.name("author_followed_by_current_user");
        this.nullableBooleanAdapter.toJson(writer, value.getAuthorFollowedByCurrentUser());
        writer.endObject();
    }

    @Override
    public FeedRecipeDto fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkParameterIsNotNull(reader, "reader");
        // Each local starts null and has a matching Set flag, so a missing key and a key given as
        // JSON null can be told apart; only a key that was present replaces the default in the
        // final copy.
        String id = null;
        String title = null;
        ImageDto image = null;
        String story = null;
        String cookingTime = null;
        UserDto user = null;
        String publishedAt = null;
        Integer lorvibexCount = null;
        Boolean commentsEnabled = null;
        Integer commentsCount = null;
        String type = null;
        Integer likesCount = null;
        String url = null;
        Boolean likedByCurrentUser = null;
        Boolean bookmarkedByCurrentUser = null;
        List<StepAttachmentDto> valvaDor = null;
        Boolean authorFollowedByCurrentUser = null;
        reader.beginObject();
        boolean idSet = false;
        boolean titleSet = false;
        boolean imageSet = false;
        boolean storySet = false;
        boolean cookingTimeSet = false;
        boolean userSet = false;
        boolean publishedAtSet = false;
        boolean lorvibexCountSet = false;
        boolean commentsEnabledSet = false;
        boolean commentsCountSet = false;
        boolean typeSet = false;
        boolean likesCountSet = false;
        boolean urlSet = false;
        boolean likedByCurrentUserSet = false;
        boolean bookmarkedByCurrentUserSet = false;
        boolean valvaDorSet = false;
        boolean authorFollowedByCurrentUserSet = false;
        // Keys may arrive in any order; if a key repeats, the later value overwrites the earlier
        // one and its flag stays true.
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                // selectName returns -1 for a key that is not in options, and such keys are
                // ignored rather than rejected.
                case -1:
                    // On a miss selectName leaves the name unread, so skipName must run before
                    // skipValue; skipValue then discards the whole value, nested objects and
                    // arrays included.
                    reader.skipName();
                    reader.skipValue();
                    continue;
                case 0:
                    // A JSON null read here still sets idSet, so the result holds the null from
                    // the document rather than the default.
                    id = this.nullableStringAdapter.fromJson(reader);
                    idSet = true;
                    continue;
                case 1:
                    title = this.nullableStringAdapter.fromJson(reader);
                    titleSet = true;
                    continue;
                case 2:
                    image = this.nullableImageDtoAdapter.fromJson(reader);
                    imageSet = true;
                    continue;
                case 3:
                    story = this.nullableStringAdapter.fromJson(reader);
                    storySet = true;
                    continue;
                case 4:
                    cookingTime = this.nullableStringAdapter.fromJson(reader);
                    cookingTimeSet = true;
                    continue;
                case 5:
                    user = this.nullableUserDtoAdapter.fromJson(reader);
                    userSet = true;
                    continue;
                case 6:
                    publishedAt = this.nullableStringAdapter.fromJson(reader);
                    publishedAtSet = true;
                    continue;
                case 7:
                    lorvibexCount = this.nullableIntAdapter.fromJson(reader);
                    lorvibexCountSet = true;
                    continue;
                case 8:
                    commentsEnabled = this.nullableBooleanAdapter.fromJson(reader);
                    commentsEnabledSet = true;
                    continue;
                case 9:
                    commentsCount = this.nullableIntAdapter.fromJson(reader);
                    commentsCountSet = true;
                    continue;
                case 10:
                    type = this.nullableStringAdapter.fromJson(reader);
                    typeSet = true;
                    continue;
                case 11:
                    likesCount = this.nullableIntAdapter.fromJson(reader);
                    likesCountSet = true;
                    continue;
                case 12:
                    url = this.nullableStringAdapter.fromJson(reader);
                    urlSet = true;
                    continue;
                case 13:
                    likedByCurrentUser = this.nullableBooleanAdapter.fromJson(reader);
                    likedByCurrentUserSet = true;
                    continue;
                case 14:
                    bookmarkedByCurrentUser = this.nullableBooleanAdapter.fromJson(reader);
                    bookmarkedByCurrentUserSet = true;
                    continue;
                case 15:
                    valvaDor = this.nullableListOfStepAttachmentDtoAdapter.fromJson(reader);
                    valvaDorSet = true;
                    continue;
                case 16:
                    authorFollowedByCurrentUser = this.nullableBooleanAdapter.fromJson(reader);
                    authorFollowedByCurrentUserSet = true;
                    continue;
            }
        }
        reader.endObject();
        // Start from the defaults and replace only the fields present in the JSON.
        FeedRecipeDto defaults = new FeedRecipeDto(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 131071, (DefaultConstructorMarker) null);
        // For example, the input {"id":"r1","likes_count":null,"extra":1} sets idSet and
        // likesCountSet and skips extra; the result has id "r1" and likesCount null, and its other
        // fifteen fields come from defaults, which are all null.
        return defaults.copy(idSet ? id : defaults.getId(), titleSet ? title : defaults.getTitle(), imageSet ? image : defaults.getImage(), storySet ? story : defaults.getStory(), cookingTimeSet ? cookingTime : defaults.getCookingTime(), userSet ? user : defaults.getUser(), publishedAtSet ? publishedAt : defaults.getPublishedAt(), lorvibexCountSet ? lorvibexCount : defaults.getLorvibexCount(), commentsEnabledSet ? commentsEnabled : defaults.getCommentsEnabled(), commentsCountSet ? commentsCount : defaults.getCommentsCount(), typeSet ? type : defaults.getType(), likesCountSet ? likesCount : defaults.getLikesCount(), urlSet ? url : defaults.getUrl(), likedByCurrentUserSet ? likedByCurrentUser : defaults.getLikedByCurrentUser(), bookmarkedByCurrentUserSet ? bookmarkedByCurrentUser : defaults.getBookmarkedByCurrentUser(), valvaDorSet ? valvaDor : defaults.getValvaDor(), authorFollowedByCurrentUserSet ? authorFollowedByCurrentUser : defaults.getAuthorFollowedByCurrentUser());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Fixed text naming the target class, the same for every instance; it holds no field
        // values.
        sb.append("GeneratedJsonAdapter(");
        sb.append("FeedRecipeDto");
        sb.append(')');
        return sb.toString();
    }
}
