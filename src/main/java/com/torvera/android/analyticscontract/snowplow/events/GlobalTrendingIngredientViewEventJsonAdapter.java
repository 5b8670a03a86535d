/*
 * Reads and writes GlobalTrendingIngredientViewEvent as a JSON object whose five keys match the
 * @Json names on that event's constructor. The constructor fetches a delegate adapter per key from
 * the supplied Moshi and stores a key table whose positions drive fromJson's switch. fromJson
 * collects each value, rejects nulls and absent keys, and then calls the event constructor. toJson
 * writes the five values back under the same keys and in the same order. No state changes after
 * construction, so every call depends only on its arguments.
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

public final class GlobalTrendingIngredientViewEventJsonAdapter
  extends JsonAdapter<GlobalTrendingIngredientViewEvent>
{
  /**
   * Delegates looked up once at construction; the list adapters handle the JSON array and send
   * every element through that element type's own adapter.
   */
  private final JsonAdapter<List<CountryContext>> listOfCountryContextAdapter;
  private final JsonAdapter<List<IngredientContext>> listOfIngredientContextAdapter;
  private final JsonAdapter<List<RecipeListItemContext>> listOfRecipeListItemContextAdapter;
  private final JsonAdapter<OffsetPaginationContext> offsetPaginationContextAdapter;
  /**
   * Maps a JSON key to its position in the list below, which is the case label fromJson switches
   * on, so the names and the cases must be kept in the same order.
   */
  private final JsonReader.Options options;
  private final JsonAdapter<ScreenContext> screenContextAdapter;
  
  public GlobalTrendingIngredientViewEventJsonAdapter(Moshi moshi)
  {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    // Positions: offset_pagination_context 0, screen_context 1, country_context 2,
    // ingredient_context 3, recipe_list_item_context 4.
    JsonReader.Options localOptions = JsonReader.Options.of(new String[] { "offset_pagination_context", "screen_context", "country_context", "ingredient_context", "recipe_list_item_context" });
    Intrinsics.checkNotNullExpressionValue(localOptions, "of(\"offset_pagination_co…ecipe_list_item_context\")");
    options = localOptions;
    // Looked up with no qualifier annotations; the final argument names the property for Moshi's
    // error reporting.
    JsonAdapter localJsonAdapter = moshi.adapter(OffsetPaginationContext.class, SetsKt.emptySet(), "offsetPaginationContext");
    Intrinsics.checkNotNullExpressionValue(localJsonAdapter, "moshi.adapter(OffsetPagi…offsetPaginationContext\")");
    offsetPaginationContextAdapter = localJsonAdapter;
    localJsonAdapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
    Intrinsics.checkNotNullExpressionValue(localJsonAdapter, "moshi.adapter(ScreenCont…tySet(), \"screenContext\")");
    screenContextAdapter = localJsonAdapter;
    // The parameterized List type lets Moshi pick its collection adapter with the matching element
    // adapter; the raw List class would lose the element type.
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
  public GlobalTrendingIngredientViewEvent fromJson(JsonReader paramJsonReader)
  {
    try
    {
      Intrinsics.checkNotNullParameter(paramJsonReader, "reader");
      // Anything other than a JSON object at this point, including JSON null, fails before any key
      // is read.
      paramJsonReader.beginObject();
      // Each local stays null until its key is read, which is how the checks after the loop tell
      // an absent key from a present one.
      OffsetPaginationContext localOffsetPaginationContext = null;
      ScreenContext localScreenContext = null;
      List countryContexts = null;
      List ingredientContexts = null;
      List recipeListItemContexts = null;
      while (paramJsonReader.hasNext()) {
        // A repeated key overwrites the value read for it earlier.
        switch (paramJsonReader.selectName(options))
        {
        default: 
          break;
        case 4: 
          recipeListItemContexts = (List)listOfRecipeListItemContextAdapter.fromJson(paramJsonReader);
          // A present key whose value comes back null fails at once, and the error names both the
          // property and the JSON key, because the event accepts no null context.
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
        // -1 means the key is not one of the five; skipName and skipValue drop it together with
        // its value, so extra keys never cause an error.
        case -1: 
          paramJsonReader.skipName();
          paramJsonReader.skipValue();
        }
      }
      // The closing brace must be consumed before the checks below, so the reader is left just
      // past the object even when a required key turns out to be missing.
      paramJsonReader.endObject();
      // Checked in key-table order, and only the first absent key is reported: an object with only
      // ingredient_context and recipe_list_item_context fails on offset_pagination_context.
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
      // All five values are proven non-null here and are passed by position in key-table order.
      return new GlobalTrendingIngredientViewEvent(localOffsetPaginationContext, localScreenContext, countryContexts, ingredientContexts, recipeListItemContexts);
    }
    catch (Throwable thrown)
    {
      // Both the JsonDataException raised above and any IOException from the reader go out
      // unchanged, so callers still see the original exception type.
      throw sneakyThrow(thrown);
    }
  }
  
  @Override
  public void toJson(JsonWriter paramJsonWriter, GlobalTrendingIngredientViewEvent paramGlobalTrendingIngredientViewEvent)
    throws IOException
  {
    Intrinsics.checkNotNullParameter(paramJsonWriter, "writer");
    // A non-null event is written as one object with all five keys in key-table order, each value
    // handed to its delegate, so the result carries every key fromJson requires.
    if (paramGlobalTrendingIngredientViewEvent != null)
    {
      paramJsonWriter.beginObject();
      paramJsonWriter.name("offset_pagination_context");
      offsetPaginationContextAdapter.toJson(paramJsonWriter, paramGlobalTrendingIngredientViewEvent.getOffsetPaginationContext());
      paramJsonWriter.name("screen_context");
      screenContextAdapter.toJson(paramJsonWriter, paramGlobalTrendingIngredientViewEvent.getScreenContext());
      paramJsonWriter.name("country_context");
      listOfCountryContextAdapter.toJson(paramJsonWriter, paramGlobalTrendingIngredientViewEvent.getCountryContextsList());
      paramJsonWriter.name("ingredient_context");
      listOfIngredientContextAdapter.toJson(paramJsonWriter, paramGlobalTrendingIngredientViewEvent.getIngredientContextsList());
      paramJsonWriter.name("recipe_list_item_context");
      listOfRecipeListItemContextAdapter.toJson(paramJsonWriter, paramGlobalTrendingIngredientViewEvent.getRecipeListItemContextsList());
      paramJsonWriter.endObject();
      return;
    }
    // A null event is refused here; the message points to nullSafe(), which writes JSON null
    // itself instead of calling this method.
    throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
  }
  
  @Override
  public String toString()
  {
    // Capacity 55 equals the result's length: 21 characters for "GeneratedJsonAdapter(", 33 for
    // the class name and 1 for ")".
    return new StringBuilder(55).append("GeneratedJsonAdapter(").append("GlobalTrendingIngredientViewEvent").append(')').toString();
  }
  
  // Rethrows checked exceptions from the reader without declaring them.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown)
    throws T
  {
    // Because T is erased, the cast checks nothing and the caught throwable is rethrown as is; the
    // RuntimeException return type lets the caller write throw sneakyThrow(...) so the catch block
    // cannot fall through.
    throw (T)thrown;
  }
}
