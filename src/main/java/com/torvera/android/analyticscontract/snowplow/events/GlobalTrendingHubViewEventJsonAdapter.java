/*
 * Converts GlobalTrendingHubViewEvent values to and from a JSON object with five required keys.
 * The constructor gets one delegate adapter per key from the given Moshi instance. fromJson and
 * toJson pass each key's value to its delegate, while this class handles only the surrounding
 * object, the key matching and the required-field checks. Reading gathers the values in locals and
 * builds the event once the object is closed. Writing emits all five keys in a fixed order.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.CountryContext;
import com.torvera.android.analyticscontract.snowplow.data.IngredientContext;
import com.torvera.android.analyticscontract.snowplow.data.OffsetPaginationContext;
import com.torvera.android.analyticscontract.snowplow.data.RecipeListItemContext;
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.List;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;

public final class GlobalTrendingHubViewEventJsonAdapter
  extends JsonAdapter<GlobalTrendingHubViewEvent>
{
  /**
   * Resolved once in the constructor and reused on every call; each list adapter reads and writes
   * a JSON array and sends every element through that element type's own adapter.
   */
  private final JsonAdapter<List<CountryContext>> listOfCountryContextAdapter;
  private final JsonAdapter<List<IngredientContext>> listOfIngredientContextAdapter;
  private final JsonAdapter<List<RecipeListItemContext>> listOfRecipeListItemContextAdapter;
  private final JsonAdapter<OffsetPaginationContext> offsetPaginationContextAdapter;
  /**
   * Key table for selectName: a name's position in it is the case number in fromJson's switch, so
   * reordering the names without reordering the cases would send values to the wrong delegate.
   */
  private final JsonReader.Options options;
  private final JsonAdapter<ScreenContext> screenContextAdapter;
  
  public GlobalTrendingHubViewEventJsonAdapter(Moshi moshi)
  {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    // Positions fixed here: offset_pagination_context is 0, screen_context 1, country_context 2,
    // ingredient_context 3, recipe_list_item_context 4.
    JsonReader.Options localOptions = JsonReader.Options.of(new String[] { "offset_pagination_context", "screen_context", "country_context", "ingredient_context", "recipe_list_item_context" });
    Intrinsics.checkNotNullExpressionValue(localOptions, "of(\"offset_pagination_co…ecipe_list_item_context\")");
    options = localOptions;
    // Asked for with no qualifier annotations; the last argument names the property for Moshi's
    // error reporting if no adapter can be found.
    JsonAdapter localJsonAdapter = moshi.adapter(OffsetPaginationContext.class, SetsKt.emptySet(), "offsetPaginationContext");
    Intrinsics.checkNotNullExpressionValue(localJsonAdapter, "moshi.adapter(OffsetPagi…offsetPaginationContext\")");
    offsetPaginationContextAdapter = localJsonAdapter;
    localJsonAdapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
    Intrinsics.checkNotNullExpressionValue(localJsonAdapter, "moshi.adapter(ScreenCont…tySet(), \"screenContext\")");
    screenContextAdapter = localJsonAdapter;
    // Types.newParameterizedType gives Moshi the full List<CountryContext> type rather than the
    // raw List class, so it can choose its collection adapter with the right element adapter.
    localJsonAdapter = moshi.adapter(Types.newParameterizedType(List.class, CountryContext.class), SetsKt.emptySet(), "countryContextsList");
    Intrinsics.checkNotNullExpressionValue(localJsonAdapter, "moshi.adapter(Types.newP…), \"countryContextsList\")");
    listOfCountryContextAdapter = localJsonAdapter;
    localJsonAdapter = moshi.adapter(Types.newParameterizedType(List.class, IngredientContext.class), SetsKt.emptySet(), "ingredientContextsList");
    Intrinsics.checkNotNullExpressionValue(localJsonAdapter, "moshi.adapter(Types.newP…\"ingredientContextsList\")");
    listOfIngredientContextAdapter = localJsonAdapter;
    localJsonAdapter = moshi.adapter(Types.newParameterizedType(List.class, RecipeListItemContext.class), SetsKt.emptySet(), "recipeListItemContextsList");
    Intrinsics.checkNotNullExpressionValue(localJsonAdapter, "moshi.adapter(Types.newP…ipeListItemContextsList\")");
    listOfRecipeListItemContextAdapter = localJsonAdapter;
  }
  
  @Override
  public GlobalTrendingHubViewEvent fromJson(JsonReader paramJsonReader)
  {
    try
    {
      Intrinsics.checkNotNullParameter(paramJsonReader, "reader");
      // Input that is not an object, such as an array, a string or JSON null, fails here before
      // any field is read.
      paramJsonReader.beginObject();
      // Null in these locals means the key has not been seen yet; the checks after endObject turn
      // any local still null into a missing-property error.
      OffsetPaginationContext localOffsetPaginationContext = null;
      ScreenContext localScreenContext = null;
      List countryContexts = null;
      List ingredientContexts = null;
      List recipeListItemContexts = null;
      while (paramJsonReader.hasNext()) {
        // If a key occurs twice, the later value replaces the earlier one.
        switch (paramJsonReader.selectName(options))
        {
        default: 
          break;
        case 4: 
          recipeListItemContexts = (List)listOfRecipeListItemContextAdapter.fromJson(paramJsonReader);
          // A null from the delegate is rejected at once, naming the property, the JSON key and
          // the reader's path, because the event holds no null contexts.
          if (recipeListItemContexts == null)
          {
            JsonDataException exception = Util.unexpectedNull("recipeListItemContextsList", "recipe_list_item_context", paramJsonReader);
            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"recipeLi…ext\",\n            reader)");
            throw exception;
          }
          break;
        case 3: 
          ingredientContexts = (List)listOfIngredientContextAdapter.fromJson(paramJsonReader);
          if (ingredientContexts == null)
          {
            JsonDataException exception = Util.unexpectedNull("ingredientContextsList", "ingredient_context", paramJsonReader);
            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"ingredie…redient_context\", reader)");
            throw exception;
          }
          break;
        case 2: 
          countryContexts = (List)listOfCountryContextAdapter.fromJson(paramJsonReader);
          if (countryContexts == null)
          {
            JsonDataException exception = Util.unexpectedNull("countryContextsList", "country_context", paramJsonReader);
            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"countryC…country_context\", reader)");
            throw exception;
          }
          break;
        case 1: 
          localScreenContext = screenContextAdapter.fromJson(paramJsonReader);
          if (localScreenContext == null)
          {
            JsonDataException exception = Util.unexpectedNull("screenContext", "screen_context", paramJsonReader);
            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"screenCo…\"screen_context\", reader)");
            throw exception;
          }
          break;
        case 0: 
          localOffsetPaginationContext = offsetPaginationContextAdapter.fromJson(paramJsonReader);
          if (localOffsetPaginationContext == null)
          {
            JsonDataException exception = Util.unexpectedNull("offsetPaginationContext", "offset_pagination_context", paramJsonReader);
            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"offsetPa…ext\",\n            reader)");
            throw exception;
          }
          break;
        // -1 means the key matched none of the five names; the name and its whole value, however
        // deeply nested, are skipped, so unknown keys are ignored rather than rejected.
        case -1: 
          paramJsonReader.skipName();
          paramJsonReader.skipValue();
        }
      }
      paramJsonReader.endObject();
      // These checks run in key-table order and stop at the first gap: an object holding only
      // screen_context fails on offset_pagination_context, and its other absent keys go
      // unreported.
      if (localOffsetPaginationContext == null)
      {
        JsonDataException exception = Util.missingProperty("offsetPaginationContext", "offset_pagination_context", paramJsonReader);
        Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"offsetP…ext\",\n            reader)");
        throw exception;
      }
      if (localScreenContext == null)
      {
        JsonDataException exception = Util.missingProperty("screenContext", "screen_context", paramJsonReader);
        Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"screenC…\"screen_context\", reader)");
        throw exception;
      }
      if (countryContexts == null)
      {
        JsonDataException exception = Util.missingProperty("countryContextsList", "country_context", paramJsonReader);
        Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"country…country_context\", reader)");
        throw exception;
      }
      if (ingredientContexts == null)
      {
        JsonDataException exception = Util.missingProperty("ingredientContextsList", "ingredient_context", paramJsonReader);
        Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"ingredi…redient_context\", reader)");
        throw exception;
      }
      if (recipeListItemContexts == null)
      {
        JsonDataException exception = Util.missingProperty("recipeListItemContextsList", "recipe_list_item_context", paramJsonReader);
        Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"recipeL…ext\",\n            reader)");
        throw exception;
      }
      // Values are passed by position in key-table order, each already proven non-null.
      return new GlobalTrendingHubViewEvent(localOffsetPaginationContext, localScreenContext, countryContexts, ingredientContexts, recipeListItemContexts);
    }
    catch (Throwable thrown)
    {
      // Catches the JsonDataException thrown above as well as any IOException from the reader, and
      // passes both on unchanged, so callers see the original exception type.
      throw sneakyThrow(thrown);
    }
  }
  
  @Override
  public void toJson(JsonWriter paramJsonWriter, GlobalTrendingHubViewEvent paramGlobalTrendingHubViewEvent)
    throws IOException
  {
    Intrinsics.checkNotNullParameter(paramJsonWriter, "writer");
    // Every key in the key table is written, in that order, so the output carries all five
    // properties fromJson requires.
    if (paramGlobalTrendingHubViewEvent != null)
    {
      paramJsonWriter.beginObject();
      paramJsonWriter.name("offset_pagination_context");
      offsetPaginationContextAdapter.toJson(paramJsonWriter, paramGlobalTrendingHubViewEvent.getOffsetPaginationContext());
      paramJsonWriter.name("screen_context");
      screenContextAdapter.toJson(paramJsonWriter, paramGlobalTrendingHubViewEvent.getScreenContext());
      paramJsonWriter.name("country_context");
      listOfCountryContextAdapter.toJson(paramJsonWriter, paramGlobalTrendingHubViewEvent.getCountryContextsList());
      paramJsonWriter.name("ingredient_context");
      listOfIngredientContextAdapter.toJson(paramJsonWriter, paramGlobalTrendingHubViewEvent.getIngredientContextsList());
      paramJsonWriter.name("recipe_list_item_context");
      listOfRecipeListItemContextAdapter.toJson(paramJsonWriter, paramGlobalTrendingHubViewEvent.getRecipeListItemContextsList());
      paramJsonWriter.endObject();
      return;
    }
    // A null event is refused rather than written as JSON null; the message refers to wrapping
    // this adapter with nullSafe(), which writes JSON null itself instead of calling in.
    throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
  }
  
  @Override
  public String toString()
  {
    // Capacity 48 is exactly the length of the result: 21 characters for "GeneratedJsonAdapter(",
    // 26 for the class name and 1 for the closing parenthesis.
    return new StringBuilder(48).append("GeneratedJsonAdapter(").append("GlobalTrendingHubViewEvent").append(')').toString();
  }
  
  // Rethrows checked exceptions from the reader without declaring them.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown)
    throws T
  {
    // Returning RuntimeException lets the caller write throw sneakyThrow(...), so the compiler
    // knows the catch block never completes normally; the cast to T is unchecked, so the original
    // throwable itself is thrown.
    throw (T)thrown;
  }
}
