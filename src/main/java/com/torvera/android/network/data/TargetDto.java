/*
 * Holds one target record as a value with sixteen nullable fields, whose JSON keys come from the
 * @Json names. Some keys differ from field names, such as "@deleted", "root", "liker_ids",
 * "likes_count", "one_on_one" and "created_at". The synthetic constructor nulls chosen parameters,
 * and copyWithDefaults keeps chosen fields of an existing instance. Both use one mask bit per
 * constructor parameter, in constructor order. copy, equals, hashCode and toString all run over
 * the same sixteen fields, so a new field must be added to each and given a bit in both mask
 * methods.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class TargetDto {

    private String body;

    /**
     * Read from "created_at" and kept as an unparsed string; equals compares it as text, so two
     * spellings of the same moment are not equal.
     */
    private String createdAt;

    /**
     * Read from "cursor"; it is the last constructor parameter, so its mask bit is 0x8000.
     */
    private String cursor;

    private final String href;

    private String id;

    private final ImageDto image;

    private final Boolean isDeleted;

    /**
     * Read from the key "root"; mask bit 0x800.
     */
    private final Boolean isRoot;

    /**
     * Read from "liker_ids"; compared element by element in equals and shared, not copied, by
     * copy.
     */
    private final List<String> likerUserIds;

    /**
     * Read from "likes_count"; as a boxed Integer, null stays distinct from 0 in equals.
     */
    private final Integer likesCount;

    /**
     * Read from "members"; mask bit 0x4000, and the list is held by reference.
     */
    private final List<UserDto> members;

    /**
     * Read from "one_on_one"; mask bit 0x1000.
     */
    private final Boolean oneOnOne;

    /**
     * Read from "owner"; mask bit 0x2000.
     */
    private final UserDto owner;

    private final RecipeDto recipe;

    private final String type;

    /**
     * Same type as owner, so swapping the two in a constructor or copy call still compiles; user
     * is the fifth parameter, mask bit 0x10.
     */
    private final UserDto user;

    /**
     * Parameter order is id, type, isDeleted, recipe, user, image, body, createdAt, href,
     * likesCount, likerUserIds, isRoot, oneOnOne, owner, members, cursor. The masks in the
     * synthetic constructor and in copyWithDefaults follow this order.
     */
    public TargetDto(@Json(name = "id") String id, @Json(name = "type") String type, @Json(name = "@deleted") Boolean isDeleted, @Json(name = "recipe") RecipeDto recipe, @Json(name = "user") UserDto user, @Json(name = "image") ImageDto image, @Json(name = "body") String body, @Json(name = "created_at") String createdAt, @Json(name = "href") String href, @Json(name = "likes_count") Integer likesCount, @Json(name = "liker_ids") List<String> likerUserIds, @Json(name = "root") Boolean isRoot, @Json(name = "one_on_one") Boolean oneOnOne, @Json(name = "owner") UserDto owner, @Json(name = "members") List<UserDto> members, @Json(name = "cursor") String cursor) {
        this.id = id;
        this.type = type;
        this.isDeleted = isDeleted;
        this.recipe = recipe;
        this.user = user;
        this.image = image;
        this.body = body;
        this.createdAt = createdAt;
        this.href = href;
        this.likesCount = likesCount;
        this.likerUserIds = likerUserIds;
        this.isRoot = isRoot;
        this.oneOnOne = oneOnOne;
        this.owner = owner;
        this.members = members;
        this.cursor = cursor;
    }

    public final String getBody() {
        return this.body;
    }

    public final String getCreatedAt() {
        return this.createdAt;
    }

    public final String getCursor() {
        return this.cursor;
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

    public final List<UserDto> getMembers() {
        return this.members;
    }

    public final Boolean getOneOnOne() {
        return this.oneOnOne;
    }

    public final UserDto getOwner() {
        return this.owner;
    }

    public final RecipeDto getRecipe() {
        return this.recipe;
    }

    public final String getType() {
        return this.type;
    }

    public final UserDto getUser() {
        return this.user;
    }

    // Bits set in mask mark the parameters that default to null.
    public /* synthetic */ TargetDto(String id, String type, Boolean isDeleted, RecipeDto recipe, UserDto user, ImageDto image, String body, String createdAt, String href, Integer likesCount, List likerUserIds, Boolean isRoot, Boolean oneOnOne, UserDto owner, List members, String cursor, int mask, DefaultConstructorMarker marker) {
        // Bit 1 for id is never tested, so id is always taken as passed; for example mask 0xFFFE
        // with every argument set keeps only id and nulls the other fifteen fields.
        this(id, (mask & 2) != 0 ? null : type, (mask & 4) != 0 ? null : isDeleted,
                (mask & 8) != 0 ? null : recipe, (mask & 0x10) != 0 ? null : user,
                (mask & 0x20) != 0 ? null : image, (mask & 0x40) != 0 ? null : body,
                (mask & 0x80) != 0 ? null : createdAt, (mask & 0x100) != 0 ? null : href,
                (mask & 0x200) != 0 ? null : likesCount, (mask & 0x400) != 0 ? null : likerUserIds,
                (mask & 0x800) != 0 ? null : isRoot, (mask & 0x1000) != 0 ? null : oneOnOne,
                (mask & 0x2000) != 0 ? null : owner, (mask & 0x4000) != 0 ? null : members,
                (mask & 0x8000) != 0 ? null : cursor);
    }

    public final Boolean getIsDeleted() {
        return this.isDeleted;
    }

    public final Boolean getIsRoot() {
        return this.isRoot;
    }

    // Bits set in mask mark the parameters that keep the value of dto.
    public static TargetDto copyWithDefaults(TargetDto dto, String id, String type, Boolean isDeleted, RecipeDto recipe, UserDto user, ImageDto image, String body, String createdAt, String href, Integer likesCount, List likerUserIds, Boolean isRoot, Boolean oneOnOne, UserDto owner, List members, String cursor, int mask, Object marker) {
        // Example: mask 0xFFBF sets every bit but 0x40, so the copy keeps all fields of dto and
        // takes only body from the argument.
        return dto.copy((mask & 1) != 0 ? dto.id : id, (mask & 2) != 0 ? dto.type : type,
                (mask & 4) != 0 ? dto.isDeleted : isDeleted, (mask & 8) != 0 ? dto.recipe : recipe,
                (mask & 0x10) != 0 ? dto.user : user, (mask & 0x20) != 0 ? dto.image : image,
                (mask & 0x40) != 0 ? dto.body : body, (mask & 0x80) != 0 ? dto.createdAt : createdAt,
                (mask & 0x100) != 0 ? dto.href : href, (mask & 0x200) != 0 ? dto.likesCount : likesCount,
                (mask & 0x400) != 0 ? dto.likerUserIds : likerUserIds, (mask & 0x800) != 0 ? dto.isRoot : isRoot,
                (mask & 0x1000) != 0 ? dto.oneOnOne : oneOnOne, (mask & 0x2000) != 0 ? dto.owner : owner,
                (mask & 0x4000) != 0 ? dto.members : members, (mask & 0x8000) != 0 ? dto.cursor : cursor);
    }

    public final TargetDto copy(@Json(name = "id") String id, @Json(name = "type") String type, @Json(name = "@deleted") Boolean isDeleted, @Json(name = "recipe") RecipeDto recipe, @Json(name = "user") UserDto user, @Json(name = "image") ImageDto image, @Json(name = "body") String body, @Json(name = "created_at") String createdAt, @Json(name = "href") String href, @Json(name = "likes_count") Integer likesCount, @Json(name = "liker_ids") List<String> likerUserIds, @Json(name = "root") Boolean isRoot, @Json(name = "one_on_one") Boolean oneOnOne, @Json(name = "owner") UserDto owner, @Json(name = "members") List<UserDto> members, @Json(name = "cursor") String cursor) {
        // Builds a new instance from the sixteen arguments as given; lists and nested DTOs are
        // passed by reference, so a copy shares them with its source.
        return new TargetDto(id, type, isDeleted, recipe, user, image, body, createdAt, href, likesCount, likerUserIds, isRoot, oneOnOne, owner, members, cursor);
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof TargetDto) {
                TargetDto other = (TargetDto) o;
                // Intrinsics.areEqual counts two nulls as equal and otherwise calls equals, so
                // nested DTOs and lists compare by their own equals.
                if (Intrinsics.areEqual(this.id, other.id) && Intrinsics.areEqual(this.type, other.type)
                        && Intrinsics.areEqual(this.isDeleted, other.isDeleted)
                        && Intrinsics.areEqual(this.recipe, other.recipe) && Intrinsics.areEqual(this.user, other.user)
                        && Intrinsics.areEqual(this.image, other.image) && Intrinsics.areEqual(this.body, other.body)
                        && Intrinsics.areEqual(this.createdAt, other.createdAt)
                        && Intrinsics.areEqual(this.href, other.href)
                        && Intrinsics.areEqual(this.likesCount, other.likesCount)
                        && Intrinsics.areEqual(this.likerUserIds, other.likerUserIds)
                        && Intrinsics.areEqual(this.isRoot, other.isRoot)
                        && Intrinsics.areEqual(this.oneOnOne, other.oneOnOne)
                        && Intrinsics.areEqual(this.owner, other.owner)
                        && Intrinsics.areEqual(this.members, other.members)
                        && Intrinsics.areEqual(this.cursor, other.cursor)) {
                    return true;
                }
            }
            // Reached for null and for any object that is not a TargetDto.
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the 31-based scheme with null counted as 0; id is multiplied fifteen times in all.
        // With only id set, the hash is id.hashCode() * 31^15 in wrapping int arithmetic. With
        // only cursor set, it is just cursor.hashCode().
        int result = (this.id != null ? this.id.hashCode() : 0) * 31;
        result = (result + (this.type != null ? this.type.hashCode() : 0)) * 31;
        result = (result + (this.isDeleted != null ? this.isDeleted.hashCode() : 0)) * 31;
        result = (result + (this.recipe != null ? this.recipe.hashCode() : 0)) * 31;
        result = (result + (this.user != null ? this.user.hashCode() : 0)) * 31;
        result = (result + (this.image != null ? this.image.hashCode() : 0)) * 31;
        result = (result + (this.body != null ? this.body.hashCode() : 0)) * 31;
        result = (result + (this.createdAt != null ? this.createdAt.hashCode() : 0)) * 31;
        result = (result + (this.href != null ? this.href.hashCode() : 0)) * 31;
        result = (result + (this.likesCount != null ? this.likesCount.hashCode() : 0)) * 31;
        result = (result + (this.likerUserIds != null ? this.likerUserIds.hashCode() : 0)) * 31;
        result = (result + (this.isRoot != null ? this.isRoot.hashCode() : 0)) * 31;
        result = (result + (this.oneOnOne != null ? this.oneOnOne.hashCode() : 0)) * 31;
        result = (result + (this.owner != null ? this.owner.hashCode() : 0)) * 31;
        result = (result + (this.members != null ? this.members.hashCode() : 0)) * 31;
        return result + (this.cursor != null ? this.cursor.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Prints every field, with nested DTOs and lists rendered by their own toString.
        return "TargetDto(id=" + this.id + ", type=" + this.type + ", isDeleted=" + this.isDeleted + ", recipe="
                + this.recipe + ", user=" + this.user + ", image=" + this.image + ", body=" + this.body
                + ", createdAt=" + this.createdAt + ", href=" + this.href + ", likesCount=" + this.likesCount
                + ", likerUserIds=" + this.likerUserIds + ", isRoot=" + this.isRoot + ", oneOnOne=" + this.oneOnOne
                + ", owner=" + this.owner + ", members=" + this.members + ", cursor=" + this.cursor + ")";
    }
}
