/*
 * Immutable value describing one inbox entry, with fifteen properties bound to JSON names by @Json
 * on the main constructor. id and type are mandatory: both the main constructor and copy reject
 * null for them through Intrinsics checks, while the other thirteen may be null. Two helpers
 * support defaulted arguments: a mask constructor that nulls chosen optional arguments, and
 * copyWithDefaults, which fills chosen arguments from an existing instance before delegating to
 * copy. equals, hashCode and toString cover all fifteen properties.
 */
package com.torvera.android.network.data;

import com.torvera.android.openapi.data.InboxItemDTO.TargetType;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class InboxItemDto {
    /**
     * id and type are the two required properties; the main constructor and copy throw on null for
     * either, so neither is null on an instance built through them.
     */
    private final String id;
    private final String type;
    private final UserDto sender;
    private final TargetDto target;
    private final TargetType targetType;
    private final String action;
    private final String createdAt;
    /**
     * The list reference is stored as passed, so later changes to that list show through
     * getSenders and alter equals and hashCode.
     */
    private final List<UserDto> senders;
    private final String title;
    private final String message;
    private final RecipeDto recipe;
    private final String readAt;
    private final String checkedAt;
    private final Integer senderRemainderCount;

    public InboxItemDto(
            @Json(name = "id") String id,
            @Json(name = "type") String type,
            @Json(name = "sender") UserDto sender,
            @Json(name = "target") TargetDto target,
            @Json(name = "target_type") TargetType targetType,
            @Json(name = "action") String action,
            @Json(name = "created_at") String createdAt,
            @Json(name = "senders") List<UserDto> senders,
            @Json(name = "title") String title,
            @Json(name = "message") String message,
            @Json(name = "recipe") RecipeDto recipe,
            @Json(name = "read_at") String readAt,
            @Json(name = "checked_at") String checkedAt,
            @Json(name = "sender_remainder_count") Integer senderRemainderCount,
            @Json(name = "image") ImageDto image
    ) {
        // Runs before any field is set, so a null id or type aborts construction with an exception
        // naming the parameter.
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(type, "type");
        this.id = id;
        this.type = type;
        this.sender = sender;
        this.target = target;
        this.targetType = targetType;
        this.action = action;
        this.createdAt = createdAt;
        this.senders = senders;
        this.title = title;
        this.message = message;
        this.recipe = recipe;
        this.readAt = readAt;
        this.checkedAt = checkedAt;
        this.senderRemainderCount = senderRemainderCount;
        this.image = image;
    }

    public final String getAction() {
        return this.action;
    }

    public final String getCheckedAt() {
        return this.checkedAt;
    }

    public final String getCreatedAt() {
        return this.createdAt;
    }

    public final String getId() {
        return this.id;
    }

    public final ImageDto getImage() {
        return this.image;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getReadAt() {
        return this.readAt;
    }

    public final RecipeDto getRecipe() {
        return this.recipe;
    }

    public final UserDto getSender() {
        return this.sender;
    }

    public final Integer getSenderRemainderCount() {
        return this.senderRemainderCount;
    }

    public final List<UserDto> getSenders() {
        return this.senders;
    }

    public final TargetDto getTarget() {
        return this.target;
    }

    public final TargetType getTargetType() {
        return this.targetType;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getType() {
        return this.type;
    }

    /**
     * Declared apart from the other fields but assigned in the main constructor and included in
     * copy, equals, hashCode and toString like them.
     */
    private final ImageDto image;

    // Each set bit in mask replaces the matching optional argument with its default (null).
    public InboxItemDto(String id, String type, UserDto sender, TargetDto target, TargetType targetType, String action, String createdAt, List senders, String title, String message, RecipeDto recipe, String readAt, String checkedAt, Integer senderRemainderCount, ImageDto image, int mask, DefaultConstructorMarker marker) {
        // Bits 4 through 16384 map to sender through image in parameter order, one bit each; bits
        // 1 and 2 have no effect because id and type are always passed through and must be
        // non-null. Example: mask 16388 (4 + 16384) nulls sender and image. marker is never read.
        this(id, type, (mask & 4) != 0 ? (UserDto)null : sender, (mask & 8) != 0 ? (TargetDto)null : target, (mask & 16) != 0 ? (TargetType)null : targetType, (mask & 32) != 0 ? (String)null : action, (mask & 64) != 0 ? (String)null : createdAt, (mask & 128) != 0 ? (List)null : senders, (mask & 256) != 0 ? (String)null : title, (mask & 512) != 0 ? (String)null : message, (mask & 1024) != 0 ? (RecipeDto)null : recipe, (mask & 2048) != 0 ? (String)null : readAt, (mask & 4096) != 0 ? (String)null : checkedAt, (mask & 8192) != 0 ? (Integer)null : senderRemainderCount, (mask & 16384) != 0 ? (ImageDto)null : image);
    }

    // Each set bit in mask takes the matching value from dto instead of the argument.
    public static InboxItemDto copyWithDefaults(InboxItemDto dto, String id, String type, UserDto sender, TargetDto target, TargetType targetType, String action, String createdAt, List senders, String title, String message, RecipeDto recipe, String readAt, String checkedAt, Integer senderRemainderCount, ImageDto image, int mask, Object ignored) {
        // The bit layout matches the mask constructor but also uses 1 for id and 2 for type; all
        // fifteen bits set (32767) reproduce dto's values, while 32763 (32767 minus 4) takes every
        // value from dto except sender, which comes from the argument. The ignored parameter is
        // never read.
        if ((mask & 1) != 0) {
            id = dto.id;
        }

        if ((mask & 2) != 0) {
            type = dto.type;
        }

        if ((mask & 4) != 0) {
            sender = dto.sender;
        }

        if ((mask & 8) != 0) {
            target = dto.target;
        }

        if ((mask & 16) != 0) {
            targetType = dto.targetType;
        }

        if ((mask & 32) != 0) {
            action = dto.action;
        }

        if ((mask & 64) != 0) {
            createdAt = dto.createdAt;
        }

        if ((mask & 128) != 0) {
            senders = dto.senders;
        }

        if ((mask & 256) != 0) {
            title = dto.title;
        }

        if ((mask & 512) != 0) {
            message = dto.message;
        }

        if ((mask & 1024) != 0) {
            recipe = dto.recipe;
        }

        if ((mask & 2048) != 0) {
            readAt = dto.readAt;
        }

        if ((mask & 4096) != 0) {
            checkedAt = dto.checkedAt;
        }

        if ((mask & 8192) != 0) {
            senderRemainderCount = dto.senderRemainderCount;
        }

        if ((mask & 16384) != 0) {
            image = dto.image;
        }

        // Going through copy re-runs the non-null checks, so with bit 1 or 2 clear, a null id or
        // type argument throws here.
        return dto.copy(id, type, sender, target, targetType, action, createdAt, senders, title, message, recipe, readAt, checkedAt, senderRemainderCount, image);
    }

    public final InboxItemDto copy(@Json(name = "id") String id, @Json(name = "type") String type, @Json(name = "sender") UserDto sender, @Json(name = "target") TargetDto target, @Json(name = "target_type") TargetType targetType, @Json(name = "action") String action, @Json(name = "created_at") String createdAt, @Json(name = "senders") List<UserDto> senders, @Json(name = "title") String title, @Json(name = "message") String message, @Json(name = "recipe") RecipeDto recipe, @Json(name = "read_at") String readAt, @Json(name = "checked_at") String checkedAt, @Json(name = "sender_remainder_count") Integer senderRemainderCount, @Json(name = "image") ImageDto image) {
        // The checks come first, so a null id or type throws before anything is built; the
        // receiver itself is never modified.
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(type, "type");
        return new InboxItemDto(id, type, sender, target, targetType, action, createdAt, senders, title, message, recipe, readAt, checkedAt, senderRemainderCount, image);
    }

    @Override
    public String toString() {
        return "InboxItemDto(id=" + this.id + ", type=" + this.type + ", sender=" + this.sender + ", target=" + this.target + ", targetType=" + this.targetType + ", action=" + this.action + ", createdAt=" + this.createdAt + ", senders=" + this.senders + ", title=" + this.title + ", message=" + this.message + ", recipe=" + this.recipe + ", readAt=" + this.readAt + ", checkedAt=" + this.checkedAt + ", senderRemainderCount=" + this.senderRemainderCount + ", image=" + this.image + ")";
    }

    @Override
    public int hashCode() {
        // Accumulates h = h * 31 + fieldHash over the fifteen properties in constructor order,
        // with null counting 0 and int overflow wrapping; the senders term uses the list's own
        // hashCode, so element order matters.
        String text = this.id;
        int result = (text != null ? text.hashCode() : 0) * 31;
        text = this.type;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        UserDto sender = this.sender;
        result = (result + (sender != null ? sender.hashCode() : 0)) * 31;
        TargetDto target = this.target;
        result = (result + (target != null ? target.hashCode() : 0)) * 31;
        TargetType targetType = this.targetType;
        result = (result + (targetType != null ? targetType.hashCode() : 0)) * 31;
        text = this.action;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.createdAt;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        List senders = this.senders;
        result = (result + (senders != null ? senders.hashCode() : 0)) * 31;
        text = this.title;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.message;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        RecipeDto recipe = this.recipe;
        result = (result + (recipe != null ? recipe.hashCode() : 0)) * 31;
        text = this.readAt;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.checkedAt;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        Integer senderRemainderCount = this.senderRemainderCount;
        result = (result + (senderRemainderCount != null ? senderRemainderCount.hashCode() : 0)) * 31;
        ImageDto image = this.image;
        return result + (image != null ? image.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        // Identity returns true at once; otherwise another InboxItemDto must match every property
        // by null-aware comparison, with senders compared through List.equals, keeping it
        // consistent with hashCode.
        if (this != other) {
            if (other instanceof InboxItemDto) {
                InboxItemDto dto = (InboxItemDto)other;
                if (Intrinsics.areEqual(this.id, dto.id) && Intrinsics.areEqual(this.type, dto.type) && Intrinsics.areEqual(this.sender, dto.sender) && Intrinsics.areEqual(this.target, dto.target) && Intrinsics.areEqual(this.targetType, dto.targetType) && Intrinsics.areEqual(this.action, dto.action) && Intrinsics.areEqual(this.createdAt, dto.createdAt) && Intrinsics.areEqual(this.senders, dto.senders) && Intrinsics.areEqual(this.title, dto.title) && Intrinsics.areEqual(this.message, dto.message) && Intrinsics.areEqual(this.recipe, dto.recipe) && Intrinsics.areEqual(this.readAt, dto.readAt) && Intrinsics.areEqual(this.checkedAt, dto.checkedAt) && Intrinsics.areEqual(this.senderRemainderCount, dto.senderRemainderCount) && Intrinsics.areEqual(this.image, dto.image)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
