/*
 * Reads and writes FeedItemDto as a JSON object through Moshi, handing each property to an adapter
 * fetched once in the constructor; id and occurred_at share one string adapter. fromJson walks the
 * object's keys, matches each against the options table by index, keeps the last value seen per
 * key and ignores keys it does not know. feed_item_type is the only enforced field: an explicit
 * null fails as soon as it is read, and a missing key fails after the object is closed, both with
 * JsonDataException. The other seven properties stay null when absent. toJson writes all eight
 * properties in a fixed order.
 */
package com.torvera.android.network.data;

import com.torvera.android.openapi.data.FeedItemTypeDTO;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class FeedItemDtoJsonAdapter extends JsonAdapter<FeedItemDto> {
    private final JsonAdapter<FeedContextDto> nullableFeedContextDtoAdapter;
    private final JsonAdapter<FeedItemTypeDTO> feedItemTypeDtoAdapter;
    private final JsonAdapter<Boolean> nullableBooleanAdapter;
    private final JsonAdapter<CommentDto> nullableCommentDtoAdapter;
    private final JsonAdapter<FeedRecipeDto> nullableFeedRecipeDtoAdapter;
    private final JsonAdapter<String> nullableStringAdapter;
    private final JsonAdapter<UserDto> nullableUserDtoAdapter;
    /**
     * selectName returns the position of a key in this list, and the switch in fromJson uses those
     * positions as case labels, so the list and the switch must stay in the same order.
     */
    private final JsonReader.Options options = JsonReader.Options.of("id", "recipe", "owner", "feed_item_type", "photo_comment", "context", "occurred_at", "owner_followed_by_current_user");

    public FeedItemDtoJsonAdapter(Moshi moshi) {
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        // Adapters are looked up once here and reused on every call, so a Moshi that has no
        // adapter for one of these types fails when this adapter is built, not in the middle of a
        // parse.
        JsonAdapter nullableStringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
        Intrinsics.checkExpressionValueIsNotNull(nullableStringAdapter, "moshi.adapter<String?>(S…ections.emptySet(), \"id\")");
        this.nullableStringAdapter = nullableStringAdapter;
        JsonAdapter nullableFeedRecipeDtoAdapter = moshi.adapter(FeedRecipeDto.class, SetsKt.emptySet(), "recipe");
        Intrinsics.checkExpressionValueIsNotNull(nullableFeedRecipeDtoAdapter, "moshi.adapter<FeedRecipe…ons.emptySet(), \"recipe\")");
        this.nullableFeedRecipeDtoAdapter = nullableFeedRecipeDtoAdapter;
        JsonAdapter nullableUserDtoAdapter = moshi.adapter(UserDto.class, SetsKt.emptySet(), "owner");
        Intrinsics.checkExpressionValueIsNotNull(nullableUserDtoAdapter, "moshi.adapter<UserDto?>(…ions.emptySet(), \"owner\")");
        this.nullableUserDtoAdapter = nullableUserDtoAdapter;
        // Unlike the other adapters' results, this one is checked for null in fromJson, because
        // FeedItemDto's constructor refuses a null item type.
        JsonAdapter feedItemTypeDtoAdapter = moshi.adapter(FeedItemTypeDTO.class, SetsKt.emptySet(), "feedItemType");
        Intrinsics.checkExpressionValueIsNotNull(feedItemTypeDtoAdapter, "moshi.adapter<FeedItemTy…ptySet(), \"feedItemType\")");
        this.feedItemTypeDtoAdapter = feedItemTypeDtoAdapter;
        JsonAdapter nullableCommentDtoAdapter = moshi.adapter(CommentDto.class, SetsKt.emptySet(), "photoComment");
        Intrinsics.checkExpressionValueIsNotNull(nullableCommentDtoAdapter, "moshi.adapter<CommentDto…ptySet(), \"photoComment\")");
        this.nullableCommentDtoAdapter = nullableCommentDtoAdapter;
        JsonAdapter nullableFeedContextDtoAdapter = moshi.adapter(FeedContextDto.class, SetsKt.emptySet(), "context");
        Intrinsics.checkExpressionValueIsNotNull(nullableFeedContextDtoAdapter, "moshi.adapter<FeedContex…ns.emptySet(), \"context\")");
        this.nullableFeedContextDtoAdapter = nullableFeedContextDtoAdapter;
        JsonAdapter nullableBooleanAdapter = moshi.adapter(Boolean.class, SetsKt.emptySet(), "ownerFollowedByCurrentUser");
        Intrinsics.checkExpressionValueIsNotNull(nullableBooleanAdapter, "moshi.adapter<Boolean?>(…erFollowedByCurrentUser\")");
        this.nullableBooleanAdapter = nullableBooleanAdapter;
    }

    @Override
    public void toJson(JsonWriter jsonWriter, FeedItemDto feedItemDto) throws IOException {
        Intrinsics.checkParameterIsNotNull(jsonWriter, "writer");
        // A null item is rejected instead of being written as JSON null; wrap the adapter with
        // nullSafe() where null items must be accepted.
        if (feedItemDto != null) {
            jsonWriter.beginObject();
            jsonWriter.name("id");
            this.nullableStringAdapter.toJson(jsonWriter, feedItemDto.getId());
            jsonWriter.name("recipe");
            this.nullableFeedRecipeDtoAdapter.toJson(jsonWriter, feedItemDto.getRecipe());
            jsonWriter.name("owner");
            this.nullableUserDtoAdapter.toJson(jsonWriter, feedItemDto.getOwner());
            jsonWriter.name("feed_item_type");
            // A constructed FeedItemDto never holds a null item type, since its constructor checks
            // it, so this property always has a value to write.
            this.feedItemTypeDtoAdapter.toJson(jsonWriter, feedItemDto.getFeedItemType());
            jsonWriter.name("photo_comment");
            this.nullableCommentDtoAdapter.toJson(jsonWriter, feedItemDto.getPhotoComment());
            jsonWriter.name("context");
            this.nullableFeedContextDtoAdapter.toJson(jsonWriter, feedItemDto.getContext());
            jsonWriter.name("occurred_at");
            this.nullableStringAdapter.toJson(jsonWriter, feedItemDto.getOccurredAt());
            jsonWriter.name("owner_followed_by_current_user");
            this.nullableBooleanAdapter.toJson(jsonWriter, feedItemDto.getOwnerFollowedByCurrentUser());
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public FeedItemDto fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkParameterIsNotNull(jsonReader, "reader");
        // All locals start as null, so any property missing from the JSON reaches the constructor
        // as null; only feedItemTypeDto is checked afterwards.
        FeedRecipeDto feedRecipeDto = null;
        String id = null;
        UserDto userDto = null;
        FeedItemTypeDTO feedItemTypeDto = null;
        CommentDto commentDto = null;
        FeedContextDto feedContextDto = null;
        Boolean ownerFollowedByCurrentUser = null;
        jsonReader.beginObject();
        String occurredAt = null;
        while (jsonReader.hasNext()) {
            switch (jsonReader.selectName(this.options)) {
                // The key is not in options, so the name and its entire value, including any
                // nested object or array, are skipped.
                case -1:
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    break;
                case 0:
                    id = this.nullableStringAdapter.fromJson(jsonReader);
                    break;
                case 1:
                    feedRecipeDto = this.nullableFeedRecipeDtoAdapter.fromJson(jsonReader);
                    break;
                case 2:
                    userDto = this.nullableUserDtoAdapter.fromJson(jsonReader);
                    break;
                case 3:
                    FeedItemTypeDTO readFeedItemType = this.feedItemTypeDtoAdapter.fromJson(jsonReader);
                    // A "feed_item_type": null entry fails here, with the reader's current path in
                    // the message, instead of being left for the missing-key check after the loop.
                    if (readFeedItemType != null) {
                        feedItemTypeDto = readFeedItemType;
                        break;
                    } else {
                        throw new JsonDataException("Non-null value 'feedItemType' was null at " + jsonReader.getPath());
                    }
                case 4:
                    commentDto = this.nullableCommentDtoAdapter.fromJson(jsonReader);
                    break;
                case 5:
                    feedContextDto = this.nullableFeedContextDtoAdapter.fromJson(jsonReader);
                    break;
                case 6:
                    occurredAt = this.nullableStringAdapter.fromJson(jsonReader);
                    break;
                case 7:
                    ownerFollowedByCurrentUser = this.nullableBooleanAdapter.fromJson(jsonReader);
                    break;
            }
        }
        jsonReader.endObject();
        // A non-null value here means the key appeared with a value at least once; a repeated key
        // has already overwritten earlier values. For example, {"id":"a"} with no feed_item_type
        // reaches the throw below.
        if (feedItemTypeDto != null) {
            return new FeedItemDto(id, feedRecipeDto, userDto, feedItemTypeDto, commentDto, feedContextDto, occurredAt, ownerFollowedByCurrentUser);
        }
        // The path is read after endObject, so it points at the object as a whole rather than at a
        // key inside it.
        throw new JsonDataException("Required property 'feedItemType' missing at " + jsonReader.getPath());
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(FeedItemDto)";
    }
}
