/*
 * Carries three counts named views, bookmarks and prints, a list of RecipeDTO entries, and a count
 * of recipes with views, each bound to a JSON name by @Json. Like the other DTOs here it is
 * immutable, offers copy, and has field-by-field equals and hashCode. The four counts are
 * primitive ints and cannot be null, so only the recipe list is null-checked.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@JsonClass(
   generateAdapter = true
)
public final class PeriodicStatsDTO {
   private final int views;
   private final int bookmarks;
   private final int prints;
   /**
    * Stored by reference as passed. Nothing here limits its length or ties it to
    * totalRecipesWithViews, which is a separate number.
    */
   private final List<RecipeDTO> mostViewedRecipes;
   private final int totalRecipesWithViews;

   public PeriodicStatsDTO(@Json(name = "views") int views, @Json(name = "bookmarks") int bookmarks, @Json(name = "prints") int prints, @Json(name = "most_viewed_recipes") List<RecipeDTO> mostViewedRecipes, @Json(name = "total_recipes_with_views") int totalRecipesWithViews) {
      Intrinsics.checkNotNullParameter(mostViewedRecipes, "mostViewedRecipes");
      this.views = views;
      this.bookmarks = bookmarks;
      this.prints = prints;
      this.mostViewedRecipes = mostViewedRecipes;
      this.totalRecipesWithViews = totalRecipesWithViews;
   }

   public final int getViews() {
      return this.views;
   }

   public final int getBookmarks() {
      return this.bookmarks;
   }

   public final int getPrints() {
      return this.prints;
   }

   public final List<RecipeDTO> getMostViewedRecipes() {
      return this.mostViewedRecipes;
   }

   public final int getTotalRecipesWithViews() {
      return this.totalRecipesWithViews;
   }

   /**
    * Takes all five values. The ints are copied by value, while the list reference is shared with
    * the new instance.
    */
   public final PeriodicStatsDTO copy(@Json(name = "views") int views, @Json(name = "bookmarks") int bookmarks, @Json(name = "prints") int prints, @Json(name = "most_viewed_recipes") List<RecipeDTO> mostViewedRecipes, @Json(name = "total_recipes_with_views") int totalRecipesWithViews) {
      Intrinsics.checkNotNullParameter(mostViewedRecipes, "mostViewedRecipes");
      return new PeriodicStatsDTO(views, bookmarks, prints, mostViewedRecipes, totalRecipesWithViews);
   }

   @Override
   public String toString() {
      int views = this.views;
      int bookmarks = this.bookmarks;
      int prints = this.prints;
      List mostViewedRecipes = this.mostViewedRecipes;
      int totalRecipesWithViews = this.totalRecipesWithViews;
      StringBuilder builder = new StringBuilder();
      builder.append("PeriodicStatsDTO(views=");
      builder.append(views);
      builder.append(", bookmarks=");
      builder.append(bookmarks);
      builder.append(", prints=");
      builder.append(prints);
      builder.append(", mostViewedRecipes=");
      builder.append(mostViewedRecipes);
      builder.append(", totalRecipesWithViews=");
      builder.append(totalRecipesWithViews);
      builder.append(")");
      return builder.toString();
   }

   @Override
   public int hashCode() {
      // Combines the fields in declaration order with multiplier 31, adding the ints directly.
      // Example: views 1, bookmarks 2, prints 3, an empty list (hash 1) and total 4 give
      // (1*31+2)*31+3 = 1026, then 1026*31+1 = 31807, then 31807*31+4 = 986021. Large counts
      // overflow int silently, which is harmless for hashing.
      return (((this.views * 31 + this.bookmarks) * 31 + this.prints) * 31 + this.mostViewedRecipes.hashCode()) * 31 + this.totalRecipesWithViews;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PeriodicStatsDTO)) {
         return false;
      } else {
         PeriodicStatsDTO dto = (PeriodicStatsDTO)other;
         // The cheap int comparisons run first. The list, which is compared element by element
         // through its equals, is checked only after all three counts match.
         if (this.views != dto.views) {
            return false;
         } else if (this.bookmarks != dto.bookmarks) {
            return false;
         } else if (this.prints != dto.prints) {
            return false;
         } else if (!Intrinsics.areEqual(this.mostViewedRecipes, dto.mostViewedRecipes)) {
            return false;
         } else {
            return this.totalRecipesWithViews == dto.totalRecipesWithViews;
         }
      }
   }
}
