/*
 * Converts chat message JSON to ChatMessageDto and back with Moshi. The constructor builds the
 * table of thirteen JSON keys and asks Moshi for one delegate per property type; a single String
 * adapter serves all six string properties. fromJson collects each recognised key into a local,
 * skips the rest and builds the message once the object closes. toJson writes the same keys in the
 * same order. No property is required: a missing key or a JSON null leaves that property null, so
 * even {} produces a message with every field null.
 */
package com.torvera.android.network.data;

import com.torvera.android.openapi.data.*;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ChatMessageDtoJsonAdapter extends JsonAdapter<ChatMessageDto> {
    /**
     * Handles the attachment value, which may be any JSON shape; it yields whatever Moshi's
     * general Object adapter builds from it.
     */
    private final JsonAdapter<Object> nullableAnyAdapter;
    private final JsonAdapter<ChatAddedMembersDto> nullableChatAddedMembersDtoAdapter;
    /**
     * Two CommentDTO adapters are held, one per property; they are requested for the same type and
     * differ only in the property name passed to Moshi.
     */
    private final JsonAdapter<CommentDTO> nullableCommentDtoAdapter;
    private final JsonAdapter<CommentDTO> nullableCookingPhotoDtoAdapter;
    private final JsonAdapter<ImageDTO> nullableImageDtoAdapter;
    private final JsonAdapter<RecipeDTO> nullableRecipeDtoAdapter;
    private final JsonAdapter<String> nullableStringAdapter;
    private final JsonAdapter<UserDTO> nullableUserDtoAdapter;
    /**
     * Index order here fixes the case numbers in fromJson, from id at 0 to added_members at 12.
     */
    private final JsonReader.Options options;

    public ChatMessageDtoJsonAdapter(Moshi moshi) {
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        // Keys are the wire names; cooking_photo and comment feed the cookingPhoto and
        // photoComment properties.
        JsonReader.Options options = JsonReader.Options.of("id", "body", "user", "attachment", "attachment_id", "attachment_type", "attachment_action", "created_at", "image", "recipe", "cooking_photo", "comment", "added_members");
        Intrinsics.checkExpressionValueIsNotNull(options, "JsonReader.Options.of(\"i…omment\", \"added_members\")");
        this.options = options;
        // Shared by every String property; the "id" argument only labels Moshi's error messages.
        JsonAdapter stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
        Intrinsics.checkExpressionValueIsNotNull(stringAdapter, "moshi.adapter<String?>(S…ections.emptySet(), \"id\")");
        this.nullableStringAdapter = stringAdapter;
        JsonAdapter userAdapter = moshi.adapter(UserDTO.class, SetsKt.emptySet(), "user");
        Intrinsics.checkExpressionValueIsNotNull(userAdapter, "moshi.adapter<UserDTO?>(…tions.emptySet(), \"user\")");
        this.nullableUserDtoAdapter = userAdapter;
        JsonAdapter anyAdapter = moshi.adapter(Object.class, SetsKt.emptySet(), "attachment");
        Intrinsics.checkExpressionValueIsNotNull(anyAdapter, "moshi.adapter<Any?>(Any:…emptySet(), \"attachment\")");
        this.nullableAnyAdapter = anyAdapter;
        JsonAdapter imageAdapter = moshi.adapter(ImageDTO.class, SetsKt.emptySet(), "image");
        Intrinsics.checkExpressionValueIsNotNull(imageAdapter, "moshi.adapter<ImageDTO?>…ions.emptySet(), \"image\")");
        this.nullableImageDtoAdapter = imageAdapter;
        JsonAdapter recipeAdapter = moshi.adapter(RecipeDTO.class, SetsKt.emptySet(), "recipe");
        Intrinsics.checkExpressionValueIsNotNull(recipeAdapter, "moshi.adapter<RecipeDTO?…ons.emptySet(), \"recipe\")");
        this.nullableRecipeDtoAdapter = recipeAdapter;
        JsonAdapter cookingPhotoAdapter = moshi.adapter(CommentDTO.class, SetsKt.emptySet(), "cookingPhoto");
        Intrinsics.checkExpressionValueIsNotNull(cookingPhotoAdapter, "moshi.adapter<CookingPho…ptySet(), \"cookingPhoto\")");
        this.nullableCookingPhotoDtoAdapter = cookingPhotoAdapter;
        JsonAdapter commentAdapter = moshi.adapter(CommentDTO.class, SetsKt.emptySet(), "photoComment");
        Intrinsics.checkExpressionValueIsNotNull(commentAdapter, "moshi.adapter<CommentDTO…ptySet(), \"photoComment\")");
        this.nullableCommentDtoAdapter = commentAdapter;
        JsonAdapter addedMembersAdapter = moshi.adapter(ChatAddedMembersDto.class, SetsKt.emptySet(), "addedMembers");
        Intrinsics.checkExpressionValueIsNotNull(addedMembersAdapter, "moshi.adapter<ChatAddedM…ptySet(), \"addedMembers\")");
        this.nullableChatAddedMembersDtoAdapter = addedMembersAdapter;
    }

    @Override
    public ChatMessageDto fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkParameterIsNotNull(reader, "reader");
        // Locals start null and stay null for keys that never appear; this is how absent keys
        // become null properties.
        String id = null;
        String body = null;
        UserDTO userDto = null;
        Object attachment = null;
        String attachmentId = null;
        String attachmentType = null;
        String attachmentAction = null;
        String createdAt = null;
        ImageDTO imageDto = null;
        RecipeDTO recipeDto = null;
        CommentDTO cookingPhotoDto = null;
        CommentDTO commentDto = null;
        ChatAddedMembersDto chatAddedMembersDto = null;
        reader.beginObject();
        while (reader.hasNext()) {
            // Keys are matched by position in options; when a key repeats, its last value wins.
            switch (reader.selectName(this.options)) {
                case -1:
                    // Unrecognised keys are consumed with their values so the reader stays
                    // positioned on the next name.
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    id = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 1:
                    body = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 2:
                    userDto = this.nullableUserDtoAdapter.fromJson(reader);
                    break;
                case 3:
                    // Read with Moshi's general Object adapter, so a JSON object becomes a map, an
                    // array a list, and a number a double.
                    attachment = this.nullableAnyAdapter.fromJson(reader);
                    break;
                case 4:
                    // The same shared String adapter reads id, body, attachment_id,
                    // attachment_type, attachment_action and created_at.
                    attachmentId = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 5:
                    attachmentType = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 6:
                    attachmentAction = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 7:
                    createdAt = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 8:
                    imageDto = this.nullableImageDtoAdapter.fromJson(reader);
                    break;
                case 9:
                    recipeDto = this.nullableRecipeDtoAdapter.fromJson(reader);
                    break;
                case 10:
                    // cooking_photo (index 10) and comment (index 11) both read CommentDTO values
                    // but land in separate properties.
                    cookingPhotoDto = this.nullableCookingPhotoDtoAdapter.fromJson(reader);
                    break;
                case 11:
                    commentDto = this.nullableCommentDtoAdapter.fromJson(reader);
                    break;
                case 12:
                    chatAddedMembersDto = this.nullableChatAddedMembersDtoAdapter.fromJson(reader);
                    break;
                default:
                    break;
            }
        }
        // Closing the object before construction consumes its end, so the caller's reader can
        // continue with the next value.
        reader.endObject();
        // Arguments follow the constructor's order. Swapping two same-typed ones, such as
        // attachmentId and attachmentType, would still compile but would mix up the values.
        return new ChatMessageDto(id, body, userDto, attachment, attachmentId, attachmentType, attachmentAction, createdAt, imageDto, recipeDto, cookingPhotoDto, commentDto, chatAddedMembersDto);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, ChatMessageDto chatMessageDto) throws IOException {
        Intrinsics.checkParameterIsNotNull(jsonWriter, "writer");
        // Null input is refused with NullPointerException; nullSafe() is needed to write a JSON
        // null.
        if (chatMessageDto != null) {
            jsonWriter.beginObject();
            // Every key is written even when its value is null; the writer's own null setting
            // decides whether those nulls appear in the output.
            jsonWriter.name("id");
            this.nullableStringAdapter.toJson(jsonWriter, chatMessageDto.getId());
            jsonWriter.name("body");
            this.nullableStringAdapter.toJson(jsonWriter, chatMessageDto.getBody());
            jsonWriter.name("user");
            this.nullableUserDtoAdapter.toJson(jsonWriter, chatMessageDto.getUser());
            jsonWriter.name("attachment");
            this.nullableAnyAdapter.toJson(jsonWriter, chatMessageDto.getAttachment());
            jsonWriter.name("attachment_id");
            this.nullableStringAdapter.toJson(jsonWriter, chatMessageDto.getAttachmentId());
            jsonWriter.name("attachment_type");
            this.nullableStringAdapter.toJson(jsonWriter, chatMessageDto.getAttachmentType());
            jsonWriter.name("attachment_action");
            this.nullableStringAdapter.toJson(jsonWriter, chatMessageDto.getAttachmentAction());
            jsonWriter.name("created_at");
            this.nullableStringAdapter.toJson(jsonWriter, chatMessageDto.getCreatedAt());
            jsonWriter.name("image");
            this.nullableImageDtoAdapter.toJson(jsonWriter, chatMessageDto.getImage());
            jsonWriter.name("recipe");
            this.nullableRecipeDtoAdapter.toJson(jsonWriter, chatMessageDto.getRecipe());
            jsonWriter.name("cooking_photo");
            // The cookingPhoto property is written under cooking_photo with its own delegate,
            // matching index 10 in fromJson.
            this.nullableCookingPhotoDtoAdapter.toJson(jsonWriter, chatMessageDto.getCookingPhoto());
            jsonWriter.name("comment");
            // photoComment goes back out under the comment key, mirroring how fromJson reads it.
            this.nullableCommentDtoAdapter.toJson(jsonWriter, chatMessageDto.getPhotoComment());
            jsonWriter.name("added_members");
            this.nullableChatAddedMembersDtoAdapter.toJson(jsonWriter, chatMessageDto.getAddedMembers());
            // Closing the object here pairs with beginObject above; an exception from any delegate
            // leaves the object unclosed in the writer.
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(ChatMessageDto)";
    }
}
