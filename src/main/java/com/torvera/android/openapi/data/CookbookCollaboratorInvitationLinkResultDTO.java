/*
 * Immutable wrapper that nests a CookbookCollaboratorInvitationLinkDTO under the JSON key result.
 * The constructor and copy reject a null result. equals, hashCode and toString all delegate to the
 * nested object, so two wrappers are equal exactly when their nested links are equal, which for
 * that class means equal urls.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class CookbookCollaboratorInvitationLinkResultDTO {
  private final CookbookCollaboratorInvitationLinkDTO result;

  public CookbookCollaboratorInvitationLinkResultDTO(
      @Json(name = "result") CookbookCollaboratorInvitationLinkDTO result) {
    Intrinsics.checkNotNullParameter(result, "result");
    this.result = result;
  }

  public final CookbookCollaboratorInvitationLinkDTO getResult() {
    return result;
  }

  public final CookbookCollaboratorInvitationLinkResultDTO copy(
      @Json(name = "result") CookbookCollaboratorInvitationLinkDTO result) {
    Intrinsics.checkNotNullParameter(result, "result");
    return new CookbookCollaboratorInvitationLinkResultDTO(result);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof CookbookCollaboratorInvitationLinkResultDTO)) {
      return false;
    }
    CookbookCollaboratorInvitationLinkResultDTO dto;
    dto = (CookbookCollaboratorInvitationLinkResultDTO) obj;
    if (!Intrinsics.areEqual(result, dto.result)) {
      return false;
    }
    return true;

  }

  @Override
  public int hashCode() {
    return result.hashCode();

  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("CookbookCollaboratorInvitationLinkResultDTO(");
    // Embeds the nested toString, giving for example
    // CookbookCollaboratorInvitationLinkResultDTO(result=CookbookCollaboratorInvitationLinkDTO(url=x)).
    sb.append("result=").append(result);
    sb.append(")");
    String s = sb.toString();

    return s;
  }
}
