/*
 * Immutable value object for a moderation-message reply inside an inbox item, exposed through the
 * InboxItemExtraDTO interface via getType. Two fields are required (type and createdAt). The ids
 * are primitive ints, and body, snippet, recipe and user may be null. equals, hashCode and
 * toString all cover the same eight fields, so two instances with equal fields behave as one key
 * in hashed collections.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

/**
 * generateAdapter = true makes Moshi use the InboxItemModerationMessageReplyDTOJsonAdapter class
 * in this package rather than reflection to read and write this type.
 */
@JsonClass(generateAdapter = true)
public final class InboxItemModerationMessageReplyDTO implements InboxItemExtraDTO {
  private final String body;

  private final String createdAt;

  private final int id;

  private final int parentId;

  private final RecipeDTO recipe;

  private final ModerationSnippetDTO snippet;

  private final String type;

  private final UserDTO user;

  public InboxItemModerationMessageReplyDTO(@Json(name = "type") String type, @Json(name = "parent_id") int parentId, @Json(name = "id") int id, @Json(name = "body") String body, @Json(name = "created_at") String createdAt, @Json(name = "snippet") ModerationSnippetDTO snippet, @Json(name = "recipe") RecipeDTO recipe, @Json(name = "user") UserDTO user) {
    Intrinsics.checkNotNullParameter(type, "type");
    Intrinsics.checkNotNullParameter(createdAt, "createdAt");
    this.type = type;
    this.parentId = parentId;
    this.id = id;
    this.body = body;
    this.createdAt = createdAt;
    this.snippet = snippet;
    this.recipe = recipe;
    this.user = user;
  }

  /**
   * Builds a new instance from all eight arguments. It applies the same two null checks, so copy
   * fails exactly where the constructor would.
   */
  public final InboxItemModerationMessageReplyDTO copy(@Json(name = "type") String type, @Json(name = "parent_id") int parentId, @Json(name = "id") int id, @Json(name = "body") String body, @Json(name = "created_at") String createdAt, @Json(name = "snippet") ModerationSnippetDTO snippet, @Json(name = "recipe") RecipeDTO recipe, @Json(name = "user") UserDTO user) {
    Intrinsics.checkNotNullParameter(type, "type");
    Intrinsics.checkNotNullParameter(createdAt, "createdAt");
    return new InboxItemModerationMessageReplyDTO(type, parentId, id, body, createdAt, snippet, recipe, user);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof InboxItemModerationMessageReplyDTO)) {
      return false;
    }
    InboxItemModerationMessageReplyDTO inboxItemModerationMessageReplyDTO = (InboxItemModerationMessageReplyDTO) obj;
    // Fields are compared with areEqual, so two nullable fields count as equal when both are null.
    // Any single difference makes the result false.
    if (!Intrinsics.areEqual(getType(), inboxItemModerationMessageReplyDTO.getType()) || this.parentId != inboxItemModerationMessageReplyDTO.parentId || this.id != inboxItemModerationMessageReplyDTO.id || !Intrinsics.areEqual(this.body, inboxItemModerationMessageReplyDTO.body) || !Intrinsics.areEqual(this.createdAt, inboxItemModerationMessageReplyDTO.createdAt) || !Intrinsics.areEqual(this.snippet, inboxItemModerationMessageReplyDTO.snippet) || !Intrinsics.areEqual(this.recipe, inboxItemModerationMessageReplyDTO.recipe) || !Intrinsics.areEqual(this.user, inboxItemModerationMessageReplyDTO.user)) {
      return false;
    }
    return true;
  }

  public final String getBody() {
    return this.body;
  }

  public final String getCreatedAt() {
    return this.createdAt;
  }

  public final int getId() {
    return this.id;
  }

  public final int getParentId() {
    return this.parentId;
  }

  public final RecipeDTO getRecipe() {
    return this.recipe;
  }

  public final ModerationSnippetDTO getSnippet() {
    return this.snippet;
  }

  @Override // com.torvera.android.openapi.data.InboxItemExtraDTO
  public String getType() {
    return this.type;
  }

  public final UserDTO getUser() {
    return this.user;
  }

  @Override
  public int hashCode() {
    int userHash = 0;
    // The fields are folded with multiplier 31 in the same order equals uses, so type ends up
    // scaled by 31^7 and user by 1. Nullable fields add 0 when null, while type and createdAt are
    // hashed directly because the constructor forbids null. Overflow wraps silently as int
    // arithmetic.
    int baseHash = ((((((getType().hashCode() * 31) + Integer.hashCode(this.parentId)) * 31) + Integer.hashCode(this.id)) * 31) + (this.body == null ? 0 : this.body.hashCode())) * 31;
    int createdAtHash = (baseHash + this.createdAt.hashCode()) * 31;
    ModerationSnippetDTO moderationSnippetDTO = this.snippet;
    int snippetHash = (createdAtHash + (moderationSnippetDTO == null ? 0 : moderationSnippetDTO.hashCode())) * 31;
    RecipeDTO recipeDTO = this.recipe;
    int recipeHash = (snippetHash + (recipeDTO == null ? 0 : recipeDTO.hashCode())) * 31;
    UserDTO userDTO = this.user;
    if (userDTO != null) {
      userHash = userDTO.hashCode();
    }
    return recipeHash + userHash;
  }

  @Override
  public String toString() {
    // Null fields appear as the text null, and nested DTOs appear through their own toString.
    return "InboxItemModerationMessageReplyDTO(type=" + getType() + ", parentId=" + this.parentId + ", id=" + this.id + ", body=" + this.body + ", createdAt=" + this.createdAt + ", snippet=" + this.snippet + ", recipe=" + this.recipe + ", user=" + this.user + ")";
  }
}
