/*
 * Immutable wrapper that carries one InvitationDTO under the JSON key result; the constructor
 * rejects null, and equality and hashing delegate to the wrapped invitation.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class InvitationResultDTO {
    private final InvitationDTO result;

    public InvitationResultDTO(@Json(name = "result") InvitationDTO invitationDTO) {
        // Rejects a null invitation, so getResult and hashCode can rely on a non-null value.
        Intrinsics.checkNotNullParameter(invitationDTO, "result");
        this.result = invitationDTO;
    }

    public final InvitationDTO getResult() {
        return this.result;
    }

    public final InvitationResultDTO copy(@Json(name = "result") InvitationDTO invitationDTO) {
        Intrinsics.checkNotNullParameter(invitationDTO, "result");
        return new InvitationResultDTO(invitationDTO);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InvitationResultDTO)) {
            return false;
        }
        // Two wrappers are equal exactly when their invitations are equal, which InvitationDTO
        // decides by type, id and token.
        if (!Intrinsics.areEqual(this.result, ((InvitationResultDTO) obj).result)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.result.hashCode();
    }

    public String toString() {
        return "InvitationResultDTO(result=" + this.result + ")";
    }
}
