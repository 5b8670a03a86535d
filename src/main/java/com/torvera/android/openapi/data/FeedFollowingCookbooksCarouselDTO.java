/*
 * Immutable value for a carousel feed item that holds an id, a type, a title, a call-to-action
 * title and a list of cookbooks. Moshi maps its JSON keys through the constructor's @Json names,
 * and equality, hashing and the text form all cover the five fields.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@JsonClass(generateAdapter = true)
public final class FeedFollowingCookbooksCarouselDTO implements FeedItemExtraDTO {
   /**
    * Stored as int even though getId returns long.
    */
   private final int id;
   private final String type;
   private final String title;
   private final String ctaTitle;
   /**
    * The list reference is kept exactly as passed to the constructor.
    */
   private final List<FeedCookbookDTO> cookbooks;

   /**
    * Each of the four reference arguments throws on null, while id is taken with no range check.
    */
   public FeedFollowingCookbooksCarouselDTO(@Json(name = "id") int id, @Json(name = "type") String type, @Json(name = "title") String title, @Json(name = "cta_title") String ctaTitle, @Json(name = "cookbooks") List<FeedCookbookDTO> cookbooks) {
      Intrinsics.checkNotNullParameter(type, "type");
      Intrinsics.checkNotNullParameter(title, "title");
      Intrinsics.checkNotNullParameter(ctaTitle, "ctaTitle");
      Intrinsics.checkNotNullParameter(cookbooks, "cookbooks");
      this.id = id;
      this.type = type;
      this.title = title;
      this.ctaTitle = ctaTitle;
      this.cookbooks = cookbooks;
   }

   /**
    * Builds a new instance from all five arguments with the same null checks. Nothing is taken
    * from this instance, so unchanged fields must still be passed.
    */
   public final FeedFollowingCookbooksCarouselDTO copy(@Json(name = "id") int id, @Json(name = "type") String type, @Json(name = "title") String title, @Json(name = "cta_title") String ctaTitle, @Json(name = "cookbooks") List<FeedCookbookDTO> cookbooks) {
      Intrinsics.checkNotNullParameter(type, "type");
      Intrinsics.checkNotNullParameter(title, "title");
      Intrinsics.checkNotNullParameter(ctaTitle, "ctaTitle");
      Intrinsics.checkNotNullParameter(cookbooks, "cookbooks");
      return new FeedFollowingCookbooksCarouselDTO(id, type, title, ctaTitle, cookbooks);
   }

   /**
    * Equal only when all five fields match. The cookbook lists compare through their own equals,
    * so order and contents both count.
    */
   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      }
      if(!(other instanceof FeedFollowingCookbooksCarouselDTO)) {
         return false;
      }
      if(this.id != ((FeedFollowingCookbooksCarouselDTO)other).id) {
         return false;
      }
      if(!Intrinsics.areEqual(this.getType(), ((FeedFollowingCookbooksCarouselDTO)other).getType())) {
         return false;
      }
      if(!Intrinsics.areEqual(this.title, ((FeedFollowingCookbooksCarouselDTO)other).title)) {
         return false;
      }
      if(!Intrinsics.areEqual(this.ctaTitle, ((FeedFollowingCookbooksCarouselDTO)other).ctaTitle)) {
         return false;
      }
      return Intrinsics.areEqual(this.cookbooks, ((FeedFollowingCookbooksCarouselDTO)other).cookbooks);
   }

   /**
    * Widens the stored int to long for the interface. The JSON adapter narrows it back when
    * writing.
    */
   @Override
   public long getId() {
      return this.id;
   }

   public final List<FeedCookbookDTO> getCookbooks() {
      return this.cookbooks;
   }

   public final String getCtaTitle() {
      return this.ctaTitle;
   }

   @Override
   public String getType() {
      return this.type;
   }

   public final String getTitle() {
      return this.title;
   }

   /**
    * Folds the five field hashes with multiplier 31 in int arithmetic, which wraps on overflow.
    * For id 1, the running value is 31 plus the type's hash before title is mixed in.
    */
   @Override
   public int hashCode() {
      return (((this.id * 0x1F + this.getType().hashCode()) * 0x1F + this.title.hashCode()) * 0x1F + this.ctaTitle.hashCode()) * 0x1F + this.cookbooks.hashCode();
   }

   @Override
   public String toString() {
      return "FeedFollowingCookbooksCarouselDTO(id=" + this.id + ", type=" + this.getType() + ", title=" + this.title + ", ctaTitle=" + this.ctaTitle + ", cookbooks=" + this.cookbooks + ")";
   }
}
