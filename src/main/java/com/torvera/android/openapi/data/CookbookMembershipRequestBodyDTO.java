/*
 * Immutable request body carrying one invitation token, which Moshi reads and writes under the
 * JSON key "invitation_token" through the matching generated adapter. Equality, hashing and the
 * text form all depend on that token alone.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class CookbookMembershipRequestBodyDTO {
    private final String invitationToken;

    /**
     * The token is checked before the field is set, so every instance holds a non-null token; a
     * null argument makes checkNotNullParameter throw.
     */
    public CookbookMembershipRequestBodyDTO(@Json(name = "invitation_token") String invitationToken) {
        Intrinsics.checkNotNullParameter(invitationToken, "invitationToken");
        this.invitationToken = invitationToken;
    }

    public final String getInvitationToken() {
        return this.invitationToken;
    }

    /**
     * Returns a new instance instead of changing this one, with the same null check as the
     * constructor.
     */
    public final CookbookMembershipRequestBodyDTO copy(@Json(name = "invitation_token") String invitationToken) {
        Intrinsics.checkNotNullParameter(invitationToken, "invitationToken");
        return new CookbookMembershipRequestBodyDTO(invitationToken);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CookbookMembershipRequestBodyDTO)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.invitationToken, ((CookbookMembershipRequestBodyDTO) other).invitationToken)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Needs no null guard because the constructor never stores a null token.
        return this.invitationToken.hashCode();
    }

    @Override
    public String toString() {
        return "CookbookMembershipRequestBodyDTO(invitationToken=" + this.invitationToken + ")";
    }
}
