/*
 * Immutable value that holds an integer user id and is sent as a Snowplow context under the
 * "user_id" JSON key. equals, hashCode and toString all derive from that id alone.
 */
package com.torvera.android.analyticscontract.snowplow.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import snowplow.SnowplowContext;

@JsonClass(generateAdapter = true)
public final class InteractedUserContext implements SnowplowContext {
  private final int userId;

  public InteractedUserContext(@Json(name = "user_id") int userId) {
    this.userId = userId;
  }

  @Override
  public String getSchema() {
    // Fixed Iglu schema identifier, SchemaVer 1-0-0, for this context's JSON shape.
    return "iglu:com.torvera.global/interacted_user_context/jsonschema/1-0-0";
  }

  public final int getUserId() {
    return this.userId;
  }

  public final InteractedUserContext copy(@Json(name = "user_id") int userId) {
    return new InteractedUserContext(userId);
  }

  public boolean equals(Object other) {
    if (this == other)
      return true; 
    if (!(other instanceof InteractedUserContext))
      return false; 
    InteractedUserContext interactedUserContext = (InteractedUserContext)other;
    // Two instances are equal exactly when their ids match.
    return (this.userId != interactedUserContext.userId) ? false : true;
  }

  public int hashCode() {
    // The id itself is the hash, so id 42 hashes to 42, and equal ids always give equal hashes.
    return this.userId;
  }

  public String toString() {
    return "InteractedUserContext(userId=" + this.userId + ')';
  }
}
