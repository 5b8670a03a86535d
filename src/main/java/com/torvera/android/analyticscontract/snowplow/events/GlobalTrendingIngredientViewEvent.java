/*
 * Holds the data of a view of a global-trending ingredient screen as an analytics screen event. It
 * has one offset-pagination context, one screen context and three context lists, all required to
 * be non-null, plus an activity with the fixed name "global_trending.ingredient.view". getContexts
 * flattens all the contexts into one list of SnowplowContext. The @Json names on the constructor
 * are the keys that GlobalTrendingIngredientViewEventJsonAdapter reads and writes. equals,
 * hashCode, toString and copy cover only the five context values.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import analytics.ScreenEvent;

import com.torvera.android.analyticscontract.snowplow.data.TorveraActivity;
import com.torvera.android.analyticscontract.snowplow.data.CountryContext;
import com.torvera.android.analyticscontract.snowplow.data.IngredientContext;
import com.torvera.android.analyticscontract.snowplow.data.OffsetPaginationContext;
import com.torvera.android.analyticscontract.snowplow.data.RecipeListItemContext;
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import snowplow.SnowplowContext;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * generateAdapter=true makes Moshi use the class named
 * GlobalTrendingIngredientViewEventJsonAdapter for this type instead of building a reflective
 * adapter.
 */
@JsonClass(generateAdapter=true)
public final class GlobalTrendingIngredientViewEvent
  implements ScreenEvent
{
  /**
   * Set in the constructor to the same name for every instance, and left out of equals, hashCode
   * and toString.
   */
  private final TorveraActivity activity;
  private final List<CountryContext> countryContextsList;
  private final List<IngredientContext> ingredientContextsList;
  private final OffsetPaginationContext offsetPaginationContext;
  private final List<RecipeListItemContext> recipeListItemContextsList;
  private final ScreenContext screenContext;
  
  /**
   * Each check throws, naming the property, before any field is assigned, so no instance can hold
   * a null context; the lists are stored as given, not copied.
   */
  public GlobalTrendingIngredientViewEvent(@Json(name="offset_pagination_context") OffsetPaginationContext paramOffsetPaginationContext, @Json(name="screen_context") ScreenContext paramScreenContext, @Json(name="country_context") List<CountryContext> countryContexts, @Json(name="ingredient_context") List<IngredientContext> ingredientContexts, @Json(name="recipe_list_item_context") List<RecipeListItemContext> recipeListItemContexts)
  {
    Intrinsics.checkNotNullParameter(paramOffsetPaginationContext, "offsetPaginationContext");
    Intrinsics.checkNotNullParameter(paramScreenContext, "screenContext");
    Intrinsics.checkNotNullParameter(countryContexts, "countryContextsList");
    Intrinsics.checkNotNullParameter(ingredientContexts, "ingredientContextsList");
    Intrinsics.checkNotNullParameter(recipeListItemContexts, "recipeListItemContextsList");
    offsetPaginationContext = paramOffsetPaginationContext;
    screenContext = paramScreenContext;
    countryContextsList = countryContexts;
    ingredientContextsList = ingredientContexts;
    recipeListItemContextsList = recipeListItemContexts;
    activity = new TorveraActivity("global_trending.ingredient.view");
  }
  
  /**
   * Builds a new event from the arguments alone; the lists are handed to the constructor
   * unchanged, so a copy made from this event's own lists shares those list objects.
   */
  public final GlobalTrendingIngredientViewEvent copy(@Json(name="offset_pagination_context") OffsetPaginationContext paramOffsetPaginationContext, @Json(name="screen_context") ScreenContext paramScreenContext, @Json(name="country_context") List<CountryContext> countryContexts, @Json(name="ingredient_context") List<IngredientContext> ingredientContexts, @Json(name="recipe_list_item_context") List<RecipeListItemContext> recipeListItemContexts)
  {
    Intrinsics.checkNotNullParameter(paramOffsetPaginationContext, "offsetPaginationContext");
    Intrinsics.checkNotNullParameter(paramScreenContext, "screenContext");
    Intrinsics.checkNotNullParameter(countryContexts, "countryContextsList");
    Intrinsics.checkNotNullParameter(ingredientContexts, "ingredientContextsList");
    Intrinsics.checkNotNullParameter(recipeListItemContexts, "recipeListItemContextsList");
    return new GlobalTrendingIngredientViewEvent(paramOffsetPaginationContext, paramScreenContext, countryContexts, ingredientContexts, recipeListItemContexts);
  }
  
  @Override
  public boolean equals(Object paramObject)
  {
    if (this == paramObject) {
      return true;
    }
    if (!(paramObject instanceof GlobalTrendingIngredientViewEvent)) {
      return false;
    }
    GlobalTrendingIngredientViewEvent other = (GlobalTrendingIngredientViewEvent)paramObject;
    // Compares the five contexts in declaration order and stops at the first difference; activity
    // is skipped because every instance has the same one.
    if (!Intrinsics.areEqual(offsetPaginationContext, other.offsetPaginationContext)) {
      return false;
    }
    if (!Intrinsics.areEqual(screenContext, other.screenContext)) {
      return false;
    }
    if (!Intrinsics.areEqual(countryContextsList, other.countryContextsList)) {
      return false;
    }
    if (!Intrinsics.areEqual(ingredientContextsList, other.ingredientContextsList)) {
      return false;
    }
    return Intrinsics.areEqual(recipeListItemContextsList, other.recipeListItemContextsList);
  }
  
  @Override
  public TorveraActivity getActivity()
  {
    return activity;
  }
  
  public final List<CountryContext> getCountryContextsList()
  {
    return countryContextsList;
  }
  
  @Override
  public List<SnowplowContext> getContexts()
  {
    // The order is fixed: pagination, then screen, then every country, ingredient and recipe list
    // item context in list order. With 1 country, 2 ingredient and 3 recipe items the result holds
    // 2 + 1 + 2 + 3 = 8 contexts. Each plus builds a new list, so the stored lists are left
    // unchanged.
    return CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.listOf(new SnowplowContext[] { (SnowplowContext)offsetPaginationContext, (SnowplowContext)screenContext }), (Iterable)countryContextsList), (Iterable)ingredientContextsList), (Iterable)recipeListItemContextsList);
  }
  
  public final List<IngredientContext> getIngredientContextsList()
  {
    return ingredientContextsList;
  }
  
  public final OffsetPaginationContext getOffsetPaginationContext()
  {
    return offsetPaginationContext;
  }
  
  public final List<RecipeListItemContext> getRecipeListItemContextsList()
  {
    return recipeListItemContextsList;
  }
  
  public final ScreenContext getScreenContext()
  {
    return screenContext;
  }
  
  @Override
  public int hashCode()
  {
    // Combines the fields in the same order as equals, using 31 as the multiplier: if every field
    // hashed to 1, the steps give 32, 993, 30784 and finally 954305, and larger values wrap around
    // in int arithmetic.
    return (((offsetPaginationContext.hashCode() * 31 + screenContext.hashCode()) * 31 + countryContextsList.hashCode()) * 31 + ingredientContextsList.hashCode()) * 31 + recipeListItemContextsList.hashCode();
  }
  
  @Override
  public String toString()
  {
    // Fields are read into locals and then appended in declaration order; activity does not appear
    // in the text.
    OffsetPaginationContext localOffsetPaginationContext = offsetPaginationContext;
    ScreenContext localScreenContext = screenContext;
    List countryContexts = countryContextsList;
    List ingredientContexts = ingredientContextsList;
    List recipeListItemContexts = recipeListItemContextsList;
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append("GlobalTrendingIngredientViewEvent(offsetPaginationContext=");
    localStringBuilder.append(localOffsetPaginationContext);
    localStringBuilder.append(", screenContext=");
    localStringBuilder.append(localScreenContext);
    localStringBuilder.append(", countryContextsList=");
    localStringBuilder.append(countryContexts);
    localStringBuilder.append(", ingredientContextsList=");
    localStringBuilder.append(ingredientContexts);
    localStringBuilder.append(", recipeListItemContextsList=");
    localStringBuilder.append(recipeListItemContexts);
    localStringBuilder.append(')');
    return localStringBuilder.toString();
  }
}
