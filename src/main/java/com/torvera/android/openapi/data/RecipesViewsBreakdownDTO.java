/*
 * Immutable wrapper around a map from string keys to integer counts, read from the required JSON
 * key "views" through the generated RecipesViewsBreakdownDTOJsonAdapter. The constructor stores
 * the map reference as given after rejecting null, and equality, hashing and toString all follow
 * that map's contents.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

@JsonClass(generateAdapter = true)
public final class RecipesViewsBreakdownDTO {

   private final Map<String, Integer> views;

   public RecipesViewsBreakdownDTO(@Json(name = "views") Map<String, Integer> views) {
      Intrinsics.checkNotNullParameter(views, "views");
      this.views = views;
   }

   public final Map<String, Integer> getViews() {
      return this.views;
   }

   public final RecipesViewsBreakdownDTO copy(@Json(name = "views") Map<String, Integer> views) {
      Intrinsics.checkNotNullParameter(views, "views");
      return new RecipesViewsBreakdownDTO(views);
   }

   @Override
   public String toString() {
      Map<String, Integer> map = this.views;
      return "RecipesViewsBreakdownDTO(views=" + map + ")";
   }

   @Override
   public int hashCode() {
      // Delegates to the map, so two instances holding equal maps hash and compare alike whatever
      // the map implementation is.
      return this.views.hashCode();
   }

   @Override
   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      }
      if (!(obj instanceof RecipesViewsBreakdownDTO)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.views, ((RecipesViewsBreakdownDTO) obj).views)) {
         return false;
      }
      return true;
   }
}
