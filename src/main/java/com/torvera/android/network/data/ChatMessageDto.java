/*
 * Holds one chat message as received over the network: text, author, creation time, attachment
 * details, and optional embedded image, recipe, cooking photo, comment or added-members payloads.
 * Every property is nullable and set once in the constructor. equals, hashCode and toString all
 * cover the same thirteen properties in the same order. Equality of two messages therefore also
 * depends on the equals of the nested types.
 */
package com.torvera.android.network.data;

import com.torvera.android.openapi.data.*;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class ChatMessageDto {
    private final ChatAddedMembersDto addedMembers;
    /**
     * Typed Object, so the value is whatever Moshi's general adapter built from the JSON; callers
     * must check its runtime type before use.
     */
    private final Object attachment;
    private final String attachmentAction;
    private final String attachmentId;
    private final String attachmentType;
    private final String body;
    /**
     * The cooking photo and the photo comment share the CommentDTO type but come from different
     * JSON keys, cooking_photo and comment.
     */
    private final CommentDTO cookingPhoto;
    /**
     * Kept as the raw JSON string; no date parsing happens here.
     */
    private final String createdAt;
    private final String id;
    private final ImageDTO image;
    private final CommentDTO photoComment;
    private final RecipeDTO recipe;
    private final UserDTO user;

    /**
     * No parameter is null-checked, so any key may be absent or null in the JSON. The value under
     * the comment key is stored as photoComment and returned by getPhotoComment.
     */
    public ChatMessageDto(@Json(name = "id") String id, @Json(name = "body") String body, @Json(name = "user") UserDTO userDto, @Json(name = "attachment") Object attachment, @Json(name = "attachment_id") String attachmentId, @Json(name = "attachment_type") String attachmentType, @Json(name = "attachment_action") String attachmentAction, @Json(name = "created_at") String createdAt, @Json(name = "image") ImageDTO imageDto, @Json(name = "recipe") RecipeDTO recipeDto, @Json(name = "cooking_photo") CommentDTO cookingPhotoDto, @Json(name = "comment") CommentDTO commentDto, @Json(name = "added_members") ChatAddedMembersDto chatAddedMembersDto) {
        this.id = id;
        this.body = body;
        this.user = userDto;
        this.attachment = attachment;
        this.attachmentId = attachmentId;
        this.attachmentType = attachmentType;
        this.attachmentAction = attachmentAction;
        this.createdAt = createdAt;
        this.image = imageDto;
        this.recipe = recipeDto;
        this.cookingPhoto = cookingPhotoDto;
        this.photoComment = commentDto;
        this.addedMembers = chatAddedMembersDto;
    }

    public final ChatAddedMembersDto getAddedMembers() {
        return this.addedMembers;
    }

    public final Object getAttachment() {
        return this.attachment;
    }

    public final String getAttachmentAction() {
        return this.attachmentAction;
    }

    public final String getAttachmentId() {
        return this.attachmentId;
    }

    public final String getAttachmentType() {
        return this.attachmentType;
    }

    public final String getBody() {
        return this.body;
    }

    public final CommentDTO getCookingPhoto() {
        return this.cookingPhoto;
    }

    public final String getCreatedAt() {
        return this.createdAt;
    }

    public final String getId() {
        return this.id;
    }

    public final ImageDTO getImage() {
        return this.image;
    }

    public final CommentDTO getPhotoComment() {
        return this.photoComment;
    }

    public final RecipeDTO getRecipe() {
        return this.recipe;
    }

    public final UserDTO getUser() {
        return this.user;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            // Compares all thirteen properties with Intrinsics.areEqual, which treats two nulls as
            // equal and otherwise calls equals on the first value.
            return (obj instanceof ChatMessageDto) && Intrinsics.areEqual((Object) this.id, (Object) ((ChatMessageDto) obj).id) && Intrinsics.areEqual((Object) this.body, (Object) ((ChatMessageDto) obj).body) && Intrinsics.areEqual(this.user, ((ChatMessageDto) obj).user) && Intrinsics.areEqual(this.attachment, ((ChatMessageDto) obj).attachment) && Intrinsics.areEqual((Object) this.attachmentId, (Object) ((ChatMessageDto) obj).attachmentId) && Intrinsics.areEqual((Object) this.attachmentType, (Object) ((ChatMessageDto) obj).attachmentType) && Intrinsics.areEqual((Object) this.attachmentAction, (Object) ((ChatMessageDto) obj).attachmentAction) && Intrinsics.areEqual((Object) this.createdAt, (Object) ((ChatMessageDto) obj).createdAt) && Intrinsics.areEqual(this.image, ((ChatMessageDto) obj).image) && Intrinsics.areEqual(this.recipe, ((ChatMessageDto) obj).recipe) && Intrinsics.areEqual(this.cookingPhoto, ((ChatMessageDto) obj).cookingPhoto) && Intrinsics.areEqual(this.photoComment, ((ChatMessageDto) obj).photoComment) && Intrinsics.areEqual(this.addedMembers, ((ChatMessageDto) obj).addedMembers);
        }
        return true;
    }

    @Override
    public int hashCode() {
        String id = this.id;
        int addedMembersHash = 0;
        // Each step adds one property's hash (0 for null) and multiplies by 31, in the same order
        // as equals. With id "a" (hash 97) and everything else null, the result is 97 * 31^12,
        // which wraps around in int arithmetic. The last property is added without a further
        // multiplication.
        int result = (id != null ? id.hashCode() : 0) * 31;
        String body = this.body;
        result = (result + (body != null ? body.hashCode() : 0)) * 31;
        UserDTO userDto = this.user;
        result = (result + (userDto != null ? userDto.hashCode() : 0)) * 31;
        Object attachment = this.attachment;
        result = (result + (attachment != null ? attachment.hashCode() : 0)) * 31;
        String attachmentId = this.attachmentId;
        result = (result + (attachmentId != null ? attachmentId.hashCode() : 0)) * 31;
        String attachmentType = this.attachmentType;
        result = (result + (attachmentType != null ? attachmentType.hashCode() : 0)) * 31;
        String attachmentAction = this.attachmentAction;
        result = (result + (attachmentAction != null ? attachmentAction.hashCode() : 0)) * 31;
        String createdAt = this.createdAt;
        result = (result + (createdAt != null ? createdAt.hashCode() : 0)) * 31;
        ImageDTO imageDto = this.image;
        result = (result + (imageDto != null ? imageDto.hashCode() : 0)) * 31;
        RecipeDTO recipeDto = this.recipe;
        result = (result + (recipeDto != null ? recipeDto.hashCode() : 0)) * 31;
        CommentDTO cookingPhotoDto = this.cookingPhoto;
        result = (result + (cookingPhotoDto != null ? cookingPhotoDto.hashCode() : 0)) * 31;
        CommentDTO commentDto = this.photoComment;
        result = (result + (commentDto != null ? commentDto.hashCode() : 0)) * 31;
        ChatAddedMembersDto chatAddedMembersDto = this.addedMembers;
        // addedMembersHash was preset to 0, so a null addedMembers contributes nothing to the
        // final sum.
        if (chatAddedMembersDto != null) {
            addedMembersHash = chatAddedMembersDto.hashCode();
        }
        return result + addedMembersHash;
    }

    @Override
    public String toString() {
        // Prints every property in constructor order, including the message body and the user
        // object.
        return "ChatMessageDto(id=" + this.id + ", body=" + this.body + ", user=" + this.user + ", attachment=" + this.attachment + ", attachmentId=" + this.attachmentId + ", attachmentType=" + this.attachmentType + ", attachmentAction=" + this.attachmentAction + ", createdAt=" + this.createdAt + ", image=" + this.image + ", recipe=" + this.recipe + ", cookingPhoto=" + this.cookingPhoto + ", photoComment=" + this.photoComment + ", addedMembers=" + this.addedMembers + ")";
    }
}
