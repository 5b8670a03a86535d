/*
 * Immutable request body that carries one int, the invitee id, serialized under the JSON key
 * invitee_id; the @JsonClass annotation lets Moshi find its matching adapter.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class CookbookCollaboratorCandidateInvitationRequestBodyDTO {
  private final int inviteeId;

  public CookbookCollaboratorCandidateInvitationRequestBodyDTO(@Json(name = "invitee_id") int inviteeId) {
    this.inviteeId = inviteeId;
  }

  public final int getInviteeId() {
    return inviteeId;
  }

  /**
   * Ignores this instance's value and returns a new object that holds only the given id.
   */
  public final CookbookCollaboratorCandidateInvitationRequestBodyDTO copy(@Json(name = "invitee_id") int inviteeId) {
    return new CookbookCollaboratorCandidateInvitationRequestBodyDTO(inviteeId);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof CookbookCollaboratorCandidateInvitationRequestBodyDTO)) {
      return false;
    }
    CookbookCollaboratorCandidateInvitationRequestBodyDTO dto;
    dto = (CookbookCollaboratorCandidateInvitationRequestBodyDTO) obj;
    if (inviteeId == dto.inviteeId) {
      return true;

    }
    return false;
  }

  @Override
  public int hashCode() {
    // The id itself is the hash. Since equals also compares inviteeId alone, equal objects always
    // hash alike.
    return inviteeId;

  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("CookbookCollaboratorCandidateInvitationRequestBodyDTO(");
    sb.append("inviteeId=").append(inviteeId);
    sb.append(")");
    String s = sb.toString();

    return s;
  }
}
