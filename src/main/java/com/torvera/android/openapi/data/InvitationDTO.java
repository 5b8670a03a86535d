/*
 * Immutable value for an invitation read from JSON: a type tag, an integer id and a token string.
 * The constructor rejects a null type or token, and equals, hashCode and toString each cover
 * exactly those three fields.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class InvitationDTO {
    private final int id;
    private final String token;
    private final InvitationType type;

    public enum InvitationType {
        @Json(name = "invitation")
        INVITATION("invitation");
        
        private final String value;

        private InvitationType(String value) {
            this.value = value;
        }
    }

    /**
     * Parameters follow the JSON order type, id, token; id is a primitive and cannot be null, so
     * only type and token are checked.
     */
    public InvitationDTO(@Json(name = "type") InvitationType invitationType, @Json(name = "id") int id, @Json(name = "token") String token) {
        Intrinsics.checkNotNullParameter(invitationType, "type");
        Intrinsics.checkNotNullParameter(token, "token");
        this.type = invitationType;
        this.id = id;
        this.token = token;
    }

    public final int getId() {
        return this.id;
    }

    public final String getToken() {
        return this.token;
    }

    public final InvitationType getType() {
        return this.type;
    }

    public final InvitationDTO copy(@Json(name = "type") InvitationType invitationType, @Json(name = "id") int id, @Json(name = "token") String token) {
        Intrinsics.checkNotNullParameter(invitationType, "type");
        Intrinsics.checkNotNullParameter(token, "token");
        return new InvitationDTO(invitationType, id, token);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InvitationDTO)) {
            return false;
        }
        InvitationDTO invitationDTO = (InvitationDTO) obj;
        // Enum constants are singletons, so comparing them by reference is enough here.
        if (this.type != invitationDTO.type) {
            return false;
        }
        if (this.id != invitationDTO.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.token, invitationDTO.token)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Standard 31-multiplier mix of the same three fields that equals compares, with int
        // overflow wrapping; for example, hashes 1 and 3 for type and token with id 2 give
        // (1*31+2)*31+3 = 1026.
        return (((this.type.hashCode() * 31) + this.id) * 31) + this.token.hashCode();
    }

    public String toString() {
        InvitationType invitationType = this.type;
        int id = this.id;
        String token = this.token;
        return "InvitationDTO(type=" + invitationType + ", id=" + id + ", token=" + token + ")";
    }
}
