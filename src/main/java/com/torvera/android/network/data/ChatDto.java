/*
 * Holds one chat: id, a one-on-one flag, the last message, invite key, custom name, link, members
 * and owner. The @Json annotations on the constructor map these to snake_case JSON keys. equals,
 * hashCode and toString each cover all eight fields in constructor order. Any field may be null in
 * this class itself; a non-null id is enforced only by the JSON adapter when reading.
 */
package com.torvera.android.network.data;

import com.torvera.android.openapi.data.*;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class ChatDto {
    private final String chatLink;
    private final String customName;
    private final String id;
    private final String inviteKey;
    private final ChatMessageDto lastMessage;
    /**
     * Boxed so that a missing one_on_one stays null and is not read as false.
     */
    private final Boolean isOneOnOne;
    private final List<UserDTO> members;
    /**
     * Unlike the other fields, owner is not final, but nothing in this class changes it after
     * construction.
     */
    private UserDTO owner;

    /**
     * The parameters chatMessageDto, list and userDto fill lastMessage, members and owner.
     * chatLink is read from the key "href".
     */
    public ChatDto(@Json(name = "id") String id, @Json(name = "one_on_one") Boolean isOneOnOne, @Json(name = "last_message") ChatMessageDto chatMessageDto, @Json(name = "invite_key") String inviteKey, @Json(name = "custom_name") String customName, @Json(name = "href") String chatLink, @Json(name = "members") List<UserDTO> list, @Json(name = "owner") UserDTO userDto) {
        this.id = id;
        this.isOneOnOne = isOneOnOne;
        this.lastMessage = chatMessageDto;
        this.inviteKey = inviteKey;
        this.customName = customName;
        this.chatLink = chatLink;
        this.members = list;
        this.owner = userDto;
    }

    public final String getChatLink() {
        return this.chatLink;
    }

    public final String getCustomName() {
        return this.customName;
    }

    public final String getId() {
        return this.id;
    }

    public final String getInviteKey() {
        return this.inviteKey;
    }

    public final ChatMessageDto getLastMessage() {
        return this.lastMessage;
    }

    public final List<UserDTO> getMembers() {
        return this.members;
    }

    public final UserDTO getOwner() {
        return this.owner;
    }

    /**
     * Returns null when the flag was absent; unboxing that null into a boolean throws
     * NullPointerException.
     */
    public final Boolean getOneOnOne() {
        return this.isOneOnOne;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ChatDto) {
                ChatDto chatDto = (ChatDto) obj;
                // areEqual calls equals when both sides are non-null and counts two nulls as
                // equal, so lastMessage, members and owner are compared by their own equals
                // methods.
                if (Intrinsics.areEqual(this.id, chatDto.id) && Intrinsics.areEqual(this.isOneOnOne, chatDto.isOneOnOne) && Intrinsics.areEqual(this.lastMessage, chatDto.lastMessage) && Intrinsics.areEqual(this.inviteKey, chatDto.inviteKey) && Intrinsics.areEqual(this.customName, chatDto.customName) && Intrinsics.areEqual(this.chatLink, chatDto.chatLink) && Intrinsics.areEqual(this.members, chatDto.members) && Intrinsics.areEqual(this.owner, chatDto.owner)) {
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
        int ownerHash = 0;
        // Each step adds one field's hash, or 0 for null, and multiplies the running total by 31;
        // int overflow wraps. With only id set, its hash h goes through seven multiplications,
        // giving h*31^7.
        int idHash = (id != null ? id.hashCode() : 0) * 31;
        Boolean isOneOnOne = this.isOneOnOne;
        int oneOnOneHash = (idHash + (isOneOnOne != null ? isOneOnOne.hashCode() : 0)) * 31;
        ChatMessageDto chatMessageDto = this.lastMessage;
        int lastMessageHash = (oneOnOneHash + (chatMessageDto != null ? chatMessageDto.hashCode() : 0)) * 31;
        String inviteKey = this.inviteKey;
        int inviteKeyHash = (lastMessageHash + (inviteKey != null ? inviteKey.hashCode() : 0)) * 31;
        String customName = this.customName;
        int customNameHash = (inviteKeyHash + (customName != null ? customName.hashCode() : 0)) * 31;
        String chatLink = this.chatLink;
        int chatLinkHash = (customNameHash + (chatLink != null ? chatLink.hashCode() : 0)) * 31;
        List<UserDTO> list = this.members;
        int membersHash = (chatLinkHash + (list != null ? list.hashCode() : 0)) * 31;
        UserDTO userDto = this.owner;
        if (userDto != null) {
            ownerHash = userDto.hashCode();
        }
        // owner's hash is added last with no multiplication after it. Adding it keeps two objects
        // that differ only in owner likely to hash differently.
        return membersHash + ownerHash;
    }

    public String toString() {
        // Prints the fields in constructor order, such as ChatDto(id=c1, isOneOnOne=null, ...).
        // Nested values use their own toString.
        StringBuilder sb = new StringBuilder();
        sb.append("ChatDto(");
        sb.append("id=");
        sb.append(this.id);
        sb.append(", ");
        sb.append("isOneOnOne=");
        sb.append(this.isOneOnOne);
        sb.append(", ");
        sb.append("lastMessage=");
        sb.append(this.lastMessage);
        sb.append(", ");
        sb.append("inviteKey=");
        sb.append(this.inviteKey);
        sb.append(", ");
        sb.append("customName=");
        sb.append(this.customName);
        sb.append(", ");
        sb.append("chatLink=");
        sb.append(this.chatLink);
        sb.append(", ");
        sb.append("members=");
        sb.append(this.members);
        sb.append(", ");
        sb.append("owner=");
        sb.append(this.owner);
        sb.append(")");
        return sb.toString();
    }
}
