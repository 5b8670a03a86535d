/*
 * Immutable value that holds one ingredient name and is sent as a Snowplow context under the
 * "ingredient_name" JSON key. Equality, hash code and string form all derive from that single
 * field, and copy builds a new instance instead of changing this one.
 */
package com.torvera.android.analyticscontract.snowplow.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import snowplow.SnowplowContext;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class IngredientContext implements SnowplowContext {
  private final String ingredientName;

  public IngredientContext(@Json(name = "ingredient_name") String ingredientName) {
    Intrinsics.checkNotNullParameter(ingredientName, "ingredientName");
    this.ingredientName = ingredientName;
  }

  @Override
  public String getSchema() {
    // Fixed Iglu schema identifier, SchemaVer 1-0-1, that describes the JSON shape of this
    // context.
    return "iglu:com.torvera.global/ingredient_context/jsonschema/1-0-1";
  }

  public final String getIngredientName() {
    return this.ingredientName;
  }

  public final IngredientContext copy(@Json(name = "ingredient_name") String ingredientName) {
    Intrinsics.checkNotNullParameter(ingredientName, "ingredientName");
    return new IngredientContext(ingredientName);
  }

  public boolean equals(Object other) {
    if (this == other)
      return true; 
    if (!(other instanceof IngredientContext))
      return false; 
    IngredientContext ingredientContext = (IngredientContext)other;
    // Compares names by value, so two instances built from equal strings are equal.
    return Intrinsics.areEqual(this.ingredientName, ingredientContext.ingredientName);
  }

  public int hashCode() {
    // Uses String.hashCode on the same field that equals compares, so equal instances always share
    // a hash.
    return this.ingredientName.hashCode();
  }

  public String toString() {
    return "IngredientContext(ingredientName=" + this.ingredientName + ')';
  }
}
