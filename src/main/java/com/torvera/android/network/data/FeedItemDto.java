/*
 * Holds one feed entry as read from the network: its id, recipe, owner, item type, photo comment,
 * context, timestamp string and whether the current user follows the owner. Only feedItemType is
 * required; the constructor and copy both check it for null, while every other property may be
 * null. copy builds a new instance from explicit values. copyWithDefaults uses a bit mask to pick
 * each value from either the old instance or the arguments, then calls copy. equals, hashCode and
 * toString all cover the same eight properties.
 */
package com.torvera.android.network.data;

import com.torvera.android.openapi.data.FeedItemTypeDTO;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class FeedItemDto {
    private final FeedContextDto context;
    private final FeedItemTypeDTO feedItemType;
    private final String id;
    private final String occurredAt;
    private final UserDto owner;
    private final Boolean ownerFollowedByCurrentUser;
    /**
     * Not final, so equality and hash follow this field if it is ever reassigned; changing it
     * while the object sits in a hash-based collection would strand the entry.
     */
    private CommentDto photoComment;
    private final FeedRecipeDto recipe;

    public FeedItemDto(@Json(name = "id") String id, @Json(name = "recipe") FeedRecipeDto feedRecipeDto, @Json(name = "owner") UserDto userDto, @Json(name = "feed_item_type") FeedItemTypeDTO feedItemTypeDto, @Json(name = "photo_comment") CommentDto commentDto, @Json(name = "context") FeedContextDto feedContextDto, @Json(name = "occurred_at") String occurredAt, @Json(name = "owner_followed_by_current_user") Boolean ownerFollowedByCurrentUser) {
        // Fails at once on a null item type, the one property this class requires; all the others
        // are stored as given, null included.
        Intrinsics.checkParameterIsNotNull(feedItemTypeDto, "feedItemType");
        this.id = id;
        this.recipe = feedRecipeDto;
        this.owner = userDto;
        this.feedItemType = feedItemTypeDto;
        this.photoComment = commentDto;
        this.context = feedContextDto;
        this.occurredAt = occurredAt;
        this.ownerFollowedByCurrentUser = ownerFollowedByCurrentUser;
    }

    public final FeedContextDto getContext() {
        return this.context;
    }

    public final FeedItemTypeDTO getFeedItemType() {
        return this.feedItemType;
    }

    public final String getId() {
        return this.id;
    }

    public final String getOccurredAt() {
        return this.occurredAt;
    }

    public final UserDto getOwner() {
        return this.owner;
    }

    public final Boolean getOwnerFollowedByCurrentUser() {
        return this.ownerFollowedByCurrentUser;
    }

    public final CommentDto getPhotoComment() {
        return this.photoComment;
    }

    public final FeedRecipeDto getRecipe() {
        return this.recipe;
    }

    // Each set bit in mask keeps the corresponding current value instead of the given argument
    public static FeedItemDto copyWithDefaults(FeedItemDto feedItemDto, String id, FeedRecipeDto feedRecipeDto, UserDto userDto, FeedItemTypeDTO feedItemTypeDto, CommentDto commentDto, FeedContextDto feedContextDto, String occurredAt, Boolean ownerFollowedByCurrentUser, int mask, Object marker) {
        FeedItemDto original = feedItemDto;
        int flags = mask;
        // Bits map in constructor order: 1 id, 2 recipe, 4 owner, 8 feedItemType, 16 photoComment,
        // 32 context, 64 occurredAt, 128 ownerFollowedByCurrentUser. For example, a mask of 254
        // sets every bit except 1, so only the id argument is used and the other seven values come
        // from the original.
        return feedItemDto.copy((flags & 1) != 0 ? original.id : id, (flags & 2) != 0 ? original.recipe : feedRecipeDto, (flags & 4) != 0 ? original.owner : userDto, (flags & 8) != 0 ? original.feedItemType : feedItemTypeDto, (flags & 16) != 0 ? original.photoComment : commentDto, (flags & 32) != 0 ? original.context : feedContextDto, (flags & 64) != 0 ? original.occurredAt : occurredAt, (flags & 128) != 0 ? original.ownerFollowedByCurrentUser : ownerFollowedByCurrentUser);
    }

    public final FeedItemDto copy(@Json(name = "id") String id, @Json(name = "recipe") FeedRecipeDto feedRecipeDto, @Json(name = "owner") UserDto userDto, @Json(name = "feed_item_type") FeedItemTypeDTO feedItemTypeDto, @Json(name = "photo_comment") CommentDto commentDto, @Json(name = "context") FeedContextDto feedContextDto, @Json(name = "occurred_at") String occurredAt, @Json(name = "owner_followed_by_current_user") Boolean ownerFollowedByCurrentUser) {
        // Same null check as the constructor, so copying cannot produce an instance without an
        // item type; when bit 8 is set, copyWithDefaults passes the original value, which was
        // already checked.
        Intrinsics.checkParameterIsNotNull(feedItemTypeDto, "feedItemType");
        return new FeedItemDto(id, feedRecipeDto, userDto, feedItemTypeDto, commentDto, feedContextDto, occurredAt, ownerFollowedByCurrentUser);
    }

    @Override
    public boolean equals(Object obj) {
        // Identical references are equal at once. Otherwise the other object must be a FeedItemDto
        // whose eight properties each match, and Intrinsics.areEqual treats two nulls as equal and
        // calls equals in every other case.
        if (this != obj) {
            if (!(obj instanceof FeedItemDto)) {
                return false;
            }
            FeedItemDto feedItemDto = (FeedItemDto) obj;
            if (!Intrinsics.areEqual((Object) this.id, (Object) feedItemDto.id) || !Intrinsics.areEqual((Object) this.recipe, (Object) feedItemDto.recipe) || !Intrinsics.areEqual((Object) this.owner, (Object) feedItemDto.owner) || !Intrinsics.areEqual((Object) this.feedItemType, (Object) feedItemDto.feedItemType) || !Intrinsics.areEqual((Object) this.photoComment, (Object) feedItemDto.photoComment) || !Intrinsics.areEqual((Object) this.context, (Object) feedItemDto.context) || !Intrinsics.areEqual((Object) this.occurredAt, (Object) feedItemDto.occurredAt) || !Intrinsics.areEqual((Object) this.ownerFollowedByCurrentUser, (Object) feedItemDto.ownerFollowedByCurrentUser)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        String id = this.id;
        int i = 0;
        // Folds the properties in constructor order as ((id*31 + recipe)*31 + owner)*31 and so on,
        // ending with + ownerFollowedByCurrentUser. A null property adds 0, and int overflow wraps
        // silently. The fold uses the same eight properties as equals, so equal items hash alike.
        int afterId = (id != null ? id.hashCode() : 0) * 31;
        FeedRecipeDto feedRecipeDto = this.recipe;
        int afterRecipe = (afterId + (feedRecipeDto != null ? feedRecipeDto.hashCode() : 0)) * 31;
        UserDto userDto = this.owner;
        int afterOwner = (afterRecipe + (userDto != null ? userDto.hashCode() : 0)) * 31;
        FeedItemTypeDTO feedItemTypeDto = this.feedItemType;
        int afterType = (afterOwner + (feedItemTypeDto != null ? feedItemTypeDto.hashCode() : 0)) * 31;
        CommentDto commentDto = this.photoComment;
        int afterComment = (afterType + (commentDto != null ? commentDto.hashCode() : 0)) * 31;
        FeedContextDto feedContextDto = this.context;
        int afterContext = (afterComment + (feedContextDto != null ? feedContextDto.hashCode() : 0)) * 31;
        String occurred = this.occurredAt;
        int afterOccurredAt = (afterContext + (occurred != null ? occurred.hashCode() : 0)) * 31;
        Boolean bool = this.ownerFollowedByCurrentUser;
        if (bool != null) {
            i = bool.hashCode();
        }
        return afterOccurredAt + i;
    }

    @Override
    public String toString() {
        // Prints each property through its own toString, so nested DTOs appear in full and null
        // properties print as "null".
        return "FeedItemDto(id=" + this.id + ", recipe=" + this.recipe + ", owner=" + this.owner + ", feedItemType=" + this.feedItemType + ", photoComment=" + this.photoComment + ", context=" + this.context + ", occurredAt=" + this.occurredAt + ", ownerFollowedByCurrentUser=" + this.ownerFollowedByCurrentUser + ")";
    }
}
