/*
 * Models a comment as read from JSON: a required id plus eleven optional properties. These cover
 * the body, the linked recipe, the link, like and reply counts, liker ids, a root flag, the
 * creation time, the author, an image and a mentionee. Moshi serializes it via
 * @JsonClass(generateAdapter = true), mapping each property to the key in its @Json annotation.
 * equals, hashCode and toString all walk the twelve properties in constructor order, so adding a
 * property means updating all three.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(
   generateAdapter = true
)
public final class CommentDto {
   private final String body;
   private final String createdAt;
   private final String href;
   private final String id;
   private ImageDto image;
   private final Boolean isRoot;
   private final List<String> likerUserIds;
   private final Integer likesCount;
   private MentioneeDto mentionee;
   private final RecipeDto recipe;
   private final Integer repliesCount;
   private final UserDto user;

   /**
    * Only id is checked for null; every other argument may be null, so callers must null-check
    * each getter except getId. Several Java names differ from their wire keys: isRoot is "root",
    * likerUserIds is "liker_ids", likesCount is "likes_count", repliesCount is "replies_count" and
    * createdAt is "created_at".
    */
   public CommentDto(@Json(name = "id") String id, @Json(name = "body") String body, @Json(name = "recipe") RecipeDto recipe, @Json(name = "href") String href, @Json(name = "likes_count") Integer likesCount, @Json(name = "liker_ids") List<String> likerUserIds, @Json(name = "root") Boolean isRoot, @Json(name = "replies_count") Integer repliesCount, @Json(name = "created_at") String createdAt, @Json(name = "user") UserDto user, @Json(name = "image") ImageDto image, @Json(name = "mentionee") MentioneeDto mentionee) {
      Intrinsics.checkParameterIsNotNull(id, "id");
      this.id = id;
      this.body = body;
      this.recipe = recipe;
      this.href = href;
      this.likesCount = likesCount;
      // The list is stored as passed, without a copy, so later changes to the caller's list show
      // through getLikerUserIds.
      this.likerUserIds = likerUserIds;
      this.isRoot = isRoot;
      this.repliesCount = repliesCount;
      this.createdAt = createdAt;
      this.user = user;
      this.image = image;
      this.mentionee = mentionee;
   }

   public final String getBody() {
      return this.body;
   }

   public final String getCreatedAt() {
      return this.createdAt;
   }

   public final String getHref() {
      return this.href;
   }

   public final String getId() {
      return this.id;
   }

   public final ImageDto getImage() {
      return this.image;
   }

   public final List<String> getLikerUserIds() {
      return this.likerUserIds;
   }

   public final Integer getLikesCount() {
      return this.likesCount;
   }

   public final MentioneeDto getMentionee() {
      return this.mentionee;
   }

   public final RecipeDto getRecipe() {
      return this.recipe;
   }

   public final Integer getRepliesCount() {
      return this.repliesCount;
   }

   public final UserDto getUser() {
      return this.user;
   }

   /**
    * Returns the boxed flag, which may be null; unboxing it directly, as in an if condition, then
    * throws NullPointerException.
    */
   public final Boolean isRoot() {
      return this.isRoot;
   }

   @Override
   public boolean equals(Object o) {
      boolean result;
      if(this != o) {
         if(o instanceof CommentDto) {
            CommentDto other = (CommentDto)o;
            // Every property is compared with the null-safe Intrinsics.areEqual, so two nulls
            // match. likerUserIds uses List.equals, so the same ids in a different order make two
            // comments unequal.
            if(Intrinsics.areEqual(this.id, other.id) && Intrinsics.areEqual(this.body, other.body) && Intrinsics.areEqual(this.recipe, other.recipe) && Intrinsics.areEqual(this.href, other.href) && Intrinsics.areEqual(this.likesCount, other.likesCount) && Intrinsics.areEqual(this.likerUserIds, other.likerUserIds) && Intrinsics.areEqual(this.isRoot, other.isRoot) && Intrinsics.areEqual(this.repliesCount, other.repliesCount) && Intrinsics.areEqual(this.createdAt, other.createdAt) && Intrinsics.areEqual(this.user, other.user) && Intrinsics.areEqual(this.image, other.image) && Intrinsics.areEqual(this.mentionee, other.mentionee)) {
               result = true;
               return result;
            }
         }

         result = false;
      } else {
         result = true;
      }

      return result;
   }

   @Override
   public int hashCode() {
      // A 31-multiplier fold over the twelve properties in constructor order, with null counting
      // as 0. The locals hash, nextHash, result and accumulated are reused from step to step and
      // do not belong to any one property.
      int mentioneeHash = 0;
      String idValue = this.id;
      int hash;
      if(idValue != null) {
         hash = idValue.hashCode();
      } else {
         hash = 0;
      }

      int result = hash * 31;
      String bodyValue = this.body;
      int nextHash;
      if(bodyValue != null) {
         nextHash = bodyValue.hashCode();
      } else {
         nextHash = 0;
      }

      int partial = (result + nextHash) * 31;
      RecipeDto recipeValue = this.recipe;
      int recipeHash;
      if(recipeValue != null) {
         recipeHash = recipeValue.hashCode();
      } else {
         recipeHash = 0;
      }

      int accumulated = (partial + recipeHash) * 31;
      String hrefValue = this.href;
      int hrefHash;
      if(hrefValue != null) {
         hrefHash = hrefValue.hashCode();
      } else {
         hrefHash = 0;
      }

      result = (accumulated + hrefHash) * 31;
      Integer count = this.likesCount;
      if(count != null) {
         hash = count.hashCode();
      } else {
         hash = 0;
      }

      accumulated = (result + hash) * 31;
      List likers = this.likerUserIds;
      if(likers != null) {
         nextHash = likers.hashCode();
      } else {
         nextHash = 0;
      }

      result = (accumulated + nextHash) * 31;
      Boolean root = this.isRoot;
      if(root != null) {
         hash = root.hashCode();
      } else {
         hash = 0;
      }

      accumulated = (result + hash) * 31;
      // Worked example: if repliesCount is the only non-null property, with value 2, then 2 is
      // multiplied by 31 once for each of the four later properties, giving 2 * 31^4 = 1847042.
      // Larger values overflow and wrap silently.
      count = this.repliesCount;
      if(count != null) {
         nextHash = count.hashCode();
      } else {
         nextHash = 0;
      }

      result = (accumulated + nextHash) * 31;
      String createdAtValue = this.createdAt;
      if(createdAtValue != null) {
         nextHash = createdAtValue.hashCode();
      } else {
         nextHash = 0;
      }

      accumulated = (result + nextHash) * 31;
      UserDto userValue = this.user;
      if(userValue != null) {
         result = userValue.hashCode();
      } else {
         result = 0;
      }

      result = (accumulated + result) * 31;
      ImageDto imageValue = this.image;
      if(imageValue != null) {
         accumulated = imageValue.hashCode();
      } else {
         accumulated = 0;
      }

      partial = (result + accumulated) * 31;
      MentioneeDto mentioneeValue = this.mentionee;
      if(mentioneeValue != null) {
         mentioneeHash = mentioneeValue.hashCode();
      }

      return partial + mentioneeHash;
   }

   @Override
   public String toString() {
      // Prints every property, including nested objects through their own toString, so the output
      // can be long and contains the comment body and user.
      return "CommentDto(id=" + this.id + ", body=" + this.body + ", recipe=" + this.recipe + ", href=" + this.href + ", likesCount=" + this.likesCount + ", likerUserIds=" + this.likerUserIds + ", isRoot=" + this.isRoot + ", repliesCount=" + this.repliesCount + ", createdAt=" + this.createdAt + ", user=" + this.user + ", image=" + this.image + ", mentionee=" + this.mentionee + ")";
   }
}
