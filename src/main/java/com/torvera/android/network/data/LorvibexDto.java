/*
 * Holds one type-tagged item with its body text, image, author, recipe, like and reply counts, and
 * an optional latest comment from the recipe author, as decoded by LorvibexDtoJsonAdapter from the
 * JSON names in the constructor annotations. The constructor rejects null for every reference
 * argument except the latest comment. Equals, hashCode and toString cover all thirteen properties
 * in constructor order.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class LorvibexDto {
    private final String body;
    /**
     * Kept as the raw created_at string; nothing here parses it.
     */
    private final String createdAt;
    private final String href;
    private final String id;
    private ImageDto image;
    private LorvibexAuthorReplyDto latestCommentFromRecipeAuthor;
    /**
     * Filled from the JSON key liker_ids.
     */
    private final List<String> likerUserIds;
    private final int likesCount;
    private final RecipeDto recipe;
    private final int repliesCount;
    private final String type;
    private final UserDto user;
    /**
     * Read from the JSON key "root".
     */
    private final boolean isRoot;

    /**
     * Argument order differs from field declaration order; the JSON adapter calls the constructor
     * with type first and latestCommentFromRecipeAuthor last.
     */
    public LorvibexDto(@Json(name = "type") String type, @Json(name = "id") String id, @Json(name = "body") String body, @Json(name = "image") ImageDto image, @Json(name = "href") String href, @Json(name = "created_at") String createdAt, @Json(name = "likes_count") int likesCount, @Json(name = "liker_ids") List<String> likerUserIds, @Json(name = "root") boolean isRoot, @Json(name = "user") UserDto user, @Json(name = "recipe") RecipeDto recipe, @Json(name = "replies_count") int repliesCount, @Json(name = "latest_comment_from_recipe_author") LorvibexAuthorReplyDto latestCommentFromRecipeAuthor) {
        // Every reference argument except latestCommentFromRecipeAuthor is checked, so a null one
        // throws before any field is set; the two counts and isRoot are primitives and need no
        // check.
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(body, "body");
        Intrinsics.checkNotNullParameter(image, "image");
        Intrinsics.checkNotNullParameter(href, "href");
        Intrinsics.checkNotNullParameter(createdAt, "createdAt");
        Intrinsics.checkNotNullParameter(likerUserIds, "likerUserIds");
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(recipe, "recipe");
        this.type = type;
        this.id = id;
        this.body = body;
        this.image = image;
        this.href = href;
        this.createdAt = createdAt;
        this.likesCount = likesCount;
        // The list is stored as passed, so later changes to the caller's list show through
        // getLikerUserIds() and affect equals and hashCode.
        this.likerUserIds = likerUserIds;
        this.isRoot = isRoot;
        this.user = user;
        this.recipe = recipe;
        this.repliesCount = repliesCount;
        // May be null; it is the only reference field left unchecked.
        this.latestCommentFromRecipeAuthor = latestCommentFromRecipeAuthor;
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

    public final LorvibexAuthorReplyDto getLatestCommentFromRecipeAuthor() {
        return this.latestCommentFromRecipeAuthor;
    }

    public final List<String> getLikerUserIds() {
        return this.likerUserIds;
    }

    public final int getLikesCount() {
        return this.likesCount;
    }

    public final RecipeDto getRecipe() {
        return this.recipe;
    }

    public final int getRepliesCount() {
        return this.repliesCount;
    }

    public final String getType() {
        return this.type;
    }

    public final UserDto getUser() {
        return this.user;
    }

    public final boolean isRoot() {
        return this.isRoot;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof LorvibexDto) {
                LorvibexDto other = (LorvibexDto) o;
                // Fields compare in constructor order, the counts and isRoot by == and the rest by
                // equals with null matching only null; the chain stops at the first mismatch.
                if (Intrinsics.areEqual(this.type, other.type) && Intrinsics.areEqual(this.id, other.id) && Intrinsics.areEqual(this.body, other.body) && Intrinsics.areEqual(this.image, other.image) && Intrinsics.areEqual(this.href, other.href) && Intrinsics.areEqual(this.createdAt, other.createdAt) && this.likesCount == other.likesCount && Intrinsics.areEqual(this.likerUserIds, other.likerUserIds) && this.isRoot == other.isRoot && Intrinsics.areEqual(this.user, other.user) && Intrinsics.areEqual(this.recipe, other.recipe) && this.repliesCount == other.repliesCount && Intrinsics.areEqual(this.latestCommentFromRecipeAuthor, other.latestCommentFromRecipeAuthor)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String type = this.type;
        int replyHash = 0;
        int typeHash = type != null ? type.hashCode() : 0;
        String id = this.id;
        int idHash = id != null ? id.hashCode() : 0;
        String body = this.body;
        int bodyHash = body != null ? body.hashCode() : 0;
        ImageDto image = this.image;
        int imageHash = image != null ? image.hashCode() : 0;
        String href = this.href;
        int hrefHash = href != null ? href.hashCode() : 0;
        String createdAt = this.createdAt;
        int createdAtHash = createdAt != null ? createdAt.hashCode() : 0;
        // Integer.valueOf(n).hashCode() is n itself, so each count adds its plain value.
        int likesCountHash = Integer.valueOf(this.likesCount).hashCode();
        List<String> likerUserIds = this.likerUserIds;
        int likerUserIdsHash = likerUserIds != null ? likerUserIds.hashCode() : 0;
        // isRoot adds 1 or 0, not Boolean.hashCode's 1231 or 1237.
        boolean root = this.isRoot;
        UserDto user = this.user;
        int userHash = user != null ? user.hashCode() : 0;
        RecipeDto recipe = this.recipe;
        int recipeHash = recipe != null ? recipe.hashCode() : 0;
        int repliesCountHash = Integer.valueOf(this.repliesCount).hashCode();
        LorvibexAuthorReplyDto latestCommentFromRecipeAuthor = this.latestCommentFromRecipeAuthor;
        if (latestCommentFromRecipeAuthor != null) {
            replyHash = latestCommentFromRecipeAuthor.hashCode();
        }
        // Horner form of a base-31 sum over all thirteen fields in constructor order, and int
        // overflow wraps silently. For example, if every other hash were 0, root=true and
        // repliesCount=2 give 1*31^4 + 2*31 = 923521 + 62 = 923583.
        return (((((((((((((((((((((((typeHash * 31) + idHash) * 31) + bodyHash) * 31) + imageHash) * 31) + hrefHash) * 31) + createdAtHash) * 31) + likesCountHash) * 31) + likerUserIdsHash) * 31) + ((root ? 1 : 0))) * 31) + userHash) * 31) + recipeHash) * 31) + repliesCountHash) * 31) + replyHash;
    }

    @Override
    public String toString() {
        // Includes every property, and nested objects appear through their own toString.
        return "LorvibexDto(type=" + this.type + ", id=" + this.id + ", body=" + this.body + ", image=" + this.image + ", href=" + this.href + ", createdAt=" + this.createdAt + ", likesCount=" + this.likesCount + ", likerUserIds=" + this.likerUserIds + ", isRoot=" + this.isRoot + ", user=" + this.user + ", recipe=" + this.recipe + ", repliesCount=" + this.repliesCount + ", latestCommentFromRecipeAuthor=" + this.latestCommentFromRecipeAuthor + ")";
    }
}
