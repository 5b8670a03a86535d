/*
 * Holds one user's membership in a chat: its id, unread count, the chat itself, a status and a
 * muted flag, mapped from snake_case JSON keys through @Json on the constructor. equals, hashCode
 * and toString each cover all five fields in constructor order, and every field may be null. The
 * nested ChatDto takes part in equality and hashing through its own methods, so two memberships
 * are equal only if their whole chats are equal too.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class ChatMembershipDto {
    private final ChatDto chat;
    private final String id;
    private final Boolean muted;
    private final ChatMembershipStatus status;
    /**
     * Boxed, so an absent unread_count stays null and is not read as zero.
     */
    private final Integer unreadCount;

    /**
     * The JSON keys are id, unread_count, chat, status and muted, and each value is stored without
     * checks.
     */
    public ChatMembershipDto(@Json(name = "id") String id, @Json(name = "unread_count") Integer unreadCount, @Json(name = "chat") ChatDto chatDto, @Json(name = "status") ChatMembershipStatus chatMembershipStatus, @Json(name = "muted") Boolean muted) {
        this.id = id;
        this.unreadCount = unreadCount;
        this.chat = chatDto;
        this.status = chatMembershipStatus;
        this.muted = muted;
    }

    public final ChatDto getChat() {
        return this.chat;
    }

    public final String getId() {
        return this.id;
    }

    /**
     * May return null; unboxing it into a boolean throws NullPointerException.
     */
    public final Boolean getMuted() {
        return this.muted;
    }

    public final ChatMembershipStatus getStatus() {
        return this.status;
    }

    /**
     * May return null; callers that treat it as an int must handle null first.
     */
    public final Integer getUnreadCount() {
        return this.unreadCount;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ChatMembershipDto) {
                ChatMembershipDto chatMembershipDto = (ChatMembershipDto) obj;
                // areEqual counts two nulls as equal, and non-null values are compared by their
                // own equals.
                if (Intrinsics.areEqual(this.id, chatMembershipDto.id) && Intrinsics.areEqual(this.unreadCount, chatMembershipDto.unreadCount) && Intrinsics.areEqual(this.chat, chatMembershipDto.chat) && Intrinsics.areEqual(this.status, chatMembershipDto.status) && Intrinsics.areEqual(this.muted, chatMembershipDto.muted)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        String id = this.id;
        int mutedHash = 0;
        // Each step adds one field's hash, or 0 for null, and multiplies by 31; int overflow
        // wraps. With only id set, its hash h is multiplied four times, giving h*31^4, and muted
        // is added last.
        int idHash = (id != null ? id.hashCode() : 0) * 31;
        Integer unreadCount = this.unreadCount;
        int unreadCountHash = (idHash + (unreadCount != null ? unreadCount.hashCode() : 0)) * 31;
        ChatDto chatDto = this.chat;
        int chatHash = (unreadCountHash + (chatDto != null ? chatDto.hashCode() : 0)) * 31;
        ChatMembershipStatus chatMembershipStatus = this.status;
        int statusHash = (chatHash + (chatMembershipStatus != null ? chatMembershipStatus.hashCode() : 0)) * 31;
        Boolean muted = this.muted;
        if (muted != null) {
            mutedHash = muted.hashCode();
        }
        return statusHash + mutedHash;
    }

    public String toString() {
        // Prints the fields in constructor order, for example ChatMembershipDto(id=m1,
        // unreadCount=null, ...), including the whole nested chat text.
        StringBuilder sb = new StringBuilder();
        sb.append("ChatMembershipDto(");
        sb.append("id=");
        sb.append(this.id);
        sb.append(", ");
        sb.append("unreadCount=");
        sb.append(this.unreadCount);
        sb.append(", ");
        sb.append("chat=");
        sb.append(this.chat);
        sb.append(", ");
        sb.append("status=");
        sb.append(this.status);
        sb.append(", ");
        sb.append("muted=");
        sb.append(this.muted);
        sb.append(")");
        return sb.toString();
    }
}
