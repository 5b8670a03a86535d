/*
 * Converts a PremiumPaywallsRecipeViewEvent to and from a JSON object with two required keys,
 * recipe_context and screen_context. The constructor fetches one delegate adapter per context type
 * from Moshi, and fromJson and toJson pass each key's value through its delegate. Reading accepts
 * the keys in any order and skips unknown ones. It throws JsonDataException when either context is
 * null or absent. Writing always emits both keys in a fixed order.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.RecipeContext;
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * JsonAdapter for {@link PremiumPaywallsRecipeViewEvent}.
 */
public final class PremiumPaywallsRecipeViewEventJsonAdapter extends JsonAdapter<PremiumPaywallsRecipeViewEvent> {
  /**
   * Key table matched by selectName in fromJson. Its order sets the switch cases: recipe_context
   * is 0 and screen_context is 1.
   */
  private final JsonReader.Options options;

  /**
   * Delegate for the recipe_context value, resolved once in the constructor and reused for every
   * read and write.
   */
  private final JsonAdapter<RecipeContext> recipeContextAdapter;

  private final JsonAdapter<ScreenContext> screenContextAdapter;

  public PremiumPaywallsRecipeViewEventJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    // Reordering these names would change the indices selectName returns and break the case labels
    // in fromJson.
    final JsonReader.Options options = JsonReader.Options.of("recipe_context", "screen_context");
    Intrinsics.checkNotNullExpressionValue(options, "of(\"recipe_context\",\n      \"screen_context\")");
    this.options = options;
    // The empty set means the delegate is looked up with no qualifier annotations. The last
    // argument is the property name Moshi uses in its error messages.
    final JsonAdapter<RecipeContext> recipeContextAdapter = moshi.adapter(RecipeContext.class, SetsKt.emptySet(), "recipeContext");
    Intrinsics.checkNotNullExpressionValue(recipeContextAdapter, "moshi.adapter(RecipeCont…tySet(), \"recipeContext\")");
    this.recipeContextAdapter = recipeContextAdapter;
    final JsonAdapter<ScreenContext> screenContextAdapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
    Intrinsics.checkNotNullExpressionValue(screenContextAdapter, "moshi.adapter(ScreenCont…tySet(), \"screenContext\")");
    this.screenContextAdapter = screenContextAdapter;
  }

  @Override
  public String toString() {
    // The capacity fits the result exactly: 20 characters for GeneratedJsonAdapter, plus 2
    // parentheses, plus 30 for the type name, gives 52.
    final StringBuilder s = new StringBuilder(52);
    s.append("GeneratedJsonAdapter");
    s.append('(');
    s.append("PremiumPaywallsRecipeViewEvent");
    s.append(')');
    final String string = s.toString();
    Intrinsics.checkNotNullExpressionValue(string, "StringBuilder(capacity).…builderAction).toString()");
    return string;
  }

  @Override
  public PremiumPaywallsRecipeViewEvent fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    // The reader must be at the start of an object. Any other token makes beginObject fail before
    // either field is read.
    reader.beginObject();
    RecipeContext recipeContext = null;
    ScreenContext screenContext = null;
    while (reader.hasNext()) {
      // selectName returns the index of the matching key in options, or -1 when the key is not
      // among them.
      switch (reader.selectName(this.options)) {
        // An unknown key is dropped together with its whole value, nested or not, so extra fields
        // do not stop parsing.
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          // A repeated key is read again, and its last value wins.
          recipeContext = this.recipeContextAdapter.fromJson(reader);
          // An explicit JSON null is rejected here, while the key is still current, so the error
          // names recipe_context.
          if (recipeContext == null) {
            final JsonDataException unexpectedNull = Util.unexpectedNull("recipeContext", "recipe_context", reader);
            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"recipeCo…\"recipe_context\", reader)");
            throw unexpectedNull;
          }
          break;
        case 1:
          screenContext = this.screenContextAdapter.fromJson(reader);
          if (screenContext == null) {
            final JsonDataException unexpectedNull = Util.unexpectedNull("screenContext", "screen_context", reader);
            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"screenCo…\"screen_context\", reader)");
            throw unexpectedNull;
          }
          break;
      }
    }
    // The required-field checks run only after the closing brace is consumed. If both keys are
    // missing, recipe_context is reported because it is checked first.
    reader.endObject();
    if (recipeContext == null) {
      final JsonDataException missingProperty = Util.missingProperty("recipeContext", "recipe_context", reader);
      Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"recipeC…\"recipe_context\", reader)");
      throw missingProperty;
    }
    if (screenContext == null) {
      final JsonDataException missingProperty = Util.missingProperty("screenContext", "screen_context", reader);
      Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"screenC…\"screen_context\", reader)");
      throw missingProperty;
    }
    return new PremiumPaywallsRecipeViewEvent(recipeContext, screenContext);
  }

  @Override
  public void toJson(JsonWriter writer, PremiumPaywallsRecipeViewEvent value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null event throws NullPointerException. Callers that need a JSON null must wrap this
    // adapter with nullSafe().
    if (value_ == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
    writer.beginObject();
    // Keys are written as recipe_context then screen_context, whatever order they were read in.
    writer.name("recipe_context");
    this.recipeContextAdapter.toJson(writer, value_.getRecipeContext());
    writer.name("screen_context");
    this.screenContextAdapter.toJson(writer, value_.getScreenContext());
    writer.endObject();
  }
}
