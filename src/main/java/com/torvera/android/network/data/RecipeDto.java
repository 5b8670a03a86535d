/*
 * Models one recipe as read from JSON, with three nested value types for the recipe a copy came
 * from and that recipe's author. The @JsonClass annotations ask Moshi to generate adapters. The
 * @Json names on constructor parameters map JSON keys onto the 43 fields. Every field is a
 * nullable reference type; only imageId is rejected when null, by the primary constructor and by
 * copy. A bit-mask constructor fills in defaults for chosen arguments, and the no-arg constructor
 * routes through it with every bit set. Equality, hashing and toString are value-based over the
 * fields, except that OriginalCopyDto leaves out its derived originalRecipeId.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class RecipeDto {

    private final String id;
    private final String externalId;
    private final String providerId;
    /**
     * Read from the key "from_provider"; the getter drops the "is" prefix and is named
     * getFromProvider.
     */
    private final Boolean isFromProvider;
    private final String title;
    private final String description;
    private final String serving;
    private final String language;
    /**
     * image and imageId are the only non-final fields, and no method in this class assigns them
     * after construction.
     */
    private ImageDto image;
    /**
     * Must be non-null when passed to the primary constructor or to copy, which throw otherwise.
     * The defaults constructor substitutes an empty string when bit 0x200 of its first mask is
     * set.
     */
    private String imageId;
    private final String country;
    private final String story;
    private final String hints;
    private final String cookingTime;
    /**
     * The list reference passed in is stored without copying, so if the caller's list is mutable,
     * later changes to it show up here and change equals and hashCode results.
     */
    private final List<IngredientDto> ingredients;
    private final List<StepDto> steps;
    private final Integer providerUserId;
    private final UserDto user;
    private final String createdAt;
    private final String updatedAt;
    private final String editedAt;
    private final String publishedAt;
    private final Boolean isReadOnly;
    /**
     * Read from "photo_comments_count" but printed by toString as lorvibexCount.
     */
    private final Integer photoCommentsCount;
    private final Integer viewCount;
    private final Integer bookmarksCount;
    private final Boolean commentsEnabled;
    private final Integer commentsCount;
    /**
     * Holds the comments read from "comments_preview". Nothing in this class ties the size of this
     * list to commentsCount, which is read from a separate key.
     */
    private final List<RecipeCommentDto> commentsPreview;
    private final String type;
    private final Boolean isDeleted;
    private final String href;
    private final Integer likesCount;
    private final Boolean isLiked;
    private final Boolean isBookmarked;
    /**
     * Read from "original_copy". Because OriginalCopyDto's own equals ignores its
     * originalRecipeId, so do this class's equals and hashCode when they compare this field.
     */
    private final OriginalCopyDto originalCopy;
    private final Boolean hasChanges;
    private final String url;
    private final Boolean isLikedByCurrentUser;
    private final Boolean isBookmarkedByCurrentUser;
    /**
     * Holds StepAttachmentDto elements read from the key "step_attachments". toString prints it
     * under the label valvaDor.
     */
    private final List<StepAttachmentDto> valvaDor;
    private final Boolean isAuthorFollowedByCurrentUser;
    /**
     * Read from "visible_to_current_user". It is the only field besides imageId whose default is
     * non-null: Boolean TRUE when bit 0x400 of mask2 is set. So an instance from the no-arg
     * constructor reports visible rather than null.
     */
    private final Boolean isVisibleToMe;

    /**
     * Assigns each argument straight to its field in declaration order. Lists and nested DTOs are
     * not copied or validated, so null or empty values pass through unchanged.
     */
    public RecipeDto(@Json(name = "id") String id, @Json(name = "external_id") String externalId, @Json(name = "provider_id") String providerId, @Json(name = "from_provider") Boolean isFromProvider, @Json(name = "title") String title, @Json(name = "description") String description, @Json(name = "serving") String serving, @Json(name = "language") String language, @Json(name = "image") ImageDto image, @Json(name = "image_id") String imageId, @Json(name = "country") String country, @Json(name = "story") String story, @Json(name = "hints") String hints, @Json(name = "cooking_time") String cookingTime, @Json(name = "ingredients") List<IngredientDto> ingredients, @Json(name = "steps") List<StepDto> steps, @Json(name = "provider_user_id") Integer providerUserId, @Json(name = "user") UserDto user, @Json(name = "created_at") String createdAt, @Json(name = "updated_at") String updatedAt, @Json(name = "edited_at") String editedAt, @Json(name = "published_at") String publishedAt, @Json(name = "read_only") Boolean isReadOnly, @Json(name = "photo_comments_count") Integer photoCommentsCount, @Json(name = "view_count") Integer viewCount, @Json(name = "bookmarks_count") Integer bookmarksCount, @Json(name = "comments_enabled") Boolean commentsEnabled, @Json(name = "comments_count") Integer commentsCount, @Json(name = "comments_preview") List<RecipeCommentDto> commentsPreview, @Json(name = "type") String type, @Json(name = "@deleted") Boolean isDeleted, @Json(name = "href") String href, @Json(name = "likes_count") Integer likesCount, @Json(name = "liked") Boolean isLiked, @Json(name = "bookmarked") Boolean isBookmarked, @Json(name = "original_copy") OriginalCopyDto originalCopy, @Json(name = "has_changes") Boolean hasChanges, @Json(name = "url") String url, @Json(name = "liked_by_current_user") Boolean isLikedByCurrentUser, @Json(name = "bookmarked_by_current_user") Boolean isBookmarkedByCurrentUser, @Json(name = "step_attachments") List<StepAttachmentDto> valvaDor, @Json(name = "author_followed_by_current_user") Boolean isAuthorFollowedByCurrentUser, @Json(name = "visible_to_current_user") Boolean isVisibleToMe) {
        // Runs before any field is set, so a null imageId throws here and no partly built object
        // escapes; every other argument may be null.
        Intrinsics.checkParameterIsNotNull(imageId, "imageId");
        this.id = id;
        this.externalId = externalId;
        this.providerId = providerId;
        this.isFromProvider = isFromProvider;
        this.title = title;
        this.description = description;
        this.serving = serving;
        this.language = language;
        this.image = image;
        this.imageId = imageId;
        this.country = country;
        this.story = story;
        this.hints = hints;
        this.cookingTime = cookingTime;
        this.ingredients = ingredients;
        this.steps = steps;
        this.providerUserId = providerUserId;
        this.user = user;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.editedAt = editedAt;
        this.publishedAt = publishedAt;
        this.isReadOnly = isReadOnly;
        this.photoCommentsCount = photoCommentsCount;
        this.viewCount = viewCount;
        this.bookmarksCount = bookmarksCount;
        this.commentsEnabled = commentsEnabled;
        this.commentsCount = commentsCount;
        this.commentsPreview = commentsPreview;
        this.type = type;
        this.isDeleted = isDeleted;
        this.href = href;
        this.likesCount = likesCount;
        this.isLiked = isLiked;
        this.isBookmarked = isBookmarked;
        this.originalCopy = originalCopy;
        this.hasChanges = hasChanges;
        this.url = url;
        this.isLikedByCurrentUser = isLikedByCurrentUser;
        this.isBookmarkedByCurrentUser = isBookmarkedByCurrentUser;
        this.valvaDor = valvaDor;
        this.isAuthorFollowedByCurrentUser = isAuthorFollowedByCurrentUser;
        this.isVisibleToMe = isVisibleToMe;
    }

    /**
     * Timestamps such as this one are kept as the raw JSON strings. Nothing in this class parses
     * them, so callers must handle any format.
     */
    public final String getPublishedAt() {
        return this.publishedAt;
    }

    public final String getServing() {
        return this.serving;
    }

    /**
     * Returns the list read from "step_attachments". It is null when constructed with null, or
     * through the defaults constructor with bit 0x100 of mask2 set.
     */
    public final List<StepAttachmentDto> getValvaDor() {
        return this.valvaDor;
    }

    public final List<StepDto> getSteps() {
        return this.steps;
    }

    public final String getStory() {
        return this.story;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getType() {
        return this.type;
    }

    public final String getUpdatedAt() {
        return this.updatedAt;
    }

    public final String getUrl() {
        return this.url;
    }

    public final UserDto getUser() {
        return this.user;
    }

    public final Integer getViewCount() {
        return this.viewCount;
    }

    /**
     * Returns the field isBookmarked, read from "bookmarked". This flag is separate from
     * getBookmarkedByCurrentUser, which comes from "bookmarked_by_current_user".
     */
    public final Boolean getBookmarked() {
        return this.isBookmarked;
    }

    public final Boolean getDeleted() {
        return this.isDeleted;
    }

    /**
     * Returns isFromProvider; null is possible and is distinct from false.
     */
    public final Boolean getFromProvider() {
        return this.isFromProvider;
    }

    /**
     * Returns isLiked, read from "liked". It is separate from getLikedByCurrentUser, which reads
     * "liked_by_current_user".
     */
    public final Boolean getLiked() {
        return this.isLiked;
    }

    /**
     * Returns isReadOnly, read from "read_only".
     */
    public final Boolean getReadOnly() {
        return this.isReadOnly;
    }

    /**
     * Named after the JSON key rather than after the field isVisibleToMe that it returns. An
     * instance built by the no-arg constructor returns TRUE here.
     */
    public final Boolean getVisibleToCurrentUser() {
        return this.isVisibleToMe;
    }

    public final Boolean getAuthorFollowedByCurrentUser() {
        return this.isAuthorFollowedByCurrentUser;
    }

    public final Boolean getBookmarkedByCurrentUser() {
        return this.isBookmarkedByCurrentUser;
    }

    /**
     * Counts are boxed Integers and may be null. toString prints this one as bookmarkedCount.
     */
    public final Integer getBookmarksCount() {
        return this.bookmarksCount;
    }

    public final Integer getCommentsCount() {
        return this.commentsCount;
    }

    public final Boolean getCommentsEnabled() {
        return this.commentsEnabled;
    }

    public final List<RecipeCommentDto> getCommentsPreview() {
        return this.commentsPreview;
    }

    public final String getCookingTime() {
        return this.cookingTime;
    }

    public final Integer getPhotoCommentsCount() {
        return this.photoCommentsCount;
    }

    public final String getCountry() {
        return this.country;
    }

    public final String getCreatedAt() {
        return this.createdAt;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getEditedAt() {
        return this.editedAt;
    }

    public final String getExternalId() {
        return this.externalId;
    }

    public final Boolean getHasChanges() {
        return this.hasChanges;
    }

    public final String getHints() {
        return this.hints;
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

    /**
     * The primary constructor and copy reject a null imageId, and the defaults path stores an
     * empty string instead of null. So an instance built through them returns a non-null value
     * here.
     */
    public final String getImageId() {
        return this.imageId;
    }

    public final List<IngredientDto> getIngredients() {
        return this.ingredients;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final Boolean getLikedByCurrentUser() {
        return this.isLikedByCurrentUser;
    }

    public final Integer getLikesCount() {
        return this.likesCount;
    }

    /**
     * Returns the nested original-copy object, or null; see OriginalCopyDto for how its
     * originalRecipeId is derived.
     */
    public final OriginalCopyDto getOriginalCopy() {
        return this.originalCopy;
    }

    public final String getProviderId() {
        return this.providerId;
    }

    public final Integer getProviderUserId() {
        return this.providerUserId;
    }

    // Fills in default values for every argument whose bit is set in the masks: imageId "", isVisibleToMe true, all others null.
    public RecipeDto(String id, String externalId, String providerId, Boolean isFromProvider, String title, String description, String serving, String language, ImageDto image, String imageId, String country, String story, String hints, String cookingTime, List<IngredientDto> ingredients, List<StepDto> steps, Integer providerUserId, UserDto user, String createdAt, String updatedAt, String editedAt, String publishedAt, Boolean isReadOnly, Integer photoCommentsCount, Integer viewCount, Integer bookmarksCount, Boolean commentsEnabled, Integer commentsCount, List<RecipeCommentDto> commentsPreview, String type, Boolean isDeleted, String href, Integer likesCount, Boolean isLiked, Boolean isBookmarked, OriginalCopyDto originalCopy, Boolean hasChanges, String url, Boolean isLikedByCurrentUser, Boolean isBookmarkedByCurrentUser, List<StepAttachmentDto> valvaDor, Boolean isAuthorFollowedByCurrentUser, Boolean isVisibleToMe, int mask, int mask2, DefaultConstructorMarker marker) {
        // Argument n maps to bit n-1. The first 32 arguments, id through href, use mask, whose top
        // bit 0x80000000 belongs to href; the remaining 11, likesCount through isVisibleToMe, use
        // mask2 bits 0x1 to 0x400. For example, mask 0x200 with mask2 0 replaces only imageId and
        // keeps every other value as passed. The substitution happens before the primary
        // constructor's null check, so a null imageId gets through only when its bit is set. The
        // marker argument is never read.
        this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : externalId, (mask & 4) != 0 ? null : providerId,
                (mask & 8) != 0 ? null : isFromProvider, (mask & 0x10) != 0 ? null : title,
                (mask & 0x20) != 0 ? null : description, (mask & 0x40) != 0 ? null : serving,
                (mask & 0x80) != 0 ? null : language, (mask & 0x100) != 0 ? null : image,
                (mask & 0x200) != 0 ? "" : imageId, (mask & 0x400) != 0 ? null : country,
                (mask & 0x800) != 0 ? null : story, (mask & 0x1000) != 0 ? null : hints,
                (mask & 0x2000) != 0 ? null : cookingTime, (mask & 0x4000) != 0 ? null : ingredients,
                (mask & 0x8000) != 0 ? null : steps, (mask & 0x10000) != 0 ? null : providerUserId,
                (mask & 0x20000) != 0 ? null : user, (mask & 0x40000) != 0 ? null : createdAt,
                (mask & 0x80000) != 0 ? null : updatedAt, (mask & 0x100000) != 0 ? null : editedAt,
                (mask & 0x200000) != 0 ? null : publishedAt, (mask & 0x400000) != 0 ? null : isReadOnly,
                (mask & 0x800000) != 0 ? null : photoCommentsCount, (mask & 0x1000000) != 0 ? null : viewCount,
                (mask & 0x2000000) != 0 ? null : bookmarksCount, (mask & 0x4000000) != 0 ? null : commentsEnabled,
                (mask & 0x8000000) != 0 ? null : commentsCount, (mask & 0x10000000) != 0 ? null : commentsPreview,
                (mask & 0x20000000) != 0 ? null : type, (mask & 0x40000000) != 0 ? null : isDeleted,
                (mask & 0x80000000) != 0 ? null : href, (mask2 & 1) != 0 ? null : likesCount,
                (mask2 & 2) != 0 ? null : isLiked, (mask2 & 4) != 0 ? null : isBookmarked,
                (mask2 & 8) != 0 ? null : originalCopy, (mask2 & 0x10) != 0 ? null : hasChanges,
                (mask2 & 0x20) != 0 ? null : url, (mask2 & 0x40) != 0 ? null : isLikedByCurrentUser,
                (mask2 & 0x80) != 0 ? null : isBookmarkedByCurrentUser, (mask2 & 0x100) != 0 ? null : valvaDor,
                (mask2 & 0x200) != 0 ? null : isAuthorFollowedByCurrentUser,
                (mask2 & 0x400) != 0 ? Boolean.valueOf(true) : isVisibleToMe);
    }

    /**
     * Builds an instance with every argument defaulted. Mask -1 sets all 32 bits and mask2 2047
     * (0x7FF) sets the low 11, so all 43 fields take their defaults: null everywhere except
     * imageId and isVisibleToMe.
     */
    public RecipeDto() {
        // The 43 nulls passed here are all discarded by the masks. In particular, the null in the
        // imageId position never reaches the null check, because bit 0x200 swaps it first.
        this(null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null,
                null, null, null, -1, 2047, null);
    }

    /**
     * Returns a new instance built from the 43 arguments exactly as given; there are no defaults
     * here. To change one field, a caller must pass every other current value itself. Lists and
     * nested objects are passed by reference, so the new instance shares them with whatever the
     * caller supplied.
     */
    public final RecipeDto copy(@Json(name = "id") String id, @Json(name = "external_id") String externalId, @Json(name = "provider_id") String providerId, @Json(name = "from_provider") Boolean isFromProvider, @Json(name = "title") String title, @Json(name = "description") String description, @Json(name = "serving") String serving, @Json(name = "language") String language, @Json(name = "image") ImageDto image, @Json(name = "image_id") String imageId, @Json(name = "country") String country, @Json(name = "story") String story, @Json(name = "hints") String hints, @Json(name = "cooking_time") String cookingTime, @Json(name = "ingredients") List<IngredientDto> ingredients, @Json(name = "steps") List<StepDto> steps, @Json(name = "provider_user_id") Integer providerUserId, @Json(name = "user") UserDto user, @Json(name = "created_at") String createdAt, @Json(name = "updated_at") String updatedAt, @Json(name = "edited_at") String editedAt, @Json(name = "published_at") String publishedAt, @Json(name = "read_only") Boolean isReadOnly, @Json(name = "photo_comments_count") Integer photoCommentsCount, @Json(name = "view_count") Integer viewCount, @Json(name = "bookmarks_count") Integer bookmarksCount, @Json(name = "comments_enabled") Boolean commentsEnabled, @Json(name = "comments_count") Integer commentsCount, @Json(name = "comments_preview") List<RecipeCommentDto> commentsPreview, @Json(name = "type") String type, @Json(name = "@deleted") Boolean isDeleted, @Json(name = "href") String href, @Json(name = "likes_count") Integer likesCount, @Json(name = "liked") Boolean isLiked, @Json(name = "bookmarked") Boolean isBookmarked, @Json(name = "original_copy") OriginalCopyDto originalCopy, @Json(name = "has_changes") Boolean hasChanges, @Json(name = "url") String url, @Json(name = "liked_by_current_user") Boolean isLikedByCurrentUser, @Json(name = "bookmarked_by_current_user") Boolean isBookmarkedByCurrentUser, @Json(name = "step_attachments") List<StepAttachmentDto> valvaDor, @Json(name = "author_followed_by_current_user") Boolean isAuthorFollowedByCurrentUser, @Json(name = "visible_to_current_user") Boolean isVisibleToMe) {
        // The primary constructor repeats this check, so both paths reject a null imageId,
        // reporting the parameter name "imageId".
        Intrinsics.checkParameterIsNotNull(imageId, "imageId");
        return new RecipeDto(id, externalId, providerId, isFromProvider, title, description, serving, language, image, imageId, country, story, hints, cookingTime, ingredients, steps, providerUserId, user, createdAt, updatedAt, editedAt, publishedAt, isReadOnly, photoCommentsCount, viewCount, bookmarksCount, commentsEnabled, commentsCount, commentsPreview, type, isDeleted, href, likesCount, isLiked, isBookmarked, originalCopy, hasChanges, url, isLikedByCurrentUser, isBookmarkedByCurrentUser, valvaDor, isAuthorFollowedByCurrentUser, isVisibleToMe);
    }

    /**
     * Returns true for the same reference. It returns false for null or any other class, because
     * instanceof fails on both. Otherwise it returns true only when all 43 fields match pairwise.
     * Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the first value.
     * So lists compare element by element, and nested DTOs use their own equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof RecipeDto) {
                RecipeDto recipeDto = (RecipeDto) obj;
                // The && chain checks fields in declaration order and stops at the first mismatch.
                if (Intrinsics.areEqual(this.id, recipeDto.id) && Intrinsics.areEqual(this.externalId, recipeDto.externalId) && Intrinsics.areEqual(this.providerId, recipeDto.providerId) && Intrinsics.areEqual(this.isFromProvider, recipeDto.isFromProvider) && Intrinsics.areEqual(this.title, recipeDto.title) && Intrinsics.areEqual(this.description, recipeDto.description) && Intrinsics.areEqual(this.serving, recipeDto.serving) && Intrinsics.areEqual(this.language, recipeDto.language) && Intrinsics.areEqual(this.image, recipeDto.image) && Intrinsics.areEqual(this.imageId, recipeDto.imageId) && Intrinsics.areEqual(this.country, recipeDto.country) && Intrinsics.areEqual(this.story, recipeDto.story) && Intrinsics.areEqual(this.hints, recipeDto.hints) && Intrinsics.areEqual(this.cookingTime, recipeDto.cookingTime) && Intrinsics.areEqual(this.ingredients, recipeDto.ingredients) && Intrinsics.areEqual(this.steps, recipeDto.steps) && Intrinsics.areEqual(this.providerUserId, recipeDto.providerUserId) && Intrinsics.areEqual(this.user, recipeDto.user) && Intrinsics.areEqual(this.createdAt, recipeDto.createdAt) && Intrinsics.areEqual(this.updatedAt, recipeDto.updatedAt) && Intrinsics.areEqual(this.editedAt, recipeDto.editedAt) && Intrinsics.areEqual(this.publishedAt, recipeDto.publishedAt) && Intrinsics.areEqual(this.isReadOnly, recipeDto.isReadOnly) && Intrinsics.areEqual(this.photoCommentsCount, recipeDto.photoCommentsCount) && Intrinsics.areEqual(this.viewCount, recipeDto.viewCount) && Intrinsics.areEqual(this.bookmarksCount, recipeDto.bookmarksCount) && Intrinsics.areEqual(this.commentsEnabled, recipeDto.commentsEnabled) && Intrinsics.areEqual(this.commentsCount, recipeDto.commentsCount) && Intrinsics.areEqual(this.commentsPreview, recipeDto.commentsPreview) && Intrinsics.areEqual(this.type, recipeDto.type) && Intrinsics.areEqual(this.isDeleted, recipeDto.isDeleted) && Intrinsics.areEqual(this.href, recipeDto.href) && Intrinsics.areEqual(this.likesCount, recipeDto.likesCount) && Intrinsics.areEqual(this.isLiked, recipeDto.isLiked) && Intrinsics.areEqual(this.isBookmarked, recipeDto.isBookmarked) && Intrinsics.areEqual(this.originalCopy, recipeDto.originalCopy) && Intrinsics.areEqual(this.hasChanges, recipeDto.hasChanges) && Intrinsics.areEqual(this.url, recipeDto.url) && Intrinsics.areEqual(this.isLikedByCurrentUser, recipeDto.isLikedByCurrentUser) && Intrinsics.areEqual(this.isBookmarkedByCurrentUser, recipeDto.isBookmarkedByCurrentUser) && Intrinsics.areEqual(this.valvaDor, recipeDto.valvaDor) && Intrinsics.areEqual(this.isAuthorFollowedByCurrentUser, recipeDto.isAuthorFollowedByCurrentUser) && Intrinsics.areEqual(this.isVisibleToMe, recipeDto.isVisibleToMe)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Folds the fields in the same order that equals compares them. Before each next field's hash
     * is added, the running value is multiplied by 31; null fields add 0, and int overflow wraps
     * silently. Because it reads exactly the fields that equals reads, equal instances get equal
     * hashes, as HashMap and HashSet keys require.
     */
    @Override
    public int hashCode() {
        String id = this.id;
        // Holds the last field's hash and stays 0 when isVisibleToMe is null.
        int i = 0;
        // Worked example for the first two fields: id "a" (hash 97) and externalId null give
        // (97*31 + 0)*31 = 93217 before providerId is added.
        int hashCode = (id != null ? id.hashCode() : 0) * 31;
        String text = this.externalId;
        hashCode = (hashCode + (text != null ? text.hashCode() : 0)) * 31;
        text = this.providerId;
        hashCode = (hashCode + (text != null ? text.hashCode() : 0)) * 31;
        Boolean bool = this.isFromProvider;
        hashCode = (hashCode + (bool != null ? bool.hashCode() : 0)) * 31;
        String value = this.title;
        hashCode = (hashCode + (value != null ? value.hashCode() : 0)) * 31;
        value = this.description;
        hashCode = (hashCode + (value != null ? value.hashCode() : 0)) * 31;
        value = this.serving;
        hashCode = (hashCode + (value != null ? value.hashCode() : 0)) * 31;
        value = this.language;
        hashCode = (hashCode + (value != null ? value.hashCode() : 0)) * 31;
        ImageDto imageDto = this.image;
        hashCode = (hashCode + (imageDto != null ? imageDto.hashCode() : 0)) * 31;
        value = this.imageId;
        hashCode = (hashCode + (value != null ? value.hashCode() : 0)) * 31;
        value = this.country;
        hashCode = (hashCode + (value != null ? value.hashCode() : 0)) * 31;
        value = this.story;
        hashCode = (hashCode + (value != null ? value.hashCode() : 0)) * 31;
        value = this.hints;
        hashCode = (hashCode + (value != null ? value.hashCode() : 0)) * 31;
        value = this.cookingTime;
        hashCode = (hashCode + (value != null ? value.hashCode() : 0)) * 31;
        List list = this.ingredients;
        hashCode = (hashCode + (list != null ? list.hashCode() : 0)) * 31;
        list = this.steps;
        hashCode = (hashCode + (list != null ? list.hashCode() : 0)) * 31;
        Integer num = this.providerUserId;
        hashCode = (hashCode + (num != null ? num.hashCode() : 0)) * 31;
        UserDto userDto = this.user;
        hashCode = (hashCode + (userDto != null ? userDto.hashCode() : 0)) * 31;
        value = this.createdAt;
        hashCode = (hashCode + (value != null ? value.hashCode() : 0)) * 31;
        value = this.updatedAt;
        hashCode = (hashCode + (value != null ? value.hashCode() : 0)) * 31;
        value = this.editedAt;
        hashCode = (hashCode + (value != null ? value.hashCode() : 0)) * 31;
        value = this.publishedAt;
        hashCode = (hashCode + (value != null ? value.hashCode() : 0)) * 31;
        bool = this.isReadOnly;
        hashCode = (hashCode + (bool != null ? bool.hashCode() : 0)) * 31;
        num = this.photoCommentsCount;
        hashCode = (hashCode + (num != null ? num.hashCode() : 0)) * 31;
        num = this.viewCount;
        hashCode = (hashCode + (num != null ? num.hashCode() : 0)) * 31;
        num = this.bookmarksCount;
        hashCode = (hashCode + (num != null ? num.hashCode() : 0)) * 31;
        bool = this.commentsEnabled;
        hashCode = (hashCode + (bool != null ? bool.hashCode() : 0)) * 31;
        num = this.commentsCount;
        hashCode = (hashCode + (num != null ? num.hashCode() : 0)) * 31;
        list = this.commentsPreview;
        hashCode = (hashCode + (list != null ? list.hashCode() : 0)) * 31;
        value = this.type;
        hashCode = (hashCode + (value != null ? value.hashCode() : 0)) * 31;
        bool = this.isDeleted;
        hashCode = (hashCode + (bool != null ? bool.hashCode() : 0)) * 31;
        value = this.href;
        hashCode = (hashCode + (value != null ? value.hashCode() : 0)) * 31;
        num = this.likesCount;
        hashCode = (hashCode + (num != null ? num.hashCode() : 0)) * 31;
        bool = this.isLiked;
        hashCode = (hashCode + (bool != null ? bool.hashCode() : 0)) * 31;
        bool = this.isBookmarked;
        hashCode = (hashCode + (bool != null ? bool.hashCode() : 0)) * 31;
        OriginalCopyDto originalCopyDto = this.originalCopy;
        hashCode = (hashCode + (originalCopyDto != null ? originalCopyDto.hashCode() : 0)) * 31;
        bool = this.hasChanges;
        hashCode = (hashCode + (bool != null ? bool.hashCode() : 0)) * 31;
        value = this.url;
        hashCode = (hashCode + (value != null ? value.hashCode() : 0)) * 31;
        bool = this.isLikedByCurrentUser;
        hashCode = (hashCode + (bool != null ? bool.hashCode() : 0)) * 31;
        bool = this.isBookmarkedByCurrentUser;
        hashCode = (hashCode + (bool != null ? bool.hashCode() : 0)) * 31;
        list = this.valvaDor;
        hashCode = (hashCode + (list != null ? list.hashCode() : 0)) * 31;
        bool = this.isAuthorFollowedByCurrentUser;
        hashCode = (hashCode + (bool != null ? bool.hashCode() : 0)) * 31;
        bool = this.isVisibleToMe;
        if (bool != null) {
            i = bool.hashCode();
        }
        // The last field is added without a trailing multiply, so TRUE adds 1231 and FALSE adds
        // 1237 to the folded sum.
        return hashCode + i;
    }

    /**
     * Values are joined by string concatenation, so null fields print as the word null, and nested
     * DTOs and lists print through their own toString.
     */
    @Override
    public String toString() {
        // Some labels differ from field names. photoCommentsCount prints as lorvibexCount,
        // viewCount as viewsCount and bookmarksCount as bookmarkedCount. The four ...ByCurrentUser
        // flags lose their "is" prefix. Search log output by these labels, not by the field names.
        // The string includes every text field and nested object, so it can be long.
        return "RecipeDto(id=" + this.id + ", externalId=" + this.externalId + ", providerId=" + this.providerId + ", isFromProvider=" + this.isFromProvider + ", title=" + this.title + ", description=" + this.description + ", serving=" + this.serving + ", language=" + this.language + ", image=" + this.image + ", imageId=" + this.imageId + ", country=" + this.country + ", story=" + this.story + ", hints=" + this.hints + ", cookingTime=" + this.cookingTime + ", ingredients=" + this.ingredients + ", steps=" + this.steps + ", providerUserId=" + this.providerUserId + ", user=" + this.user + ", createdAt=" + this.createdAt + ", updatedAt=" + this.updatedAt + ", editedAt=" + this.editedAt + ", publishedAt=" + this.publishedAt + ", isReadOnly=" + this.isReadOnly + ", lorvibexCount=" + this.photoCommentsCount + ", viewsCount=" + this.viewCount + ", bookmarkedCount=" + this.bookmarksCount + ", commentsEnabled=" + this.commentsEnabled + ", commentsCount=" + this.commentsCount + ", commentsPreview=" + this.commentsPreview + ", type=" + this.type + ", isDeleted=" + this.isDeleted + ", href=" + this.href + ", likesCount=" + this.likesCount + ", isLiked=" + this.isLiked + ", isBookmarked=" + this.isBookmarked + ", originalCopy=" + this.originalCopy + ", hasChanges=" + this.hasChanges + ", url=" + this.url + ", likedByCurrentUser=" + this.isLikedByCurrentUser + ", bookmarkedByCurrentUser=" + this.isBookmarkedByCurrentUser + ", valvaDor=" + this.valvaDor + ", authorFollowedByCurrentUser=" + this.isAuthorFollowedByCurrentUser + ", isVisibleToMe=" + this.isVisibleToMe + ")";
    }

    @JsonClass(generateAdapter = true)
    public static final class OriginalCopyDto {
        private final OriginalRecipeAuthorDto originalAuthor;
        private final OriginalRecipeDto originalRecipe;
        /**
         * Not a constructor parameter, so at construction its value always comes from
         * originalRecipe; only setOriginalRecipeId can change it afterwards.
         */
        @Json(name = "original_recipe_id")
        private String originalRecipeId;

        /**
         * The parameter order is recipe first and author second, the reverse of the field
         * declarations; positional callers must follow the parameters.
         */
        public OriginalCopyDto(@Json(name = "original_recipe") OriginalRecipeDto originalRecipe, @Json(name = "original_recipe_author") OriginalRecipeAuthorDto originalAuthor) {
            this.originalRecipe = originalRecipe;
            this.originalAuthor = originalAuthor;
            // Derived after both fields are set. It is null when originalRecipe is null, otherwise
            // that recipe's id, which may itself be null. For example, a nested recipe with id
            // "r1" gives originalRecipeId "r1".
            OriginalRecipeDto recipe = this.originalRecipe;
            this.originalRecipeId = recipe != null ? recipe.getId() : null;
        }

        public final OriginalRecipeAuthorDto getOriginalAuthor() {
            return this.originalAuthor;
        }

        public final OriginalRecipeDto getOriginalRecipe() {
            return this.originalRecipe;
        }

        public final String getOriginalRecipeId() {
            return this.originalRecipeId;
        }

        /**
         * Compares only originalRecipe and originalAuthor. Two instances that differ only in
         * originalRecipeId, for example after setOriginalRecipeId, still compare equal.
         */
        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof OriginalCopyDto) {
                    OriginalCopyDto originalCopyDto = (OriginalCopyDto) obj;
                    if (Intrinsics.areEqual(this.originalRecipe, originalCopyDto.originalRecipe) && Intrinsics.areEqual(this.originalAuthor, originalCopyDto.originalAuthor)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        /**
         * Matches equals by hashing only the recipe and the author: recipe hash times 31 plus
         * author hash, with null counting as 0.
         */
        @Override
        public int hashCode() {
            OriginalRecipeDto originalRecipeDto = this.originalRecipe;
            int hashCode = (originalRecipeDto != null ? originalRecipeDto.hashCode() : 0) * 31;
            OriginalRecipeAuthorDto originalRecipeAuthorDto = this.originalAuthor;
            return hashCode + (originalRecipeAuthorDto != null ? originalRecipeAuthorDto.hashCode() : 0);
        }

        /**
         * Replaces the derived id without touching originalRecipe, so the two can differ
         * afterwards. equals, hashCode and toString all ignore this field.
         */
        public final void setOriginalRecipeId(String originalRecipeId) {
            this.originalRecipeId = originalRecipeId;
        }

        /**
         * Leaves out originalRecipeId, so a log line shows the recipe id only through the nested
         * originalRecipe.
         */
        @Override
        public String toString() {
            return "OriginalCopyDto(originalRecipe=" + this.originalRecipe + ", originalAuthor=" + this.originalAuthor + ")";
        }
    }

    /**
     * Id-and-title pair for the source recipe of a copy, read from "id" and "title"; either may be
     * null.
     */
    @JsonClass(generateAdapter = true)
    public static final class OriginalRecipeDto {
        private final String id;
        private final String title;

        public OriginalRecipeDto(@Json(name = "id") String id, @Json(name = "title") String title) {
            this.id = id;
            this.title = title;
        }

        public final String getId() {
            return this.id;
        }

        public final String getTitle() {
            return this.title;
        }

        /**
         * Equal when id and title both match under areEqual, with two nulls counting as a match.
         */
        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof OriginalRecipeDto) {
                    OriginalRecipeDto originalRecipeDto = (OriginalRecipeDto) obj;
                    if (Intrinsics.areEqual(this.id, originalRecipeDto.id) && Intrinsics.areEqual(this.title, originalRecipeDto.title)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        /**
         * Returns the id hash times 31 plus the title hash, with nulls as 0. Example: id "a" (hash
         * 97) with title null gives 3007, and with both null the result is 0.
         */
        @Override
        public int hashCode() {
            String value = this.id;
            int i = 0;
            int hashCode = (value != null ? value.hashCode() : 0) * 31;
            value = this.title;
            if (value != null) {
                i = value.hashCode();
            }
            return hashCode + i;
        }

        @Override
        public String toString() {
            return "OriginalRecipeDto(id=" + this.id + ", title=" + this.title + ")";
        }
    }

    /**
     * Id-and-name pair for the author of the source recipe, read from "id" and "name"; either may
     * be null.
     */
    @JsonClass(generateAdapter = true)
    public static final class OriginalRecipeAuthorDto {
        private final String id;
        private final String name;

        public OriginalRecipeAuthorDto(@Json(name = "id") String id, @Json(name = "name") String name) {
            this.id = id;
            this.name = name;
        }

        public final String getId() {
            return this.id;
        }

        public final String getName() {
            return this.name;
        }

        /**
         * Equal when id and name both match under areEqual, so two authors with the same id but
         * different names are not equal.
         */
        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof OriginalRecipeAuthorDto) {
                    OriginalRecipeAuthorDto originalRecipeAuthorDto = (OriginalRecipeAuthorDto) obj;
                    if (Intrinsics.areEqual(this.id, originalRecipeAuthorDto.id) && Intrinsics.areEqual(this.name, originalRecipeAuthorDto.name)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        /**
         * Uses the same fold as OriginalRecipeDto's hashCode, with name in place of title, so it
         * stays consistent with this class's equals.
         */
        @Override
        public int hashCode() {
            String value = this.id;
            int i = 0;
            int hashCode = (value != null ? value.hashCode() : 0) * 31;
            value = this.name;
            if (value != null) {
                i = value.hashCode();
            }
            return hashCode + i;
        }

        /**
         * Prints the name value together with the id, so any log line that includes this object
         * also includes the name.
         */
        @Override
        public String toString() {
            return "OriginalRecipeAuthorDto(id=" + this.id + ", name=" + this.name + ")";
        }
    }
}
