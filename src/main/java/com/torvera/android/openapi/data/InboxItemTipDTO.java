/*
 * Immutable value for an inbox item that holds a tip: a type string, an int id, text and timestamp
 * strings, an optional cover image, a list of TipSectionDTO, and a UserDTO. Moshi's @Json names
 * map snake_case JSON keys such as "created_at" and "cover_image" onto the constructor. Non-null
 * rules are enforced both at construction and in copy, and equals, hashCode and toString all cover
 * the same eleven fields.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@JsonClass(generateAdapter = true)
public final class InboxItemTipDTO implements InboxItemExtraDTO {
    private final ImageDTO coverImage;
    private final String createdAt;
    private final String editedAt;
    private final int id;
    private final String mainDescription;
    private final String publishedAt;
    private final List<TipSectionDTO> sections;
    private final String title;
    private final String type;
    private final String updatedAt;
    private final UserDTO user;

    /**
     * type, createdAt, updatedAt, sections and user must be non-null. title, publishedAt,
     * editedAt, coverImage and mainDescription may be null, and id is a primitive. The timestamps
     * are kept as the strings passed in, with no parsing here.
     */
    public InboxItemTipDTO(@Json(name = "type") String type, @Json(name = "id") int id, @Json(name = "title") String title, @Json(name = "created_at") String createdAt, @Json(name = "updated_at") String updatedAt, @Json(name = "published_at") String publishedAt, @Json(name = "edited_at") String editedAt, @Json(name = "cover_image") ImageDTO coverImage, @Json(name = "main_description") String mainDescription, @Json(name = "sections") List<TipSectionDTO> sections, @Json(name = "user") UserDTO user) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(createdAt, "createdAt");
        Intrinsics.checkNotNullParameter(updatedAt, "updatedAt");
        Intrinsics.checkNotNullParameter(sections, "sections");
        Intrinsics.checkNotNullParameter(user, "user");
        this.type = type;
        this.id = id;
        this.title = title;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.publishedAt = publishedAt;
        this.editedAt = editedAt;
        this.coverImage = coverImage;
        this.mainDescription = mainDescription;
        // The list reference is stored as passed, with no copy, so if the caller later mutates
        // that list the change shows through getSections, equals and hashCode.
        this.sections = sections;
        this.user = user;
    }

    /**
     * Every field must be passed, since Java has no default arguments, and the same five non-null
     * checks as the constructor apply before the new instance is built.
     */
    public final InboxItemTipDTO copy(@Json(name = "type") String type, @Json(name = "id") int id, @Json(name = "title") String title, @Json(name = "created_at") String createdAt, @Json(name = "updated_at") String updatedAt, @Json(name = "published_at") String publishedAt, @Json(name = "edited_at") String editedAt, @Json(name = "cover_image") ImageDTO coverImage, @Json(name = "main_description") String mainDescription, @Json(name = "sections") List<TipSectionDTO> sections, @Json(name = "user") UserDTO user) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(createdAt, "createdAt");
        Intrinsics.checkNotNullParameter(updatedAt, "updatedAt");
        Intrinsics.checkNotNullParameter(sections, "sections");
        Intrinsics.checkNotNullParameter(user, "user");
        return new InboxItemTipDTO(type, id, title, createdAt, updatedAt, publishedAt, editedAt, coverImage, mainDescription, sections, user);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InboxItemTipDTO)) {
            return false;
        }
        InboxItemTipDTO inboxItemTipDTO = (InboxItemTipDTO) obj;
        // Compares all eleven fields, with null-tolerant tests for the optional ones. sections
        // uses the list's own equals, which for a List means the same elements in the same order.
        return Intrinsics.areEqual(getType(), inboxItemTipDTO.getType()) && this.id == inboxItemTipDTO.id && Intrinsics.areEqual(this.title, inboxItemTipDTO.title) && Intrinsics.areEqual(this.createdAt, inboxItemTipDTO.createdAt) && Intrinsics.areEqual(this.updatedAt, inboxItemTipDTO.updatedAt) && Intrinsics.areEqual(this.publishedAt, inboxItemTipDTO.publishedAt) && Intrinsics.areEqual(this.editedAt, inboxItemTipDTO.editedAt) && Intrinsics.areEqual(this.coverImage, inboxItemTipDTO.coverImage) && Intrinsics.areEqual(this.mainDescription, inboxItemTipDTO.mainDescription) && Intrinsics.areEqual(this.sections, inboxItemTipDTO.sections) && Intrinsics.areEqual(this.user, inboxItemTipDTO.user);
    }

    public final ImageDTO getCoverImage() {
        return this.coverImage;
    }

    public final String getCreatedAt() {
        return this.createdAt;
    }

    public final String getEditedAt() {
        return this.editedAt;
    }

    public final int getId() {
        return this.id;
    }

    public final String getMainDescription() {
        return this.mainDescription;
    }

    public final String getPublishedAt() {
        return this.publishedAt;
    }

    public final List<TipSectionDTO> getSections() {
        return this.sections;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public String getType() {
        return this.type;
    }

    public final String getUpdatedAt() {
        return this.updatedAt;
    }

    public final UserDTO getUser() {
        return this.user;
    }

    @Override
    public int hashCode() {
        // Running value starts from type and id: with a type hash t and an id of 5, this gives (t
        // * 31 + 5) * 31 before title is added. Every later field repeats "add hash, multiply by
        // 31" in constructor order.
        int idHash = ((getType().hashCode() * 31) + Integer.hashCode(this.id)) * 31;
        String title = this.title;
        int descriptionHash = 0;
        int titleHash;
        // A null optional field adds 0 but still takes its 31 shift, so a null field and a field
        // whose hash is 0 give the same result; the same holds for every nullable field below.
        if (title == null) {
            titleHash = 0;
        } else {
            titleHash = title.hashCode();
        }
        // createdAt and updatedAt are required, so they are hashed without a null test.
        int upToUpdatedAt = (((((idHash + titleHash) * 31) + this.createdAt.hashCode()) * 31) + this.updatedAt.hashCode()) * 31;
        String publishedAt = this.publishedAt;
        int publishedAtHash;
        if (publishedAt == null) {
            publishedAtHash = 0;
        } else {
            publishedAtHash = publishedAt.hashCode();
        }
        int upToPublishedAt = (upToUpdatedAt + publishedAtHash) * 31;
        String editedAt = this.editedAt;
        int editedAtHash;
        if (editedAt == null) {
            editedAtHash = 0;
        } else {
            editedAtHash = editedAt.hashCode();
        }
        int upToEditedAt = (upToPublishedAt + editedAtHash) * 31;
        ImageDTO imageDTO = this.coverImage;
        int coverImageHash;
        if (imageDTO == null) {
            coverImageHash = 0;
        } else {
            coverImageHash = imageDTO.hashCode();
        }
        int upToCoverImage = (upToEditedAt + coverImageHash) * 31;
        String mainDescription = this.mainDescription;
        if (mainDescription != null) {
            descriptionHash = mainDescription.hashCode();
        }
        // sections and user are required as well and are hashed directly; int overflow anywhere in
        // the chain simply wraps.
        return ((((upToCoverImage + descriptionHash) * 31) + this.sections.hashCode()) * 31) + this.user.hashCode();
    }

    @Override
    public String toString() {
        String type = getType();
        int id = this.id;
        String title = this.title;
        String createdAt = this.createdAt;
        String updatedAt = this.updatedAt;
        String publishedAt = this.publishedAt;
        String editedAt = this.editedAt;
        ImageDTO imageDTO = this.coverImage;
        String mainDescription = this.mainDescription;
        List<TipSectionDTO> list = this.sections;
        UserDTO userDTO = this.user;
        // Nulls print as "null" and the sections list prints through its own toString.
        return "InboxItemTipDTO(type=" + type + ", id=" + id + ", title=" + title + ", createdAt=" + createdAt + ", updatedAt=" + updatedAt + ", publishedAt=" + publishedAt + ", editedAt=" + editedAt + ", coverImage=" + imageDTO + ", mainDescription=" + mainDescription + ", sections=" + list + ", user=" + userDTO + ")";
    }
}
