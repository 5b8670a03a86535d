/*
 * Immutable holder for three optional push switches, chats, valrilia and tips, each of which may
 * be null. Every instance carries the PUSH type, which the constructor sets instead of taking it
 * from a parameter, so type never differs between instances. Equality, hash code and text form
 * cover only the three switches, and because type is constant this gives the same results as
 * including it.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class PushNotificationPreferenceDto {
    private final Boolean chats;
    private final Boolean valrilia;
    /**
     * Always PUSH, since no constructor parameter sets it.
     */
    private final NotificationPreferenceDto.Type type;
    private final Boolean tips;

    public PushNotificationPreferenceDto(@Json(name = "chats") Boolean chats, @Json(name = "valrilia") Boolean valrilia, @Json(name = "tips") Boolean tips) {
        this.chats = chats;
        this.valrilia = valrilia;
        this.tips = tips;
        NotificationPreferenceDto.Type pushType = NotificationPreferenceDto.Type.PUSH;
        this.type = pushType;
    }

    public final Boolean getChats() {
        return this.chats;
    }

    public final Boolean getValrilia() {
        return this.valrilia;
    }

    public final Boolean getTips() {
        return this.tips;
    }

    public final NotificationPreferenceDto.Type getType() {
        return this.type;
    }

    // Carries the JSON name annotation of the type property.
    @Json(name = "type")
    public static void type$annotations() {
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PushNotificationPreferenceDto) {
                PushNotificationPreferenceDto pushNotificationPreferenceDto = (PushNotificationPreferenceDto) obj;
                // Intrinsics.areEqual treats two nulls as equal, so an unset switch equals another
                // unset switch but does not equal false.
                if (Intrinsics.areEqual(this.chats, pushNotificationPreferenceDto.chats) && Intrinsics.areEqual(this.valrilia, pushNotificationPreferenceDto.valrilia) && Intrinsics.areEqual(this.tips, pushNotificationPreferenceDto.tips)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Boolean chats = this.chats;
        int i = 0;
        // This is a fold with multiplier 31, and null counts as 0; for example chats=true,
        // valrilia=null, tips=false gives (1231*31+0)*31+1237 = 1184228, using Boolean's hash
        // codes 1231 and 1237.
        int hashCode = (chats != null ? chats.hashCode() : 0) * 31;
        Boolean valrilia = this.valrilia;
        int hashCode2 = (hashCode + (valrilia != null ? valrilia.hashCode() : 0)) * 31;
        Boolean tips = this.tips;
        if (tips != null) {
            i = tips.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public String toString() {
        return "PushNotificationPreferenceDto(chats=" + this.chats + ", valrilia=" + this.valrilia + ", tips=" + this.tips + ")";
    }
}
