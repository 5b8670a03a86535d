/*
 * Holds one reply record as seventeen immutable values, with value-based equality, and maps each
 * value to a snake_case JSON key through @Json. LorvibexAuthorReplyDtoJsonAdapter fills it through
 * the constructor and reads it back through the getters. The constructor checks nothing, so which
 * fields can be null is decided by that adapter. equals, hashCode and toString cover every field,
 * and equals and hashCode use the same fields, so equal objects hash alike.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

/**
 * With generateAdapter set, Moshi looks for a class named LorvibexAuthorReplyDtoJsonAdapter in
 * this package and builds it with a Moshi argument; that is how the adapter next to this class
 * gets used.
 */
@JsonClass(generateAdapter = true)
public final class LorvibexAuthorReplyDto {
    private final String approvedAt;
    private final String body;
    private final String createdAt;
    /**
     * Boxed so that an absent or null JSON value can be kept as null; the same holds for every
     * other Long field.
     */
    private final Long externalId;
    private final String id;
    private final Long imageId;
    private final String latitude;
    /**
     * The only primitive field, so it always holds a number. The adapter keeps the value boxed
     * while reading and requires the key before unboxing it.
     */
    private final int likesCount;
    private final String longitude;
    private final Long parentId;
    private final String parentType;
    private final Long providerId;
    private final String recipeId;
    private final String status;
    private final String updatedAt;
    private final Long userId;
    private final Long zoneId;

    /**
     * LorvibexAuthorReplyDtoJsonAdapter calls this constructor positionally, so any change to the
     * parameter order must be matched there.
     */
    public LorvibexAuthorReplyDto(@Json(name = "id") String id, @Json(name = "provider_id") Long providerId, @Json(name = "external_id") Long externalId, @Json(name = "recipe_id") String recipeId, @Json(name = "status") String status, @Json(name = "created_at") String createdAt, @Json(name = "updated_at") String updatedAt, @Json(name = "image_id") Long imageId, @Json(name = "user_id") Long userId, @Json(name = "parent_id") Long parentId, @Json(name = "likes_count") int likesCount, @Json(name = "body") String body, @Json(name = "approved_at") String approvedAt, @Json(name = "latitude") String latitude, @Json(name = "longitude") String longitude, @Json(name = "parent_type") String parentType, @Json(name = "zone_id") Long zoneId) {
        // Values are stored as given with no null checks. The adapter rejects null for id,
        // recipeId, status, createdAt, updatedAt and body before calling here, but direct callers
        // are not held to that.
        this.id = id;
        this.providerId = providerId;
        this.externalId = externalId;
        this.recipeId = recipeId;
        this.status = status;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.imageId = imageId;
        this.userId = userId;
        this.parentId = parentId;
        this.likesCount = likesCount;
        this.body = body;
        this.approvedAt = approvedAt;
        this.latitude = latitude;
        this.longitude = longitude;
        this.parentType = parentType;
        this.zoneId = zoneId;
    }

    public final String getApprovedAt() {
        return this.approvedAt;
    }

    public final String getBody() {
        return this.body;
    }

    public final String getCreatedAt() {
        return this.createdAt;
    }

    public final Long getExternalId() {
        return this.externalId;
    }

    public final String getId() {
        return this.id;
    }

    public final Long getImageId() {
        return this.imageId;
    }

    public final String getLatitude() {
        return this.latitude;
    }

    public final int getLikesCount() {
        return this.likesCount;
    }

    public final String getLongitude() {
        return this.longitude;
    }

    public final Long getParentId() {
        return this.parentId;
    }

    public final String getParentType() {
        return this.parentType;
    }

    public final Long getProviderId() {
        return this.providerId;
    }

    public final String getRecipeId() {
        return this.recipeId;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getUpdatedAt() {
        return this.updatedAt;
    }

    public final Long getUserId() {
        return this.userId;
    }

    public final Long getZoneId() {
        return this.zoneId;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        // The identity test returns true at once. Because the class is final, instanceof accepts
        // only this exact class and also rejects null.
        if (this != obj) {
            if (obj instanceof LorvibexAuthorReplyDto) {
                LorvibexAuthorReplyDto lorvibexAuthorReplyDto = (LorvibexAuthorReplyDto) obj;
                // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so the
                // Long ids compare by value and not by reference; likesCount is compared with ==.
                if (Intrinsics.areEqual(this.id, lorvibexAuthorReplyDto.id) && Intrinsics.areEqual(this.providerId, lorvibexAuthorReplyDto.providerId) && Intrinsics.areEqual(this.externalId, lorvibexAuthorReplyDto.externalId) && Intrinsics.areEqual(this.recipeId, lorvibexAuthorReplyDto.recipeId) && Intrinsics.areEqual(this.status, lorvibexAuthorReplyDto.status) && Intrinsics.areEqual(this.createdAt, lorvibexAuthorReplyDto.createdAt) && Intrinsics.areEqual(this.updatedAt, lorvibexAuthorReplyDto.updatedAt) && Intrinsics.areEqual(this.imageId, lorvibexAuthorReplyDto.imageId) && Intrinsics.areEqual(this.userId, lorvibexAuthorReplyDto.userId) && Intrinsics.areEqual(this.parentId, lorvibexAuthorReplyDto.parentId) && this.likesCount == lorvibexAuthorReplyDto.likesCount && Intrinsics.areEqual(this.body, lorvibexAuthorReplyDto.body) && Intrinsics.areEqual(this.approvedAt, lorvibexAuthorReplyDto.approvedAt) && Intrinsics.areEqual(this.latitude, lorvibexAuthorReplyDto.latitude) && Intrinsics.areEqual(this.longitude, lorvibexAuthorReplyDto.longitude) && Intrinsics.areEqual(this.parentType, lorvibexAuthorReplyDto.parentType) && Intrinsics.areEqual(this.zoneId, lorvibexAuthorReplyDto.zoneId)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        String id = this.id;
        // Starts at 0 and stays 0 when zoneId is null, matching the 0 that every other null field
        // adds.
        int zoneIdHash = 0;
        // Each step adds the next field's hash (0 for null) to the running total and multiplies by
        // 31, in constructor order; int overflow simply wraps.
        int idHash = (id != null ? id.hashCode() : 0) * 31;
        Long providerId = this.providerId;
        int providerIdHash = (idHash + (providerId != null ? providerId.hashCode() : 0)) * 31;
        Long externalId = this.externalId;
        int externalIdHash = (providerIdHash + (externalId != null ? externalId.hashCode() : 0)) * 31;
        String recipeId = this.recipeId;
        int recipeIdHash = (externalIdHash + (recipeId != null ? recipeId.hashCode() : 0)) * 31;
        String status = this.status;
        int statusHash = (recipeIdHash + (status != null ? status.hashCode() : 0)) * 31;
        String createdAt = this.createdAt;
        int createdAtHash = (statusHash + (createdAt != null ? createdAt.hashCode() : 0)) * 31;
        String updatedAt = this.updatedAt;
        int updatedAtHash = (createdAtHash + (updatedAt != null ? updatedAt.hashCode() : 0)) * 31;
        Long imageId = this.imageId;
        int imageIdHash = (updatedAtHash + (imageId != null ? imageId.hashCode() : 0)) * 31;
        Long userId = this.userId;
        int userIdHash = (imageIdHash + (userId != null ? userId.hashCode() : 0)) * 31;
        Long parentId = this.parentId;
        int parentIdHash = parentId != null ? parentId.hashCode() : 0;
        int likesCount = this.likesCount;
        String body = this.body;
        // likesCount enters as its own value. For example, with every field null and likesCount 1,
        // the total is 1 after adding it. The two multiplications on this line give 961, and the
        // four for approvedAt, latitude, longitude and parentType give 31^6 = 887503681; the null
        // zoneId adds 0.
        int bodyHash = (((((userIdHash + parentIdHash) * 31) + likesCount) * 31) + (body != null ? body.hashCode() : 0)) * 31;
        String approvedAt = this.approvedAt;
        int approvedAtHash = (bodyHash + (approvedAt != null ? approvedAt.hashCode() : 0)) * 31;
        String latitude = this.latitude;
        int latitudeHash = (approvedAtHash + (latitude != null ? latitude.hashCode() : 0)) * 31;
        String longitude = this.longitude;
        int longitudeHash = (latitudeHash + (longitude != null ? longitude.hashCode() : 0)) * 31;
        String parentType = this.parentType;
        int parentTypeHash = (longitudeHash + (parentType != null ? parentType.hashCode() : 0)) * 31;
        Long zoneId = this.zoneId;
        if (zoneId != null) {
            zoneIdHash = zoneId.hashCode();
        }
        return parentTypeHash + zoneIdHash;
    }

    @Override // java.lang.Object
    public String toString() {
        // Lists every field in constructor order, and a null field prints as null.
        return "LorvibexAuthorReplyDto(id=" + this.id + ", providerId=" + this.providerId + ", externalId=" + this.externalId + ", recipeId=" + this.recipeId + ", status=" + this.status + ", createdAt=" + this.createdAt + ", updatedAt=" + this.updatedAt + ", imageId=" + this.imageId + ", userId=" + this.userId + ", parentId=" + this.parentId + ", likesCount=" + this.likesCount + ", body=" + this.body + ", approvedAt=" + this.approvedAt + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", parent_type=" + this.parentType + ", zoneId=" + this.zoneId + ")";
    }
}
