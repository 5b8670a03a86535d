/*
 * Immutable holder for one non-null url string, bound to the JSON key url. The constructor and
 * copy both reject null, which lets hashCode call url.hashCode() without a guard; equality and
 * hashing depend on url alone.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class CookbookCollaboratorInvitationLinkDTO {
  private final String url;

  public CookbookCollaboratorInvitationLinkDTO(@Json(name = "url") String url) {
    Intrinsics.checkNotNullParameter(url, "url");
    this.url = url;
  }

  public final String getUrl() {
    return url;
  }

  public final CookbookCollaboratorInvitationLinkDTO copy(@Json(name = "url") String url) {
    Intrinsics.checkNotNullParameter(url, "url");
    return new CookbookCollaboratorInvitationLinkDTO(url);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof CookbookCollaboratorInvitationLinkDTO)) {
      return false;
    }
    CookbookCollaboratorInvitationLinkDTO dto;
    dto = (CookbookCollaboratorInvitationLinkDTO) obj;
    // Intrinsics.areEqual compares with equals, so two instances holding equal strings are equal
    // even when the strings are distinct objects.
    if (!Intrinsics.areEqual(url, dto.url)) {
      return false;
    }
    return true;

  }

  @Override
  public int hashCode() {
    return url.hashCode();

  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("CookbookCollaboratorInvitationLinkDTO(");
    sb.append("url=").append(url);
    sb.append(")");
    String s = sb.toString();

    return s;
  }
}
