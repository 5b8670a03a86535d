/*
 * Immutable Snowplow context recording a single flag, "translated", under a fixed schema URI. It
 * compares by value, and its hash is derived from the flag. The @Json name maps the field to the
 * "translated" key, and @JsonClass links the type to TranslatedRecipeContextJsonAdapter.
 */
package com.torvera.android.analyticscontract.snowplow.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import snowplow.SnowplowContext;

@JsonClass(generateAdapter = true)
public final class TranslatedRecipeContext implements SnowplowContext {
  private final boolean translated;

  public TranslatedRecipeContext(@Json(name = "translated") boolean translated) {
    this.translated = translated;
  }

  @Override
  public String getSchema() {
    // Every instance reports this same schema, so two contexts differ only in the flag.
    return "iglu:com.torvera.global/translated_recipe_context/jsonschema/1-0-0";
  }

  public final boolean getTranslated() {
    return this.translated;
  }

  public final TranslatedRecipeContext copy(@Json(name = "translated") boolean translated) {
    return new TranslatedRecipeContext(translated);
  }

  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof TranslatedRecipeContext)) {
      return false;
    }
    TranslatedRecipeContext translatedRecipeContext = (TranslatedRecipeContext) obj;
    // Only the flag is compared, so two contexts with the same flag are equal.
    return this.translated == translatedRecipeContext.translated;
  }

  /**
   * Yields 1 for true and 0 for false. This matches equals, since equal contexts always share the
   * flag.
   */
  public int hashCode() {
    boolean value = this.translated;
    if (value) {
      return 1;
    }
    return value ? 1 : 0;
  }

  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("TranslatedRecipeContext(translated=");
    builder.append(this.translated);
    builder.append(')');
    return builder.toString();
  }
}
