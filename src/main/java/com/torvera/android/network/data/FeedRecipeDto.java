/*
 * Holds one recipe entry of a feed as read from or written to JSON, with seventeen nullable
 * fields, none of them checked for null. The primary constructor takes values in a fixed order,
 * and that order also fixes the bit positions used by the mask constructor and by
 * copyWithDefaults; copy simply forwards to that constructor. FeedRecipeDtoJsonAdapter builds
 * instances by creating an all-null object through the mask constructor and then calling copy with
 * whatever keys the JSON held. equals, hashCode and toString each walk the fields in constructor
 * order, so instances compare and hash by value.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * With generateAdapter set to true, Moshi looks up FeedRecipeDtoJsonAdapter in this package to
 * read and write this class instead of reflecting over its fields.
 */
@JsonClass(generateAdapter = true)
public final class FeedRecipeDto {
    /**
     * Fields are declared in a different order from the constructor parameters, and the mask bits,
     * equals, hashCode and toString all follow constructor order, so moving these declarations
     * changes none of them. Every field uses a boxed or reference type, so an absent key and a
     * JSON null can both be held as null.
     */
    private final Boolean authorFollowedByCurrentUser;
    private final Boolean bookmarkedByCurrentUser;
    private final Integer commentsCount;
    private final Boolean commentsEnabled;
    private final String cookingTime;
    private final Integer lorvibexCount;
    private final String id;
    private ImageDto image;
    private final Boolean likedByCurrentUser;
    private final Integer likesCount;
    private final String publishedAt;
    private final String story;
    private final List<StepAttachmentDto> valvaDor;
    private final String title;
    private final String type;
    private final String url;
    private final UserDto user;

    /**
     * Parameter order matters: the mask constructor and copyWithDefaults give bit n to the n-th
     * parameter. id is bit 0 (1) and authorFollowedByCurrentUser is bit 16 (65536). Inserting or
     * reordering a parameter shifts every later bit. Note that lorvibexCount maps to
     * "photo_comments_count", not to a name derived from the property.
     */
    public FeedRecipeDto(@Json(name = "id") String id, @Json(name = "title") String title, @Json(name = "image") ImageDto image, @Json(name = "story") String story, @Json(name = "cooking_time") String cookingTime, @Json(name = "user") UserDto user, @Json(name = "published_at") String publishedAt, @Json(name = "photo_comments_count") Integer lorvibexCount, @Json(name = "comments_enabled") Boolean commentsEnabled, @Json(name = "comments_count") Integer commentsCount, @Json(name = "type") String type, @Json(name = "likes_count") Integer likesCount, @Json(name = "url") String url, @Json(name = "liked_by_current_user") Boolean likedByCurrentUser, @Json(name = "bookmarked_by_current_user") Boolean bookmarkedByCurrentUser, @Json(name = "step_attachments") List<StepAttachmentDto> valvaDor, @Json(name = "author_followed_by_current_user") Boolean authorFollowedByCurrentUser) {
        // Nothing here rejects null, so any field, id included, may be null after construction,
        // and callers of the getters must handle that.
        this.id = id;
        this.title = title;
        this.image = image;
        this.story = story;
        this.cookingTime = cookingTime;
        this.user = user;
        this.publishedAt = publishedAt;
        this.lorvibexCount = lorvibexCount;
        this.commentsEnabled = commentsEnabled;
        this.commentsCount = commentsCount;
        this.type = type;
        this.likesCount = likesCount;
        this.url = url;
        this.likedByCurrentUser = likedByCurrentUser;
        this.bookmarkedByCurrentUser = bookmarkedByCurrentUser;
        this.valvaDor = valvaDor;
        this.authorFollowedByCurrentUser = authorFollowedByCurrentUser;
    }

    public final Boolean getAuthorFollowedByCurrentUser() {
        return this.authorFollowedByCurrentUser;
    }

    public final Boolean getBookmarkedByCurrentUser() {
        return this.bookmarkedByCurrentUser;
    }

    public final Integer getCommentsCount() {
        return this.commentsCount;
    }

    public final Boolean getCommentsEnabled() {
        return this.commentsEnabled;
    }

    public final String getCookingTime() {
        return this.cookingTime;
    }

    public final Integer getLorvibexCount() {
        return this.lorvibexCount;
    }

    public final String getId() {
        return this.id;
    }

    public final ImageDto getImage() {
        return this.image;
    }

    public final Boolean getLikedByCurrentUser() {
        return this.likedByCurrentUser;
    }

    public final Integer getLikesCount() {
        return this.likesCount;
    }

    public final String getPublishedAt() {
        return this.publishedAt;
    }

    /**
     * Returns the stored list itself rather than a copy, so if the list is mutable, changing its
     * contents from outside also changes what equals and hashCode see for this object.
     */
    public final List<StepAttachmentDto> getValvaDor() {
        return this.valvaDor;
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

    public final String getUrl() {
        return this.url;
    }

    public final UserDto getUser() {
        return this.user;
    }

    // Each bit set in mask replaces the matching argument with its default (null).
    public FeedRecipeDto(String id, String title, ImageDto image, String story, String cookingTime, UserDto user, String publishedAt, Integer lorvibexCount, Boolean commentsEnabled, Integer commentsCount, String type, Integer likesCount, String url, Boolean likedByCurrentUser, Boolean bookmarkedByCurrentUser, List valvaDor, Boolean authorFollowedByCurrentUser, int mask, DefaultConstructorMarker marker) {
        // Each bit is tested on its own, so any combination works: mask 6 (bits 1 and 2) passes
        // null for title and image and keeps the other fifteen arguments. Bits above 65536 are
        // never tested and have no effect.
        this((mask & 1) != 0 ? (String) null : id, (mask & 2) != 0 ? (String) null : title, (mask & 4) != 0 ? (ImageDto) null : image, (mask & 8) != 0 ? (String) null : story, (mask & 16) != 0 ? (String) null : cookingTime, (mask & 32) != 0 ? (UserDto) null : user, (mask & 64) != 0 ? (String) null : publishedAt, (mask & 128) != 0 ? (Integer) null : lorvibexCount, (mask & 256) != 0 ? (Boolean) null : commentsEnabled, (mask & 512) != 0 ? (Integer) null : commentsCount, (mask & 1024) != 0 ? (String) null : type, (mask & 2048) != 0 ? (Integer) null : likesCount, (mask & 4096) != 0 ? (String) null : url, (mask & 8192) != 0 ? (Boolean) null : likedByCurrentUser, (mask & 16384) != 0 ? (Boolean) null : bookmarkedByCurrentUser, (mask & 32768) != 0 ? (List) null : valvaDor, (mask & 65536) != 0 ? (Boolean) null : authorFollowedByCurrentUser);
    }

    public FeedRecipeDto() {
        // 131071 is 2 to the 17th minus 1, so all seventeen bits are set and every field becomes
        // null whatever the arguments are; the adapter's fromJson builds its defaults object with
        // the same mask.
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 131071, (DefaultConstructorMarker) null);
    }

    public static FeedRecipeDto copyWithDefaults(FeedRecipeDto original, String id, String title, ImageDto image, String story, String cookingTime, UserDto user, String publishedAt, Integer lorvibexCount, Boolean commentsEnabled, Integer commentsCount, String type, Integer likesCount, String url, Boolean likedByCurrentUser, Boolean bookmarkedByCurrentUser, List valvaDor, Boolean authorFollowedByCurrentUser, int mask, Object marker) {
        // The mask has the opposite sense here: a set bit keeps the field from original and
        // ignores the matching argument, while a clear bit takes the argument. For example, mask
        // 32768 takes original.valvaDor and the other sixteen values from the arguments, and mask
        // 131071 returns a field-for-field copy of original. original must not be null, since its
        // fields and its copy method are used directly.
        return original.copy((mask & 1) != 0 ? original.id : id, (mask & 2) != 0 ? original.title : title, (mask & 4) != 0 ? original.image : image, (mask & 8) != 0 ? original.story : story, (mask & 16) != 0 ? original.cookingTime : cookingTime, (mask & 32) != 0 ? original.user : user, (mask & 64) != 0 ? original.publishedAt : publishedAt, (mask & 128) != 0 ? original.lorvibexCount : lorvibexCount, (mask & 256) != 0 ? original.commentsEnabled : commentsEnabled, (mask & 512) != 0 ? original.commentsCount : commentsCount, (mask & 1024) != 0 ? original.type : type, (mask & 2048) != 0 ? original.likesCount : likesCount, (mask & 4096) != 0 ? original.url : url, (mask & 8192) != 0 ? original.likedByCurrentUser : likedByCurrentUser, (mask & 16384) != 0 ? original.bookmarkedByCurrentUser : bookmarkedByCurrentUser, (mask & 32768) != 0 ? original.valvaDor : valvaDor, (mask & 65536) != 0 ? original.authorFollowedByCurrentUser : authorFollowedByCurrentUser);
    }

    /**
     * Performs no masking or defaulting; every field of the result is exactly the matching
     * argument, null included.
     */
    public final FeedRecipeDto copy(@Json(name = "id") String id, @Json(name = "title") String title, @Json(name = "image") ImageDto image, @Json(name = "story") String story, @Json(name = "cooking_time") String cookingTime, @Json(name = "user") UserDto user, @Json(name = "published_at") String publishedAt, @Json(name = "photo_comments_count") Integer lorvibexCount, @Json(name = "comments_enabled") Boolean commentsEnabled, @Json(name = "comments_count") Integer commentsCount, @Json(name = "type") String type, @Json(name = "likes_count") Integer likesCount, @Json(name = "url") String url, @Json(name = "liked_by_current_user") Boolean likedByCurrentUser, @Json(name = "bookmarked_by_current_user") Boolean bookmarkedByCurrentUser, @Json(name = "step_attachments") List<StepAttachmentDto> valvaDor, @Json(name = "author_followed_by_current_user") Boolean authorFollowedByCurrentUser) {
        // The new instance holds the same image, user and valvaDor objects that were passed
        // in, so mutating one of them is visible through both instances.
        return new FeedRecipeDto(id, title, image, story, cookingTime, user, publishedAt, lorvibexCount, commentsEnabled, commentsCount, type, likesCount, url, likedByCurrentUser, bookmarkedByCurrentUser, valvaDor, authorFollowedByCurrentUser);
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference returns true at once without comparing any field.
        if (this != obj) {
            if (obj instanceof FeedRecipeDto) {
                FeedRecipeDto other = (FeedRecipeDto) obj;
                // Compares all 17 fields with null-safe equality, so two nulls count as equal.
                // valvaDor is compared through List.equals, so element order matters. A
                // field added to the class must be added here and in hashCode together, or equal
                // objects could hash differently.
                if (Intrinsics.areEqual((Object) this.id, (Object) other.id) && Intrinsics.areEqual((Object) this.title, (Object) other.title) && Intrinsics.areEqual((Object) this.image, (Object) other.image) && Intrinsics.areEqual((Object) this.story, (Object) other.story) && Intrinsics.areEqual((Object) this.cookingTime, (Object) other.cookingTime) && Intrinsics.areEqual((Object) this.user, (Object) other.user) && Intrinsics.areEqual((Object) this.publishedAt, (Object) other.publishedAt) && Intrinsics.areEqual((Object) this.lorvibexCount, (Object) other.lorvibexCount) && Intrinsics.areEqual((Object) this.commentsEnabled, (Object) other.commentsEnabled) && Intrinsics.areEqual((Object) this.commentsCount, (Object) other.commentsCount) && Intrinsics.areEqual((Object) this.type, (Object) other.type) && Intrinsics.areEqual((Object) this.likesCount, (Object) other.likesCount) && Intrinsics.areEqual((Object) this.url, (Object) other.url) && Intrinsics.areEqual((Object) this.likedByCurrentUser, (Object) other.likedByCurrentUser) && Intrinsics.areEqual((Object) this.bookmarkedByCurrentUser, (Object) other.bookmarkedByCurrentUser) && Intrinsics.areEqual((Object) this.valvaDor, (Object) other.valvaDor) && Intrinsics.areEqual((Object) this.authorFollowedByCurrentUser, (Object) other.authorFollowedByCurrentUser)) {
                    return true;
                }
            }
            // Reached when obj is null, is not a FeedRecipeDto, or differs in at least one field;
            // the && chain stops at the first mismatch.
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String id = this.id;
        // i holds the last field's hash, which is added without a final multiply by 31, and it
        // stays 0 when authorFollowedByCurrentUser is null, just as every other null field
        // contributes 0.
        int i = 0;
        // Each step adds one field's hash and multiplies by 31, in constructor order, so equal
        // values in different fields usually give different results; int multiplication wraps on
        // overflow. With every field null the result is 0, and with only
        // authorFollowedByCurrentUser set to true it is 1231, the hash of Boolean.TRUE.
        int hashCode = (id != null ? id.hashCode() : 0) * 31;
        String title = this.title;
        int hashCode2 = (hashCode + (title != null ? title.hashCode() : 0)) * 31;
        ImageDto image = this.image;
        int hashCode3 = (hashCode2 + (image != null ? image.hashCode() : 0)) * 31;
        String story = this.story;
        int hashCode4 = (hashCode3 + (story != null ? story.hashCode() : 0)) * 31;
        String cookingTime = this.cookingTime;
        int hashCode5 = (hashCode4 + (cookingTime != null ? cookingTime.hashCode() : 0)) * 31;
        UserDto user = this.user;
        int hashCode6 = (hashCode5 + (user != null ? user.hashCode() : 0)) * 31;
        String publishedAt = this.publishedAt;
        int hashCode7 = (hashCode6 + (publishedAt != null ? publishedAt.hashCode() : 0)) * 31;
        Integer lorvibexCount = this.lorvibexCount;
        int hashCode8 = (hashCode7 + (lorvibexCount != null ? lorvibexCount.hashCode() : 0)) * 31;
        Boolean commentsEnabled = this.commentsEnabled;
        int hashCode9 = (hashCode8 + (commentsEnabled != null ? commentsEnabled.hashCode() : 0)) * 31;
        Integer commentsCount = this.commentsCount;
        int hashCode10 = (hashCode9 + (commentsCount != null ? commentsCount.hashCode() : 0)) * 31;
        String type = this.type;
        int hashCode11 = (hashCode10 + (type != null ? type.hashCode() : 0)) * 31;
        Integer likesCount = this.likesCount;
        int hashCode12 = (hashCode11 + (likesCount != null ? likesCount.hashCode() : 0)) * 31;
        String url = this.url;
        int hashCode13 = (hashCode12 + (url != null ? url.hashCode() : 0)) * 31;
        Boolean likedByCurrentUser = this.likedByCurrentUser;
        int hashCode14 = (hashCode13 + (likedByCurrentUser != null ? likedByCurrentUser.hashCode() : 0)) * 31;
        Boolean bookmarkedByCurrentUser = this.bookmarkedByCurrentUser;
        int hashCode15 = (hashCode14 + (bookmarkedByCurrentUser != null ? bookmarkedByCurrentUser.hashCode() : 0)) * 31;
        List<StepAttachmentDto> valvaDor = this.valvaDor;
        int hashCode16 = (hashCode15 + (valvaDor != null ? valvaDor.hashCode() : 0)) * 31;
        Boolean authorFollowedByCurrentUser = this.authorFollowedByCurrentUser;
        if (authorFollowedByCurrentUser != null) {
            i = authorFollowedByCurrentUser.hashCode();
        }
        return hashCode16 + i;
    }

    @Override
    public String toString() {
        // Prints every field in constructor order under its property name, so lorvibexCount and
        // valvaDor appear under those names rather than under their JSON keys; nulls print as null
        // and nested objects use their own toString.
        return "FeedRecipeDto(id=" + this.id + ", title=" + this.title + ", image=" + this.image + ", story=" + this.story + ", cookingTime=" + this.cookingTime + ", user=" + this.user + ", publishedAt=" + this.publishedAt + ", lorvibexCount=" + this.lorvibexCount + ", commentsEnabled=" + this.commentsEnabled + ", commentsCount=" + this.commentsCount + ", type=" + this.type + ", likesCount=" + this.likesCount + ", url=" + this.url + ", likedByCurrentUser=" + this.likedByCurrentUser + ", bookmarkedByCurrentUser=" + this.bookmarkedByCurrentUser + ", valvaDor=" + this.valvaDor + ", authorFollowedByCurrentUser=" + this.authorFollowedByCurrentUser + ")";
    }
}
