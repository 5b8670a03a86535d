/*
 * Immutable Snowplow context holding a single integer id, with a fixed schema URI and value
 * equality on the id. The @Json name on the constructor maps the field to the JSON key "id", and
 * @JsonClass links the type to TipContextJsonAdapter for Moshi.
 */
package com.torvera.android.analyticscontract.snowplow.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import snowplow.SnowplowContext;

@JsonClass(generateAdapter = true)
public final class TipContext implements SnowplowContext {

  private final int id;

  public TipContext(@Json(name = "id") int id) {
    this.id = id;
  }

  @Override
  public String getSchema() {
    // This URI is the same for every instance, so only the id tells two tip contexts apart.
    return "iglu:com.torvera.global/tip_context/jsonschema/1-0-1";
  }

  public final int getId() {
    return this.id;
  }

  public final TipContext copy(@Json(name = "id") int id) {
    return new TipContext(id);
  }

  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof TipContext)) {
      return false;
    }
    TipContext tipContext = (TipContext) obj;
    return this.id == tipContext.id;
  }

  public int hashCode() {
    // The id itself is the hash, which agrees with equals comparing only the id.
    return this.id;
  }

  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("TipContext(id=");
    builder.append(this.id);
    builder.append(')');
    return builder.toString();
  }
}
